/*
 * Shows a mixed feed of FeedItem records (deals, local activities and events, guides, posts and
 * businesses) in a RecyclerView, in one of two layouts chosen by allList. getItemViewType maps
 * each item's type string to a view-type constant; onCreateViewHolder picks a holder class from
 * that constant and the mode; onBindViewHolder recomputes the constant and casts the holder to
 * match. When allList is false every item is a compact card (LocalViewHolder) sized in bindImage;
 * when true items use full-width rows (ItemViewHolder) or voucher rows. Setting a non-null
 * FooterConfig appends one footer row. Creation and binding errors are logged to Crashlytics
 * instead of being thrown, and every click reports only the adapter position to
 * onItemClickListener.
 */
package com.draleren.expressnews.local.main.header;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.feed.LocalEvent;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;
import com.mb.library.ui.adapter.FooterConfig;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.time.DateFormatter;
import com.mb.library.utils.time.TimeUtils;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.draleren.expressnews.local.main.VoucherViewHolder;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

/**
 * Builds on BaseRecyclerAdapter, whose context, inflater, items, onItemClickListener and enabled
 * fields are used here without being declared in this class.
 */
public class MayYouLikeAdapter extends BaseRecyclerAdapter<FeedItem> {

    /**
     * Static, so it is shared by every instance of this adapter. A value of 10 shows the top line
     * on the first full-width row and turns the row divider into a dm_bg band; ItemViewHolder also
     * uses the value as the divider height in dp, so 1 gives a 1 dp line.
     */
    public static int viewMode = 1;

    /**
     * View-type constants returned by getItemViewType and switched on when creating and binding
     * holders; they only need to be distinct from each other.
     */
    private final int FOOTER = 2;
    private final int DEAL = 3;//包含团单，本地团单
    private final int LOCAL_ACT = 4;//活动，非事件本地团单
    private final int LOCAL_ARTICLE = 5;
    private final int ARTICLE = 6;
    private final int POST = 7;
    private final int LOCAL_EVENT = 8;//事件本地团单
    private final int LOCAL_BUSINESS = 9;//代金券

    /**
     * False selects the compact card layout for every item type; true selects the full-width and
     * voucher layouts. It should be set before holders are created, because holders already made
     * under one mode are cast to the other mode's classes when bound, and that ClassCastException
     * is only logged.
     */
    private boolean allList = false;

    /**
     * When non-null, getItemCount adds one row and the last position becomes the footer.
     */
    protected FooterConfig footer;

    public void setAllList(boolean allList) {
        this.allList = allList;
    }

    /**
     * The adapter keeps the caller's list reference rather than a copy, so later changes to that
     * list appear only once the RecyclerView is notified.
     */
    public MayYouLikeAdapter(Context context, ArrayList<FeedItem> list) {
        super(context, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so with a footer present the last position is always
        // FOOTER, even though that index equals items.size() and has no FeedItem.
        if (footer != null && position == (getItemCount() - 1)) {
            //footer
            return FOOTER;
        } else if (items.size() > 0 && position < items.size()) {

            // "deal" and "local" share DEAL, and "local_activity" gets its own constant only so
            // the full-width mode can label it differently.
            if("deal".equals(items.get(position).getType()) || "local".equals(items.get(position).getType())) {
                return DEAL;
            } else if ("local_activity".equals(items.get(position).getType())) {
                return LOCAL_ACT;
            } else if ("local_guide".equals(items.get(position).getType())) {
                return LOCAL_ARTICLE;
            } else if ("guide".equals(items.get(position).getType())) {
                return ARTICLE;
            } else if ("post".equals(items.get(position).getType())) {
                return POST;
            } else if ("local_event".equals(items.get(position).getType())) {
                return LOCAL_EVENT;
            } else if ("local_business".equals(items.get(position).getType())){
                return LOCAL_BUSINESS;
            }
        }
        // Reached for an unknown type string or a position with no item; the report records
        // position, size and type, and DEAL is returned so a row is still produced. For a position
        // past the list the type is logged as "null".
        Crashlytics.logException(new Throwable("getItemViewType get position:"+position + ",size:"+items.size() + ",type:"+(position < items.size() ? items.get(position).getType():"null")));
        return DEAL;
    }

    /**
     * Replaces the list reference and redraws everything; no per-item change notifications are
     * issued.
     */
    public void setItems(ArrayList<FeedItem> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.may_youlike_item_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(View v) {
        return new LocalViewHolder(v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // In compact mode every item type shares the card layout from getLayoutId, so the type
        // only matters later, when binding.
        if (!allList) {
            switch (viewType) {
                case FOOTER:
                    try {
                        // If inflating the footer fails, the break falls through to the logged
                        // fallback below, which returns a card holder; bindFooter's cast then
                        // fails and is logged.
                        View itemView = inflater.inflate(R.layout.abs_myfooter_layout, parent, false);
                        return new FooterViewHolder(itemView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case DEAL:
                case LOCAL_ACT:
                case LOCAL_ARTICLE:
                case ARTICLE:
                case POST:
                case LOCAL_EVENT:
                case LOCAL_BUSINESS:
                    View view = inflater.inflate(getLayoutId(), parent, false);
                    return new LocalViewHolder(view);
            }
        } else {
            switch (viewType) {
                case FOOTER:
                    try {
                        View itemView = inflater.inflate(R.layout.abs_myfooter_layout, parent, false);
                        return new FooterViewHolder(itemView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case DEAL:
                case LOCAL_ACT:
                case LOCAL_ARTICLE:
                case ARTICLE:
                case POST:
                case LOCAL_EVENT:
                    try {
                        // Deals, activities, events, guides and posts all share one full-width
                        // layout; bindDealItem, bindEventItem and bindGuideItem choose which views
                        // of it to fill.
                        View itemView = inflater.inflate(R.layout.local_activity_item_layout, parent, false);
                        return new ItemViewHolder(itemView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case LOCAL_BUSINESS:
                    try {
                        View itemView = inflater.inflate(R.layout.item_voucher_layout, parent, false);
                        return new VoucherViewHolder(itemView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
            }
        }
        // Reached after a failed inflation or for a view type not handled by the switch above; the
        // card holder keeps the RecyclerView from receiving null.
        Crashlytics.logException(new Throwable("onCreateViewHolder get viewType:"+viewType+",isAllList:"+allList));
        View v = inflater.inflate(getLayoutId(), parent, false);
        return new LocalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current list rather than read from the holder, so it
        // must match the type the holder was created for; each cast below is wrapped so a mismatch
        // is logged and that row is left unbound.
        int type = getItemViewType(position);
        if (!allList) {
            switch (type) {
                case FOOTER:
                    try {
                        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                        bindFooter(footerViewHolder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case DEAL:
                case LOCAL_ACT:
                case LOCAL_ARTICLE:
                case ARTICLE:
                case POST:
                case LOCAL_EVENT:
                case LOCAL_BUSINESS:
                    onBindItemViewHolder(holder, position);
                    break;
            }
        } else {
            switch (type) {
                case FOOTER:
                    try {
                        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                        bindFooter(footerViewHolder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case DEAL:
                    try {
                        ItemViewHolder itemHolder = (ItemViewHolder) holder;
                        // Full-width rows are recycled across types, so each case resets typeLabel
                        // and likeTypeView before binding and does not rely on their previous
                        // state.
                        itemHolder.typeLabel.setVisibility(View.GONE);
                        itemHolder.likeTypeView.setVisibility(View.GONE);
                        bindDealItem(itemHolder, items.get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case LOCAL_ACT:
                    try {
                        ItemViewHolder itemHolder = (ItemViewHolder) holder;
                        itemHolder.typeLabel.setVisibility(View.GONE);
                        itemHolder.likeTypeView.setVisibility(View.VISIBLE);
                        itemHolder.likeTypeView.setBackgroundResource(R.color.dm_black);
                        itemHolder.likeTypeView.setText(LanguageSettings.isChinese() ? "活动" : "Activity");
                        bindDealItem(itemHolder, items.get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case LOCAL_ARTICLE:
                // Guides, local guides and posts all get the same label and go through
                // bindGuideItem, which picks between LocalDeal and article data by type.
                case ARTICLE:
                case POST:
                    try {
                        ItemViewHolder itemHolder = (ItemViewHolder) holder;
                        itemHolder.typeLabel.setVisibility(View.GONE);
                        itemHolder.likeTypeView.setVisibility(View.VISIBLE);
                        itemHolder.likeTypeView.setBackgroundResource(R.color.dm_black);
                        itemHolder.likeTypeView.setText(LanguageSettings.isChinese() ? "攻略" : "Guide");
                        bindGuideItem(itemHolder, items.get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case LOCAL_EVENT:
                    try {
                        ItemViewHolder itemHolder = (ItemViewHolder) holder;
                        itemHolder.typeLabel.setVisibility(View.GONE);
                        itemHolder.likeTypeView.setVisibility(View.VISIBLE);
                        itemHolder.likeTypeView.setBackgroundResource(R.color.dm_black);
                        itemHolder.likeTypeView.setText(LanguageSettings.isChinese() ? "活动" : "Activity");
                        bindEventItem(itemHolder, items.get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case LOCAL_BUSINESS:
                    try {
                        VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;
                        // Voucher rows use the separate VoucherViewHolder, which binds its own
                        // views from the business record.
                        bindVoucherItem(voucherViewHolder, items.get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            LocalViewHolder localViewHolder = (LocalViewHolder) holder;

            // The listener is set before the data binding, so even when binding throws below the
            // card still responds to clicks.
            localViewHolder.mainLayout.setOnClickListener((v) -> {
                onMainItemClick(position, v);
            });

            FeedItem item = items.get(position);
            // Every LocalDeal-based type goes through bindLocalDeal; the badge is then shown for
            // guides and activities and hidden for plain "deal" and "local" items.
            if ("deal".equals(item.getType()) || "local".equals(item.getType())
                    || "local_activity".equals(item.getType()) || "local_event".equals(item.getType())
                    || "local_guide".equals(item.getType())) {
                bindLocalDeal(localViewHolder, item, position);
                localViewHolder.typeView.setVisibility(View.VISIBLE);
                localViewHolder.typeView.setBackgroundResource(R.color.dm_black);
                if ("local_guide".equals(item.getType())) {
                    localViewHolder.typeView.setText(LanguageSettings.isChinese() ? "攻略" : "Guide");
                } else if ("local_activity".equals(item.getType()) || "local_event".equals(item.getType())){
                    localViewHolder.typeView.setText(LanguageSettings.isChinese() ? "活动" : "Activity");
                } else {
                    localViewHolder.typeView.setVisibility(View.GONE);
                }
            } else if ("post".equals(item.getType()) || "guide".equals(item.getType())) {
                bindArticle(localViewHolder, item, position);
                localViewHolder.typeView.setVisibility(View.VISIBLE);
                localViewHolder.typeView.setBackgroundResource(R.color.dm_black);
                localViewHolder.typeView.setText(LanguageSettings.isChinese() ? "攻略" : "Guide");
            } else if("local_business".equals(item.getType())) {
                bindVenue(localViewHolder, item.getBusiness(), position);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private void onMainItemClick(int position, View v) {
        if (onItemClickListener != null) {
            // The parent and view arguments are always null, and the position is passed as both
            // position and id, so listeners must look the item up by position.
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    /**
     * Binds "deal", "local" and "local_activity" rows from the item's LocalDeal; a null deal
     * throws here and is caught and logged by onBindViewHolder.
     */
    private void bindDealItem(ItemViewHolder holder, FeedItem item, int position) {

        LocalDeal deal = item.getLocalDeal();

        // The top line shows only above the first row and only in viewMode 10, giving that list a
        // separator before its first item.
        if (MayYouLikeAdapter.viewMode == 10 && position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }

        String imageUrl = deal.imgUrl;
        // Requests an image as wide as the screen and 2.5 times less tall; on a 1080 px wide
        // screen that is 1080 by 432.
        String url = ImageUrlBuilder.buildUrl(imageUrl, DisplayUtils.getScreenWidth(context), (int) (DisplayUtils.getScreenWidth(context) / 2.5), 1);

        ImageLoader.load(context, R.drawable.deal_placeholder_rectangle, holder.imageView, url);

        holder.mainLayout.setOnClickListener((v) -> {
            onDealItemClick(position, v);
        });

        if (!TextUtils.isEmpty(deal.title)) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(deal.title);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        holder.descView.setVisibility(View.VISIBLE);
        // The size is set on every bind because recycled rows may come from a path that does not
        // set it.
        holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Plain deals get one description line and the other types two, so the longer local
        // descriptions wrap.
        if("deal".equals(item.getType())) {
            holder.descView.setMaxLines(1);
        } else {
            holder.descView.setMaxLines(2);
        }
        // For "local" items the description is titleEx, shown without an emptiness check; the
        // other types fall back to shortDesc and hide the view when it is empty.
        if("local".equals(item.getType())) {
            holder.descView.setText(deal.titleEx);
        } else if (!TextUtils.isEmpty(deal.shortDesc)){
            holder.descView.setText(deal.shortDesc);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        if ("local_event".equals(item.getType())) {
            holder.typeLabel.setVisibility(View.VISIBLE);
            holder.typeLabel.setText(deal.titleEx);
        } else {
            holder.typeLabel.setVisibility(View.GONE);
        }

        // Distance appears only for events and activities that carry a non-empty local.distance;
        // all other types hide it.
        if ("local_event".equals(item.getType()) || "local_activity".equals(item.getType())) {
            if (deal.local != null && !TextUtils.isEmpty(deal.local.distance)) {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText(deal.local.distance);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
        } else {
            holder.distanceView.setVisibility(View.GONE);
        }

        // Deal rows never show the event date block or the time, so both are hidden to clear any
        // recycled event state.
        holder.dateLayout.setVisibility(View.GONE);

        holder.viewedView.setVisibility(View.VISIBLE);
        holder.viewedView.setText(deal.viewNums);

        holder.favView.setText(deal.favNums);

        // shareUserCount is turned into a string because it is passed to setText as a number,
        // unlike the view and favorite counts.
        holder.sharedView.setText(String.valueOf(deal.shareUserCount));

        holder.timeView.setVisibility(View.GONE);
    }

    private void onDealItemClick(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    /**
     * Binds "local_event" rows, adding the time, the event state and the date range to the fields
     * shared with deal rows.
     */
    private void bindEventItem(ItemViewHolder holder, FeedItem item, int position) {
        LocalDeal deal = item.getLocalDeal();

        if (MayYouLikeAdapter.viewMode == 10 && position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }

        holder.mainLayout.setOnClickListener((v) -> {
            onLocalItemClick(position, v);
        });

        // This check only changes visibility when the type is event or activity; for any other
        // type distanceView keeps its previous visibility.
        if ("local_event".equals(item.getType()) || "local_activity".equals(item.getType())) {
            if (deal.local != null && !TextUtils.isEmpty(deal.local.distance)) {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText(deal.local.distance);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
        }

        holder.likeTypeView.setText(LanguageSettings.isChinese() ? "活动" : "Activity");
        holder.likeTypeView.setVisibility(View.VISIBLE);

        String imageUrl = deal.imgUrl;
        String url = ImageUrlBuilder.buildUrl(imageUrl, DisplayUtils.getScreenWidth(context), (int) (DisplayUtils.getScreenWidth(context) / 2.5), 1);
        ImageLoader.load(context, R.drawable.deal_placeholder_rectangle, holder.imageView, url);
        if (!TextUtils.isEmpty(deal.title)) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(deal.title);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(deal.shortDesc)) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(deal.shortDesc);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        holder.viewedView.setText(deal.viewNums);
        holder.favView.setText(deal.favNums);

        holder.sharedView.setText(String.valueOf(deal.shareUserCount));

        if (!TextUtils.isEmpty(deal.time)) {
            holder.timeView.setVisibility(View.VISIBLE);
            // deal.time is read as epoch seconds and multiplied by 1000 for milliseconds; a value
            // of "1600000000" becomes 1600000000000 ms. A non-numeric string throws
            // NumberFormatException, caught by onBindViewHolder, so the views after this point
            // stay unbound.
            holder.timeView.setText(TimeUtils.formatTime(Long.parseLong(deal.time) * 1000, LanguageSettings.isChinese()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // Events show titleEx in typeLabel, and the date block only when deal.local carries a
        // LocalEvent.
        if ("local_event".equals(item.getType())) {
            holder.typeLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(deal.titleEx)) {
                holder.typeLabel.setVisibility(View.VISIBLE);
                holder.typeLabel.setText(deal.titleEx);
            } else {
                holder.typeLabel.setVisibility(View.GONE);
            }
            LocalEvent localEvent = deal.local != null ? deal.local.getLocalEvent() : null;
            if (localEvent != null) {
                holder.dateLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(localEvent.getState())) {
                    holder.stateView.setVisibility(View.VISIBLE);
                    // Only the four known states have text; any other non-empty state leaves
                    // stateView visible with whatever text it held before.
                    switch (localEvent.getState()) {
                        case "sold_out":
                            holder.stateView.setText(context.getResources().getString(R.string.hint_str_local_event_sold_out));
                            break;
                        case "active":
                            holder.stateView.setText(context.getResources().getString(R.string.hint_str_local_event_active));
                            break;
                        case "not_started":
                            holder.stateView.setText(context.getResources().getString(R.string.hint_str_local_event_not_started));
                            break;
                        case "dead":
                            holder.stateView.setText(context.getResources().getString(R.string.hint_str_local_event_dead));
                            break;
                    }
                } else {
                    holder.stateView.setVisibility(View.GONE);
                }
                // Start, end and timezone are formatted together into one range string.
                holder.dateView.setText(DateFormatter.formatTimeRange(localEvent.getStartTime(), localEvent.getEndTime(), localEvent.getTimezone()));
            } else {
                holder.dateLayout.setVisibility(View.GONE);
            }
        } else {
            holder.typeLabel.setVisibility(View.GONE);
        }

    }

    private void onLocalItemClick(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    private void bindVoucherItem(VoucherViewHolder holder, FeedItem item, int position) {

        // A missing business record returns before the click listener is set, so that row does not
        // report clicks.
        DealVenue v = item.getBusiness();
        if (v == null) {
            return;
        }

        holder.mainView.setOnClickListener((vw) -> {
            onVoucherItemClick(position, vw);
        });
        // isTop is a string field, so only the exact text "true" marks the venue as a top item.
        holder.bind(context, v, "true".equals(item.isTop));
    }

    private void onVoucherItemClick(int position, View vw) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    private void bindGuideItem(ItemViewHolder holder, FeedItem item, int position) {
        // Local guides read from LocalDeal; "guide" and "post" items read from the article, and a
        // null article throws and is logged by the caller.
        if ("local_guide".equals(item.getType())) {
            LocalDeal deal = item.getLocalDeal();
            holder.mainLayout.setOnClickListener((v) -> {
                onGuideItemClick(position, v);
            });
            String imageUrl = deal.imgUrl;
            String url = ImageUrlBuilder.buildUrl(imageUrl, DisplayUtils.getScreenWidth(context), (int) (DisplayUtils.getScreenWidth(context) / 2.5), 1);
            ImageLoader.load(context, R.drawable.image_placeholder_f6f5f4, holder.imageView, url);

            // The name comes from the nested local title rather than deal.title, and is hidden
            // when no local record exists.
            if (deal.local != null && !TextUtils.isEmpty(deal.local.title)) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(deal.local.title);
            } else {
                holder.nameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(deal.shortDesc)) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.descView.setText(deal.shortDesc);
            } else {
                holder.descView.setVisibility(View.GONE);
            }
            holder.viewedView.setText(deal.viewNums);
            // Posts hide the view count while guides show it; this check runs in both branches, so
            // the rule holds for every item bound here.
            if ("post".equals(item.getType())) {
                holder.viewedView.setVisibility(View.GONE);
            } else {
                holder.viewedView.setVisibility(View.VISIBLE);
            }
            holder.favView.setText(deal.favNums);
            holder.sharedView.setText(String.valueOf(deal.shareUserCount));
            holder.timeView.setVisibility(View.GONE);
        } else {
            MoonShowInfo moonShowInfo = item.getArticle();
            holder.mainLayout.setOnClickListener((v) -> {
                onArticleItemClick(position, v);
            });
            // imageUrl stays null when the article has no image or an empty URL, and that null is
            // passed to ImageLoader with the placeholder resource.
            String imageUrl = null;
            if (moonShowInfo.image != null && !TextUtils.isEmpty(moonShowInfo.image.getUrl())) {
                imageUrl = moonShowInfo.image.getUrl();
            }
            ImageLoader.load(context, R.drawable.image_placeholder_f6f5f4, holder.imageView, imageUrl);
            if (moonShowInfo.local != null && !TextUtils.isEmpty(moonShowInfo.local.title)) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(moonShowInfo.local.title);
            } else {
                holder.nameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(moonShowInfo.getDescription())) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.descView.setText(moonShowInfo.getDescription());
            } else {
                holder.descView.setVisibility(View.GONE);
            }
            // Article counts are turned into strings, while LocalDeal counts are set directly.
            holder.viewedView.setText(String.valueOf(moonShowInfo.getViewNum()));
            if ("post".equals(item.getType())) {
                holder.viewedView.setVisibility(View.GONE);
            } else {
                holder.viewedView.setVisibility(View.VISIBLE);
            }
            holder.favView.setText(String.valueOf(moonShowInfo.getFavoriteNum()));
            holder.sharedView.setText(String.valueOf(moonShowInfo.getShareUserCount()));
            holder.timeView.setVisibility(View.GONE);
        }
    }

    private void onGuideItemClick(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    /**
     * Card binding for "post" and "guide" items; a null article leaves the card as it was
     * recycled.
     */
    private void bindArticle(LocalViewHolder holder, FeedItem item, int position) {
        MoonShowInfo moonShowInfo = item.getArticle();
        if (moonShowInfo != null) {
            if (moonShowInfo.image != null && !TextUtils.isEmpty(moonShowInfo.image.getUrl())) {
                bindImage(holder, moonShowInfo.image.getUrl(), position);
            } else {
                // Without an image URL only the placeholder is set, so unlike bindImage the card
                // and image views are not resized for this position.
                holder.imageView.setImageResource(R.drawable.image_placeholder_f6f5f4);
            }
            // The empty string passed when no local title exists makes bindTitle hide the title
            // view.
            bindTitle(holder, moonShowInfo.local != null && !TextUtils.isEmpty(moonShowInfo.local.title) ? moonShowInfo.local.title : "");
        }
    }

    private void onArticleItemClick(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    /**
     * Card binding for businesses: the logo goes through bindImage, and the title and badge are
     * built from the venue and its coupon.
     */
    private void bindVenue(LocalViewHolder holder, DealVenue v, int position) {
        if (v != null) {
            bindImage(holder, v.getLogo(), position);
            // The title prefers the name, falls back to the English name, then adds the coupon
            // title after a space; a name of "Cafe" with coupon "10% off" gives "Cafe 10% off",
            // and with no name it is just "10% off".
            String title = "";
            if (!TextUtils.isEmpty(v.getName())) {
                title = v.getName();
            } else if (!TextUtils.isEmpty(v.getNameEn())) {
                title = v.getNameEn();
            }
            if (v.getCoupon() != null && !TextUtils.isEmpty(v.getCoupon().getTitle())) {
                if (!TextUtils.isEmpty(title)) {
                    title += " " + v.getCoupon().getTitle();
                } else {
                    title = v.getCoupon().getTitle();
                }
            }
            bindTitle(holder, title);
            // Vouchers or packages take priority for the badge; a coupon alone gives the "Coupon"
            // badge, and neither hides it.
            if ((v.voucherList != null && v.voucherList.size() > 0) || (v.packageList != null && v.packageList.size() > 0)) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setBackgroundResource(R.color.dm_main);
                holder.typeView.setText(LanguageSettings.isChinese() ? "代金券" : "Voucher");
            } else if (v.getCoupon() != null) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setBackgroundResource(R.color.dm_main);
                holder.typeView.setText(LanguageSettings.isChinese() ? "折扣" : "Coupon");
            } else {
                holder.typeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Card holder used in compact mode; it is also the fallback holder in either mode.
     */
    public class LocalViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout mainLayout;
        final RelativeLayout imageLayout;
        final ImageView imageView;
        final TextView typeView;
        final TextView titleView;

        LocalViewHolder(View view) {
            super(view);
            mainLayout =  view.findViewById(R.id.like_main_view);
            imageLayout =  view.findViewById(R.id.like_img_view);
            imageView =  view.findViewById(R.id.like_img);
            typeView =  view.findViewById(R.id.like_type);
            titleView =  view.findViewById(R.id.like_title);

        }

    }

    /**
     * A null LocalDeal leaves the image and title as the recycled card last showed them.
     */
    private void bindLocalDeal(LocalViewHolder holder, FeedItem item, int position) {
        LocalDeal deal = item.getLocalDeal();

        if (deal != null) {
            bindImage(holder, deal.imgUrl, position);
            bindTitle(holder, deal.title);
        }

    }

    /**
     * Sizes the card from the screen width and density, then loads the image. With a 1080 px
     * screen and density 3.0, the margin is 30 px, the width is (int)(675 + 0.5) = 675 and the
     * height is (int)(675 / 690 * 255) = 249, a 230:85 width-to-height ratio.
     */
    private void bindImage(LocalViewHolder holder, String imageUrl, int position) {

        int margin = (int)(App.density * 10);
        int imageWidth = (int) (App.screenWidth / 1.6f + 0.5f);
        int imageHeight = (int) (imageWidth / (230 * App.density) * (85 * App.density));
        LinearLayout.LayoutParams mainLp = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLp.width = imageWidth;
        mainLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The first card also gets a left margin so it starts inset from the list edge; later
        // cards get only top and right margins, and an index equal to items.size() gets none.
        if (position == 0) {
            mainLp.setMargins(margin, margin, margin, 0);
        } else if (position != items.size()) {
            mainLp.setMargins(0, margin, margin, 0);
        }
        holder.mainLayout.setLayoutParams(mainLp);

        // The image container and the ImageView receive their own params of the same size, typed
        // for their parents: LinearLayout for the container and RelativeLayout for the image.
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        imgLp.width = imageWidth;
        imgLp.height = imageHeight;
        holder.imageLayout.setLayoutParams(imgLp);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        lp.width = imageWidth;
        lp.height = imageHeight;
        holder.imageView.setLayoutParams(lp);
        ImageLoader.load(context, R.drawable.deal_placeholder, holder.imageView, imageUrl);
    }

    /**
     * A null or empty title hides the view, so a recycled card never shows a stale title.
     */
    private void bindTitle(LocalViewHolder holder, String title) {
        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * The content block starts hidden, and bindFooter shows it only when the footer config has
     * text.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout contentLayout;
        final TextView infoView;
        final View bottomView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.footer_content);
            infoView = itemView.findViewById(R.id.tv_loaded_info);
            contentLayout.setVisibility(View.GONE);
            bottomView = itemView.findViewById(R.id.loaded_bom);
            try {
                // These params assume the footer content sits in a LinearLayout and its text in a
                // RelativeLayout; any failure here is only printed, leaving the inflated layout as
                // it was.
                contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentLayout.setBackgroundResource(R.color.dm_bg);
                infoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Full-width holder shared by deal, activity, event, guide and post rows in list mode; each
     * bind method shows or hides the views its type uses.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout mainLayout;
        final ImageView imageView;
        final TextView nameView;
        final TextView typeLabel;
        final TextView descView;
        final TextView viewedView;
        final LinearLayout favLayout;
        final TextView favView;
        final TextView sharedView;
        final TextView timeView;
        final TextView likeTypeView;
        final View topLine;
        final View dividerLine;
        final TextView distanceView;
        final RelativeLayout dateLayout;
        final TextView stateView;
        final TextView dateView;

        ItemViewHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.main_layout);
            imageView = view.findViewById(R.id.local_guide_img);
            nameView = view.findViewById(R.id.local_guide_name);
            typeLabel = view.findViewById(R.id.item_price);
            descView = view.findViewById(R.id.local_guide_desc);
            viewedView = view.findViewById(R.id.item_viewed);
            favLayout = view.findViewById(R.id.item_fav_layout);
            favView = view.findViewById(R.id.item_fav);
            sharedView = view.findViewById(R.id.item_shared);
            timeView = view.findViewById(R.id.item_time);
            likeTypeView = view.findViewById(R.id.like_type);

            topLine = view.findViewById(R.id.activity_topline);
            dividerLine = view.findViewById(R.id.activity_line);

            distanceView = view.findViewById(R.id.item_distence);
            dateLayout = view.findViewById(R.id.layout_date);
            stateView = view.findViewById(R.id.act_state);
            dateView = view.findViewById(R.id.act_date);

            //底部分割线
            if (MayYouLikeAdapter.viewMode == 10) {
                dividerLine.setBackgroundResource(R.color.dm_bg);
            } else {
                dividerLine.setBackgroundResource(R.color.dm_line);
            }
            // viewMode also sets the divider height in dp: viewMode 10 at density 3.0 gives a 30
            // px band, and viewMode 1 gives a 3 px line.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (MayYouLikeAdapter.viewMode * App.density));
            dividerLine.setLayoutParams(lp);
        }
    }


    /**
     * 添加尾布局
     */
    public void setFooter(FooterConfig footer) {
        // Takes effect on the next notify, because getItemCount and getItemViewType read this
        // field each time they are called.
        this.footer = footer;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so with a footer the count is 1 and the only row is
        // the footer.
        int footerSize = footer != null ? 1 : 0;
        return (items != null ? items.size() : 0) + footerSize;    //footer自动+1
    }

    /**
     * Combined with a non-empty list in bindFooter to decide whether the bottom view shows.
     */
    private boolean showFooterTip = true;

    @Override
    public void setEnabled(boolean v) {
        // Only stores the flag in the inherited field; the adapter triggers no refresh.
        this.enabled = v;
    }


    /**
     * The lint suppression covers passing footer.backgroundRes to getColor, which treats that
     * value as a color resource.
     */
    @SuppressLint("ResourceType")
    private void bindFooter(FooterViewHolder foot) {
        // The bottom view appears only when at least one item exists, so an empty list shows no
        // end-of-list mark.
        if (items.size() > 0 && showFooterTip) {
            foot.bottomView.setVisibility(View.VISIBLE);
        } else {
            foot.bottomView.setVisibility(View.GONE);
        }
        // The content block is hidden first on every bind because footer holders are reused; it is
        // shown again only when footerInfo has text.
        foot.contentLayout.setVisibility(View.GONE);
        if (footer != null) {
            foot.contentLayout.setBackgroundColor(context.getResources().getColor(footer.backgroundRes));
            if (!TextUtils.isEmpty(footer.footerInfo)) {
                foot.contentLayout.setVisibility(View.VISIBLE);
                foot.infoView.setVisibility(View.VISIBLE);
                foot.infoView.setText(footer.footerInfo);
            }
        }
    }

}
