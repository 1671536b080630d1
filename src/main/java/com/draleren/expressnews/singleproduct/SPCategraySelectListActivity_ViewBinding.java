/*
 * Connects SPCategraySelectListActivity to its layout. The constructor looks up each required view
 * in source by id and stores it in the activity's fields. It routes clicks on the rank-category
 * and back buttons to onCategoryViewClicked and onBackViewClicked through debouncing listeners.
 * unbind clears the fields and detaches both listeners, and may run only once.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.mb.library.ui.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPCategraySelectListActivity_ViewBinding implements Unbinder {
  private SPCategraySelectListActivity activityTarget;

  private View rankCategoryClickView;

  private View backClickView;

  @UiThread
  public SPCategraySelectListActivity_ViewBinding(SPCategraySelectListActivity target, View source) {
    this.activityTarget = target;

    // A view missing from source, or of the wrong type, makes the lookup throw with the quoted
    // field description.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    View view = Utils.findRequiredView(source, R.id.btn_rank_category, "field 'btnRankCategory' and method 'onCategoryViewClicked'");
    target.btnRankCategory = Utils.castView(view, R.id.btn_rank_category, "field 'btnRankCategory'", ImageView.class);
    // Kept so unbind can remove the listener, which otherwise holds a reference to the activity.
    rankCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", MyViewPager.class);
    View view1 = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackViewClicked'");
    target.btnBack = Utils.castView(view1, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPCategraySelectListActivity target = activityTarget;
    // A second unbind throws, since activityTarget is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.magicIndicator = null;
    target.btnRankCategory = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.btnBack = null;
    target.txtTitle = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    rankCategoryClickView.setOnClickListener(null);
    rankCategoryClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
