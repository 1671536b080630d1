/*
 * Inflates a group row holding a title, an "all" text button and a nested RecyclerView, and caches
 * all three so the outer adapter can bind the title and hand the inner list its own adapter.
 */
package com.draleren.expressnews.viewholder.shoppingguide;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonor.android.R;

public class ShoppingGuideViewHolder extends RecyclerView.ViewHolder {

    public TextView itemTitleText;
    public TextView allButton;
    public RecyclerView recyclerView;

    public ShoppingGuideViewHolder(Context context, ViewGroup viewGroup){
        this(LayoutInflater.from(context).inflate(R.layout.list_item_shoppingguide_group_item, viewGroup, false));
    }

    public ShoppingGuideViewHolder(View itemView) {
        super(itemView);

        itemTitleText = (TextView) itemView.findViewById(R.id.txt_item_title);
        allButton = (TextView) itemView.findViewById(R.id.txt_all);
        // The nested list needs its own layout manager and adapter from the binding code; this
        // holder only finds it.
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }
}
