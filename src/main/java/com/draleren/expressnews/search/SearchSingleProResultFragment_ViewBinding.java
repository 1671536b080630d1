/*
 * Binds views from a SearchSingleProResultFragment layout to that fragment's fields and wires one
 * click handler, using ButterKnife's helper classes. The constructor looks up each required view
 * by id under source and casts it to its field type, throwing when a view is missing. unbind()
 * clears those fields and the click listener, and it can succeed only once per binding.
 */
package com.draleren.expressnews.search;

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

public class SearchSingleProResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; a second unbind then finds null and throws.
   */
  private SearchSingleProResultFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View amazonView;

  @UiThread
  public SearchSingleProResultFragment_ViewBinding(final SearchSingleProResultFragment target,
      View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.llSingleProList = Utils.findRequiredViewAsType(source, R.id.llSingleProList, "field 'llSingleProList'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // This one view is both stored in txtAmazon and given a debouncing listener that calls
    // fixToAmazon, which guards against rapid repeat clicks.
    View view = Utils.findRequiredView(source, R.id.txtAmazon, "field 'txtAmazon' and method 'fixToAmazon'");
    target.txtAmazon = Utils.castView(view, R.id.txtAmazon, "field 'txtAmazon'", TextView.class);
    amazonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fixToAmazon();
      }
    });
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rlFilterSort = Utils.findRequiredViewAsType(source, R.id.rl_filter_sort, "field 'rlFilterSort'", LinearLayout.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.mSpCategoryFilter = Utils.findRequiredViewAsType(source, R.id.sp_category_filter, "field 'mSpCategoryFilter'", LinearLayout.class);
    target.mIvCategoryFilter = Utils.findRequiredViewAsType(source, R.id.img_filter_category, "field 'mIvCategoryFilter'", ImageView.class);
    target.mTvCategoryFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_category, "field 'mTvCategoryFilter'", TextView.class);
    target.spCategorySort = Utils.findRequiredViewAsType(source, R.id.sp_category_sort, "field 'spCategorySort'", LinearLayout.class);
    target.tvSortCategory = Utils.findRequiredViewAsType(source, R.id.tv_sort_category, "field 'tvSortCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSingleProResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.rvHistory = null;
    target.llSingleProList = null;
    target.llNoData = null;
    target.txtAmazon = null;
    target.ptrLayout = null;
    target.mRecyclerView = null;
    target.rlFilterSort = null;
    target.txtAll = null;
    target.mSpCategoryFilter = null;
    target.mIvCategoryFilter = null;
    target.mTvCategoryFilter = null;
    target.spCategorySort = null;
    target.tvSortCategory = null;

    // Removing the listener stops the view from holding the fragment through the anonymous
    // listener after unbinding.
    amazonView.setOnClickListener(null);
    amazonView = null;
  }
}
