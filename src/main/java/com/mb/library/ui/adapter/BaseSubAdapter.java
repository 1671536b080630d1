package com.mb.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a vlayout list (a DelegateAdapter.Adapter laid out by its LayoutHelper) over one
 * data list, under each name its subclasses use; hide() takes the section out of the list until
 * show(). Row taps go to the item click listeners.
 */
public abstract class BaseSubAdapter<T> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /** A tap on a row: its position (-1 for a section's own header or footer) and its data. */
    public interface OnItemClickListener {
        void onItemClicked(int position, Object data);
    }

    /** A tap on a part of a row, with the view tapped. */
    public interface OnItemClick2Listener {
        void onItemClicked(int position, Object data, View view);
    }

    protected Context context;
    protected Context mContext;
    protected LayoutHelper mLayoutHelper;
    /** The data list, under each name the subclasses use. */
    protected List<T> dataList = new ArrayList<>();
    protected List<T> mDataList = dataList;
    protected List<T> mData = dataList;
    protected View headerView;
    protected boolean mHidden;
    protected OnItemClickListener itemClickListener;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemClick2Listener mOnItemClick2Listener;

    public BaseSubAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = mContext = context;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setItems(List<T> items) {
        dataList = mDataList = mData = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void hide() {
        mHidden = true;
        notifyDataSetChanged();
    }

    public void show() {
        mHidden = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = mOnItemClickListener = listener;
    }

    public void setOnItemClick2Listener(OnItemClick2Listener listener) {
        mOnItemClick2Listener = listener;
    }

    @Override
    public int getItemCount() {
        return mHidden || dataList == null ? 0 : dataList.size();
    }

    /** A row with no view of its own (a subclass makes its rows; this is the fallback). */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }
}
