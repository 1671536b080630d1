/*
 * Supplies a vlayout section of count footer rows whose look is rebuilt from the current
 * FooterInfo and flags each time a row is bound. The setters only store state, so nothing changes
 * on screen until the rows are bound again. Binding a row in loading mode also calls the listener,
 * so the load-more request comes from the bind itself.
 */
package com.mb.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.core.internal.LoadMoreListener;
import com.mb.library.ui.widget.PullToRefreshBase;

/**
 * The footer section of a vlayout list: while loading more is on, it shows loading and, once in
 * sight, asks the load-more listener for the next page; otherwise it shows the FooterInfo's text
 * (none hides it), in its text colour and on its background.
 */
public class FooterLoadingSubAdapter extends BaseSubAdapter<FooterInfo> {

    /**
     * Number of footer rows while the section is not hidden; when hidden, getItemCount reports 0.
     */
    private final int count;
    private FooterInfo footerInfo = new FooterInfo();
    private boolean loadMoreEnabled;
    private LoadMoreListener loadMoreListener;

    public FooterLoadingSubAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper);
        this.count = count;
    }

    public void setFooterInfo(FooterInfo footerInfo) {
        // Null becomes an empty FooterInfo, so binding never reads a null. With its defaults (mode
        // 0, no text), the footer shows loading if loading more is on, and is gone otherwise.
        this.footerInfo = footerInfo == null ? new FooterInfo() : footerInfo;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public int getItemCount() {
        return mHidden ? 0 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FooterLoadingLayout footer = new FooterLoadingLayout(mContext, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterLoadingLayout footer = (FooterLoadingLayout) holder.itemView;
        // Zero means not set: the reused view keeps whatever background it had before.
        if (footerInfo.backgroundRes != 0) {
            footer.setBackgroundResource(footerInfo.backgroundRes);
        }
        if (footerInfo.textColorRes != 0) {
            footer.setTextColor(mContext.getResources().getColor(footerInfo.textColorRes));
        }
        // Mode 1 (ended) wins over the enabled flag, so an ended list shows its text instead of
        // loading.
        boolean loading = loadMoreEnabled && footerInfo.mode == 0;
        if (loading) {
            footer.showLoading();
            if (loadMoreListener != null) {
                // Runs on every bind of a loading row, so a rebind or re-scroll can ask again; the
                // listener must put up with repeated calls.
                loadMoreListener.onLoadMore();
            }
        } else if (footerInfo.footerInfo != null) {
            footer.setEmpty(footerInfo.footerInfo);
        }
        // Example: loading off and text null gives GONE; mode 1 with text "No more" shows that
        // text.
        footer.setVisibility(loading || footerInfo.footerInfo != null ? View.VISIBLE : View.GONE);
    }
}
