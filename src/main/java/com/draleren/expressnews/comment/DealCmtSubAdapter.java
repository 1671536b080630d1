/*
 * Supplies one section of a vlayout DelegateAdapter: the comment preview on a detail page, built
 * from CommentRow items whose type is used directly as the view type. Comment and reply rows reuse
 * CommentListAdapter's static binders with the hot mark off and likes shown, and their taps, long
 * presses, likes and author taps go to the CommentItemListener. The "see all comments" row reads
 * its count from commentCounts, indexed by pid the same way as the sticky headers.
 */
package com.draleren.expressnews.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentRow;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belvonor.android.R;
import com.draleren.expressnews.local.comment.CommentItemListener;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.viewholder.comment.CmtDetailGroupAllViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtDetailRelatedAllViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtFooterEmptyViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtRelatedViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtViewHolder;

import java.util.ArrayList;

/**
 * The comment preview of a detail page, a section of its virtual layout: comment rows (type 1),
 * replies (3), a group's "more replies" (5), "see all comments" (6) and "write the first comment"
 * (7). Taps go to the CommentItemListener; the write button to the page's click listener.
 */
public class DealCmtSubAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Returned unchanged by onCreateLayoutHelper, so the host decides how this section is laid
     * out.
     */
    private final LinearLayoutHelper layoutHelper;
    private final CommentItemListener listener;
    private ArrayList<CommentRow> items;
    private final String[] sectionTitles = {"", ""};
    /**
     * Index 0 holds the count for pid 0 rows and index 1 for every other pid.
     */
    private final String[] commentCounts = {"", ""};

    public DealCmtSubAdapter(Activity activity, LinearLayoutHelper layoutHelper, String type, ArrayList<CommentRow> items,
                             CommentItemListener listener) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void setItems(ArrayList<CommentRow> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSectionTitle(int section, String title) {
        sectionTitles[section] = title;
    }

    /**
     * Only sections 0 and 1 exist; any other index throws.
     */
    public void setCommentCount(int section, String count) {
        commentCounts[section] = count;
    }

    public String getCommentCount(int section) {
        return commentCounts[section];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw row type is passed through; onCreateViewHolder turns unknown types into an empty
        // holder.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new CmtViewHolder(activity, parent, true);
            case 3:
                return new CmtRelatedViewHolder(activity, parent);
            case 5:
                return new CmtDetailRelatedAllViewHolder(activity, parent);
            case 6:
                return new CmtDetailGroupAllViewHolder(activity, parent);
            case 7:
                return new CmtFooterEmptyViewHolder(activity, parent);
            default:
                // ViewHolder is abstract, so an empty anonymous subclass wraps a bare View;
                // onBindViewHolder matches none of its branches and leaves it untouched.
                return new RecyclerView.ViewHolder(new View(activity)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentRow row = items.get(position);
        // The highlight colour and the language are resolved again on every bind.
        int highlight = activity.getResources().getColor(R.color.dm_main);
        boolean chinese = LanguageSettings.isChinese(activity);
        if (holder instanceof CmtViewHolder) {
            CmtViewHolder h = (CmtViewHolder) holder;
            // The preview never shows the hot mark and always shows the like button.
            CommentListAdapter.bindComment(activity, h, row.getParent().topComment, false, true, highlight);
            bindActions(h.itemView, h.goodButton, h.avatar, h.nameText, position, row);
        } else if (holder instanceof CmtRelatedViewHolder) {
            CmtRelatedViewHolder h = (CmtRelatedViewHolder) holder;
            CommentListAdapter.bindReply(activity, h, row.getChild(), true, highlight);
            bindActions(h.itemView, h.goodButton, h.avatar, h.nameText, position, row);
        } else if (holder instanceof CmtDetailRelatedAllViewHolder) {
            // A row with no parent group shows 0 replies.
            int total = row.getParent() == null ? 0 : row.getParent().relatedTotal;
            ((CmtDetailRelatedAllViewHolder) holder).contentText.setText(chinese ? "查看 " + total + " 条回复" : "View " + total + " replies");
            holder.itemView.setOnClickListener(v -> listener.onReplyClick(position, row));
        } else if (holder instanceof CmtDetailGroupAllViewHolder) {
            // Takes the count of the row's section. For example, a pid 2 row with commentCounts[1]
            // = "25" shows "All 25 comments".
            String count = commentCounts[row.getPid() == 0 ? 0 : 1];
            ((CmtDetailGroupAllViewHolder) holder).footerText.setText(chinese ? "查看全部 " + count + " 条评论" : "All " + count + " comments");
            holder.itemView.setOnClickListener(v -> listener.onReplyClick(position, row));
        } else if (holder instanceof CmtFooterEmptyViewHolder && activity instanceof View.OnClickListener) {
            ((CmtFooterEmptyViewHolder) holder).writeCommentButton.setOnClickListener((View.OnClickListener) activity);
        }
    }

    /**
     * Unlike the list screen, a long press always goes straight to the listener's showCommentMenu.
     */
    private void bindActions(View row, View likeButton, View avatar, View name, int position, CommentRow item) {
        row.setOnClickListener(v -> listener.onReplyClick(position, item));
        row.setOnLongClickListener(v -> {
            listener.showCommentMenu(position, v);
            return true;
        });
        likeButton.setOnClickListener(v -> listener.onLikeClick(position, item));
        View.OnClickListener author = v -> listener.onAuthorClick(position, item);
        avatar.setOnClickListener(author);
        name.setOnClickListener(author);
    }
}
