/*
 * Lists search keywords as a sub-adapter, one row per item, all with a single view type. History
 * entries show the history view and icon; other entries show the normal icon. Tapping a row sends
 * its position and keyword to the item click listener.
 */
package com.draleren.expressnews.search.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.SearchKeyItem;
import com.alibaba.android.vlayout.LayoutHelper;
import com.crashlytics.android.Crashlytics;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.draleren.expressnews.viewholder.search.SearchKeyViewHolder;

public class SearchKeyV2Adapter extends BaseSubAdapter<SearchKeyItem> {
    public SearchKeyV2Adapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null or empty list, otherwise the list size.
        return mDataList == null || (mDataList != null && mDataList.size() == 0) ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 25, so every row gets a SearchKeyViewHolder here.
        if (viewType == 25) {
            return new SearchKeyViewHolder(mContext, parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 25) {
            SearchKeyViewHolder viewHolder = (SearchKeyViewHolder) holder;

            SearchKeyItem btnItem = mDataList.get(position);
            // A null item hides its row and is logged instead of crashing; the row still counts in
            // getItemCount.
            if (btnItem == null) {
                holder.itemView.setVisibility(View.GONE);
                Crashlytics.logException(new Exception("SearchKeyAdapter get null in position:" + position));
            } else {
                // Holders are recycled, so every visibility is set on each bind, in both branches.
                holder.itemView.setVisibility(View.VISIBLE);
                viewHolder.keyLayout.setVisibility(View.VISIBLE);
                viewHolder.otherLayout.setVisibility(View.GONE);
                try {
                    viewHolder.keyText.setText(btnItem.getStr());
                    if (btnItem.getHistorylist()) {
                        viewHolder.historyView.setVisibility(View.VISIBLE);
                        viewHolder.historyIcon.setVisibility(View.VISIBLE);
                        viewHolder.normalIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.historyView.setVisibility(View.GONE);
                        viewHolder.historyIcon.setVisibility(View.GONE);
                        viewHolder.normalIcon.setVisibility(View.VISIBLE);
                    }
                    // The click reports the position and item captured at bind time.
                    viewHolder.keyLayout.setOnClickListener((view) -> notifyItemClicked(position, btnItem, view));
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyItemClicked(int position, SearchKeyItem btnItem, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(position, btnItem.getStr());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 25;
    }
}
