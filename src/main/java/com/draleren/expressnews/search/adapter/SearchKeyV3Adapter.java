/*
 * Binds search keyword rows in a plain recycler adapter that may show a header at position 0. It
 * gives its base adapter a layout id and a SearchKeyViewHolder factory. Item clicks report the
 * index in the data list, with the header already subtracted.
 */
package com.draleren.expressnews.search.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.SearchKeyItem;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;
import com.draleren.expressnews.viewholder.search.SearchKeyViewHolder;

import java.util.ArrayList;

public class SearchKeyV3Adapter extends BaseRecyclerAdapter<SearchKeyItem> {

    public SearchKeyV3Adapter(Context context, ArrayList<SearchKeyItem> list) {
        super(context, list);
        // Keeps a reference to the caller's list, not a copy, so later changes to it appear once
        // the adapter is notified.
        mDataList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a keyword row; only type 1 is bound.
        if (position == 0 && mHeaderView != null) return 0;
        return 1;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new SearchKeyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            try {
                // A binding error is only printed, leaving the row as the recycled holder had it.
                bindItemViewHolder(holder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.belvonor_search_key_adpter_layout;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // position in the data list, skipping the header if there is one
        int dataPosition = position - (mHeaderView == null ? 0 : 1);
        if (type == 1) {
            final SearchKeyViewHolder viewHolder = (SearchKeyViewHolder) holder;

            SearchKeyItem btnItem = mDataList.get(dataPosition);

            // Recycled holders may carry the other state, so visibility is reset on every bind.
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
                viewHolder.keyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Passes the data index as both position and id, with null parent and
                            // view; with a header, screen row 3 reports 2.
                            mOnItemClickListener.onItemClick(null, null, dataPosition, dataPosition);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
