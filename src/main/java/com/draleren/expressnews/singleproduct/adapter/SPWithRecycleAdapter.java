/*
 * Renders a run of product groups, one row per ProductGroup, with a title, a "more" count and a
 * nested product list in each row. setItems supplies the groups, and onBindViewHolder wires each
 * row. Header and footer clicks go to the registered OnItemMoreClickListener. A click inside a
 * nested list is first logged through Analytics with the tracker given at construction, and then
 * opens that product's detail screen through DealNavigator.
 */
package com.draleren.expressnews.singleproduct.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.ProductGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.analytics.AnalyticsEvent;
import com.draleren.expressnews.model.DealNavigator;

import java.util.ArrayList;
import java.util.List;

public class SPWithRecycleAdapter extends BaseSubAdapter<ProductGroup> {

    /**
     * Set through setOnItemMoreClickListener; it must be set before any header or footer click,
     * because both notify methods call it without a null check.
     */
    private OnItemMoreClickListener moreClickListener;
    private com.google.android.gms.analytics.Tracker tracker;
    private LayoutInflater inflater;
    /**
     * The list passed to setItems is held as is, not copied, so later changes the caller makes to
     * it show up on the next bind.
     */
    private List<ProductGroup> items = new ArrayList<>();
    private int itemPadding;

    public SPWithRecycleAdapter(Context context, LayoutHelper layoutHelper, com.google.android.gms.analytics.Tracker tracker) {
        super(context, layoutHelper);
        this.tracker = tracker;
        inflater = LayoutInflater.from(mContext);
        itemPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.pad10);
    }

    /**
     * Replaces the whole list and refreshes every row; passing null is allowed and makes
     * getItemCount report 0.
     */
    public void setItems(List<ProductGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_sp_recycle_and_more, parent, false);
        return new SPRecycleAndMoreViewHolder(mContext, itemView, itemPadding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SPRecycleAndMoreViewHolder vh = (SPRecycleAndMoreViewHolder) holder;
        // Only the first row hides its divider, so the separator lines appear between groups and
        // never above the first one.
        if (position == 0) {
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }
        ProductGroup productGroup = items.get(position);
        // A null group returns here with only the divider set, so its other views keep whatever
        // they held before.
        if (productGroup == null) {
            return;
        }
        vh.titleText.setText(productGroup.getTitle());
        // The count is formatted into the txt_more_num template as a string argument, so the
        // template must take a string placeholder.
        vh.moreCountText.setText(String.format(mContext.getResources().getString(R.string.txt_more_num),
                String.valueOf(productGroup.getSpCount())));

        // The lambdas capture the position and group of this bind, and those values are what the
        // listener receives.
        vh.headerView.setOnClickListener(view -> notifyMoreClick(position, productGroup, view));
        vh.footerView.setOnClickListener(view -> notifyDetailClick(position, productGroup, view));

        // Each bind builds a fresh nested adapter, so nothing is carried over from the group this
        // recycled holder showed before.
        SingleProductListAdapter spAdapter = new SingleProductListAdapter(mContext, new ArrayList<>());
        vh.productList.setAdapter(spAdapter);
        spAdapter.setListType("hot");
        // The group's products are copied into a new list, and that copy is the one the click
        // tracker indexes into below.
        List<SingleProduct> spList = new ArrayList<>();
        spList.addAll(productGroup.getSpList());
        spAdapter.setData(spList);
        // position1 is the index inside the nested list, not the row position of this adapter.
        spAdapter.setTrackerListener(position1 ->
                trackSpItemClick(spList, productGroup, position1));

    }

    /**
     * The view argument is not used; only the row position and group reach the listener.
     */
    private void notifyMoreClick(int position, ProductGroup productGroup, View view) {
        moreClickListener.onMoreClick(position, productGroup);
    }

    private void notifyDetailClick(int position, ProductGroup productGroup, View view) {
        moreClickListener.onDetailClick(position, productGroup);
    }

    /**
     * Looks up the clicked product in the copied list and passes on the group's aggregate info for
     * the detail screen.
     */
    private void trackSpItemClick(List<SingleProduct> spList, ProductGroup productGroup, int position) {
        SingleProduct spItem = spList.get(position);
        openSpDetail(spItem, position, productGroup.getAggregateInfo());
    }

    private void openSpDetail(SingleProduct spItem, int position, String aggregateInfo) {
        trackDmClick("click-dm-hotsp-spdetail", spItem);
        // The rank is sent one-based, so the first product (position 0) goes out as "1".
        DealNavigator.openSingleProduct(mContext, String.valueOf(spItem.id), "hotsp", "spflow", String.valueOf(position + 1),
                spItem.publishedTime, spItem.viewNum, aggregateInfo);
    }

    private void trackDmClick(String label, SingleProduct spItem) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.type = "sp";
        analyticsEvent.site = "dm";
        // The content is spId and display title joined by a dash; for example, spId 42 with title
        // "Cap" gives "42-Cap".
        analyticsEvent.content = spItem.spId + "-" + spItem.getDisplayTitle();
        Analytics.trackEvent(tracker, "dm-sp-click", label, "hotsp", analyticsEvent);
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener listener) {
        moreClickListener = listener;
    }

    /**
     * onMoreClick is fired by a row's header and onDetailClick by its footer.
     */
    public interface OnItemMoreClickListener {
        void onMoreClick(int position, ProductGroup productGroup);
        void onDetailClick(int position, ProductGroup productGroup);
    }
}
