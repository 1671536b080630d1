/*
 * Binds a list of section items to single-text rows for a city picker. Each row's text is the city
 * of the CityInfo carried in the item's data field.
 */
package com.draleren.expressnews.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.model.data.CityInfo;
import com.mb.library.ui.widget.setionList.SectionItem;

import java.util.List;

/** The city picker's rows: one city name each. */
public class CityListAdapter extends ArrayAdapter<SectionItem> {

    public CityListAdapter(Context context, int resource, List<SectionItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, so the root of second_city_item must be a
        // TextView for this cast to hold on both paths.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.second_city_item, parent, false));
        // Each SectionItem's data must hold a CityInfo, or this cast throws for that row.
        view.setText(((CityInfo) getItem(position).data).city);
        return view;
    }
}
