/*
 * Wraps an inner RecyclerView adapter so that header items come before its rows and footer items
 * after them. Each outer position falls in one of three ranges. Positions below the header count
 * are headers. Positions at or past header count plus inner count are footers. Anything between is
 * shifted down by the header count and handed to the inner adapter. Header and footer holders are
 * inflated from their view type and bound by the subclass's bindExtraView, and in grid and
 * staggered layouts they span the full row.
 */
package com.belvonor.android.widge.rv;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class HeaderRecyclerAndFooterWrapperAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 实际的Adapter
     */
    protected RecyclerView.Adapter innerAdapter;

    /**
     * 头各项集合
     */
    protected ArrayList<HeaderFooterItem> headers;

    /**
     * 尾各项集合
     */
    protected ArrayList<HeaderFooterItem> footers;

    /**
     * 得到头的数量
     *
     * @return int
     */
    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * 得到脚的数量
     *
     * @return int
     */
    public int getFooterCount() {
        return footers.size();
    }

    /**
     * 得到内部的数量
     *
     * @return int
     */
    protected int getInnerCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    /**
     * 判断是否是头
     *
     * @param pos 位置
     * @return boolean
     */
    public boolean isHeaderPosition(int pos) {
        // With 2 headers, positions 0 and 1 are headers because 2 > pos.
        return getHeaderCount() > pos;
    }

    /**
     * 判断是否是脚
     *
     * @param pos 位置
     * @return boolean
     */
    public boolean isFooterPosition(int pos) {
        // With 2 headers and 5 inner rows, positions 7 and up are footers, and positions 2 to 6
        // belong to the inner adapter.
        return pos >= (getHeaderCount() + getInnerCount());
    }

    /**
     * 得到Item类型
     *
     * @param position 位置
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        //头
        if (isHeaderPosition(position)) {
            return headers.get(position).getViewType();
        }
        //脚
        else if (isFooterPosition(position)) {
            // The footer index is the outer position minus headers and inner rows, so with 2
            // headers and 5 inner rows, 7 - 2 - 5 = 0 is the first footer.
            position = position - getHeaderCount() - getInnerCount();
            return footers.get(position).getViewType();
        }
        //其它
        else {
            // Inner rows are shifted down by the header count, so with 2 headers outer position 2
            // becomes inner position 0.
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type alone decides who creates the holder, so header and footer view types must
        // differ from every inner view type, or those inner rows would get an extra-view holder.
        if (headers != null && !headers.isEmpty()) {
            for (HeaderFooterItem item : headers) {
                if (item.getViewType() == viewType) {
                    // The view type itself is inflated as the layout resource, so header and
                    // footer items use their layout id as their view type.
                    return ViewHolder.create(parent.getContext(), parent, viewType);
                }
            }
        }
        if(isFooterViewType(viewType)){
            return ViewHolder.create(parent.getContext(), parent, viewType);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * 绑定额外的View
     *
     * @param holder   支架
     * @param position 位置
     * @param type     类型
     * @param data     数据
     */
    protected abstract void bindExtraView(ViewHolder holder, int position, int type, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // bindExtraView receives the outer position for both headers and footers, while footer
            // type and data come from the computed footer index.
            bindExtraView((ViewHolder) holder, position, headers.get(position).getViewType(), headers.get(position).getData());
            return;
        } else if (isFooterPosition(position)) {
            int index = position - getInnerCount() - getHeaderCount();
            bindExtraView((ViewHolder) holder, position, footers.get(index).getViewType(), footers.get(index).getData());
            return;
        }
        // Inner rows get the holder the inner adapter created and a position relative to the inner
        // adapter's own data.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        if (headers != null && !headers.isEmpty()) {
            for (HeaderFooterItem item : headers) {
                // Each header type gets its own recycled-view pool limit, and footers are not
                // given one here.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(item.getViewType(), item.getMaxRecycledViews());
            }
        }
        //设置GridLayoutManager为跨列显示,头尾都填充全部
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers are found by position but footers by view type, so any position
                    // whose type equals a footer's type also spans the whole row.
                    int viewType = getItemViewType(position);
                    if (isHeaderPosition(position)) {
                        return gridManager.getSpanCount();
                    } else if (isFooterViewType(viewType)) {
                        return gridManager.getSpanCount();
                    } else if (originalLookup != null) {
                        // Inner rows keep the span sizes of the lookup that was installed before
                        // this wrapper replaced it.
                        return originalLookup.getSpanSize(position);
                    } else {
                        return 1;
                    }
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer views are marked full span so they stretch
            // across every column, and other layout params are left unchanged.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    private boolean isFooterViewType(int viewType){
        if(footers.isEmpty()){
            return false;
        }
        for (HeaderFooterItem item : this.footers) {
            if(item.getViewType() == viewType){
                return true;
            }
        }
        return false;
    }

    /**
     * 导语和结尾项
     */
    protected class HeaderFooterItem {
        /**
         * 视图类型
         */
        private int viewType;
        /**
         * 数据
         */
        private Object data;
        /**
         * 最大循环视图
         */
        private int maxRecycledViews;

        /**
         * 得到视图类型
         *
         * @return int
         */
        public int getViewType() {
            return viewType;
        }

        /**
         * 获取数据
         *
         * @return {@link Object}
         */
        public Object getData() {
            return data;
        }

        /**
         * 得到最大循环视图
         *
         * @return int
         */
        public int getMaxRecycledViews() {
            return maxRecycledViews;
        }
    }
}
