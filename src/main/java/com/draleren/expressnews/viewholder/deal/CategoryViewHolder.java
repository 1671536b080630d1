/*
 * Inflates a list row and caches its name text, selection icon and divider view, so an adapter can
 * set the name and show or hide the icon and line for each position without repeated lookups.
 */
package com.draleren.expressnews.viewholder.deal;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonor.android.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public ImageView selectIcon;
    public TextView itemName;
    public View rankLine;

    public CategoryViewHolder(Context context, ViewGroup viewGroup){
        this(LayoutInflater.from(context).inflate(R.layout.news_list_item_base_layout, viewGroup, false));
    }
    public CategoryViewHolder(View itemView) {
        super(itemView);

        itemName = (TextView) itemView.findViewById(R.id.item_name);
        selectIcon = (ImageView) itemView.findViewById(R.id.select_icon);

        // Kept as a plain View because it is only shown, hidden or styled, never cast to a widget
        // type.
        rankLine = itemView.findViewById(R.id.rank_item_line);
    }
}
