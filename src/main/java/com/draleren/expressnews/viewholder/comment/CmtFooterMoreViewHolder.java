/*
 * Inflates a comment-list footer row that shows a single text and caches that TextView for the
 * adapter to set and update.
 */
package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonor.android.R;

public class CmtFooterMoreViewHolder  extends RecyclerView.ViewHolder {

    public TextView footerText;

    public CmtFooterMoreViewHolder(Context context, ViewGroup viewGroup){
        // The parent only supplies layout params here; attachToRoot is false because RecyclerView
        // adds the row itself.
        this(LayoutInflater.from(context).inflate(R.layout.comment_item_footer_more_in_detail, viewGroup, false));
    }
    public CmtFooterMoreViewHolder(View itemView) {
        super(itemView);

        footerText = (TextView) itemView.findViewById(R.id.afoottext);

    }
}
