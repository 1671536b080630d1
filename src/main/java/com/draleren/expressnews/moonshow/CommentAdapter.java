/*
 * Binds a caller-owned list of Comment objects to the rows of a sticky-header list. Every position
 * returns the same header id, so all rows share one header. The header's words follow
 * LanguageSettings at each bind, and updateCommentCount stores the new count and redraws. Row
 * actions pass only the position to the PhotoCountCallback.
 */
package com.draleren.expressnews.moonshow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.utils.time.TimeUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The comments of a post or a subject under one sticky header, "全部评论" with their count. A row
 * shows author, time, text and the comment it replies to; a tap on its "reply" or a long press is
 * reported to the callback with the row's index.
 */
public class CommentAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Activity activity;
    private final long headerId;
    private final List<Comment> comments;
    private final PhotoCountCallback callback;
    private String commentCount;

    /** headerId: the id of the header the rows sit under ("0"). */
    public CommentAdapter(Activity activity, String headerId, String commentCount, List<Comment> comments,
                          PhotoCountCallback callback) {
        this.activity = activity;
        // Parsed once; a headerId that is not a decimal long throws NumberFormatException here.
        this.headerId = Long.parseLong(headerId);
        this.commentCount = commentCount;
        this.comments = comments;
        this.callback = callback;
    }

    /** The count the header shows, of the section (1: all comments). */
    public void updateCommentCount(int section, String count) {
        commentCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every view below is set again on each bind.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.moonshow_comment_item, parent, false);
        Comment comment = getItem(position);
        ((AvatarWidget) row.findViewById(R.id.comment_avatar)).bindUser(comment.getAuthor());
        ((TextView) row.findViewById(R.id.comment_name)).setText(comment.getAuthor() == null ? "" : comment.getAuthor().getName());
        ((TextView) row.findViewById(R.id.comment_time)).setText(
                TimeUtils.formatTime(comment.getPublishedTime() * 1000L, LanguageSettings.isChinese(activity)));
        ((TextView) row.findViewById(R.id.comment_message)).setText(comment.getMessage());
        TextView quote = row.findViewById(R.id.comment_quote);
        // A quote needs both a replied comment and its author; otherwise the line is hidden with
        // GONE, so a recycled row drops an old quote.
        boolean reply = comment.getReplyComment() != null && comment.getReplyComment().getAuthor() != null;
        quote.setVisibility(reply ? View.VISIBLE : View.GONE);
        if (reply) {
            // Author name N and message M give "@N: M".
            quote.setText("@" + comment.getReplyComment().getAuthor().getName() + ": " + comment.getReplyComment().getMessage());
        }
        // Listeners are set on every bind, so a recycled row reports its new position, not the one
        // it was first built for.
        row.findViewById(R.id.comment_reply).setOnClickListener(v -> callback.onReplyClick(position));
        row.setOnLongClickListener(v -> {
            callback.onItemLongClick(position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.comment_section_header, parent, false);
        // The language is read at every header bind, so a switch shows on the next redraw.
        boolean chinese = LanguageSettings.isChinese(activity);
        ((TextView) header.findViewById(R.id.belvonor_command_text)).setText(chinese ? "全部评论" : "All comments");
        ((TextView) header.findViewById(R.id.news_command_num)).setText(
                TextUtils.isEmpty(commentCount) ? "" : "(" + commentCount + ")");
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        return headerId;
    }
}
