/*
 * Binds the search title bar of the result layout: back, clear and search icons, the keyword text
 * and two RelativeLayout containers. The protected constructor stores each view handed over by the
 * Impl subclass.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of R.layout.layout_search_title_for_result: its views, filled in by
 * {@link LayoutSearchTitleForResultBindingImpl}.
 */
public abstract class LayoutSearchTitleForResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClear;

  /**
   * Typed as TextView, so only TextView methods are available through this field whatever the
   * layout's text field looks like.
   */
  @NonNull
  public final TextView editSearchKeyWord;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutSearchArea;

  @NonNull
  public final RelativeLayout searchEditLayout;

  /**
   * Three ImageView parameters come in by position, so swapping btnClear, iconSearch or ivBack in
   * the subclass would compile but mislabel the icons.
   */
  protected LayoutSearchTitleForResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, TextView editSearchKeyWord, ImageView iconSearch, ImageView ivBack,
      RelativeLayout layoutSearchArea, RelativeLayout searchEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.editSearchKeyWord = editSearchKeyWord;
    this.iconSearch = iconSearch;
    this.ivBack = ivBack;
    this.layoutSearchArea = layoutSearchArea;
    this.searchEditLayout = searchEditLayout;
  }
}
