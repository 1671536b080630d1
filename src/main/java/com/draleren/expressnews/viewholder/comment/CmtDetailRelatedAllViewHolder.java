package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.com.belvonor.android.R;

public class CmtDetailRelatedAllViewHolder extends RecyclerView.ViewHolder {


    public TextView contentText;
    public View bottomLine;
    public View mainLayout;

    public CmtDetailRelatedAllViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.comment_related_item_all,parent,false));
    }

    public CmtDetailRelatedAllViewHolder(View itemView) {
        super(itemView);

        // Each lookup yields null if the inflated layout lacks that id.
        mainLayout = itemView.findViewById(R.id.main_layout);
        contentText = itemView.findViewById(R.id.item_content);
        bottomLine = itemView.findViewById(R.id.item_bottom_line);


    }
}
