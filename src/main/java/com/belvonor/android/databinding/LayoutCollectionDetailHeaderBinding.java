/*
 * Wraps the LinearLayout root of the collection detail header so it can be passed around through
 * the ViewBinding interface. No child views are exposed, and the only way to obtain one is the
 * static bind.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for R.layout.layout_collection_detail_header, an included layout bound by its root alone.
 */
public final class LayoutCollectionDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCollectionDetailHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionDetailHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutCollectionDetailHeaderBinding((LinearLayout) rootView);
  }
}
