package com.draleren.expressnews.local.venue.recommendation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;

/** One image tile of a venue's dish or menu grid: the image and a bar with its name and likes. */
public class AllDishImageViewHolder extends RecyclerView.ViewHolder {

    public View rootLayout;
    public ImageView dishImage;
    public View infoLayout;
    public TextView nameText;
    public TextView likeNumText;

    public AllDishImageViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.dish_root_layout);
        dishImage = itemView.findViewById(R.id.dish_image);
        infoLayout = itemView.findViewById(R.id.dish_info_layout);
        nameText = itemView.findViewById(R.id.dish_name_text);
        likeNumText = itemView.findViewById(R.id.dish_like_num_text);
    }
}
