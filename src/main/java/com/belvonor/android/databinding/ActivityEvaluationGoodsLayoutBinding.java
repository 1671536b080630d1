/*
 * Binds the goods evaluation layout: a drawer layout with a filter panel, a hot/latest sort radio
 * group, a refreshable goods list, a title bar and a filter text. The Impl subclass finds these
 * views and passes them to the protected constructor, which fixes them in final fields. The filter
 * panel arrives already wrapped in its own binding rather than as a bare View.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the binding of R.layout.activity_evaluation_goods_layout: its views, filled in by
 * {@link ActivityEvaluationGoodsLayoutBindingImpl}.
 */
public abstract class ActivityEvaluationGoodsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewLayoutEvaluationFilterGoodsBinding filterGoodsLayout;

  @NonNull
  public final RadioButton rbSortHot;

  @NonNull
  public final RadioButton rbSortLatest;

  @NonNull
  public final RadioGroup rgFilter;

  /**
   * A RecyclerView shows nothing until a caller gives it an adapter and a layout manager; this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final SimpleTitleBarLayout titleBarLayout;

  @NonNull
  public final TextView tvFilter;

  protected ActivityEvaluationGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ViewLayoutEvaluationFilterGoodsBinding filterGoodsLayout,
      RadioButton rbSortHot, RadioButton rbSortLatest, RadioGroup rgFilter, RecyclerView rvGoods,
      SmartRefreshLayout smartRl, SimpleTitleBarLayout titleBarLayout, TextView tvFilter) {
    // Hands the root and observable-field count to ViewDataBinding before storing the nine views.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.filterGoodsLayout = filterGoodsLayout;
    this.rbSortHot = rbSortHot;
    this.rbSortLatest = rbSortLatest;
    this.rgFilter = rgFilter;
    this.rvGoods = rvGoods;
    this.smartRl = smartRl;
    this.titleBarLayout = titleBarLayout;
    this.tvFilter = tvFilter;
  }
}
