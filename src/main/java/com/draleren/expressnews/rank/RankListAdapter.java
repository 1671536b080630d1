/*
 * Lays out a chart as one flat list of positions. It starts with an optional product block, a
 * title row followed by one cell per product, then has one cell per deal. spRows gives the size of
 * that block, zero when there are no products. getItemViewType, getItemCount and the index math in
 * onBindViewHolder all build on it, so setSpObj and setDeals only swap the data and refresh the
 * whole list. Taps go to the listener, if one is set, with the index within the product or deal
 * list rather than the adapter position.
 */
package com.draleren.expressnews.rank;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.sp.SpObj;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a chart: when the chart has top products, a full-width title row (type 1, with
 * "more" when the chart links one) and a cell each product (type 2); then a cell each deal (type 0).
 */
public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.CellHolder> {

    /**
     * Receives taps; the positions it gets are indexes into the product list or the deal list.
     */
    public interface OnRankItemClickListener {
        void onSpItemClick(int position, SingleProduct spObj);

        void onMoreClick(DeepLinkModel deepLinkModel);

        void onDealClick(int position, Deal deal);
    }

    /**
     * Products and deals share a cell layout; only the title row has its own.
     */
    private static final int TYPE_DEAL = 0;
    private static final int TYPE_SP_TITLE = 1;
    private static final int TYPE_SP = 2;

    private final Activity activity;
    /**
     * Fallback title for the product block when the SpObj has no title of its own.
     */
    private final String name;
    private SpObj spObj;
    private List<SingleProduct> spList = new ArrayList<>();
    private List<Deal> deals = new ArrayList<>();
    private OnRankItemClickListener listener;

    public RankListAdapter(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public void setOnRankItemClickListener(OnRankItemClickListener listener) {
        this.listener = listener;
    }

    public void setSpObj(SpObj spObj) {
        this.spObj = spObj;
        // A null SpObj or a null product list becomes an empty list, which drops the whole product
        // block, title row included.
        spList = spObj == null || spObj.getSpList() == null ? new ArrayList<SingleProduct>() : spObj.getSpList();
        notifyDataSetChanged();
    }

    public void setDeals(List<Deal> deals) {
        // deals must not be null, since getItemCount and binding read it directly.
        this.deals = deals;
        notifyDataSetChanged();
    }

    private int spRows() {
        // One extra row for the title: for example, 3 products give 4 rows, at positions 0 to 3.
        return spList.isEmpty() ? 0 : spList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 products and 5 deals, position 0 is the title, 1 to 3 are products
        // and 4 to 8 are deals; with no products every position is a deal.
        if (position >= spRows()) {
            return TYPE_DEAL;
        }
        return position == 0 ? TYPE_SP_TITLE : TYPE_SP;
    }

    @Override
    public int getItemCount() {
        return spRows() + deals.size();
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Product and deal cells both inflate rank_list_item; only the title row differs.
        int layout = viewType == TYPE_SP_TITLE ? R.layout.rank_sp_title_item : R.layout.rank_list_item;
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_SP_TITLE) {
            // spObj is non-null here, because a title row exists only when setSpObj got an object
            // with a product list.
            holder.title.setText(TextUtils.isEmpty(spObj.title) ? name : spObj.title);
            holder.more.setText(LanguageSettings.isChinese(activity) ? "更多" : "More");
            // The more button shows only when the chart carries a link, and a tap hands that link
            // to the listener.
            holder.more.setVisibility(spObj.more == null ? View.GONE : View.VISIBLE);
            holder.more.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick(spObj.more);
                }
            });
        } else if (type == TYPE_SP) {
            // Skips the title row: position 1 is product 0.
            final int index = position - 1;
            final SingleProduct sp = spList.get(index);
            holder.title.setText(sp.getDisplayTitle());
            holder.price.setText(sp.price);
            ImageLoader.load(activity, R.drawable.deal_placeholder, holder.image, sp.imgUrl);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSpItemClick(index, sp);
                }
            });
        } else {
            // With 3 products there are 4 block rows, so position 4 is deal 0; with no products
            // the position is the deal index itself.
            final int index = position - spRows();
            final Deal deal = deals.get(index);
            holder.title.setText(deal.title);
            holder.price.setText(deal.titleEx);
            ImageLoader.load(activity, R.drawable.deal_placeholder, holder.image, deal.imgUrl);
            // The index and deal are captured at bind time, so a recycled cell reports the item it
            // was last bound to.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDealClick(index, deal);
                }
            });
        }
    }

    /**
     * Holds every view any cell type uses; lookups a layout lacks return null, and each branch of
     * onBindViewHolder touches only the views of its own type.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView more;

        CellHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rank_item_image);
            title = itemView.findViewById(R.id.rank_item_title);
            price = itemView.findViewById(R.id.rank_item_price);
            more = itemView.findViewById(R.id.rank_item_more);
        }
    }
}
