/*
 * Binds RankHomeFragment's view fields to views found by id under source and routes back-button
 * clicks to target.onViewClicked. Each required lookup throws if its id is missing or the view has
 * the wrong type, naming the field in the message. unbind nulls those fields and removes the click
 * listener, and it can be called only once per binding.
 */
package com.draleren.expressnews.rank;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.mb.library.ui.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankHomeFragment_ViewBinding implements Unbinder {
    private RankHomeFragment target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View backButtonView;

    @UiThread
    public RankHomeFragment_ViewBinding(final RankHomeFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        this.backButtonView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                              @Override
                                              public void doClick(View v) {
                                                  target.onViewClicked();
                                              }
                                          });

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.btnRankCategory = Utils.findRequiredViewAsType(source, R.id.btn_rank_category, "field 'btnRankCategory'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", MyViewPager.class);

    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RankHomeFragment target = this.target;
        // A second call to unbind throws, because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnBack = null;
        target.txtTitle = null;
        target.txtTitle2 = null;
        target.btnShare = null;
        target.magicIndicator = null;
        target.btnRankCategory = null;
        target.mViewPager = null;
        // Removing the listener drops the anonymous listener's reference to the fragment.
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
