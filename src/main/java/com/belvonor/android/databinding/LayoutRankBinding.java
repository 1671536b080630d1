/*
 * Wraps the LinearLayout root of the rank layout behind the ViewBinding interface, built only
 * through the static bind. No child views are exposed.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for R.layout.layout_rank, an included layout bound by its root alone.
 */
public final class LayoutRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null argument raises NullPointerException naming rootView; a view that is not a LinearLayout
   * raises ClassCastException.
   */
  @NonNull
  public static LayoutRankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutRankBinding((LinearLayout) rootView);
  }
}
