/*
 * Generic RecyclerView adapter for a single item layout: every holder is inflated from layoutId,
 * and binding first attaches click and long-click listeners to the row, then passes the item at
 * that position to the subclass's convert. Creation and binding read context, data and layoutId
 * straight from the protected fields, so a subclass sets them before the list is displayed. Clicks
 * go to the one registered ItemClickListener along with the RecyclerView, the clicked view, the
 * item and its current adapter position.
 */
package com.belvonor.android.widge.rv;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T>       data;
    protected int           layoutId;
    protected ViewGroup parent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract void convert(ViewHolder holder, T item);

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.create(context, parent, layoutId);
        // The first RecyclerView that creates a holder is kept, because the click callbacks pass
        // it on to the listener.
        if (this.parent == null) {
            this.parent = parent;
        }
        return holder;
    }

    protected int getHolderPosition(RecyclerView.ViewHolder holder){
        return holder.getAdapterPosition();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        setupItemListeners(position, holder);
        // convert runs after the listeners are set, so a subclass that sets its own listeners on
        // itemView inside convert replaces these.
        convert(holder, data.get(position));
    }

    protected void setupItemListeners(final int position, final ViewHolder holder) {
        if (!isViewTypeEnabled(getItemViewType(position))) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens rather than taken from the bound
                    // position, so the listener gets the item's current index and matching data.
                    int adapterPosition = getHolderPosition(holder);
                    listener.onItemClick(parent, v, data.get(adapterPosition), adapterPosition);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int adapterPosition = getHolderPosition(holder);
                    return listener.onItemLongClick(parent, v, data.get(adapterPosition), adapterPosition);
                }
                return false;
            }
        });
    }

    protected boolean isViewTypeEnabled(int viewType) {
        return true;
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero items instead of failing.
        return data != null ? data.size() : 0;
    }

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
