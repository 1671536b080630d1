/*
 * Shows a single view given by the caller as the one item of a vlayout section, with a fixed view
 * type, and no item while hidden or before setView.
 */
package com.draleren.expressnews.local.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.mb.library.ui.adapter.BaseSubAdapter;

/** A section of a vlayout list that shows one given view (of the given view type) until hidden. */
public class SingleViewSubAdapter extends BaseSubAdapter<Object> {
    private final int viewType;
    private View view;

    public SingleViewSubAdapter(Context context, LayoutHelper helper, int viewType) {
        super(context, helper);
        this.viewType = viewType;
    }

    public void setView(View view) {
        this.view = view;
        // Refreshes so the count changes from 0 to 1 once a view is set.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHidden || view == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // A view can have only one parent, so it is detached from any earlier container before the
        // RecyclerView adds it.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
