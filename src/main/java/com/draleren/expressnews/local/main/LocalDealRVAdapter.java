/*
 * Shows favorite deal items in a RecyclerView, each drawn either as a regular deal or as a local
 * deal. An optional header row comes from the base adapter, and an optional load-more footer comes
 * at the end. The row type is chosen per position: header first, footer last when hasMore or
 * showLoadMore is set, and in between an item is a local deal when its local field is non-null,
 * else a regular deal. Regular deal rows are created and bound by the BaseRecyclerAdapter
 * superclass, with this class supplying the holder, binding and layout through overrides. Binding
 * the footer while more data exists asks the listener for the next page.
 */
package com.draleren.expressnews.local.main;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.StrikeThroughTextView;
import com.mb.library.utils.time.TimeUtils;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

public class LocalDealRVAdapter extends BaseRecyclerAdapter<FavoriteDealItem> {


    /**
     * Forces the footer row even when hasMore is false, so a finished or empty list can still show
     * its end-of-list text.
     */
    private boolean showLoadMore = false;

    /**
     * Compared with "distance" in bindLocalItem; under that sort order local rows hide their post
     * time.
     */
    private String sortOrder = "";

    protected FooterLoadingLayout footerLayout;

    public LocalDealRVAdapter(Context context, ArrayList<FavoriteDealItem> items, String sortOrder) {
        super(context, items);

        // One footer view is built per adapter, and every FooterViewHolder made here wraps this
        // same instance.
        footerLayout = new FooterLoadingLayout(context, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
        this.sortOrder = sortOrder;

    }

    /**
     * Does not notify the RecyclerView; the footer row appears or vanishes on the next refresh.
     */
    public void setShowLoadMore(boolean show) {
        showLoadMore = show;
    }

    @Override
    public int getItemCount() {
        // Total is header (0 or 1) plus items plus footer (0 or 1). Example: a header, 10 items
        // and hasMore give 12 rows, with the header at 0, items at 1 to 10 and the footer at 11.
        int size = 0;
        if (headerView != null) {
            size += 1;
        }
        if (hasMore || showLoadMore) {
            size += 1;
        }
        if (items != null) {
            size += items.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return 0;
        }
        // The footer test runs before the item test, so the last row is the footer whenever one is
        // enabled.
        if (position == getItemCount() - 1 && (hasMore || showLoadMore)) {
            return 2;
        }
        // Item rows are shifted by the header; with a header, position 1 maps to items index 0.
        int headerCount = headerView != null ? 1 : 0;
        if (items != null && position - headerCount < items.size()) {
            // A non-null local field decides the local layout, even though the item is a favorite
            // entry.
            if (items.get(position - headerCount).local == null) {
                return 1;
            } else {
                return 3;
            }
        }
        // Falls back to the base adapter's type for a position not matched above.
        return super.getItemViewType(position);
    }

    /**
     * getItemViewType:
     * 0: Header
     * 1: Normal Deal item
     * 2: Footer Load more
     * 3: Local Deal item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // when creating a holder fails, the next view type is tried
        switch (viewType) {
            // Header and regular deal rows both go to the base adapter with the same view type.
            case 0:
                try {
                    return super.onCreateViewHolder(parent, viewType);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            case 1:
                try {
                    return super.onCreateViewHolder(parent, viewType);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            case 3:
                try {
                    // Local deals use their own layout and holder rather than getItemLayoutId.
                    View view = inflater.inflate(R.layout.local_main_list_item, parent, false);
                    return new LocalItemViewHolder(view);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            case 2:
                try {
                    return new FooterViewHolder(footerLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
            default:
                break;
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows (type 0) reach default and are not bound here.
        switch (getItemViewType(position)) {
            case 1:
                try {
                    // Regular deal binding is left to the base adapter; any exception is printed
                    // and reported to Crashlytics.
                    super.onBindViewHolder(holder, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
            case 2:
                try {
                    FooterViewHolder footerHolder = (FooterViewHolder) holder;
                    footerHolder.footerView.setBackgroundColor(context.getResources().getColor(R.color.dm_bg));

                    // Each bind of the footer with hasMore and a listener resets it to its loading
                    // look and calls onLoadMore, so every rebind of the footer calls the listener
                    // again.
                    if (hasMore && loadMoreListener != null) {
                        footerHolder.footerView.reset();
                        footerHolder.footerView.showLoading();
                        loadMoreListener.onLoadMore();
                    } else {
                        // Without more data the footer shows a closing message: the loaded text
                        // when there are items, the empty text when items is null or empty, each
                        // chosen by LanguageSettings in Chinese or English.
                        if (items != null && items.size() > 0) {
                            footerHolder.footerView.setEmpty(LanguageSettings.isChinese(context) ? context.getResources().getString(R.string.hint_list_loaded) : context.getResources().getString(R.string.hint_list_loaded_en));

                        } else {
                            footerHolder.footerView.setEmpty(LanguageSettings.isChinese(context) ? context.getResources().getString(R.string.hint_list_empty) : context.getResources().getString(R.string.hint_list_empty_en));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
            case 3:
                int headerCount = headerView != null ? 1 : 0;
                // realPos indexes items and is also the position bindLocalItem reports on click,
                // so listeners get item indices, not adapter positions.
                final int realPos = position - headerCount;
                bindLocalItem((LocalItemViewHolder) holder, realPos, items.get(realPos).toLocalDeal());
                break;
            default:
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new DealViewHolder2(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        bindDealItem((DealViewHolder2) holder, items.get(pos).toDeal());
        // The click reports pos as captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            dealItemClicked(pos, v);
        });
    }

    private void dealItemClicked(int position, View v) {
        if (onItemClickListener != null) {
            // Listeners get only the position: the AdapterView and View arguments are null and the
            // id equals the position.
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    private void bindDealItem(DealViewHolder2 holder, Deal deal) {
        String name;


        holder.sourceView.setText(deal.store);

        // deal.time is read as seconds and scaled to milliseconds; parseLong throws on a null or
        // non-numeric value and this method does not catch it.
        holder.timeView.setText(TimeUtils.formatTime(Long.parseLong(deal.time) * 1000, LanguageSettings.isChinese(context)));
        holder.shareNumView.setText((deal.shareUserCount) + "");
        ImageLoader.load(context, R.drawable.deal_placeholder, holder.iconView, deal.imgUrl);

        // Chinese mode caps titles at two lines, shows the price line and builds the name from
        // title. Other languages fix titles at two lines, use fullTitle and hide both prices.
        if (LanguageSettings.isChinese(context)) {
            holder.nameView.setMaxLines(2);
            holder.nameGuoqiView.setMaxLines(2);
            holder.priceView.setVisibility(View.VISIBLE);
            // isExpired is a string compared case-insensitively with "true"; null or any other
            // value counts as not expired.
            if ((deal.isExpired != null) && (deal.isExpired.equalsIgnoreCase("true"))) {
                name = "[已过期] " + deal.title;
                // Expired deals show nameGuoqiView, whose paint the holder sets to strike-through,
                // and hide the normal name. Both views get the same text so either can be shown.
                holder.nameView.setVisibility(View.GONE);
                holder.nameGuoqiView.setVisibility(View.VISIBLE);
                holder.nameGuoqiView.setTextColor(context.getResources().getColor(R.color.list_9c9c9c));
                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_deal_buy_now_store));
            } else {
                holder.priceView.setTextColor(context.getResources().getColor(R.color.textcolor_red_hot));
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameGuoqiView.setVisibility(View.GONE);
                name = deal.title;
            }
            holder.nameView.setText(name);
            holder.nameGuoqiView.setText(name);

            // With price info the price and list price are shown; otherwise the subtitle takes the
            // price slot and the list price is hidden.
            if (deal.isHavePriceInfo()) {
                holder.priceView.setText(deal.price);
                holder.listPriceView.setText(" " + deal.listPrice + " ");
                holder.listPriceView.setVisibility(View.VISIBLE);
                holder.sourceView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setText(deal.subTitle);
                holder.listPriceView.setVisibility(View.GONE);
            }
        } else {
            // setLines fixes the height at two lines, unlike the two-line cap used in Chinese
            // mode.
            holder.nameView.setLines(2);
            holder.nameGuoqiView.setLines(2);

            name = deal.fullTitle;

            if ((deal.isExpired != null) && (deal.isExpired.equalsIgnoreCase("true"))) {
                name = "[Expired] " + name;
                holder.nameView.setVisibility(View.GONE);
                holder.nameGuoqiView.setVisibility(View.VISIBLE);
                holder.nameGuoqiView.setTextColor(context.getResources().getColor(R.color.list_9c9c9c));
                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_deal_buy_now_store));
            } else {
                holder.priceView.setTextColor(context.getResources().getColor(R.color.textcolor_red_hot));
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameGuoqiView.setVisibility(View.GONE);
                name = "" + name;
            }
            holder.nameGuoqiView.setText(name);
            holder.nameView.setText(name);

            holder.listPriceView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.sourceView.setVisibility(View.VISIBLE);

        }


        // Badges go in priority order: top tag, then hot, then exclusive, then days left. Each
        // chosen badge hides the lower ones and the time, and the time shows only when none apply.
        // isTop must equal "true" exactly, while hot and isExclusive match in any case.
        if ("true".equals(deal.isTop)) {

            holder.topTagView.setVisibility(View.VISIBLE);
            holder.hotIconView.setVisibility(View.GONE);
            holder.exclusiveView.setVisibility(View.GONE);
            holder.lastDayView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
            if ("true".equalsIgnoreCase(deal.hot)) {

                holder.hotIconView.setVisibility(View.VISIBLE);
                holder.exclusiveView.setVisibility(View.GONE);
                holder.lastDayView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.hotIconView.setVisibility(View.GONE);
                if ("true".equalsIgnoreCase(deal.isExclusive)) {

                    holder.exclusiveView.setVisibility(View.VISIBLE);
                    holder.exclusiveView.setText(LanguageSettings.isChinese(context) ? "独家" : "Exclusive");

                    holder.lastDayView.setVisibility(View.GONE);
                    holder.timeView.setVisibility(View.GONE);
                } else {
                    // INVISIBLE rather than GONE keeps the exclusive tag's space in the layout.
                    holder.exclusiveView.setVisibility(View.INVISIBLE);

                    // A null from getDaysLeft means no days-left label, so the post time is shown
                    // instead.
                    String lastday = TimeUtils.getDaysLeft(deal.expirationTime);
                    if (lastday != null) {
                        holder.lastDayView.setVisibility(View.VISIBLE);
                        holder.timeView.setVisibility(View.GONE);
                        if (LanguageSettings.isChinese(context)) {
                            holder.lastDayView.setText("仅剩" + lastday + "天");
                        } else {
                            holder.lastDayView.setText("Last " + lastday + " Day");
                        }
                    } else {
                        holder.lastDayView.setVisibility(View.GONE);

                        holder.timeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        holder.goodNumView.setText(deal.favNums + "");

        holder.dividerLine.setVisibility(View.GONE);
    }

    protected void bindLocalItem(LocalItemViewHolder holder, int position, final LocalDeal localDeal) {


        // Distance shows only when the deal has a local block whose distance text is non-empty.
        if (localDeal.local != null && !TextUtils.isEmpty(localDeal.local.distance)) {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(localDeal.local.distance);
        } else {
            holder.locationView.setVisibility(View.GONE);
        }

        // favNums is text; null or empty hides the view rather than showing a zero.
        if (!TextUtils.isEmpty(localDeal.favNums)) {
            holder.goodNumView.setVisibility(View.VISIBLE);
            holder.goodNumView.setText(localDeal.favNums);
        } else {
            holder.goodNumView.setVisibility(View.GONE);
        }
        holder.shareNumView.setText(String.valueOf(localDeal.shareUserCount));
        ImageLoader.load(context, R.drawable.deal_placeholder, holder.iconView, localDeal.imgUrl);

        if (!TextUtils.isEmpty(localDeal.title)) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setLines(2);
            holder.nameView.setText(localDeal.title);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(localDeal.subTitle)) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(localDeal.subTitle);
        } else {
            holder.priceView.setVisibility(View.GONE);
        }

        // Top deals show the tag and never the time. Other deals show the time only when it is
        // present and the sort order is not "distance".
        if ("true".equals(localDeal.isTop)) {
            holder.topTagView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(localDeal.time) && !"distance".equals(sortOrder)) {
                holder.timeView.setVisibility(View.VISIBLE);
                // A non-empty but non-numeric time makes parseLong throw here.
                holder.timeView.setText(TimeUtils.formatTime(Long.parseLong(localDeal.time) * 1000, LanguageSettings.isChinese(context)));
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
        }

        holder.lineView.setVisibility(View.GONE);
        // position is the items index from onBindViewHolder, so the click reports that index.
        holder.itemView.setOnClickListener(v -> localDealItemClicked(position, v));
    }

    private void localDealItemClicked(int position, View v) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, null, position, position);
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.local_news_item_layout;
    }


    /**
     * The view passed in must be a FooterLoadingLayout, or the cast throws ClassCastException.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterLoadingLayout footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerView = (FooterLoadingLayout) itemView;

        }
    }

    /**
     * Inner, non-static class so its constructor can read the adapter's context for the
     * strike-through colour.
     */
    class DealViewHolder2 extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView sourceView;
        TextView timeView;
        TextView shareNumView;
        TextView hotIconView;
        TextView goodNumView;
        TextView lastDayView;
        TextView priceView;
        StrikeThroughTextView listPriceView;
        TextView nameGuoqiView;
        TextView exclusiveView;
        TextView topTagView;
        View dividerLine;

        public DealViewHolder2(View convertView) {
            super(convertView);

            iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            nameView = (TextView) convertView.findViewById(R.id.item_name);
            sourceView = (TextView) convertView.findViewById(R.id.item_source);
            timeView = (TextView) convertView.findViewById(R.id.item_time);
            shareNumView = (TextView) convertView.findViewById(R.id.item_share_num);
            hotIconView = (TextView) convertView.findViewById(R.id.hot_icon);
            goodNumView = (TextView) convertView.findViewById(R.id.item_good_num);
            lastDayView = (TextView) convertView.findViewById(R.id.item_last_day);
            priceView = (TextView) convertView.findViewById(R.id.item_price);
            listPriceView = (StrikeThroughTextView) convertView.findViewById(R.id.item_list_price);
            nameGuoqiView = (TextView) convertView.findViewById(R.id.item_name_guoqi);
            exclusiveView = (TextView) convertView.findViewById(R.id.item_exclusive);
            topTagView = (TextView) convertView.findViewById(R.id.item_top_tag);

            // The strike-through is set once per holder on nameGuoqiView's paint, so every expired
            // title shown in it is crossed out. setFlags replaces the paint's other flags rather
            // than adding to them.
            Paint paint = nameGuoqiView.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setColor(context.getResources().getColor(R.color.color_b3b3b3));
            dividerLine = convertView.findViewById(R.id.divider_line);

        }
    }

    class LocalItemViewHolder extends RecyclerView.ViewHolder {
        TextView topTagView;
        ImageView iconView;
        TextView locationView;

        TextView shareNumView;
        TextView goodNumView;
        TextView nameView;
        TextView priceView;
        TextView timeView;
        private RelativeLayout listItemLayout;

        View lineView;

        public LocalItemViewHolder(View convertView) {
            super(convertView);

            listItemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
            iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            nameView = (TextView) convertView.findViewById(R.id.item_name);
            timeView = (TextView) convertView.findViewById(R.id.item_time);
            shareNumView = (TextView) convertView.findViewById(R.id.item_share_num);
            goodNumView = (TextView) convertView.findViewById(R.id.item_good_num);
            locationView = (TextView) convertView.findViewById(R.id.item_location);
            priceView = (TextView) convertView.findViewById(R.id.item_price);
            topTagView = (TextView) convertView.findViewById(R.id.item_top_tag);
            lineView = convertView.findViewById(R.id.local_list_item_line);

        }
    }


}
