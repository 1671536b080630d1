/*
 * Shows each of a store's flyers as its small image in a grid cell. ArrayAdapter holds the list,
 * and this getView builds the cells.
 */
package com.draleren.expressnews.bf.store.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFFlyer;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

import java.util.ArrayList;

/** The flyer grid of a store: each page's thumbnail. */
public class BFStoreFlyerAdapter extends ArrayAdapter<BFFlyer> {

    private final Activity activity;

    public BFStoreFlyerAdapter(Activity activity, int resource, ArrayList<BFFlyer> flyers) {
        super(activity, resource, flyers);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as ImageViews. New ones come from bf_store_flyer_item, whose
        // root must be an ImageView, so the resource passed to the constructor is not used for
        // cells.
        ImageView image = (ImageView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.bf_store_flyer_item, parent, false));
        // A placeholder shows until the flyer's small image loads.
        ImageLoader.load(activity, R.drawable.deal_placeholder, image, getItem(position).smallImg);
        return image;
    }
}
