/*
 * Connects SingleProductListFragment's nine view fields to views under a source view: a text view
 * named txtAll, a filter-and-sort bar with its icon and labels, a RecyclerView and a
 * SmartRefreshLayout. The category filter view and the category sort view both send clicks to the
 * same onViewClicked(View), so the fragment tells them apart by the view it receives. Those two
 * views are kept so unbind can detach their listeners. A missing id or a wrong view type throws.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleProductListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as cleared.
   */
  private SingleProductListFragment target;

  private View spCategoryFilterView;

  private View spCategorySortView;

  @UiThread
  public SingleProductListFragment_ViewBinding(final SingleProductListFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.rlFilterSort = Utils.findRequiredViewAsType(source, R.id.rl_filter_sort, "field 'rlFilterSort'", LinearLayout.class);
    target.mIvCategoryFilter = Utils.findRequiredViewAsType(source, R.id.img_filter_category, "field 'mIvCategoryFilter'", ImageView.class);
    target.mTvCategoryFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_category, "field 'mTvCategoryFilter'", TextView.class);
    // This lookup fills mSpCategoryFilter and attaches the shared click handler; the message names
    // both for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.sp_category_filter, "field 'mSpCategoryFilter' and method 'onViewClicked'");
    target.mSpCategoryFilter = Utils.castView(view, R.id.sp_category_filter, "field 'mSpCategoryFilter'", LinearLayout.class);
    spCategoryFilterView = view;
    // Debounced, so a rapid second tap before the reset is posted does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked can branch on which of the two views was
        // tapped.
        target.onViewClicked(v);
      }
    });
    // The sort view uses the same handler as the filter view.
    view = Utils.findRequiredView(source, R.id.sp_category_sort, "field 'spCategorySort' and method 'onViewClicked'");
    target.spCategorySort = Utils.castView(view, R.id.sp_category_sort, "field 'spCategorySort'", LinearLayout.class);
    spCategorySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSortCategory = Utils.findRequiredViewAsType(source, R.id.tv_sort_category, "field 'tvSortCategory'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleProductListFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAll = null;
    target.rlFilterSort = null;
    target.mIvCategoryFilter = null;
    target.mTvCategoryFilter = null;
    target.mSpCategoryFilter = null;
    target.spCategorySort = null;
    target.tvSortCategory = null;
    target.mRecyclerView = null;
    target.ptrLayout = null;

    // Both listeners are removed so neither keeps a reference to the fragment after unbind.
    spCategoryFilterView.setOnClickListener(null);
    spCategoryFilterView = null;
    spCategorySortView.setOnClickListener(null);
    spCategorySortView = null;
  }
}
