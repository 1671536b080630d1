/*
 * Shows each AlertItem in the built-in two-line row, with the title on top and the time below.
 * ArrayAdapter inflates or reuses the row, and getView then overwrites both lines.
 */
package com.draleren.expressnews.push.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of the push alert list: the alert's title and its time. */
public class AlertAdapter extends ArrayAdapter<AlertItem> {

    public AlertAdapter(Context context, int resource, List<AlertItem> alerts) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, alerts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Both lines are rewritten on each call, so a reused row never keeps an older alert's
        // text.
        AlertItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getTime());
        return view;
    }
}
