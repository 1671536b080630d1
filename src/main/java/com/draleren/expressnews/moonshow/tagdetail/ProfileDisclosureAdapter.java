/*
 * Renders a user's deal posts as a vertical list of cards, one DealItem per row, reusing the
 * DealViewHolder views with the author area hidden. The items list is kept by reference, so the
 * owner can add to it and call notifyDataSetChanged without handing over a new list. Binding sets
 * each visual state on both branches of a condition because holders are recycled between deals. A
 * tap opens either the deal detail page or the unpublished-deal page, depending on cnState.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DealItem;
import com.belvonor.android.R;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.ui.widget.user.view.UserFollowWidget;
import com.mb.library.utils.time.TimeUtils;
import com.draleren.expressnews.home.viewholder.DealViewHolder;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

public class ProfileDisclosureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the same ArrayList object the constructor receives; null entries are allowed and
     * render as hidden rows.
     */
    private ArrayList<DealItem> items;

    public ProfileDisclosureAdapter(Context context, @NonNull ArrayList<DealItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profile_disclosure_adapter_layout, parent, false);
        ProfileDisclosureViewHolder holder = new ProfileDisclosureViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfileDisclosureViewHolder profileDisclosureViewHolder = (ProfileDisclosureViewHolder)holder;
        DealItem data = items.get(position);
        // A null entry hides its row, but the row still counts toward getItemCount.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored because a recycled holder may have been hidden by a null entry.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener( (v) -> ProfileDisclosureAdapter.this.openDeal(data, v));
        profileDisclosureViewHolder.priceText.setVisibility(View.VISIBLE);

        String title = data.title;
        // Only the text "true", in any letter case, counts as expired; null or any other text is
        // treated as live.
        if (data.isExpired != null && data.isExpired.equalsIgnoreCase("true")) {
            title = "[已过期] " + data.title;
            profileDisclosureViewHolder.dealImage.setAlpha(0.4f);
            profileDisclosureViewHolder.titleText.setAlpha(0.4f);
            profileDisclosureViewHolder.priceText.setAlpha(0.4f);
            profileDisclosureViewHolder.listPriceText.setAlpha(0.4f);
            profileDisclosureViewHolder.labelText.setAlpha(0.4f);
        } else {
            // Full alpha is reset here, otherwise a holder last used for an expired deal would
            // stay dimmed.
            profileDisclosureViewHolder.dealImage.setAlpha(1.0f);
            profileDisclosureViewHolder.titleText.setAlpha(1.0f);
            profileDisclosureViewHolder.priceText.setAlpha(1.0f);
            profileDisclosureViewHolder.listPriceText.setAlpha(1.0f);
            profileDisclosureViewHolder.labelText.setAlpha(1.0f);
        }
        profileDisclosureViewHolder.titleText.setText(title);
        if (data.isHavePriceInfo()) {
            profileDisclosureViewHolder.priceText.setText(data.price);
            // The list price is padded with one space on each side.
            String line = " " + data.listPrice + " ";
            profileDisclosureViewHolder.listPriceText.setText(line);
            profileDisclosureViewHolder.listPriceText.setVisibility(View.VISIBLE);
        } else {
            profileDisclosureViewHolder.priceText.setText(data.subTitle);
            profileDisclosureViewHolder.listPriceText.setVisibility(View.GONE);
        }
        String storeName = null;
        // A deal with no store object shows empty store text, since TextView.setText(null) clears
        // the view.
        if (data.getStoreObj() != null) {
            storeName = data.getStoreObj().getName();
        }
        profileDisclosureViewHolder.storeText.setText(storeName);
        profileDisclosureViewHolder.timeDivider.setVisibility(View.GONE);
        // A null result from getDaysLeft means no countdown is shown.
        String lastDays = TimeUtils.getDaysLeft(data.expirationTime);
        if (lastDays != null) {
            profileDisclosureViewHolder.expireText.setVisibility(View.VISIBLE);
            String days;
            // The wording follows the language setting; for example, 3 days left gives "仅剩3天" or
            // "Last 3 Day".
            if (LanguageSettings.isChinese(context))
                days = "仅剩" + lastDays + "天";
            else
                days = "Last " + lastDays + " Day";
            profileDisclosureViewHolder.expireText.setText(days);
            profileDisclosureViewHolder.timeDivider.setVisibility(View.GONE);
        } else {
            profileDisclosureViewHolder.expireText.setVisibility(View.GONE);
        }

        profileDisclosureViewHolder.commentText.setText(data.nComment);
        String coverUrl = ImageUrlBuilder.buildUrl(data.imgUrl, 320, 2);
        ImageLoader.load(context, R.drawable.deal_placeholder, profileDisclosureViewHolder.dealImage, coverUrl);

        profileDisclosureViewHolder.favText.setText(data.favNums);

        // Any positive collection id shows the collection tag; zero or negative hides it.
        if (data.collectionId > 0) {
            profileDisclosureViewHolder.collectionText.setVisibility(View.VISIBLE);
            profileDisclosureViewHolder.collectionText.setText(context.getString(R.string.collection));
        } else {
            profileDisclosureViewHolder.collectionText.setVisibility(View.GONE);
        }

        // Badges are mutually exclusive and checked in order: app only, then exclusive, then hot.
        // Each of these three branches also hides the expiry text, so an exclusive deal with 3
        // days left shows the badge and no countdown.
        if ((data.appOnly != null) && data.appOnly.isEnabled) {
            profileDisclosureViewHolder.labelText.setVisibility(View.VISIBLE);
            profileDisclosureViewHolder.labelText.setText(context.getString(R.string.text_app_only));
            profileDisclosureViewHolder.exclusiveText.setVisibility(View.GONE);
            profileDisclosureViewHolder.timeDivider.setVisibility(View.GONE);
            profileDisclosureViewHolder.expireText.setVisibility(View.GONE);

        } else if ("true".equalsIgnoreCase(data.isExclusive)) {
            profileDisclosureViewHolder.exclusiveText.setVisibility(View.VISIBLE);
            profileDisclosureViewHolder.exclusiveText.setText(LanguageSettings.isChinese(context) ? "独家" : "Exclusive");

            profileDisclosureViewHolder.expireText.setVisibility(View.GONE);
            profileDisclosureViewHolder.labelText.setVisibility(View.GONE);
            profileDisclosureViewHolder.timeDivider.setVisibility(View.GONE);
        } else if ("true".equalsIgnoreCase(data.hot)) {
            profileDisclosureViewHolder.labelText.setVisibility(View.VISIBLE);
            profileDisclosureViewHolder.labelText.setText(LanguageSettings.isChinese(context) ? "热门" : "Hot");

            profileDisclosureViewHolder.exclusiveText.setVisibility(View.GONE);
            profileDisclosureViewHolder.timeDivider.setVisibility(View.GONE);
            profileDisclosureViewHolder.expireText.setVisibility(View.GONE);
        } else {
            // With no badge, both badge views are hidden and the expiry text keeps the state set
            // above.
            profileDisclosureViewHolder.exclusiveText.setVisibility(View.GONE);
            profileDisclosureViewHolder.labelText.setVisibility(View.GONE);
        }

        // The divider shows only when a post time exists, because it was hidden earlier in this
        // bind.
        String timeText = "发布了爆料";
        if (!TextUtils.isEmpty(data.time)) {
            profileDisclosureViewHolder.timeDivider.setVisibility(View.VISIBLE);
            // data.time holds seconds and is scaled to milliseconds; Long.parseLong throws
            // NumberFormatException if the text is not numeric.
            timeText = "发布了爆料" + " \u00B7 " + TimeUtils.formatTime(Long.parseLong(data.time) * 1000, LanguageSettings.isChinese(context));
        }
        profileDisclosureViewHolder.postTime.setText(timeText);
    }


    private void openDeal(DealItem data, View v) {
        // Any cnState other than exactly "published", including null, opens the unpublished view.
        if (TextUtils.equals(data.cnState, "published")) {
            DealNavigator.openDealDetail(context, data.id, (Bundle) null);
        } else {
            DealNavigator.openUnpublishedDeal(context, data.id);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The avatar, user name and follow widget are hidden once, at creation, and binding never
     * shows them again. The post time's left margin is set to zero when its layout params support
     * margins.
     */
    private class ProfileDisclosureViewHolder extends DealViewHolder{

        public AvatarWidget avatar;
        public TextView userName;
        public UserFollowWidget followWidget;
        public TextView postTime;

        public ProfileDisclosureViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_icon);
            avatar.setVisibility(View.GONE);
            userName = itemView.findViewById(R.id.user_name);
            userName.setVisibility(View.GONE);
            followWidget = itemView.findViewById(R.id.follow_widget);
            followWidget.setVisibility(View.GONE);
            postTime = itemView.findViewById(R.id.post_time);
            ViewGroup.LayoutParams layoutParams = postTime.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
            }
        }
    }
}
