/*
 * Lists plain name strings, one row each, in the Black Friday store-list row layout using
 * ArrayAdapter's default text binding.
 */
package com.draleren.expressnews.at;

import android.content.Context;

import android.widget.ArrayAdapter;

import com.belvonor.android.R;

import java.util.List;

/** The names to share, one row each. */
public class AtWeListAdapter extends ArrayAdapter<String> {

    public AtWeListAdapter(Context context, List<String> names) {
        // With no text-view id given, ArrayAdapter expects the row layout's root to be a TextView.
        super(context, R.layout.bf_store_list_item, names);
    }
}
