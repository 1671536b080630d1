/*
 * Keeps the shown comments in its own list and rebuilds every row from it after each change. The
 * total in commentCount and the ended flag decide whether "load more" shows. The screen owns
 * loading: it answers MSG_LOAD_MORE with appendComments, and after a reply or delete it calls
 * insertComment, removeComment and setCommentCount itself. Nothing here changes the count.
 */
package com.draleren.expressnews.moonshow.detail;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.ui.widget.ConfirmDialog;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a subject inline on its page: a title with their count, the rows, "load more"
 * while the subject has more than are shown, and "all comments". What the user does goes to the
 * screen's handler: 5600 reply (obj: the comment, null for a new comment), 5601 delete one's own
 * comment (obj: the comment, after a confirmation), 5602 load the next page.
 */
public class CommentListView {

    public static final int MSG_REPLY = 5600;
    public static final int MSG_DELETE = 5601;
    public static final int MSG_LOAD_MORE = 5602;

    private final Activity activity;
    private final String subjectId;
    private final Handler handler;
    private final View view;
    private final TextView titleText;
    private final LinearLayout rows;
    private final TextView moreText;
    private final List<Comment> comments = new ArrayList<>();
    /**
     * The subject's total as the caller reports it, not the size of comments.
     */
    private int commentCount;
    /**
     * Set when a page showed that nothing more will come. It hides "load more" until setComments
     * starts over.
     */
    private boolean ended;

    public CommentListView(Activity activity, String subjectId, Handler handler) {
        this.activity = activity;
        this.subjectId = subjectId;
        this.handler = handler;
        view = LayoutInflater.from(activity).inflate(R.layout.subject_comments_view, null);
        titleText = view.findViewById(R.id.subject_comment_title);
        rows = view.findViewById(R.id.subject_comment_rows);
        moreText = view.findViewById(R.id.subject_comment_more);
        boolean chinese = LanguageSettings.isChinese(activity);
        TextView write = view.findViewById(R.id.subject_comment_write);
        write.setText(chinese ? "写评论" : "Comment");
        // A null obj asks for a new comment rather than a reply.
        write.setOnClickListener(v -> handler.obtainMessage(MSG_REPLY, null).sendToTarget());
        moreText.setText(chinese ? "加载更多评论" : "More comments");
        moreText.setOnClickListener(v -> handler.sendEmptyMessage(MSG_LOAD_MORE));
        TextView all = view.findViewById(R.id.subject_comment_all);
        all.setText(chinese ? "查看全部评论" : "All comments");
        all.setOnClickListener(v -> {
            // Nothing happens unless the screen is a BaseListActivity and the subject id is
            // non-empty.
            if (activity instanceof BaseListActivity && !TextUtils.isEmpty(subjectId)) {
                ((BaseListActivity) activity).openComments();
            }
        });
    }

    public View getView() {
        return view;
    }

    /** The first comments shown and how many the subject has. */
    public void setComments(List<Comment> list, int count) {
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
        commentCount = count;
        // A fresh first page means later pages may exist again.
        ended = false;
        refresh();
    }

    /** A further page: its comments from index from that are not shown yet; a page short of pageSize is the last. */
    public void appendComments(List<Comment> page, int pageSize, int from) {
        int added = 0;
        for (int i = from; page != null && i < page.size(); i++) {
            // Comments whose id is already shown are skipped, so a page that overlaps what is
            // shown adds no duplicates.
            if (indexOf(page.get(i).getId()) < 0) {
                comments.add(page.get(i));
                added++;
            }
        }
        // For example, with a pageSize of 20, a page of 12 ends the list. So does a full page of
        // 20 whose comments are all shown already (added is 0).
        ended = page == null || page.size() < pageSize || added == 0;
        refresh();
    }

    public void insertComment(int index, Comment comment) {
        // The index must lie between 0 and the shown count.
        comments.add(index, comment);
        refresh();
    }

    public void removeComment(Comment comment) {
        comments.remove(comment);
        refresh();
    }

    public void setCommentCount(int count) {
        commentCount = count;
        refresh();
    }

    private int indexOf(String id) {
        for (int i = 0; i < comments.size(); i++) {
            // TextUtils.equals treats two null ids as equal.
            if (TextUtils.equals(comments.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    private void refresh() {
        boolean chinese = LanguageSettings.isChinese(activity);
        titleText.setText((chinese ? "评论" : "Comments") + " (" + commentCount + ")");
        // For example, a count of 25 with 20 shown and not ended shows "load more". 25 shown, or
        // ended, hides it.
        moreText.setVisibility(!ended && comments.size() < commentCount ? View.VISIBLE : View.GONE);
        // All rows are thrown away and inflated again. Row views are never updated in place.
        rows.removeAllViews();
        for (Comment comment : comments) {
            rows.addView(row(comment, chinese));
        }
    }

    private View row(Comment comment, boolean chinese) {
        View row = LayoutInflater.from(activity).inflate(R.layout.moonshow_comment_item, rows, false);
        ((AvatarWidget) row.findViewById(R.id.comment_avatar)).bindUser(comment.getAuthor());
        ((TextView) row.findViewById(R.id.comment_name)).setText(comment.getAuthor() == null ? "" : comment.getAuthor().getName());
        ((TextView) row.findViewById(R.id.comment_time)).setText(TimeUtils.formatTime(comment.getPublishedTime() * 1000L, chinese));
        ((TextView) row.findViewById(R.id.comment_message)).setText(comment.getMessage());
        TextView quote = row.findViewById(R.id.comment_quote);
        // The quote needs both a replied-to comment and its author. Without either it stays
        // hidden.
        boolean reply = comment.getReplyComment() != null && comment.getReplyComment().getAuthor() != null;
        quote.setVisibility(reply ? View.VISIBLE : View.GONE);
        if (reply) {
            quote.setText("@" + comment.getReplyComment().getAuthor().getName() + ": " + comment.getReplyComment().getMessage());
        }
        row.findViewById(R.id.comment_reply).setOnClickListener(v -> handler.obtainMessage(MSG_REPLY, comment).sendToTarget());
        row.setOnLongClickListener(v -> {
            boolean own = UserSession.isLoggedIn() && comment.getAuthor() != null
                    && TextUtils.equals(comment.getAuthor().getId(), UserSession.getUserId());
            // For a comment that is not the user's own, including every comment when logged out, a
            // long press acts like "reply".
            if (!own) {
                handler.obtainMessage(MSG_REPLY, comment).sendToTarget();
                return true;
            }
            ConfirmDialog dialog = new ConfirmDialog(activity) {
                @Override
                public void onConfirm() {
                    // Delete is sent only after the dialog is confirmed. Cancelling sends nothing.
                    handler.obtainMessage(MSG_DELETE, comment).sendToTarget();
                }

                @Override
                public void onCancel() {
                }
            };
            dialog.setMessage(chinese ? "确认删除这条评论吗？" : "Delete Comment?");
            dialog.show();
            return true;
        });
        return row;
    }
}
