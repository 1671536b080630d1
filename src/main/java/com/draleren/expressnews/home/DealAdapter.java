/*
 * Builds the home list's rows by merging the deals with the ads handed to setAds, and binds each
 * row into one layout, showing the ad label only on ads. buildRows rebuilds the merged rows from
 * the deals list and the sorted ads, and runs on construction, on setAds and on
 * notifyDataSetChanged; getCount, getItem and getView read only rows. A row tap reaches the
 * listener only when it implements DealListCallbacks.ResponseListener, with the row's position
 * among all rows and among rows of its kind; ad taps also go to the tracker when one is given.
 */
package com.draleren.expressnews.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the home deal list: its deals, with the ad rows (when ads are shown) placed at their
 * positions. A tap on a row goes to the listener's onDealClick or onAdClick.
 */
public class DealAdapter extends BaseAdapter {

    private final Context context;
    private final int layout;
    private final List<Deal> deals;
    private final boolean showAd;
    private final Tracker tracker;
    private final List<AdItem> ads = new ArrayList<>();
    /**
     * Deals and AdItems mixed in display order; getView and onRowClick tell them apart by type.
     */
    private final List<Object> rows = new ArrayList<>();
    private ProtocolListener listener;

    public DealAdapter(Context context, int resource, List<Deal> deals, boolean showAd, Tracker tracker) {
        this.context = context;
        // A resource of 0 falls back to the default deal row layout.
        this.layout = resource != 0 ? resource : R.layout.item_deal;
        // The list is kept by reference, so deals the caller adds show up once
        // notifyDataSetChanged rebuilds rows.
        this.deals = deals;
        this.showAd = showAd;
        this.tracker = tracker;
        buildRows();
    }

    /** Receives the row taps when it is a DealListCallbacks.ResponseListener. */
    public void setProtocolListener(ProtocolListener listener) {
        this.listener = listener;
    }

    public void setAds(List<AdItem> items) {
        ads.clear();
        // Ads are dropped when showAd is false or items is null, leaving only deals.
        if (showAd && items != null) {
            ads.addAll(items);
            // Ascending order lets buildRows insert each ad at its final index: with deals d0..d4
            // and ads at 2 and 4, the rows become d0 d1 A d2 B d3 d4.
            Collections.sort(ads, (a, b) -> a.getPosition() - b.getPosition());
        }
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        rows.addAll(deals);
        for (AdItem ad : ads) {
            // A negative position, or one past the current end, leaves the ad out; a position
            // equal to rows.size() appends it.
            if (ad.getPosition() >= 0 && ad.getPosition() <= rows.size()) {
                rows.add(ad.getPosition(), ad);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding first keeps rows in step with changes made to the deals list.
        buildRows();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.deal_image);
        TextView title = (TextView) view.findViewById(R.id.deal_title);
        TextView titleEx = (TextView) view.findViewById(R.id.deal_title_ex);
        TextView info = (TextView) view.findViewById(R.id.deal_info);
        View adLabel = view.findViewById(R.id.deal_ad_label);
        final Object row = rows.get(position);
        if (row instanceof AdItem) {
            AdItem ad = (AdItem) row;
            Deal deal = ad.getDeal();
            // The ad's own title is used when it is not empty or there is no deal to fall back on;
            // otherwise the deal's title is shown.
            title.setText(!TextUtils.isEmpty(ad.getTitle()) || deal == null ? ad.getTitle() : deal.title);
            titleEx.setText(deal == null ? "" : deal.titleEx);
            info.setText(ad.getStoreName());
            adLabel.setVisibility(View.VISIBLE);
            ImageLoader.load(context, R.drawable.ad_image_placeholder, image, ad.getImage());
        } else {
            Deal deal = (Deal) row;
            title.setText(deal.title);
            titleEx.setText(deal.titleEx);
            info.setText(dealInfo(deal));
            adLabel.setVisibility(View.GONE);
            ImageLoader.load(context, R.drawable.deal_image_placeholder, image, deal.imgUrl);
        }
        view.setOnClickListener(v -> onRowClick(row, position));
        return view;
    }

    private String dealInfo(Deal deal) {
        String time = "";
        try {
            // A null or non-numeric time throws NumberFormatException, leaving time empty.
            time = TimeUtils.formatTime(Long.parseLong(deal.time), LanguageSettings.isChinese(context));
        } catch (NumberFormatException e) {
            // a deal without a time shows its store alone
        }
        if (TextUtils.isEmpty(deal.store)) {
            return time;
        }
        // Gives "store · time", either one alone when the other is empty, or an empty string when
        // both are.
        return TextUtils.isEmpty(time) ? deal.store : deal.store + " · " + time;
    }

    private void onRowClick(Object row, int position) {
        if (!(listener instanceof DealListCallbacks.ResponseListener)) {
            return;
        }
        DealListCallbacks.ResponseListener callbacks = (DealListCallbacks.ResponseListener) listener;
        // Counts earlier rows of the same class as the tapped one: in d0 d1 A d2, tapping d2 at
        // position 3 gives realPosition 2, and tapping A gives 0.
        int realPosition = 0;
        for (int i = 0; i < position; i++) {
            if (rows.get(i).getClass() == row.getClass()) {
                realPosition++;
            }
        }
        if (row instanceof AdItem) {
            AdItem ad = (AdItem) row;
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder().setCategory("ui_action")
                        .setAction("home_list_ad").setLabel(ad.getId()).build());
            }
            callbacks.onAdClick(ad, position, realPosition);
        } else {
            callbacks.onDealClick((Deal) row, position, realPosition);
        }
    }
}
