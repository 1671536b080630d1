/*
 * Adapts a list of businesses to reusable rows that show a logo, a name and an area. The
 * constructor's activity supplies the inflater, the image loader's context and the language
 * setting. setData swaps in the list that the rows read from.
 */
package com.draleren.expressnews.user.favorite;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

/** Rows of favourite businesses: logo, name in the app's language, and its area. */
public class FavoriteBusinessAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Starts empty so getCount works before setData. setData keeps the caller's list itself, and
     * nothing here redraws the rows after it.
     */
    private List<DealVenue> venues = new ArrayList<DealVenue>();

    public FavoriteBusinessAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DealVenue> venues) {
        this.venues = venues;
    }

    @Override
    public int getCount() {
        return venues.size();
    }

    @Override
    public DealVenue getItem(int position) {
        return venues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.user_list_item, parent, false);
        DealVenue venue = venues.get(position);
        ImageView logo = row.findViewById(R.id.user_item_icon);
        logo.setVisibility(View.VISIBLE);
        ImageLoader.load(activity, R.drawable.deal_placeholder, logo, venue.getLogo());
        // The English name is used only when the app is not in Chinese and that name is non-empty;
        // otherwise the plain name is used.
        String name = !LanguageSettings.isChinese(activity) && !TextUtils.isEmpty(venue.getNameEn()) ? venue.getNameEn() : venue.getName();
        ((TextView) row.findViewById(R.id.user_item_title)).setText(name);
        TextView area = row.findViewById(R.id.user_item_subtitle);
        area.setText(venue.getRegionName());
        // An empty or missing region hides the line, leaving the title alone.
        area.setVisibility(TextUtils.isEmpty(venue.getRegionName()) ? View.GONE : View.VISIBLE);
        return row;
    }
}
