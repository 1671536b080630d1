package com.draleren.expressnews.viewholder.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * A row holder with no fields of its own; its protected constructor limits creation to this
 * package and subclasses.
 */
public class ChildSubjectTitleViewHolder extends RecyclerView.ViewHolder {

    protected ChildSubjectTitleViewHolder(View itemView) {
        super(itemView);
    }
}
