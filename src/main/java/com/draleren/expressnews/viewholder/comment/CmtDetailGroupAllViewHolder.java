/*
 * Holds the two views of one footer row from the comment_item_footer_indetail layout as public
 * fields, so adapter code can set text and clicks without searching the view tree again.
 */
package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.com.belvonor.android.R;

public class CmtDetailGroupAllViewHolder extends RecyclerView.ViewHolder {


    public TextView footerText;
    public LinearLayout footerLayout;

    public CmtDetailGroupAllViewHolder(Context context, ViewGroup parent) {
        // Passing false gives the row the parent's layout params but leaves attaching it to
        // RecyclerView.
        this(LayoutInflater.from(context).inflate(R.layout.comment_item_footer_indetail,parent,false));
    }

    public CmtDetailGroupAllViewHolder(View itemView) {
        super(itemView);

        footerLayout = itemView.findViewById(R.id.afooter_layout);
        footerText = itemView.findViewById(R.id.afoottext);

    }
}
