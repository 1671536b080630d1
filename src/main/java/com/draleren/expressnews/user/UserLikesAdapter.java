/*
 * Fills one reusable list row per like. The row shows the liker's avatar, then the name followed
 * by a fixed phrase in the current language, and the liked post's title below. A tap hands the
 * row's position to the callback, which decides what opens.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.message.MessageItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.utils.language.LanguageUtils;

import java.util.List;

/** Rows of new likes: who liked which post; a tap asks the screen to open the post. */
public class UserLikesAdapter extends ArrayAdapter<MessageItem> {

    /**
     * Receives the tapped position, and every row click calls it, so it must not be null.
     */
    private final PhotoCountCallback callback;

    public UserLikesAdapter(Context context, int resource, List<MessageItem> likes, PhotoCountCallback callback) {
        super(context, resource, likes);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may arrive with an earlier like's values, so every field below is set
        // each time, visibility included.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.user_list_item, parent, false);
        MessageItem like = getItem(position);
        ImageView avatar = row.findViewById(R.id.user_item_icon);
        avatar.setVisibility(View.VISIBLE);
        // With no user, the placeholder avatar is shown and the title is empty, phrase included.
        ImageLoader.load(getContext(), R.drawable.account_avatar, avatar, like.getUser() == null ? null : like.getUser().getAvatar());
        ((TextView) row.findViewById(R.id.user_item_title)).setText(like.getUser() == null ? "" : like.getUser().getName()
                + LanguageUtils.pick(getContext(), " 喜欢了你的晒单", " liked your post"));
        TextView post = row.findViewById(R.id.user_item_subtitle);
        post.setVisibility(like.getPost() == null ? View.GONE : View.VISIBLE);
        post.setText(like.getPost() == null ? "" : like.getPost().getTitle());
        row.setOnClickListener(v -> callback.onItemClick(position));
        return row;
    }
}
