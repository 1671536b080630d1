/*
 * Connects SingleProTagActivity's thirteen view fields to views under a source view: a header with
 * back, title, second title and share views; a text view named txtAll; a SmartRefreshLayout around
 * a RecyclerView; and a filter-and-sort bar. Only the back button gets a click listener here, and
 * it calls onViewClickedBack. Every lookup is required, so a missing id or a wrong view type
 * throws during construction. unbind nulls every field, detaches the back listener and refuses a
 * second call.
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

public class SingleProTagActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private SingleProTagActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View btnBackView;

  @UiThread
  public SingleProTagActivity_ViewBinding(final SingleProTagActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup fills btnBack and carries the click handler, so its error message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClickedBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Debounced: taps that arrive before the listener's reset is posted are dropped, so one quick
    // double tap goes back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedBack();
      }
    });
    // The remaining fields are bound without listeners; clicks on the share button or the filter
    // and sort views are not wired here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    // ptrLayout is typed as the SmartRefreshLayout from the layout's smart_refresh_layout id.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rlFilterSort = Utils.findRequiredViewAsType(source, R.id.rl_filter_sort, "field 'rlFilterSort'", LinearLayout.class);
    target.mSpCategoryFilter = Utils.findRequiredViewAsType(source, R.id.sp_category_filter, "field 'mSpCategoryFilter'", LinearLayout.class);
    target.mIvCategoryFilter = Utils.findRequiredViewAsType(source, R.id.img_filter_category, "field 'mIvCategoryFilter'", ImageView.class);
    target.mTvCategoryFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_category, "field 'mTvCategoryFilter'", TextView.class);
    target.spCategorySort = Utils.findRequiredViewAsType(source, R.id.sp_category_sort, "field 'spCategorySort'", LinearLayout.class);
    target.tvSortCategory = Utils.findRequiredViewAsType(source, R.id.tv_sort_category, "field 'tvSortCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleProTagActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same set that the constructor filled, so none keeps a view after
    // unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtTitle2 = null;
    target.btnShare = null;
    target.txtAll = null;
    target.ptrLayout = null;
    target.mRecyclerView = null;
    target.rlFilterSort = null;
    target.mSpCategoryFilter = null;
    target.mIvCategoryFilter = null;
    target.mTvCategoryFilter = null;
    target.spCategorySort = null;
    target.tvSortCategory = null;

    // Detaching the listener breaks its link to the activity before the stored view is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
