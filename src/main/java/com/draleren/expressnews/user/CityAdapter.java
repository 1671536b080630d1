/*
 * Lists cities and marks the one saved as selected by checking it again on every row bind, so a
 * changed selection shows as soon as the list redraws.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.List;

/** Rows of cities; the selected city is marked. */
public class CityAdapter extends BaseAdapter {

    private final Context context;
    private List<LocalCity> cities;

    public CityAdapter(Context context, int resource, List<LocalCity> cities) {
        this.context = context;
        // The list is kept as given; a null list makes getCount throw.
        this.cities = cities;
    }

    public void setCities(List<LocalCity> cities) {
        // The caller must call notifyDataSetChanged afterwards for the rows to redraw.
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public LocalCity getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.user_list_item, parent, false);
        LocalCity city = cities.get(position);
        LocalCity selected = LanguageSettings.getSelectedCity(context);
        // The match is by id, and TextUtils.equals treats two null ids as equal. With no city
        // saved, no row is marked.
        boolean isSelected = selected != null && TextUtils.equals(selected.getId(), city.getId());
        TextView name = row.findViewById(R.id.user_item_title);
        // The selected row gets a check mark and a space before the name, so "Paris" becomes "✓
        // Paris".
        name.setText(isSelected ? "\u2713 " + city.getName() : city.getName());
        name.setSelected(isSelected);
        return row;
    }
}
