/*
 * Binds the deals held by an ArrayAdapter into rows showing the deal picture (a placeholder while
 * loading or on failure), title and titleEx. getView reuses convertView when given and otherwise
 * inflates bf_deal_list_item, so the resource passed to the constructor serves only ArrayAdapter's
 * own use.
 */
package com.draleren.expressnews.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

import java.util.ArrayList;

/** Rows of a plain deal list: picture, title and its highlighted part (the price). */
public class DealListAdapter extends ArrayAdapter<Deal> {

    private final Activity activity;

    public DealListAdapter(Activity activity, int resource, ArrayList<Deal> deals) {
        super(activity, resource, deals);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.bf_deal_list_item, parent, false);
        // getItem reads the ArrayAdapter's list, so adds or removes made through the adapter show
        // on the next bind.
        Deal deal = getItem(position);
        ImageLoader.load(activity, R.drawable.deal_placeholder, (ImageView) row.findViewById(R.id.deal_image), deal.imgUrl);
        ((TextView) row.findViewById(R.id.deal_title)).setText(deal.title);
        ((TextView) row.findViewById(R.id.deal_title_ex)).setText(deal.titleEx);
        return row;
    }
}
