/*
 * Holds the views of the local evaluation layout: four CenterTabViewLayout headers, a content
 * frame, a filter container, three filter sub-layouts, a sort-filter row with its own list, the
 * main refreshable list and a title bar. The Impl subclass resolves them and passes them to the
 * protected constructor, which assigns each to a final field. Nothing in this class reads or
 * changes the views.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout;
import com.draleren.expressnews.widget.CenterTabViewLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the binding of R.layout.activity_evaluation_local_layout: its views, filled in by
 * {@link ActivityEvaluationLocalLayoutBindingImpl}.
 */
public abstract class ActivityEvaluationLocalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CenterTabViewLayout ctvlCategoryLayout;

  @NonNull
  public final CenterTabViewLayout ctvlCityLayout;

  @NonNull
  public final CenterTabViewLayout ctvlSortLayout;

  @NonNull
  public final CenterTabViewLayout ctvlStoreLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flFilterContainer;

  @NonNull
  public final ViewEvaluationLocalCategoryFilterLayoutBinding categoryFilterLayout;

  @NonNull
  public final ViewEvaluationLocalCityFilterLayoutBinding cityFilterLayout;

  @NonNull
  public final ViewEvaluationLocalStoreFilterLayoutBinding storeFilterLayout;

  @NonNull
  public final RelativeLayout rlFilterSortLayout;

  /**
   * Both rvLocal and rvSortFilter need their own adapter and layout manager from the caller before
   * they show items.
   */
  @NonNull
  public final RecyclerView rvLocal;

  @NonNull
  public final RecyclerView rvSortFilter;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final SimpleTitleBarLayout titleBarLayout;

  /**
   * Four CenterTabViewLayout and two FrameLayout parameters share types and are passed by
   * position, so swapping two of them in the subclass would still compile but mislabel the views.
   */
  protected ActivityEvaluationLocalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenterTabViewLayout ctvlCategoryLayout, CenterTabViewLayout ctvlCityLayout,
      CenterTabViewLayout ctvlSortLayout, CenterTabViewLayout ctvlStoreLayout,
      FrameLayout flContent, FrameLayout flFilterContainer,
      ViewEvaluationLocalCategoryFilterLayoutBinding categoryFilterLayout,
      ViewEvaluationLocalCityFilterLayoutBinding cityFilterLayout,
      ViewEvaluationLocalStoreFilterLayoutBinding storeFilterLayout,
      RelativeLayout rlFilterSortLayout, RecyclerView rvLocal, RecyclerView rvSortFilter,
      SmartRefreshLayout smartRl, SimpleTitleBarLayout titleBarLayout) {
    // Passes the root and observable-field count to ViewDataBinding before the fourteen fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvlCategoryLayout = ctvlCategoryLayout;
    this.ctvlCityLayout = ctvlCityLayout;
    this.ctvlSortLayout = ctvlSortLayout;
    this.ctvlStoreLayout = ctvlStoreLayout;
    this.flContent = flContent;
    this.flFilterContainer = flFilterContainer;
    this.categoryFilterLayout = categoryFilterLayout;
    this.cityFilterLayout = cityFilterLayout;
    this.storeFilterLayout = storeFilterLayout;
    this.rlFilterSortLayout = rlFilterSortLayout;
    this.rvLocal = rvLocal;
    this.rvSortFilter = rvSortFilter;
    this.smartRl = smartRl;
    this.titleBarLayout = titleBarLayout;
  }
}
