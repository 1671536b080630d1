/*
 * Turns subject items into list rows, reusing a recycled row when the list offers one and filling
 * in the picture, title and text on every call.
 */
package com.draleren.expressnews.moonshow.subject;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.subject.SubjectItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

import java.util.ArrayList;

/** The items of a subject as list rows: picture, title and text. */
class SubjectItemAdapter extends ArrayAdapter<SubjectItem> {

    private final Activity activity;

    /**
     * Resource 0 works because getView inflates its own layout and never uses ArrayAdapter's. The
     * activity is used for inflating and image loading; the context is only passed to
     * ArrayAdapter.
     */
    SubjectItemAdapter(Activity activity, Context context, ArrayList<SubjectItem> items) {
        super(context, 0, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; every field is rewritten below, so nothing
        // from the row's previous item remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.subject_item_row, parent, false);
        SubjectItem item = getItem(position);
        ImageLoader.load(activity, R.drawable.image_placeholder_f6f5f4, (ImageView) row.findViewById(R.id.subject_item_image), item.getImage());
        ((TextView) row.findViewById(R.id.subject_item_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.subject_item_desc)).setText(item.getDescription());
        return row;
    }
}
