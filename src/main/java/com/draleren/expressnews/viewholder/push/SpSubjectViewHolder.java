package com.draleren.expressnews.viewholder.push;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a single-product subject in a push message list; type is the row's view type. */
public class SpSubjectViewHolder extends RecyclerView.ViewHolder {

    public final int type;

    public SpSubjectViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }
}
