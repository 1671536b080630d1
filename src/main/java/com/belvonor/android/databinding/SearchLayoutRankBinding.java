/*
 * Wraps an already inflated root view so callers get it back typed as a LinearLayout. The
 * constructor is private, so bind is the only way to obtain an instance.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for R.layout.search_layout_rank, an included layout bound by its root alone.
 */
public final class SearchLayoutRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchLayoutRankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutRankBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming rootView. A root of any other view type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SearchLayoutRankBinding((LinearLayout) rootView);
  }
}
