/*
 * Binds views from BrandStoreCategoryActivity's layout into its fields with Butter Knife and wires
 * three click handlers; unbind reverses this. The constructor looks up each id in source and casts
 * it to the field's type. The three clickable views use DebouncingOnClickListener, which drops a
 * repeat click that arrives before the previous one has finished. unbind nulls the fields and
 * listeners, and it may be called only once.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.mb.library.ui.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandStoreCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private BrandStoreCategoryActivity target;

  /**
   * This and the next two views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View backView;

  private View searchView;

  private View rlInputView;

  @UiThread
  public BrandStoreCategoryActivity_ViewBinding(BrandStoreCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout; castView
    // throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.image_btn_back, "field 'imageBtnBack' and method 'clickBack'");
    target.imageBtnBack = Utils.castView(view, R.id.image_btn_back, "field 'imageBtnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'clickSearch'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    searchView = view;
    // Tapping the search field or its container both call clickSearch, so either one starts the
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInput, "field 'rlInput' and method 'clickSearch'");
    target.rlInput = Utils.castView(view, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    rlInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // These views have no click handler here, so they are looked up and cast in one step.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandStoreCategoryActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBtnBack = null;
    target.editSearch = null;
    target.rlInput = null;
    target.magicIndicator = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from still calling into the target after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    rlInputView.setOnClickListener(null);
    rlInputView = null;
  }
}
