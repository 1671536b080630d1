package com.mb.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.library.ui.core.internal.LoadMoreListener;

import java.util.List;

/**
 * A list adapter over one data list, with an optional header view at position 0. A row is inflated
 * from getLayoutId() and held by the holder createViewHolder(View) makes; it is bound by
 * bindItemViewHolder(holder, index in the list). Each hook hands on to its other names, so a
 * subclass overrides the one it uses. While more pages may come (setLoadMoreEnabled /
 * setCanLoadMore), scrolling to the end of the list, or a layout that shows its end (a page that
 * fits the screen), asks the load-more listener for the next page.
 * Row clicks go to the AdapterView-style item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;

    protected Context context;
    protected LayoutInflater inflater;
    /** The data list, under each name the subclasses use. */
    protected List<T> dataList;
    protected List<T> mDataList;
    protected List<T> items;
    protected View headerView;
    protected View mHeaderView;
    protected AdapterView.OnItemClickListener onItemClickListener;
    protected AdapterView.OnItemClickListener mOnItemClickListener;
    protected LoadMoreListener loadMoreListener;
    protected boolean hasMore;
    protected boolean enabled = true;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
        dataList = mDataList = items = list;
    }

    public void addHeaderView(View view) {
        headerView = mHeaderView = view;
        notifyDataSetChanged();
    }

    protected int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = mOnItemClickListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        setLoadMoreListener(listener);
    }

    /** Whether more pages may come; while they may, reaching the end of the list asks for one. */
    public void setLoadMoreEnabled(boolean enabled) {
        hasMore = enabled;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        setLoadMoreEnabled(canLoadMore);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (dataList == null ? 0 : dataList.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER && headerView != null) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        final RecyclerView.ViewHolder holder = createViewHolder(inflater.inflate(getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && index >= 0) {
                    onItemClickListener.onItemClick(null, v, index, index);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER || headerView == null) {
            bindItemViewHolder(holder, position - getHeaderCount());
        }
    }

    private final RecyclerView.OnScrollListener loadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (dy >= 0 && hasMore && loadMoreListener != null && !view.canScrollVertically(1)) {
                loadMoreListener.onLoadMore();
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(loadMoreScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // the row layout, holder and binding, each default handing on to its other name

    protected int getLayoutId() {
        return getItemLayoutId();
    }

    protected int getItemLayoutId() {
        return 0;
    }

    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return createItemViewHolder(view);
    }

    protected RecyclerView.ViewHolder createItemViewHolder(View view) {
        return onCreateItemViewHolder(view);
    }

    protected RecyclerView.ViewHolder onCreateItemViewHolder(View view) {
        return createHolder(view);
    }

    protected RecyclerView.ViewHolder createHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
