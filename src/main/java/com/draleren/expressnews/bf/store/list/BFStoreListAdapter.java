/*
 * Shows section-list items as rows of store names, reading each item's data as a BFStore, so every
 * item handed in must carry one.
 */
package com.draleren.expressnews.bf.store.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.belvonor.android.R;
import com.mb.library.ui.widget.setionList.SectionItem;

import java.util.ArrayList;

/** Rows of the store list: each SectionItem's store by name. */
public class BFStoreListAdapter extends ArrayAdapter<SectionItem> {

    private final Activity activity;

    public BFStoreListAdapter(Activity activity, int resource, ArrayList<SectionItem> items) {
        super(activity, resource, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row or inflates bf_store_list_item, whose root must be a TextView for
        // the cast to hold.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.bf_store_list_item, parent, false));
        // A data value of any other type makes this cast throw ClassCastException.
        row.setText(((BFStore) getItem(position).data).storeName);
        return row;
    }
}
