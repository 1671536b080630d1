/*
 * Shows a non-empty list of MoonShowInfo as a single row: a titled horizontal carousel that snaps
 * one page at a time. getItemCount is 1 when mData has items and 0 otherwise, and that row always
 * has view type 7, which onCreateViewHolder maps to ShoppingGuideViewHolder. Each bind builds a
 * fresh inner ShoppingGuideV2RVAdapter over mData, starts it far from index zero, and routes
 * carousel taps and the all button to mOnItemClickListener. The guide set through setGuide
 * supplies only the row title.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ShoppingGuideInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.mb.library.ui.widget.DmDividerItemDecoration;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.RecyclerViewUtils;
import com.draleren.expressnews.moonshow.main.ShoppingGuideV2RVAdapter;
import com.draleren.expressnews.viewholder.shoppingguide.ShoppingGuideViewHolder;

public class ShoppingGuideSubAdapter extends BaseSubAdapter<MoonShowInfo> {

    /**
     * May be null; binding then leaves the title text unchanged.
     */
    public ShoppingGuideInfo guide;

    public ShoppingGuideSubAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setGuide(ShoppingGuideInfo guide) {
        this.guide = guide;
    }

    @Override
    public int getItemCount() {
        // Collapses any list into one row; a null or empty list hides the whole section.
        return mData != null && mData.size() > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type falls back to the base adapter.
        if (viewType == 7) {
            return new ShoppingGuideViewHolder(mContext, parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == 7) {
            ShoppingGuideViewHolder shoppingGuideViewHolder = (ShoppingGuideViewHolder)holder;
            if (guide != null) {
                shoppingGuideViewHolder.itemTitleText.setText(guide.getName());
            }
            RecyclerViewUtils.initRecyclerView(shoppingGuideViewHolder.recyclerView);
            ShoppingGuideV2RVAdapter adapter = new ShoppingGuideV2RVAdapter(mContext, mData);
            shoppingGuideViewHolder.recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shoppingGuideViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the
            // RecyclerView already has an OnFlingListener, which a rebound holder keeps from its
            // previous helper; clearing it first lets the new helper attach.
            shoppingGuideViewHolder.recyclerView.setOnFlingListener(null);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(shoppingGuideViewHolder.recyclerView);
            shoppingGuideViewHolder.recyclerView.setPadding(0, 0, 0, DisplayUtils.dp2px(12.0f));
            DmDividerItemDecoration dividerItemDecoration = new DmDividerItemDecoration(mContext, 0, R.drawable.dm_recycler_horiz_divider_5dp);
            dividerItemDecoration.setIncludeEdge(true);
            // Removing old decorations first stops each rebind from stacking another divider on
            // the same RecyclerView.
            RecyclerViewUtils.clearItemDecorations(shoppingGuideViewHolder.recyclerView);
            shoppingGuideViewHolder.recyclerView.addItemDecoration(dividerItemDecoration);

            // 先滚动到靠中间的位置，实现往前滑无限滚动，偏移量为0.06倍的屏幕宽度
            if (mData != null && mData.size() > 0) {
                // Example: 5 items give position 500, and on a 1080 px wide screen the offset is
                // (int) 64.8 = 64 px.
                int go = mData.size() * 100;
                int offset = (int)((float)DisplayUtils.getScreenWidth(mContext) * 0.06f);
                linearLayoutManager.scrollToPositionWithOffset(go, offset);
            }

            // Carousel taps report the inner adapter's position, and handleItemClick looks up the
            // item in mData at that index.
            adapter.setOnDmItemClickListener((position1 -> handleItemClick(position1)));
            shoppingGuideViewHolder.allButton.setOnClickListener((v) -> handleFooterClick(v));
        }
    }

    private void handleItemClick(int position) {
        if (mOnItemClickListener != null) {
            Object item = mData.get(position);
            mOnItemClickListener.onItemClicked(position, item);
        }
    }

    private void handleFooterClick(View v) {
        if (mOnItemClickListener != null) {
            // Position -1 with a null item marks the all button, so a listener can tell it apart
            // from an item tap.
            mOnItemClickListener.onItemClicked(-1, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }
}
