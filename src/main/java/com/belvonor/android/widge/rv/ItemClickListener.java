package com.belvonor.android.widge.rv;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row clicks of a {@link CommonAdapter}: the RecyclerView, the row view, its item and position.
 */
public interface ItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
