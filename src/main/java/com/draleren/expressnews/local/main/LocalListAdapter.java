/*
 * Binds a feed list to a ListView with one extra trailing row. Positions below items.size() are
 * feed rows inflated from local_main_list_item, and the last position is a footer TextView. Each
 * feed row is filled from whichever of its local deal, venue or article is present, checked in
 * that order, and show hides any text view left empty. The setters only store values, so a change
 * takes effect the next time getView builds or rebinds a row.
 */
package com.draleren.expressnews.local.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.adapter.ListAdapterOptions;
import com.mb.library.ui.core.internal.DmItemClickListener;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;

/**
 * The rows of a city's local feed (local deals, events, guides, venues) and a footer row whose mode
 * tells the list's state: 0 more to come, 1 the end, 3 no location, 4 no location permission,
 * 5 failed (tap to retry).
 */
public class LocalListAdapter extends BaseAdapter {

    private final Activity activity;
    private ArrayList<FeedItem> items;
    private ListAdapterOptions options;
    private DmItemClickListener trackerListener;
    private LoadingView.OnReloadListener reloadListener;
    /**
     * Read only by footer. The values 1, 3, 4 and 5 each pick a message, and any other value,
     * including the default 0, shows the loading-more text. Only 5 makes the footer tappable.
     */
    private int footerMode;
    /**
     * When non-empty it overrides every footerMode message, and setFooterMode clears it.
     */
    private String loadingText;

    public LocalListAdapter(Activity activity, int mode, ArrayList<FeedItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the list reference without copying it or notifying the list; getCount and getView
     * read the new list on their next call.
     */
    public void setData(ArrayList<FeedItem> items) {
        this.items = items;
    }

    public void setOptions(ListAdapterOptions options) {
        this.options = options;
    }

    /** Told the position of a row whose image is tapped. */
    public void setTrackerListener(DmItemClickListener listener) {
        trackerListener = listener;
    }

    /** Told when the failed footer is tapped. */
    public void setItemClickListener(LoadingView.OnReloadListener listener) {
        reloadListener = listener;
    }

    public void setFooterMode(int mode) {
        footerMode = mode;
        // Clearing loadingText means a mode set later replaces the first-page text, so call
        // setLoadingText after setFooterMode if both are wanted.
        loadingText = null;
    }

    /** The footer's text while the first page loads. */
    public void setLoadingText(String text) {
        loadingText = text;
    }

    @Override
    public int getCount() {
        // One more than the number of rows, for the footer, so an empty feed still counts 1 and
        // shows only the footer.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no item and returns null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a feed row and type 1 the footer, matching the two types of getViewTypeCount,
        // so a recycled footer is handed back only for the footer position.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= items.size()) {
            return footer(convertView);
        }
        // convertView is reused without a check because feed positions only receive views of type
        // 0.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.local_main_list_item, parent, false);
        // The background is set only when options give a non-zero resource; otherwise a recycled
        // view keeps the background it already had.
        if (options != null && options.backgroundRes != 0) {
            view.setBackgroundResource(options.backgroundRes);
        }
        FeedItem item = items.get(position);
        ImageView icon = view.findViewById(R.id.item_icon);
        TextView name = view.findViewById(R.id.item_name);
        TextView price = view.findViewById(R.id.item_price);
        TextView location = view.findViewById(R.id.item_location);
        TextView time = view.findViewById(R.id.item_time);
        TextView good = view.findViewById(R.id.item_good_num);
        TextView share = view.findViewById(R.id.item_share_num);
        TextView topTag = view.findViewById(R.id.item_top_tag);
        // The pin tag shows only when isTop is exactly the string "true"; any other value,
        // including null, hides it.
        topTag.setVisibility("true".equals(item.isTop) ? View.VISIBLE : View.GONE);
        topTag.setText(LanguageSettings.isChinese(activity) ? "置顶" : "Top");
        LocalDeal deal = item.getLocalDeal();
        DealVenue venue = item.getBusiness();
        String image = null;
        if (deal != null) {
            image = deal.imgUrl;
            name.setText(deal.title);
            // The subtitle wins, and titleEx is used only when the subtitle is empty; show hides
            // the view when both are empty.
            show(price, !TextUtils.isEmpty(deal.subTitle) ? deal.subTitle : deal.titleEx);
            show(location, deal.local != null ? deal.local.distance : null);
            // deal.time is read as seconds and multiplied by 1000 to get milliseconds, so
            // "1500000000" becomes 1500000000000. An empty time hides the view.
            show(time, TextUtils.isEmpty(deal.time) ? null
                    : TimeUtils.formatTime(Long.parseLong(deal.time) * 1000, LanguageSettings.isChinese(activity)));
            show(good, deal.favNums);
            // String.valueOf never returns an empty string, so the share view always shows for a
            // deal.
            show(share, String.valueOf(deal.shareUserCount));
        } else if (venue != null) {
            image = venue.getLogo();
            name.setText(!TextUtils.isEmpty(venue.getName()) ? venue.getName() : venue.getNameEn());
            show(price, venue.getCoupon() != null ? venue.getCoupon().getTitle() : null);
            // A venue row has no distance, time or counts, so those views are hidden here. They
            // must be reset because the view may be recycled from a deal row.
            show(location, null);
            show(time, null);
            show(good, null);
            show(share, null);
        } else if (item.getArticle() != null) {
            image = item.getArticle().image != null ? item.getArticle().image.getUrl() : null;
            name.setText(!TextUtils.isEmpty(item.getArticle().getTitle()) ? item.getArticle().getTitle() : item.getArticle().getDescription());
            show(price, null);
            show(location, null);
            show(time, null);
            show(good, String.valueOf(item.getArticle().getFavoriteNum()));
            show(share, String.valueOf(item.getArticle().getShareUserCount()));
        }
        // Loaded once after the branches, so all three kinds share one call with the same
        // placeholder drawable.
        ImageLoader.load(activity, R.drawable.deal_placeholder, icon, image);
        // A new listener is set on every bind, so a recycled icon reports the position it shows
        // now, not the one it was first built for.
        icon.setOnClickListener(v -> {
            if (trackerListener != null) {
                trackerListener.onDmItemClick(position);
            }
        });
        return view;
    }

    private View footer(View convertView) {
        // The footer is a plain TextView, and it is reused when the recycled view is one.
        TextView footer = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // This is 14 dp converted to pixels by the screen density. At density 2.0 it is 28 pixels,
        // truncated by the int cast.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(activity.getResources().getColor(R.color.list_9c9c9c));
        boolean cn = LanguageSettings.isChinese(activity);
        String text;
        if (!TextUtils.isEmpty(loadingText)) {
            text = loadingText;
        } else if (footerMode == 1) {
            text = cn ? "列表加载完毕" : "No more";
        } else if (footerMode == 3) {
            text = cn ? "无法获取您的位置" : "Your location is unknown";
        } else if (footerMode == 4) {
            text = cn ? "请开启定位权限，查看附近优惠" : "Allow location access to see deals nearby";
        } else if (footerMode == 5) {
            text = cn ? "加载失败，点击重试" : "Failed to load, tap to retry";
        } else {
            text = cn ? "加载更多..." : "Loading more...";
        }
        footer.setText(text);
        // Only the failed mode (5) gets a click listener. Every other mode sets null, which
        // removes a listener left from an earlier failed state on a reused footer.
        footer.setOnClickListener(footerMode == 5 ? v -> {
            if (reloadListener != null) {
                reloadListener.onReLoadData();
            }
        } : null);
        return footer;
    }

    /**
     * Hides the view for null or empty text and shows it otherwise; the text is set in both cases.
     */
    private static void show(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
