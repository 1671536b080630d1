/*
 * Binds simple products to grid cells, using the data list and context that BaseRecyclerAdapter
 * holds. Each bind fills in the title, store, deal summary and image, and attaches a click
 * handler. The handler hands the cell's position to a tracker listener that is set separately.
 * setHasMore turns the base adapter's load-more on or off.
 */
package com.draleren.expressnews.shoppingguide.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.SimpleProduct;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * The grid cells of a post's or guide's buy links: picture, title, store and price line. A tap
 * on a cell reports its position to the tracker listener, which tracks and opens the link.
 */
public class BuyGoodsRecyclerAdapter extends BaseRecyclerAdapter<SimpleProduct> {

    /**
     * The tap is reported by position only, so the listener looks up the product in the same list
     * it gave this adapter.
     */
    public interface TrackerListener {
        void onProductClick(int position);
    }

    private TrackerListener trackerListener;

    public BuyGoodsRecyclerAdapter(Context context, ArrayList<SimpleProduct> products) {
        super(context, products);
    }

    public void setTrackerListener(TrackerListener listener) {
        this.trackerListener = listener;
    }

    /**
     * The caller passes true while more pages remain, which keeps the base adapter's load-more
     * switched on.
     */
    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_goods_item;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the data list directly here.
        SimpleProduct product = dataList.get(position);
        View cell = holder.itemView;
        ((TextView) cell.findViewById(R.id.buy_goods_title)).setText(product.getTitle());
        ((TextView) cell.findViewById(R.id.buy_goods_store)).setText(product.getStoreName());
        ((TextView) cell.findViewById(R.id.buy_goods_summary)).setText(product.getDealSummary());
        // The placeholder drawable shows until the product image has loaded.
        ImageLoader.load(context, R.drawable.image_placeholder_f6f5f4, (ImageView) cell.findViewById(R.id.buy_goods_image), product.getImage());
        // The position captured here is the one from this bind. The tracker listener is read at
        // tap time, so it can be set after the cells are shown.
        cell.setOnClickListener(v -> {
            if (trackerListener != null) {
                trackerListener.onProductClick(position);
            }
        });
    }
}
