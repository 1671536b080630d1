/*
 * Returns an inflated root view typed as a LinearLayout, and offers no other views. Instances come
 * only from bind, because the constructor is private.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for R.layout.text_list_item_time, an included layout bound by its root alone.
 */
public final class TextListItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TextListItemTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListItemTimeBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name. A non-LinearLayout root is rejected at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TextListItemTimeBinding((LinearLayout) rootView);
  }
}
