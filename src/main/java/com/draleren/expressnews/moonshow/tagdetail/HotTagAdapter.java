/*
 * Binds topic items to moonshow_tag_list_item rows: image, title, description and a tap that opens
 * the item's scheme. getTitle is the one hook a subclass changes; HotActivityAdapter overrides it
 * to drop the "# " prefix.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.topic.TopicItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.model.DealNavigator;

import java.util.List;

/** Rows of hot tags: picture, "# name" and how many posts; a tap opens the tag. */
public class HotTagAdapter extends ArrayAdapter<TopicItem> {

    public HotTagAdapter(Context context, int resource, List<TopicItem> items) {
        super(context, resource, items);
    }

    /** The row's title for an item. */
    protected String getTitle(TopicItem item) {
        // Example: a title of Shoes shows as "# Shoes".
        return "# " + item.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.moonshow_tag_list_item, parent, false);
        TopicItem item = getItem(position);
        // The image view is cast from findViewById because ImageLoader takes an ImageView.
        ImageLoader.load(getContext(), R.drawable.dealmoonshow_d, (ImageView) row.findViewById(R.id.tag_image), item.getImage());
        ((TextView) row.findViewById(R.id.tag_title)).setText(getTitle(item));
        ((TextView) row.findViewById(R.id.tag_description)).setText(item.getDescription());
        // The click listener is set on every bind, so a reused row opens the scheme of the item it
        // now shows, not that of its earlier one.
        row.setOnClickListener(v -> DealNavigator.openScheme(getContext(), item.getScheme()));
        return row;
    }
}
