/*
 * Shows each store or brand with a check box and keeps the checked entries in a list. A tap
 * toggles an entry's presence in the list matching filterType, then reports the new count to the
 * listener. The screen seeds the lists and the count through the setters and reads the lists back
 * when it is done.
 */
package com.draleren.expressnews.singleproduct.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Brand;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Store;
import com.belvonor.android.R;
import com.mb.library.ui.widget.setionList.SectionItem;

import java.util.ArrayList;
import java.util.List;

/** Rows of SPAllFiltrateListActivity: each store or brand by name with its check box. */
public class FilterAdapter extends ArrayAdapter<SectionItem> {

    public interface OnCheckedCountChangeListener {
        void onCheckedCountChanged(int count);
    }

    /** 1 lists brands, every other type stores (as SPAllFiltrateListActivity fills it). */
    private final int filterType;
    /**
     * The adapter keeps whatever list the setter passes in, so toggles add to and remove from the
     * caller's list in place.
     */
    private ArrayList<Store> checkedStores = new ArrayList<>();
    private ArrayList<Brand> checkedBrands = new ArrayList<>();
    private int checkedCount;
    private OnCheckedCountChangeListener listener;

    public FilterAdapter(Context context, int resource, int filterType, List<SectionItem> items) {
        super(context, resource, items);
        this.filterType = filterType;
    }

    public void setCheckedStores(ArrayList<Store> stores) {
        // A null argument keeps the current list rather than clearing it.
        if (stores != null) checkedStores = stores;
    }

    public void setCheckedBrands(ArrayList<Brand> brands) {
        if (brands != null) checkedBrands = brands;
    }

    /**
     * The stored count is not checked against the lists; the next toggle replaces it with the
     * matching list's size.
     */
    public void setCheckedCount(int count) {
        checkedCount = count;
    }

    public void setOnCheckedCountChangeListener(OnCheckedCountChangeListener listener) {
        this.listener = listener;
    }

    public ArrayList<Store> getCheckedStores() {
        return checkedStores;
    }

    public ArrayList<Brand> getCheckedBrands() {
        return checkedBrands;
    }

    private String nameOf(Object item) {
        // The cast follows filterType, so with type 1 every item and checked entry must be a
        // Brand, and a Store otherwise.
        return filterType == 1 ? ((Brand) item).getName() : ((Store) item).name;
    }

    /** The checked entry of the same name (the checked list may hold copies), else -1. */
    private int checkedIndex(Object item) {
        List<?> checked = filterType == 1 ? checkedBrands : checkedStores;
        for (int i = 0; i < checked.size(); i++) {
            // Entries match by name, not by identity, so a separately loaded copy of a checked
            // store still shows as checked.
            if (nameOf(item).equals(nameOf(checked.get(i)))) return i;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the layout's root must be a CheckBox or the cast
        // fails.
        CheckBox row = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.singleproduct_filter_item, parent, false));
        final Object item = getItem(position).data;
        row.setText(nameOf(item));
        // The change listener is cleared before setChecked, so no leftover listener on a recycled
        // row reacts when the state is set from the lists.
        row.setOnCheckedChangeListener(null);
        row.setChecked(checkedIndex(item) >= 0);
        // Taps act on the item captured at bind time. The lookup is repeated at tap time because
        // the list may have changed since the row was drawn.
        row.setOnClickListener(v -> {
            int index = checkedIndex(item);
            if (index >= 0) {
                (filterType == 1 ? checkedBrands : checkedStores).remove(index);
            } else if (filterType == 1) {
                checkedBrands.add((Brand) item);
            } else {
                checkedStores.add((Store) item);
            }
            // The count always equals the list's size after a toggle. With two stores checked,
            // tapping an unchecked one gives 3.
            checkedCount = filterType == 1 ? checkedBrands.size() : checkedStores.size();
            if (listener != null) listener.onCheckedCountChanged(checkedCount);
        });
        return row;
    }
}
