/*
 * Flattens the wrapped adapter into rows with headers, using an index table that is rebuilt
 * whenever the wrapped data changes. buildRows maps each shown row either to a wrapped position or
 * to a negative header code, and every other method reads that table. The table must therefore be
 * rebuilt before the list is told of a change. Header rows are disabled and use view type 0;
 * wrapped rows keep their own types shifted up by one.
 */
package com.mb.library.ui.widget.setionList;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belvonor.android.R;

import java.util.ArrayList;

/**
 * Wraps an adapter of SectionItems and puts a header row before the first item of each section:
 * row r is either a header (getItem gives its section name) or the wrapped item (getItem gives the
 * SectionItem).
 */
public class SectionListAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;

    private final LayoutInflater inflater;
    private final ListAdapter adapter;
    /** For each row: the wrapped position, or -1 - index into sections for a header row. */
    private final ArrayList<Integer> rows = new ArrayList<Integer>();
    private final ArrayList<String> sections = new ArrayList<String>();

    public SectionListAdapter(LayoutInflater inflater, ListAdapter adapter) {
        this.inflater = inflater;
        this.adapter = adapter;
        buildRows();
        // Rebuilding before notifyDataSetChanged means the list's next getCount and getView calls
        // see rows that match the new wrapped data.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildRows();
                notifyDataSetChanged();
            }
        });
    }

    private void buildRows() {
        rows.clear();
        sections.clear();
        String last = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            String section = ((SectionItem) adapter.getItem(i)).section;
            // Only a change from the previous item's section opens a header, so a section that
            // comes back after another one gets a second header; a null section opens a header on
            // every item.
            if (last == null || !last.equals(section)) {
                sections.add(section);
                // The section was just added, so codes start at -1: sections A,A,B give rows
                // [-1,0,1,-2,2], and getItem turns -row - 1 back into an index into sections.
                rows.add(-sections.size());
                last = section;
            }
            rows.add(i);
        }
    }

    private boolean isHeader(int position) {
        return rows.get(position) < 0;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        int row = rows.get(position);
        return row < 0 ? sections.get(-row - 1) : adapter.getItem(row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Shifting wrapped types by one keeps them clear of TYPE_HEADER; this is the extra type
        // counted in getViewTypeCount.
        return isHeader(position) ? TYPE_HEADER : adapter.getItemViewType(rows.get(position)) + 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isHeader(position)) {
            return adapter.getView(rows.get(position), convertView, parent);
        }
        // A recycled view at a header position has type TYPE_HEADER, so it is a header TextView
        // and the cast holds.
        TextView header = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.section_list_header, parent, false));
        header.setText((String) getItem(position));
        return header;
    }
}
