/*
 * Binds four views found in an inflated layout onto fields of a SPVoteDialogActivity, and later
 * clears those fields. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or has another type. unbind
 * works only once, because a second call finds the activity reference already null and throws.
 */
package com.draleren.expressnews.dealdetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.mb.library.ui.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPVoteDialogActivity_ViewBinding implements Unbinder {
  private SPVoteDialogActivity activity;

  @UiThread
  public SPVoteDialogActivity_ViewBinding(SPVoteDialogActivity activity, View source) {
    this.activity = activity;

    activity.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", MyViewPager.class);
    activity.btnRankCategory = Utils.findRequiredViewAsType(source, R.id.btn_rank_category, "field 'btnRankCategory'", ImageView.class);
    activity.btnRankCategory2 = Utils.findRequiredViewAsType(source, R.id.btn_rank_category2, "field 'btnRankCategory2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPVoteDialogActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored activity is cleared before the fields, so this binding counts as spent and a
    // repeated unbind fails the check above.
    this.activity = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.btnRankCategory = null;
    target.btnRankCategory2 = null;
  }
}
