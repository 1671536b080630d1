/*
 * Inflates a comment-list footer row and caches its two TextViews, the tips text and the
 * write-comment button, so an adapter can bind them and attach listeners without looking them up
 * again.
 */
package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonor.android.R;

public class CmtFooterEmptyViewHolder extends RecyclerView.ViewHolder {

    public TextView emptyTipsText;
    public TextView writeCommentButton;

    public CmtFooterEmptyViewHolder(Context context, ViewGroup viewGroup){
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView, not this call, adds the row to the parent.
        this(LayoutInflater.from(context).inflate(R.layout.comment_item_footer_empty_in_detail, viewGroup, false));
    }
    public CmtFooterEmptyViewHolder(View itemView) {
        super(itemView);

        emptyTipsText = (TextView) itemView.findViewById(R.id.tx_empty_tips);
        writeCommentButton = (TextView) itemView.findViewById(R.id.btn_write_comment);
    }
}
