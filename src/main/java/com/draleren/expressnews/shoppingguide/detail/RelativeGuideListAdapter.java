/*
 * Fills list rows for related post or guide entries with a title, author name and avatar, favorite
 * count and cover image, and reports a tapped row by its position. The list comes from the
 * constructor or from setItems. bindItem is the one place that fills a RelativeGuideViewHolder,
 * and both holder factory methods build that holder.
 */
package com.draleren.expressnews.shoppingguide.detail;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;
import com.mb.library.ui.widget.CircleImageView;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;

import java.util.ArrayList;

public class RelativeGuideListAdapter extends BaseRecyclerAdapter<MoonShowInfo> {

    public RelativeGuideListAdapter(Context context, ArrayList<MoonShowInfo> mData) {
        super(context, mData);
    }

    /**
     * Replaces the backing list without notifying, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setItems(ArrayList<MoonShowInfo> items) {
        this.dataList = items;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View v) {
        return new RelativeGuideViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View guideItem = inflater.inflate(R.layout.moonshow_relativeguide_item, parent, false);
        return new RelativeGuideViewHolder(guideItem);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem(holder, index);
    }

    protected void bindItem(RecyclerView.ViewHolder holder, int index) {
        RelativeGuideViewHolder myHolder = (RelativeGuideViewHolder)holder;
        MoonShowInfo moonShowInfo = dataList.get(index);

        myHolder.title.setText(moonShowInfo.title);
        // The listener keeps the index from bind time and reports that index on click.
        myHolder.layout.setOnClickListener(v -> onItemClick(index, v));

        String name = null;
        String avatarUrl = null;
        if (moonShowInfo.getAuthor() != null) {
            name = moonShowInfo.getAuthor().getName();
            avatarUrl = moonShowInfo.getAuthor().getAvatar();
        }
        // A missing author or author name shows as blank text; the avatar URL may stay null, and
        // the account_avatar drawable is passed to the loader with it.
        if (name == null) {
            name = "";
        }
        myHolder.authorName.setText(name);
        ImageLoader.load(context, R.drawable.account_avatar, myHolder.avatar, avatarUrl);

        myHolder.favoriteCount.setText(String.valueOf(moonShowInfo.getFavoriteNum()));
        String imgUrl = ImageUrlBuilder.buildUrl(moonShowInfo.image.getUrl(), 640, 0, 3);
        ImageLoader.load(context, R.drawable.image_placeholder_f6f5f4, myHolder.image, imgUrl);
    }

    private void onItemClick(int position, View v) {
        if (onItemClickListener != null) {
            // Uses the AdapterView-style callback with no parent or view, passing the position as
            // both position and id.
            onItemClickListener.onItemClick(null, null, position, position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.moonshow_relativeguide_item;
    }

    /**
     * Looks up each child view once per inflated row, so binding only has to set values.
     */
    static class RelativeGuideViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private LinearLayout layout;
        private ImageView image;
        private TextView title;

        private CircleImageView avatar;
        private TextView authorName;
        private TextView favoriteCount;

        public RelativeGuideViewHolder(View view) {
            super(view);
            rootView = view;

            layout = (LinearLayout) rootView.findViewById(R.id.relationguide_layout);
            image = (ImageView)rootView.findViewById(R.id.relativeguide_img);
            title = (TextView)rootView.findViewById(R.id.relationguide_title);

            avatar = (CircleImageView)rootView.findViewById(R.id.avatar_pic);
            authorName = (TextView)rootView.findViewById(R.id.avatar_name);
            favoriteCount = (TextView)rootView.findViewById(R.id.relationguide_favnum);
        }
    }
}
