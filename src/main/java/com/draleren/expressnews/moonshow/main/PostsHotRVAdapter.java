/*
 * Binds a list of MoonShowInfo posts into cards for a RecyclerView, one card per list element. The
 * constructor caches the screen width and density once. onBindViewHolder looks up the post for the
 * position and hands it to bindPost, which sizes the card and fills its texts and image. It also
 * wires a tap on the card to the listener set through setOnDmItemClickListener. layoutMode is
 * fixed at construction and chooses which of the like count and time labels are shown. Binding
 * failures are caught and printed, so a bad post leaves its card partly filled instead of stopping
 * the list.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.content.ImageInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.mb.library.utils.time.TimeUtils;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.belvonor.android.R;

import java.util.List;

public class PostsHotRVAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as given to the constructor; getItemCount reports 0 while it is null, and
     * changes made by the owner appear only after a notify call.
     */
    private List<MoonShowInfo> posts;
    private Context context;
    private LayoutInflater inflater;
    public OnDmItemClickListener itemClickListener;
    /**
     * 0 shows only the time, 1 only the likes, and any other value both; see bindPost.
     */
    private int layoutMode = 0;
    /**
     * Read once in the constructor together with screenWidth, so a later change of display metrics
     * is not picked up.
     */
    private float density;
    private int screenWidth;

    public void setOnDmItemClickListener(OnDmItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public PostsHotRVAdapter(Context context, List<MoonShowInfo> posts, int layoutMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.layoutMode = layoutMode;

        density = context.getResources().getDisplayMetrics().density;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_item_post_group_item, parent, false);
        PostViewHolder holder = new PostViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            PostViewHolder postViewHolder = (PostViewHolder)holder;
            final MoonShowInfo post = posts.get(position);
            bindPost(postViewHolder, post, position);
            // The listener reports the position captured at bind time, and a tap does nothing
            // while no listener is set.
            postViewHolder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onDmItemClick(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        PercentRelativeLayout root;
        ImageView image;
        ImageView markIcon;
        TextView infoText;
        TextView nameText;
        TextView likeText;
        TextView timeText;

        public PostViewHolder(View v) {
            super(v);
            root = (PercentRelativeLayout) v.findViewById(R.id.item_percent_relativeLayout);
            image = (ImageView) v.findViewById(R.id.item_image);
            markIcon = (ImageView)v.findViewById(R.id.item_mark);
            infoText = (TextView) v.findViewById(R.id.item_text_info);
            nameText = (TextView) v.findViewById(R.id.item_name);
            likeText = (TextView) v.findViewById(R.id.item_like);
            timeText = (TextView) v.findViewById(R.id.item_time);
        }
    }

    private void bindPost(PostViewHolder holder, MoonShowInfo post, int position) {
        try {

            // Card width is 45% of the screen but at least 100dp: at 1080px and density 3 that is
            // 486 against 300, so 486; at 600px and density 3 it is 270 against 300, so 300.
            ViewGroup.LayoutParams rootLP = holder.root.getLayoutParams();
            // Without layout params the width from the XML layout is kept.
            if (rootLP != null) {
                int rootWidth = (int)(screenWidth*0.45f);
                int minWidth = (int)(100.0f*density);
                rootLP.width = rootWidth > minWidth ? rootWidth : minWidth;
                holder.root.setLayoutParams(rootLP);
            }
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.white));



            // Every branch sets both labels, so a recycled view never keeps visibility from an
            // earlier mode.
            if (layoutMode == 0) {
                holder.likeText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
            } else if (layoutMode == 1) {
                holder.likeText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.likeText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
            }

            if (post.getAuthor() != null) {
                holder.nameText.setText(post.getAuthor().getName());
            } else {
                holder.nameText.setText("");
            }

            // Zero or negative counts show as blank text rather than a number.
            if (post.getLikeNum() > 0) {
                holder.likeText.setText(String.valueOf(post.getLikeNum()));
            } else {
                holder.likeText.setText("");
            }

            // A guide without a cover image, or a post with an empty image list, throws in here.
            // Name and likes are already set by then, and the image falls back to the placeholder.
            try {
                // Guides show the mark icon and their title and load the single cover image; every
                // other type hides the icon but keeps its space (INVISIBLE) and uses the
                // description and the first image of the list.
                if ("guide".equals(post.contentType)) {
                    holder.markIcon.setVisibility(View.VISIBLE);
                    holder.infoText.setText(post.title);
                    // The multiplication by 1000L is done in long arithmetic, and the format
                    // follows the app language setting.
                    holder.timeText.setText(TimeUtils.formatTime(post.getPublishedTime() * 1000L, LanguageSettings.isChinese(context)));
                    String imageUrl = ImageUrlBuilder.buildUrl(post.image.getUrl(), 320, 1);
                    ImageLoader.load(context, R.drawable.deal_placeholder, holder.image, imageUrl);
                } else {
                    holder.markIcon.setVisibility(View.INVISIBLE);
                    holder.infoText.setText(post.getDescription());
                    holder.timeText.setText(TimeUtils.formatTime(post.getPublishedTime() * 1000L, LanguageSettings.isChinese(context)));
                    String imageUrl = ImageUrlBuilder.buildUrl(((ImageInfo) post.getImages().get(0)).getUrl(), 320, 2);
                    ImageLoader.load(context, R.drawable.deal_placeholder, holder.image, imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ImageLoader.load(context, R.drawable.deal_placeholder, holder.image, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
