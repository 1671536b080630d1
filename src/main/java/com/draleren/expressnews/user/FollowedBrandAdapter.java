/*
 * Binds each followed brand's name in the current language and passes row taps to the callback by
 * position.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.PhotoCountCallback;

import java.util.ArrayList;

/** Rows of followed brands by name; a tap asks the screen to open the brand. */
public class FollowedBrandAdapter extends ArrayAdapter<BrandModel> {

    private final PhotoCountCallback callback;

    public FollowedBrandAdapter(Context context, int resource, ArrayList<BrandModel> brands, PhotoCountCallback callback) {
        super(context, resource, brands);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.user_list_item, parent, false);
        ((TextView) row.findViewById(R.id.user_item_title)).setText(getItem(position).getShowNameByLan(getContext()));
        // The click listener is reset on every bind, so a recycled row reports its current
        // position rather than an old one.
        row.setOnClickListener(v -> callback.openItem(position));
        return row;
    }
}
