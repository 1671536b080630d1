package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.com.belvonor.android.R;

public class CmtGroupMoreViewHolder extends RecyclerView.ViewHolder {


    public TextView footerText;
    public LinearLayout footerLayout;

    public CmtGroupMoreViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.comment_item_footer,parent,false));
    }

    public CmtGroupMoreViewHolder(View itemView) {
        super(itemView);

        footerLayout = itemView.findViewById(R.id.afooter_layout);
        // If this id is not a TextView, the generic lookup throws ClassCastException here, at
        // construction, not later during binding.
        footerText = itemView.findViewById(R.id.afoottext);

    }
}
