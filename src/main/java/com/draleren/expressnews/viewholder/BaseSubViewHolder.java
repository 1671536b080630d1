package com.draleren.expressnews.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A holder for a sub-adapter row that binds nothing: a header or placeholder view as it is. */
public class BaseSubViewHolder extends RecyclerView.ViewHolder {

    public BaseSubViewHolder(View itemView) {
        super(itemView);
    }
}
