/*
 * Builds one row per comment from moonshow_comment_item, reusing recycled rows. Each row's reply
 * button, tap and long press report the row's position to the PhotoCountCallback, which decides
 * what happens.
 */
package com.draleren.expressnews.moonshow.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.Comment;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.utils.time.TimeUtils;

import java.util.List;

/**
 * The comments of a post: author, time, text and the comment it replies to. A tap on "reply"
 * asks the callback to reply to the row, a long press to act on it (reply, delete).
 */
public class CommentAdapter extends ArrayAdapter<Comment> {

    private final PhotoCountCallback callback;

    public CommentAdapter(Context context, int resource, List<Comment> comments, PhotoCountCallback callback) {
        super(context, resource, comments);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. A new one is inflated against the parent without
        // attaching it, so it gets the parent's layout params.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.moonshow_comment_item, parent, false);
        // The published time below is multiplied by 1000L in long arithmetic before formatting.
        // For example, 3,000,000 becomes 3,000,000,000, which is past the int range.
        Comment comment = getItem(position);
        ((AvatarWidget) row.findViewById(R.id.comment_avatar)).bindUser(comment.getAuthor());
        ((TextView) row.findViewById(R.id.comment_name)).setText(comment.getAuthor() == null ? "" : comment.getAuthor().getName());
        ((TextView) row.findViewById(R.id.comment_time)).setText(
                TimeUtils.formatTime(comment.getPublishedTime() * 1000L, LanguageSettings.isChinese(getContext())));
        ((TextView) row.findViewById(R.id.comment_message)).setText(comment.getMessage());
        TextView quote = row.findViewById(R.id.comment_quote);
        // The quote shows only when a reply name is present. Its text is set either way, so a
        // recycled row never keeps another comment's quote.
        quote.setVisibility(TextUtils.isEmpty(comment.getReplyName()) ? View.GONE : View.VISIBLE);
        quote.setText("@" + comment.getReplyName() + ": " + comment.getReplyMessage());
        // Listeners are set again on every bind because a reused row still holds the ones from its
        // previous position.
        row.findViewById(R.id.comment_reply).setOnClickListener(v -> callback.onReplyClick(position));
        row.setOnClickListener(v -> callback.onItemClick(position));
        row.setOnLongClickListener(v -> {
            callback.onItemLongClick(position);
            // Returning true consumes the long press, so the row's tap does not fire as well.
            return true;
        });
        return row;
    }
}
