/*
 * Customises the shared moon-show list adapter for shopping-guide items. View type 3 inflates its
 * own layout held by ShoppingGuideHolder, and every other type falls through to the parent.
 * Binding first runs the parent's binding, then overwrites counters and listeners on the common
 * holder views. View and favorite counts are filled in only for guide holders.
 */
package com.draleren.expressnews.shoppingguide.main;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.MoonShowRecyclerAdapter;
import com.draleren.expressnews.moonshow.main.explore.NormalItemViewHolder;

import java.util.ArrayList;

public class ShoppingGuideListAdapterV2 extends MoonShowRecyclerAdapter {

    /**
     * An empty string is passed as the third parent argument. itemStyle is set to 2 after the
     * parent constructor has run, so it replaces whatever value the parent gave it.
     */
    public ShoppingGuideListAdapterV2(Activity activity, ArrayList<MoonShowInfo> items) {
        super(activity, items, "");
        itemStyle = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only view type 3 gets the shopping-guide layout. Inflating with attachToRoot false
        // leaves attaching the view to the RecyclerView.
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.moonshow_v2list_item_shopping_guide, viewGroup, false);
            return  new ShoppingGuideHolder(view);
        }else {
            return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    protected void bindItemHolder(NormalItemViewHolder holder, int position) {
        // The parent binding runs first, so each setter below replaces what the parent put on the
        // same views.
        super.bindItemHolder(holder, position);

        final MoonShowInfo item = dataList.get(position);

        if (holder instanceof ShoppingGuideHolder) {
            ShoppingGuideHolder guideHolder = (ShoppingGuideHolder)holder;
            guideHolder.viewedView.setText(String.valueOf(item.getViewNum()));
            // The whole bottom area opens this position's item through an ItemClickListener built
            // for that item.
            guideHolder.bottomLayout.setOnClickListener(
                    new ItemClickListener(item));
            guideHolder.favoriteView.setText(String.valueOf(item.getFavoriteNum()));
        }

        // Clearing the comment and like listeners leaves both counters as plain text on every
        // holder, guide or not.
        holder.commentView.setOnClickListener(null);
        holder.commentView.setText(String.valueOf(item.getCommentNum()));
        holder.likeView.setText(String.valueOf(item.getLikeNum()));

        holder.likeView.setOnClickListener(null);
        // The share label is a fixed string and does not depend on the language setting, unlike
        // the activity's labels.
        holder.shareView.setText("分享");
        holder.extraView.setVisibility(View.GONE);
    }

    /**
     * Adds the view count, favorite count and clickable bottom area to the common item views,
     * looked up once per inflated view.
     */
    public static class ShoppingGuideHolder extends NormalItemViewHolder {
        public TextView viewedView, favoriteView;
        public View bottomLayout;

        public ShoppingGuideHolder(View itemView) {
            super(itemView);
            viewedView = (TextView) itemView.findViewById(R.id.item_viewed);
            favoriteView = (TextView) itemView.findViewById(R.id.item_fav);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
        }
    }
}
