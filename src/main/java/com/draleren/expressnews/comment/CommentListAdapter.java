/*
 * Binds the comment screen's ListView rows and the sticky header of each section. Each
 * CommentItem's type picks the row: 1 a group's top comment, 3 a reply, 2 the hot section's "more"
 * row, 4 a group's "more replies" row; any other type gets a blank view. Headers group rows by
 * pid: 0 is section 0 (hot) and every other pid is section 1, with each section's title and count
 * read from two arrays that the setters fill. The static bindComment and bindReply methods fill a
 * comment's or a reply's views and are also called by DealCmtSubAdapter.
 */
package com.draleren.expressnews.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.local.comment.CommentActionListener;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.viewholder.comment.CmtGroupMoreViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtRelatedMoreViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtRelatedViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtViewHolder;
import com.mb.library.ui.core.internal.CommentMenuListener;
import com.mb.library.ui.core.internal.SectionMoreListener;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The rows of the comment screen (see CommentItem's types), under a sticky header per section
 * (pid 0 hot, 1 newest) with its title and count. Taps go to the CommentActionListener, a long
 * press to the menu listener, the hot section's "more" row to replyOnClick.
 */
public class CommentListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /** Shows the verified mark of authors. */
    public boolean showVerifyTag;
    /** The screen that hosts the rows' images. */
    public Activity nine_main_host;
    /** Told when the hot section's "more" row is tapped. */
    public SectionMoreListener replyOnClick;

    /**
     * The type string decides whether a comment row shows its deal entry, which happens only for
     * "sp".
     */
    private final Activity activity;
    private final String type;
    private final CommentActionListener listener;
    /**
     * This may be null, and getCount then reports 0 rows.
     */
    private ArrayList<CommentItem> items;
    private CommentMenuListener menuListener;
    private boolean showDealEntry = true;
    private boolean showHeaders = true;
    private boolean showLike = true;
    /**
     * This defaults to the dm_main colour and is used for the like count of comments the user has
     * liked.
     */
    private int highlightColor;
    /**
     * Index 0 belongs to the pid 0 (hot) section and index 1 to all other rows, matching
     * getHeaderId.
     */
    private final String[] sectionTitles = {"", ""};
    private final String[] sectionCounts = {"", ""};

    public CommentListAdapter(Activity activity, String type, ArrayList<CommentItem> items, CommentActionListener listener) {
        this.activity = activity;
        this.type = type;
        this.items = items;
        this.listener = listener;
        this.nine_main_host = activity;
        // Resolved once here; setHighlightColor can replace it for later binds.
        this.highlightColor = activity.getResources().getColor(R.color.dm_main);
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws the rows.
     */
    public void setItems(ArrayList<CommentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Like the other display switches below, this does not call notifyDataSetChanged, so it takes
     * effect when rows are next bound.
     */
    public void setShowDealEntry(boolean show) {
        showDealEntry = show;
    }

    public void setShowHeaders(boolean show) {
        showHeaders = show;
    }

    public void setMenuListener(CommentMenuListener listener) {
        menuListener = listener;
    }

    public void setShowLike(boolean show) {
        showLike = show;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    /**
     * Only section 0 or 1 is valid; any other index throws ArrayIndexOutOfBoundsException.
     */
    public void setSectionTitle(int section, String title) {
        sectionTitles[section] = title;
    }

    public void setSectionCount(int section, String count) {
        sectionCounts[section] = count;
    }

    public String getSectionCount(int section) {
        return sectionCounts[section];
    }

    /**
     * The position of group's own row, looked for from position from towards the top, then below
     * it; -1 when the list does not hold it.
     */
    public int findParentPosition(int from, CommentGroup group) {
        // Clamps the start into the list: from 10 in a 4-row list gives start 3, and a negative
        // from gives 0.
        int start = Math.max(0, Math.min(from, getCount() - 1));
        // The upward pass returns the nearest match at or above start; the downward pass from
        // start + 1 runs only when that finds nothing.
        for (int i = start; i >= 0; i--) {
            if (isGroupRow(i, group)) {
                return i;
            }
        }
        for (int i = start + 1; i < getCount(); i++) {
            if (isGroupRow(i, group)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isGroupRow(int position, CommentGroup group) {
        CommentItem item = items.get(position);
        // Compares by reference, so group must be the very object held by the row, not an equal
        // copy.
        return item.getType() == 1 && item.getParent() == group;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Five types, 0 to 4, which is exactly the range getItemViewType returns.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        int rowType = getItem(position).getType();
        // Row types outside 1 to 4 fall back to 0; for example type 7 becomes 0 and gets the blank
        // default view.
        return rowType >= 1 && rowType <= 4 ? rowType : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItem item = getItem(position);
        switch (getItemViewType(position)) {
            case 1: {
                // ListView only passes a convertView of the same view type, so the cast to the tag
                // set on the previous bind holds.
                CmtViewHolder holder = convertView == null ? new CmtViewHolder(activity, parent, true) : (CmtViewHolder) convertView.getTag();
                // The hot mark appears only on rows of the pid 0 section, and only while headers
                // are shown.
                bindComment(activity, holder, item.getParent().topComment, item.getPid() == 0 && showHeaders, showLike, highlightColor);
                holder.tobuyLayout.setVisibility(showDealEntry && "sp".equals(type) ? View.VISIBLE : View.GONE);
                bindActions(holder.itemView, holder.goodButton, holder.avatar, holder.nameText, position, item);
                // The tag is what a later bind reads back from convertView to reuse this holder.
                holder.itemView.setTag(holder);
                return holder.itemView;
            }
            case 3: {
                CmtRelatedViewHolder holder = convertView == null ? new CmtRelatedViewHolder(activity, parent) : (CmtRelatedViewHolder) convertView.getTag();
                bindReply(activity, holder, item.getChild(), showLike, highlightColor);
                bindActions(holder.itemView, holder.goodButton, holder.avatar, holder.nameText, position, item);
                holder.itemView.setTag(holder);
                return holder.itemView;
            }
            case 2: {
                CmtGroupMoreViewHolder holder = convertView == null ? new CmtGroupMoreViewHolder(activity, parent) : (CmtGroupMoreViewHolder) convertView.getTag();
                holder.footerText.setText(LanguageSettings.isChinese(activity) ? "查看更多热门评论" : "More hot comments");
                // The listener captures this row's item, passes its pid, and does nothing while
                // replyOnClick is unset.
                holder.itemView.setOnClickListener(v -> {
                    if (replyOnClick != null) {
                        replyOnClick.onSectionMoreClick(item.getPid());
                    }
                });
                holder.itemView.setTag(holder);
                return holder.itemView;
            }
            case 4: {
                CmtRelatedMoreViewHolder holder = convertView == null ? new CmtRelatedMoreViewHolder(activity, parent) : (CmtRelatedMoreViewHolder) convertView.getTag();
                CommentGroup group = item.getParent();
                // Replies already loaded into the group; a null list counts as 0.
                int loaded = group.related == null ? 0 : group.related.size();
                // Counts as fully loaded only after more than the first page has been fetched. For
                // example, 3 of 3 replies on page 1 still shows "View all 3 replies", while 10 of
                // 10 on page 2 shows "Hide replies".
                boolean allLoaded = group.currentPageNum > 1 && loaded >= group.relatedTotal;
                boolean chinese = LanguageSettings.isChinese(activity);
                if (allLoaded) {
                    holder.contentText.setText(chinese ? "收起回复" : "Hide replies");
                } else {
                    holder.contentText.setText(chinese ? "查看全部 " + group.relatedTotal + " 条回复" : "View all " + group.relatedTotal + " replies");
                }
                // Uses allLoaded as computed at bind time, so the tap collapses or loads according
                // to the label the user saw.
                holder.itemView.setOnClickListener(v -> {
                    if (allLoaded) {
                        listener.collapseReplies(position, item);
                    } else {
                        listener.onReplyClick(position, item);
                    }
                });
                holder.itemView.setTag(holder);
                return holder.itemView;
            }
            default:
                // Any other type gets an empty View, reused when the list offers one.
                return convertView != null ? convertView : new View(activity);
        }
    }

    /**
     * Wires a comment or reply row: a tap goes to the reply handler, the like button to
     * onLikeClick, and the avatar and the name to onAuthorClick.
     */
    private void bindActions(View row, View likeButton, View avatar, View name, int position, CommentItem item) {
        row.setOnClickListener(v -> listener.onReplyClick(position, item));
        // Returning true consumes the long press even when no menu listener is set, so no click
        // follows it.
        row.setOnLongClickListener(v -> {
            if (menuListener != null) {
                menuListener.onShowCommentMenu(position, v);
            }
            return true;
        });
        likeButton.setOnClickListener(v -> listener.onLikeClick(position, item));
        // A single listener is shared by the avatar and the name, so both lead to the same author
        // handler.
        View.OnClickListener author = v -> listener.onAuthorClick(position, item);
        avatar.setOnClickListener(author);
        name.setOnClickListener(author);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Inflated against parent for its layout params but not attached; the list adds it itself.
        View header = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.comment_section_header, parent, false);
        int section = getItem(position).getPid() == 0 ? 0 : 1;
        View content = header.findViewById(R.id.head_listhead);
        // Only the inner content is hidden, so rows stay grouped under their header ids even while
        // headers are off.
        content.setVisibility(showHeaders ? View.VISIBLE : View.GONE);
        ((TextView) header.findViewById(R.id.belvonor_command_text)).setText(sectionTitles[section]);
        ((TextView) header.findViewById(R.id.news_command_num)).setText(sectionCounts[section]);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Every pid other than 0 shares header id 1, so those rows sit under a single header, as
        // getHeaderView assumes.
        return getItem(position).getPid() == 0 ? 0 : 1;
    }

    /** A comment's row: author, time, text, images, like count (in highlight when liked); hot shows the hot mark. */
    static void bindComment(Context context, CmtViewHolder holder, Comment comment, boolean hot, boolean showLike, int highlight) {
        // A comment without an author shows an empty name.
        holder.nameText.setText(comment.author == null ? "" : comment.author.name);
        // A publishedTime of 0 or less leaves the time blank instead of formatting it.
        holder.timeText.setText(comment.publishedTime > 0 ? TimeUtils.formatTime(comment.publishedTime, LanguageSettings.isChinese(context)) : "");
        holder.contentEdit.setText(comment.msg);
        holder.hotTip.setVisibility(hot ? View.VISIBLE : View.GONE);
        bindLike(holder.goodButton, holder.goodText, comment, showLike, highlight);
        bindImages(context, holder.imageGroup, holder.images, comment);
    }

    /** A reply's row, as bindComment. */
    static void bindReply(Context context, CmtRelatedViewHolder holder, Comment comment, boolean showLike, int highlight) {
        holder.nameText.setText(comment.author == null ? "" : comment.author.name);
        holder.timeText.setText(comment.publishedTime > 0 ? TimeUtils.formatTime(comment.publishedTime, LanguageSettings.isChinese(context)) : "");
        holder.contentEdit.setText(comment.msg);
        bindLike(holder.goodButton, holder.goodText, comment, showLike, highlight);
        bindImages(context, holder.imageGroup, holder.images, comment);
    }

    private static void bindLike(View button, TextView count, Comment comment, boolean showLike, int highlight) {
        button.setVisibility(showLike ? View.VISIBLE : View.GONE);
        // The selected state follows isLike, so the button's selector can show the liked look.
        button.setSelected(comment.isLike);
        // A like count of 0 shows no number.
        count.setText(comment.likeNum > 0 ? String.valueOf(comment.likeNum) : "");
        // Liked comments use the highlight colour; the rest use color_999.
        count.setTextColor(comment.isLike ? highlight : count.getContext().getResources().getColor(R.color.color_999));
    }

    private static void bindImages(Context context, View group, android.widget.ImageView[] views, Comment comment) {
        // A null image list counts as no images, which hides the whole image group.
        int count = comment.images == null ? 0 : comment.images.size();
        group.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Only as many images as there are views can show. With 2 URLs and 3 views, views 0 and 1
        // load and view 2 is hidden; an empty URL also hides its view.
        for (int i = 0; i < views.length; i++) {
            if (i < count && !TextUtils.isEmpty(comment.images.get(i))) {
                views[i].setVisibility(View.VISIBLE);
                ImageLoader.load(context, R.drawable.deal_placeholder, views[i], comment.images.get(i));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }
}
