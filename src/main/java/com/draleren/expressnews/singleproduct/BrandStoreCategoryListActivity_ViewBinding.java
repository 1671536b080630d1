/*
 * Binds the back button, two titles, share button, recycler view and refresh layout of
 * BrandStoreCategoryListActivity into its fields with Butter Knife. Only the back button gets a
 * click handler: a debounced listener that calls onViewClicked with no argument. The share button
 * is bound as a field only, with no listener set here. unbind nulls every field and the back
 * listener, and it may be called only once.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandStoreCategoryListActivity_ViewBinding implements Unbinder {
  private BrandStoreCategoryListActivity target;

  /**
   * Kept so unbind can remove the back listener after the target's fields are nulled.
   */
  private View backView;

  @UiThread
  public BrandStoreCategoryListActivity_ViewBinding(BrandStoreCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the description string in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    // Any click handling for btnShare has to be set by the activity itself, since none is attached
    // here.
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandStoreCategoryListActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.txtTitle2 = null;
    target.btnShare = null;
    target.recyclerView = null;
    target.ptrLayout = null;

    // Removing the listener stops the back view from still calling into the target after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
