/*
 * Binds the back button, title, share button and fragment container of
 * BrandStoreCategoryDetailActivity into its fields with Butter Knife. Back and share both call
 * onViewClicked with the clicked view, so the activity tells them apart by the view it receives.
 * unbind nulls the fields and removes both listeners, and it may be called only once.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;

public class BrandStoreCategoryDetailActivity_ViewBinding implements Unbinder {
  private BrandStoreCategoryDetailActivity target;

  /**
   * Both clickable views are kept so unbind can clear their listeners after the target's fields
   * are nulled.
   */
  private View backView;

  private View shareView;

  @UiThread
  public BrandStoreCategoryDetailActivity_ViewBinding(BrandStoreCategoryDetailActivity target,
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
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it is looked up and cast in one step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandStoreCategoryDetailActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnShare = null;
    target.fragmentLayout = null;

    // Removing the listeners stops the views from still calling into the target after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
