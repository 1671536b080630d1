/*
 * Binds two list views, a title and the "all" text of SPCategoryListFragment into its fields with
 * Butter Knife. Only txtAll gets a click handler: a debounced call to clickScanAll. unbind nulls
 * the fields and that listener, and a second call throws.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;

public class SPCategoryListFragment_ViewBinding implements Unbinder {
  private SPCategoryListFragment target;

  /**
   * Kept so unbind can remove the txtAll listener after the fragment's fields are nulled.
   */
  private View allView;

  @UiThread
  public SPCategoryListFragment_ViewBinding(final SPCategoryListFragment target, View source) {
    this.target = target;

    View view;
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvRight'", ListView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
    // A missing id or a view of the wrong type throws here, with the description string in the
    // message.
    view = Utils.findRequiredView(source, R.id.txtAll, "field 'txtAll' and method 'clickScanAll'");
    target.txtAll = Utils.castView(view, R.id.txtAll, "field 'txtAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScanAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SPCategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;
    target.tvTitile = null;
    target.txtAll = null;

    // Removing the listener stops the view from still calling into the fragment after unbinding.
    allView.setOnClickListener(null);
    allView = null;
  }
}
