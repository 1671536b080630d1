package com.draleren.expressnews.local.venue.recommendation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.mb.library.ui.widget.BottomToolbar;
import com.draleren.expressnews.local.venue.recommendation.view.UploadDishesPicStatusView;
import com.draleren.expressnews.local.venue.recommendation.view.UploadRecommendStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the detail screen's views into the activity's fields, and clears them again in unbind. One
 * instance serves one bind.
 */
public class RecommendationDetailActivity_ViewBinding implements Unbinder {
    private View imageBackView;
    private RecommendationDetailActivity target;

    @UiThread
    public RecommendationDetailActivity_ViewBinding(RecommendationDetailActivity target, View source) {
        this.target = target;
        // findRequired* throws if the id is absent from the inflated layout. Every view listed
        // here must exist in that layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
        target.mHintTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_hint_layout, "field 'mHintTitleLayout'", RelativeLayout.class);
        target.mHintTitleText = Utils.findRequiredViewAsType(source, R.id.title_hint_text, "field 'mHintTitleText'", TextView.class);
        target.mTitleViewLine = Utils.findRequiredView(source, R.id.title_view_line, "field 'mTitleViewLine'");
        // This view is both a field and a click target. It is looked up once and kept in
        // imageBackView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'imageBtnBack'");
        target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
        this.imageBackView = view;
        // The debouncing listener drops a repeat tap that arrives before the first one is handled,
        // so imageBtnBack does not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.imageBtnBack();
            }
        });
        // The bottom toolbar id comes from the Matisse library's resources
        target.mBottomToolbar = Utils.findRequiredViewAsType(source, com.zhihu.matisse.R.id.bottom_toolbar, "field 'mBottomToolbar'", BottomToolbar.class);
        target.mUploadPicView = Utils.findRequiredViewAsType(source, R.id.upload_pic_view, "field 'mUploadPicView'", UploadDishesPicStatusView.class);
        target.mUploadRecommendStateView = Utils.findRequiredViewAsType(source, R.id.upload_recommend_state_view, "field 'mUploadRecommendStateView'", UploadRecommendStateView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is cleared before anything else, so a second unbind call throws instead of
        // silently nulling again.
        RecommendationDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.ptrLayout = null;
        target.mHintTitleLayout = null;
        target.mHintTitleText = null;
        target.mTitleViewLine = null;
        target.mImageBack = null;
        target.mBottomToolbar = null;
        target.mUploadPicView = null;
        target.mUploadRecommendStateView = null;
        // Detaching the listener drops the view's reference to the lambda that captures the
        // activity.
        this.imageBackView.setOnClickListener(null);
        this.imageBackView = null;
    }
}
