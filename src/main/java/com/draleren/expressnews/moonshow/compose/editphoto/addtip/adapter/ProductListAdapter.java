/*
 * Backs a ListView with a caller-owned product list, using the platform's one-line list item. The
 * position doubles as the item id.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;

import java.util.List;

/** The product search results, one name a row. */
public class ProductListAdapter extends BaseAdapter {
    /**
     * The list reference is kept as given, so items the caller adds show after
     * notifyDataSetChanged.
     */
    private final List<ProductModel> products;
    private final Context context;

    public ProductListAdapter(List<ProductModel> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public ProductModel getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text changes. The cast holds because
        // simple_list_item_1 is a single TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getName());
        return row;
    }
}
