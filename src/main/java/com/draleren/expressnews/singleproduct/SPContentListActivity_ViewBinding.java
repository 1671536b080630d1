/*
 * Connects SPContentListActivity to its layout. Required views are looked up by id in source and
 * stored in the activity's fields. Four of them get debouncing click listeners that call
 * clickBack, clickSearch or clickShare. Both the search field and the input row call clickSearch,
 * so a tap on either starts the same search handling. unbind nulls every field, detaches each
 * listener and throws if called twice.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.mb.library.ui.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPContentListActivity_ViewBinding implements Unbinder {
  private SPContentListActivity activityTarget;

  /**
   * Views that carry click listeners are kept here so unbind can detach them.
   */
  private View imageBtnBackView;

  private View editSearchView;

  private View rlInputView;

  private View imageBtnShareView;

  @UiThread
  public SPContentListActivity_ViewBinding(SPContentListActivity target, View source) {
    this.activityTarget = target;

    View view = Utils.findRequiredView(source, R.id.image_btn_back, "field 'imageBtnBack' and method 'clickBack'");
    target.imageBtnBack = Utils.castView(view, R.id.image_btn_back, "field 'imageBtnBack'", ImageButton.class);
    imageBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'clickSearch'");
    target.editSearch = Utils.castView(view1, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view1;
    // Tapping the edit field calls clickSearch, the same handler as the surrounding input row
    // below.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.rlInput, "field 'rlInput' and method 'clickSearch'");
    target.rlInput = Utils.castView(view2, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    rlInputView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // btnRankCategory, mTabLayout, magicIndicator and the pager are bound as plain fields with no
    // click listener.
    target.btnRankCategory = Utils.findRequiredViewAsType(source, R.id.btn_rank_category, "field 'btnRankCategory'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", MyViewPager.class);
    View view3 = Utils.findRequiredView(source, R.id.image_btn_share, "field 'imageBtnShare' and method 'clickShare'");
    target.imageBtnShare = Utils.castView(view3, R.id.image_btn_share, "field 'imageBtnShare'", ImageButton.class);
    imageBtnShareView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SPContentListActivity target = activityTarget;
    // Guards against a second unbind; activityTarget is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.imageBtnBack = null;
    target.editSearch = null;
    target.rlInput = null;
    target.magicIndicator = null;
    target.btnRankCategory = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.imageBtnShare = null;

    // Removing each listener drops its reference to the activity.
    imageBtnBackView.setOnClickListener(null);
    imageBtnBackView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    rlInputView.setOnClickListener(null);
    rlInputView = null;
    imageBtnShareView.setOnClickListener(null);
    imageBtnShareView = null;
  }
}
