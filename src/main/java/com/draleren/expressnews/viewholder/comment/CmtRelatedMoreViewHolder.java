package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.com.belvonor.android.R;

public class CmtRelatedMoreViewHolder extends RecyclerView.ViewHolder {


    public TextView contentText;
    public View bottomLine;
    public View mainLayout;

    public CmtRelatedMoreViewHolder(Context context, ViewGroup parent) {
        // The Context only supplies the LayoutInflater; the parent gives layout params, and the
        // row stays unattached until RecyclerView adds it.
        this(LayoutInflater.from(context).inflate(R.layout.comment_related_item_footer,parent,false));
    }

    public CmtRelatedMoreViewHolder(View itemView) {
        super(itemView);

        mainLayout = itemView.findViewById(R.id.main_layout);
        contentText = itemView.findViewById(R.id.item_content);
        bottomLine = itemView.findViewById(R.id.item_bottom_line);


    }
}
