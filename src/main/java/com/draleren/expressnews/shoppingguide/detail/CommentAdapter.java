/*
 * Lays out both comment groups as one flat list, with the hot group first. locate turns a flat
 * position into a group and an index in that group, and the counts, items, views and header ids
 * all follow from it. The group method hands back an empty list for a group that is missing, null
 * or hidden, so those groups take up no rows. Each row's like tap sends a like or unlike request
 * right away. It does not change the comment or this list; the caller handles the result through
 * the request listener.
 */
package com.draleren.expressnews.shoppingguide.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.CommentRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.OnItemActionListener;
import com.mb.library.ui.core.internal.OnRequestDataListener;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * A guide's comments in groups under sticky headers: group 0 the hot comments, group 1 the
 * newest, each header with the group's count. A tap on a row's author goes to the listener's
 * onAuthorClick, on "reply" (or the row, when clickable) to onCommentClick; "like" likes or
 * unlikes the comment, the reply going to the request listener as api_comment_like /
 * api_comment_dellike with the comment in likedComment.
 */
public class CommentAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * When false, the header still exists but its head_listhead part is hidden.
     */
    public boolean showHeaders = true;
    /**
     * When false, a tap on the row body does nothing, while the reply button and the author still
     * respond.
     */
    public boolean clickable = true;
    /** Whether the server holds more hot comments than group 0 shows. */
    public boolean hasMore;
    /**
     * Gets taps as a group number and an index in that group, as computed by locate, not as flat
     * positions.
     */
    public OnItemActionListener listener;
    /** The comment whose like was tapped last. */
    public Comment likedComment;

    private final boolean showHot;
    private final boolean showLike;
    private final Context context;
    private final OnRequestDataListener requestListener;
    private List<List<Comment>> groups;
    /**
     * There is one header count for each group, index 0 for hot and 1 for latest. Any other index
     * passed to setCount or getCount throws.
     */
    private final String[] counts = {"", ""};

    /** showHot / showLike "1": group 0 is shown / rows have a like button. */
    public CommentAdapter(String showHot, String showLike, Context context, List<List<Comment>> groups,
                          OnRequestDataListener requestListener) {
        // Only the exact string "1" turns the group or button on. Null or any other value turns it
        // off.
        this.showHot = "1".equals(showHot);
        this.showLike = "1".equals(showLike);
        this.context = context;
        this.groups = groups;
        this.requestListener = requestListener;
    }

    public void setGroups(List<List<Comment>> groups) {
        this.groups = groups;
    }

    public void setCount(int group, String count) {
        counts[group] = count;
    }

    public String getCount(int group) {
        return counts[group];
    }

    /**
     * Returns a new empty list when the groups are null, when the group is out of range or null,
     * or when group 0 is asked for with hot comments off. Because of this, a hidden or missing
     * group has no rows.
     */
    private List<Comment> group(int group) {
        if (groups == null || group >= groups.size() || groups.get(group) == null || (group == 0 && !showHot)) {
            return new ArrayList<Comment>();
        }
        return groups.get(group);
    }

    /** {group, index in the group} of a list position. */
    private int[] locate(int position) {
        // With 3 hot comments, position 2 maps to {0, 2} and position 5 to {1, 2}. With hot
        // comments off, the hot group counts as 0, so every position falls in group 1.
        int hot = group(0).size();
        return position < hot ? new int[]{0, position} : new int[]{1, position - hot};
    }

    @Override
    public int getCount() {
        // This must match locate. Both read the groups through group(), so a hidden hot group adds
        // no rows.
        return group(0).size() + group(1).size();
    }

    @Override
    public Comment getItem(int position) {
        int[] at = locate(position);
        return group(at[0]).get(at[1]);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the flat position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.guide_comment_item, parent, false);
        // Computed once per bind and captured by the click handlers below, so they report the
        // position that held this row when it was bound.
        int[] at = locate(position);
        Comment comment = getItem(position);
        AvatarWidget avatar = row.findViewById(R.id.comment_avatar);
        avatar.bindUser(comment.getAuthor());
        TextView name = row.findViewById(R.id.comment_name);
        // A comment with no author shows an empty name.
        name.setText(comment.getAuthor() == null ? "" : comment.getAuthor().getName());
        ((TextView) row.findViewById(R.id.comment_time)).setText(
                TimeUtils.formatTime(comment.getPublishedTime(), LanguageSettings.isChinese(context)));
        ((TextView) row.findViewById(R.id.comment_message)).setText(comment.getMessage());
        TextView like = row.findViewById(R.id.comment_like);
        like.setVisibility(showLike ? View.VISIBLE : View.GONE);
        like.setSelected(comment.getIsLike());
        // A liked comment with 12 likes reads "♥ 12", and one not yet liked reads "♡ 12".
        like.setText((comment.getIsLike() ? "♥ " : "♡ ") + comment.getLikeNum());
        // The comment captured here is this bind's comment, so a recycled row likes the comment it
        // currently shows.
        like.setOnClickListener(v -> like(comment));
        View.OnClickListener author = v -> {
            if (listener != null) {
                listener.onAuthorClick(at[0], at[1]);
            }
        };
        avatar.setOnClickListener(author);
        name.setOnClickListener(author);
        View.OnClickListener reply = v -> {
            if (listener != null) {
                listener.onCommentClick(at[0], at[1]);
            }
        };
        row.findViewById(R.id.comment_reply).setOnClickListener(reply);
        // Clearing the listener and setting clickable to false keeps a recycled row from acting on
        // a tap left over from an earlier bind.
        row.setOnClickListener(clickable ? reply : null);
        row.setClickable(clickable);
        return row;
    }

    /**
     * Saves the comment first so the request listener can find it when the reply comes back.
     */
    private void like(Comment comment) {
        likedComment = comment;
        // Hands both success and failure, with their extra value, straight to the request
        // listener.
        ProtocolListener reply = new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                requestListener.onRequestResult(response, extra);
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
                requestListener.onRequestError(error, extra);
            }
        };
        CommentRequest request = new CommentRequest(context);
        // Based on the comment's state at tap time: a liked comment is unliked, and any other
        // comment is liked.
        if (comment.getIsLike()) {
            request.unlike("guide", comment.getId(), reply, "api_comment_dellike");
        } else {
            request.like("guide", comment.getId(), reply, "api_comment_like");
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.comment_section_header, parent, false);
        // The header follows the group of the row it sits above.
        int group = locate(position)[0];
        boolean chinese = LanguageSettings.isChinese(context);
        ((TextView) header.findViewById(R.id.belvonor_command_text)).setText(group == 0
                ? (chinese ? "热门评论" : "Hot comments") : (chinese ? "最新评论" : "Latest comments"));
        ((TextView) header.findViewById(R.id.news_command_num)).setText(counts[group]);
        header.findViewById(R.id.head_listhead).setVisibility(showHeaders ? View.VISIBLE : View.GONE);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Using the group as the header id lets all rows of a group share one sticky header, and
        // the header changes where the hot rows end.
        return locate(position)[0];
    }
}
