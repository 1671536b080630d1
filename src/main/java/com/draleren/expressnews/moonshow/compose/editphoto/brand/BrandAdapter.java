/*
 * Lists BrandModel items in the platform's one-line row, replacing the default toString text with
 * the name that getShowNameByLan chooses for the context.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;

import java.util.List;

/** The brand search results, one name a row in the app's language. */
public class BrandAdapter extends ArrayAdapter<BrandModel> {

    public BrandAdapter(Context context, int resource, List<BrandModel> brands) {
        // The resource argument is ignored; rows use simple_list_item_1 whatever is passed.
        super(context, android.R.layout.simple_list_item_1, brands);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses or inflates the row and sets its toString text; the next line
        // overwrites that text.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getShowNameByLan(getContext()));
        return row;
    }
}
