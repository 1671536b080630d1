/*
 * Binds each followed tag's title with a leading "#" and passes taps on the title to the callback
 * by position.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagModel;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.PhotoCountCallback;

import java.util.ArrayList;

/** Rows of followed tags by title; a tap on the title asks the screen to open the tag. */
public class FollowedTagAdapter extends ArrayAdapter<TagModel> {

    private final PhotoCountCallback callback;

    public FollowedTagAdapter(Context context, int resource, ArrayList<TagModel> tags, PhotoCountCallback callback) {
        super(context, resource, tags);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.user_list_item, parent, false);
        TextView title = row.findViewById(R.id.user_item_title);
        // A title of "sale" shows as "#sale".
        title.setText("#" + getItem(position).getTitle());
        // Only the title text is clickable; taps elsewhere in the row do nothing.
        title.setOnClickListener(v -> callback.openItem(position));
        return row;
    }
}
