/*
 * Lays out one section of a vlayout list. Position 0 is the header row when a header is set, and
 * later positions map to dataList shifted by the header count. A tapped row turns its item into a
 * model through toModel, and each BaseSubAdapter listener that is set receives that model. Rows
 * are plain views built in code. titleOf and toModel are the hooks that subclasses such as the
 * price section override.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.affiliate.AffiliateModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.CheckableItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ActTagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HashtagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagModel;
import com.alibaba.android.vlayout.LayoutHelper;
import com.mb.library.ui.adapter.BaseSubAdapter;

/**
 * A section of the tag search: a header row (icon and title, a divider above it when asked) and a
 * row per tag. A tapped tag goes to the listeners as the model of its kind (BrandModel for
 * "brand", ProductModel for "label", AffiliateModel, HashtagModel, ActTagModel for "activity").
 * The section is empty while it has no rows.
 */
public class HotTagSubAdapter<T> extends BaseSubAdapter<T> {
    /**
     * Null means no header row: headerCount is then 0 and data rows start at position 0.
     */
    private CheckableItem header;
    private boolean showDivider;

    public HotTagSubAdapter(Activity activity, LayoutHelper helper) {
        super(activity, helper);
    }

    public void setHeader(CheckableItem header) {
        this.header = header;
    }

    public CheckableItem getHeader() {
        return header;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        int rows = super.getItemCount();
        // Example: 3 tags with a header give 4 positions, while 0 tags give 0 even with a header,
        // so a section without results takes no space.
        return rows == 0 ? 0 : rows + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a tag row; with no header every position is type 1.
        return position < headerCount() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float density = context.getResources().getDisplayMetrics().density;
        if (viewType == 0) {
            View divider = new View(context);
            divider.setBackgroundColor(0xffeeeeee);
            // Visibility is fixed when the holder is made, so a later setShowDivider call only
            // affects header views created after it.
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            // The divider is one dp tall, truncated to whole pixels, for example 3 px at density
            // 3.
            row.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, (int) density);
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        text.setCompoundDrawablePadding((int) (6 * density));
        text.setTextColor(viewType == 0 ? 0xff999999 : 0xff333333);
        row.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // The text view is the row's last child for both types: a header row has the divider
        // before it, and a tag row has only the text.
        TextView text = (TextView) row.getChildAt(row.getChildCount() - 1);
        if (getItemViewType(position) == 0) {
            text.setText(header.text);
            text.setCompoundDrawablesWithIntrinsicBounds(header.resId, 0, 0, 0);
            // The header row takes no taps.
            row.setOnClickListener(null);
            return;
        }
        // Example: with a header, position 2 is dataList index 1. The listeners receive this data
        // index, not the list position.
        int index = position - headerCount();
        T item = dataList.get(index);
        text.setText(titleOf(item));
        // The model is built at bind time, so each rebinding makes a new model object for the same
        // item.
        row.setOnClickListener(v -> onRowClick(index, toModel(item), v));
    }

    private void onRowClick(int index, Object model, View view) {
        // The three-argument listener is told first, then the two-argument one; either may be
        // null.
        if (mOnItemClick2Listener != null) {
            mOnItemClick2Listener.onItemClicked(index, model, view);
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(index, model);
        }
    }

    /** The text of a row. */
    protected String titleOf(T item) {
        // Items that are not TagModel fall back to String.valueOf unless a subclass overrides
        // this.
        return item instanceof TagModel ? ((TagModel) item).getTitle() : String.valueOf(item);
    }

    /** What a tapped row hands on: a tag as the model of its kind, anything else as it is. */
    protected Object toModel(T item) {
        if (!(item instanceof TagModel)) {
            return item;
        }
        TagModel tag = (TagModel) item;
        // A null type is mapped to an empty string so the String switch cannot throw, and it then
        // lands in the default case.
        String type = tag.getType() == null ? "" : tag.getType();
        switch (type) {
            case "brand":
                BrandModel brand = new BrandModel();
                brand.setId(tag.getId());
                // A brand's title is stored only in the English title field.
                brand.setTitleEn(tag.getTitle());
                return brand;
            case "label":
                ProductModel product = new ProductModel();
                product.setId(tag.getId());
                product.setName(tag.getTitle());
                return product;
            case "affiliate":
                AffiliateModel affiliate = new AffiliateModel();
                affiliate.setId(tag.getId());
                affiliate.setName(tag.getTitle());
                return affiliate;
            case "activity":
                // Only the activity case keeps the type and source id; the other models get just
                // the id and title.
                ActTagModel actTag = new ActTagModel();
                actTag.setId(tag.getId());
                actTag.setTitle(tag.getTitle());
                actTag.setType(type);
                actTag.setSourceId(tag.getSourceId());
                return actTag;
            // Any type not listed, including an empty or null one, becomes a hashtag.
            default:
                HashtagModel hashtag = new HashtagModel();
                hashtag.setId(tag.getId());
                hashtag.setTitle(tag.getTitle());
                return hashtag;
        }
    }
}
