/*
 * Extends the base grid adapter with an optional footer row made in code. The footer is shown only
 * while the footer info holds a non-empty text. It is added after the base adapter's items and
 * bound here, not by the base adapter. Cards are filled from the data list, and the review state
 * shows only for fetch type 0. stateText is also used by the single disclosure screen.
 */
package com.draleren.expressnews.shoppingguide.disclosure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DisclosureItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;
import com.mb.library.ui.adapter.FooterInfo;

import java.util.ArrayList;

/**
 * The disclosure cards, two a row: view type 0 the header (the count), 1 a card, 2 the footer,
 * which shows the footer info's text while it has one. Fetch type 0 (the user's own lists) shows
 * each card's review state; 2 (favourites) does not. A tap reports the card's index in the list.
 */
public class DisclosureRecyclerAdapter extends BaseRecyclerAdapter<DisclosureItem> {

    /**
     * Chosen as 2 to stay apart from the base adapter's header (0) and card (1) types.
     */
    private static final int TYPE_FOOTER = 2;

    private FooterInfo footerInfo;
    private int fetchType;

    public DisclosureRecyclerAdapter(Activity activity, ArrayList<DisclosureItem> items) {
        super(activity, items);
    }

    public void setFooterInfo(FooterInfo footerInfo) {
        this.footerInfo = footerInfo;
    }

    public void setFetchType(int fetchType) {
        this.fetchType = fetchType;
    }

    /**
     * A footer info with null or empty text counts as no footer, so clearing the text removes the
     * row.
     */
    private boolean hasFooter() {
        return footerInfo != null && !TextUtils.isEmpty(footerInfo.footerInfo);
    }

    @Override
    public int getItemCount() {
        // Adds one slot after the base adapter's positions. If the base counts 7, the count is 8.
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes the footer. With 8 positions that is position 7, and
        // every other position keeps the base adapter's type.
        return hasFooter() && position == getItemCount() - 1 ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Built in code, with no layout file. Its padding of 24 is in raw pixels.
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns before calling the base adapter, so the footer's position never reaches the card
        // binding.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(footerInfo.footerInfo);
            // A backgroundRes of 0 leaves the footer's current background as it is.
            if (footerInfo.backgroundRes != 0) {
                holder.itemView.setBackgroundResource(footerInfo.backgroundRes);
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.disclosure_list_item;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position given here indexes the data list directly.
        DisclosureItem item = dataList.get(position);
        View view = holder.itemView;
        ImageLoader.load(context, R.drawable.deal_placeholder, (ImageView) view.findViewById(R.id.disclosure_item_img), item.imgUrl);
        ((TextView) view.findViewById(R.id.disclosure_item_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.disclosure_item_price)).setText(item.price);
        TextView state = view.findViewById(R.id.disclosure_item_state);
        // The state view is hidden for any fetch type other than 0, but its text is still set.
        state.setVisibility(fetchType == 0 ? View.VISIBLE : View.GONE);
        state.setText(stateText(item.disclosureState, LanguageSettings.isChinese(context)));
        // The position is passed as both the position and the id, with no parent view. The click
        // listener is read at tap time.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(null, v, position, position);
            }
        });
    }

    /** The review state as the user reads it: in review, rejected, or published. */
    static String stateText(String state, boolean chinese) {
        if ("nonreviewed".equals(state)) {
            return chinese ? "审核中" : "In review";
        } else if ("block".equals(state)) {
            return chinese ? "未过审" : "Rejected";
        }
        return chinese ? "已发布" : "Published";
    }
}
