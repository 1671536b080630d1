/*
 * Binds each fan in the given list to a user_list_item row, showing the avatar and the name, and
 * reuses a row the list hands back instead of inflating a new one.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

import java.util.ArrayList;

/** Rows of users (fans): avatar and name. */
public class FanAdapter extends ArrayAdapter<Author> {

    public FanAdapter(Context context, ArrayList<Author> fans) {
        // Resource 0 is passed because getView inflates user_list_item itself; the list is the one
        // FansListActivity later appends to before it calls notifyDataSetChanged.
        super(context, 0, fans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.user_list_item, parent, false);
        Author fan = getItem(position);
        ImageView avatar = row.findViewById(R.id.user_item_icon);
        // Set on every bind, whatever state a reused row was left in.
        avatar.setVisibility(View.VISIBLE);
        ImageLoader.load(getContext(), R.drawable.account_avatar, avatar, fan.getAvatar());
        ((TextView) row.findViewById(R.id.user_item_title)).setText(fan.getName());
        return row;
    }
}
