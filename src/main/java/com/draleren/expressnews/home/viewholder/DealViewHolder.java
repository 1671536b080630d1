/*
 * Holds one deal row's views, looked up once by id when the holder is built, so binding code sets
 * them through the public fields without searching the view tree again.
 */
package com.draleren.expressnews.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;

/** A deal row: picture, title, price and list price, store, days left, labels, comments and favourites. */
public class DealViewHolder extends RecyclerView.ViewHolder {

    public ImageView dealImage;
    public TextView titleText;
    public TextView priceText;
    public TextView listPriceText;
    public TextView storeText;
    /**
     * timeDivider is typed as a plain View rather than a TextView, unlike the other fields apart
     * from the image.
     */
    public View timeDivider;
    public TextView expireText;
    public TextView labelText;
    public TextView exclusiveText;
    public TextView collectionText;
    public TextView commentText;
    public TextView favText;

    public DealViewHolder(View itemView) {
        // A view the row layout lacks leaves its field null, so a holder built on such a layout
        // needs a null check before that field is used.
        super(itemView);
        dealImage = itemView.findViewById(R.id.deal_image);
        titleText = itemView.findViewById(R.id.deal_title);
        priceText = itemView.findViewById(R.id.deal_price);
        listPriceText = itemView.findViewById(R.id.deal_list_price);
        storeText = itemView.findViewById(R.id.deal_store);
        timeDivider = itemView.findViewById(R.id.deal_time_divider);
        expireText = itemView.findViewById(R.id.deal_expire);
        labelText = itemView.findViewById(R.id.deal_label);
        exclusiveText = itemView.findViewById(R.id.deal_exclusive);
        collectionText = itemView.findViewById(R.id.deal_collection);
        commentText = itemView.findViewById(R.id.deal_comment);
        favText = itemView.findViewById(R.id.deal_fav);
    }
}
