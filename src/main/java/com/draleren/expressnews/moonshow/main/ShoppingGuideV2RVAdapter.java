/*
 * Feeds a repeating row of guide cards from a list of MoonShowInfo items. It reports 200 times as
 * many rows as there are items and maps each row back with a modulo. onBindViewHolder maps the
 * row, and bindGuide sizes the card and fills the title, view count, author and image. A tap
 * reports the mapped index to the listener set with setOnDmItemClickListener. The Glide options
 * built once in the constructor give every card the same placeholder, error and fallback image and
 * the same rounded corners.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.content.ImageInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.utils.DisplayUtils;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;

import java.util.List;

public class ShoppingGuideV2RVAdapter extends RecyclerView.Adapter {

    private OnDmItemClickListener itemClickListener;
    private List<MoonShowInfo> guides;
    private final Context context;
    private final LayoutInflater inflater;
    private RequestOptions requestOptions;

    public void setOnDmItemClickListener(OnDmItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ShoppingGuideV2RVAdapter(Context context, List<MoonShowInfo> guides) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.guides = guides;

        // Built once and shared by every bind; Glide shows the fallback drawable when bindGuide
        // passes a null URL.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.image_placeholder_d7_asp178)
                .fallback(R.drawable.image_placeholder_d7_asp178)
                .error(R.drawable.image_placeholder_d7_asp178)
                .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.guide_channel_banner_radius)))
        ;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_dmad_guide_group_v2_item, parent, false);
        return new GuideViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            GuideViewHolder guideViewHolder = (GuideViewHolder)holder;
            // Example: with 3 guides, row 7 maps to guide 1 (7 % 3).
            int contentPostion = position % guides.size();
            MoonShowInfo guide = guides.get(contentPostion);
            bindGuide(guideViewHolder, guide, contentPostion);
            guideViewHolder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    // The index is recomputed at tap time from the current list size.
                    itemClickListener.onDmItemClick(position % guides.size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while binding is logged here.
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the modulo in onBindViewHolder never runs with a
        // zero divisor; 3 guides give 600 rows.
        return guides == null ? 0 : guides.size()*200;
    }

    class GuideViewHolder extends RecyclerView.ViewHolder {
        final PercentRelativeLayout root;
        final View infoContainer;
        final ImageView image;
        final TextView titleText;
        final TextView viewedText;
        final TextView nameText;
        final AvatarWidget avatar;

        GuideViewHolder(View v) {
            super(v);
            root = (PercentRelativeLayout) v.findViewById(R.id.item_percent_relativeLayout);
            infoContainer = (View)v.findViewById(R.id.item_nums_infos);
            image = (ImageView)v.findViewById(R.id.item_image);
            titleText = (TextView) v.findViewById(R.id.item_text_info);
            viewedText = (TextView) v.findViewById(R.id.item_viewed);
            nameText = (TextView) v.findViewById(R.id.item_name);
            avatar = (AvatarWidget)v.findViewById(R.id.item_user_avatar);
        }
    }

    private void bindGuide(GuideViewHolder holder, MoonShowInfo guide, int position) {

        holder.titleText.setText(guide.title);


        ViewGroup.LayoutParams rootLP = holder.root.getLayoutParams();
        if (rootLP != null) {

            // Card width is 88% of App.screenWidth, for example 1080px gives 950px.
            rootLP.width = (int) (App.screenWidth * 0.88f);
            holder.root.setLayoutParams(rootLP);
        }
        holder.root.setBackgroundColor(context.getResources().getColor(R.color.white));


        PercentRelativeLayout.LayoutParams lp1 =  (PercentRelativeLayout.LayoutParams) holder.infoContainer.getLayoutParams();
        if (lp1 != null) {
            // A 6dp bottom margin for the counts row, which is 18px at density 3.
            lp1.bottomMargin = (int)(6.0f*App.density);
            holder.infoContainer.setLayoutParams(lp1);
        }

        holder.viewedText.setText(String.valueOf(guide.getViewNum()));
        holder.avatar.bindUser(guide.getAuthor());
        if (guide.getAuthor() != null) {
            holder.nameText.setText(String.valueOf(guide.getAuthor().getName()));
        } else {
            holder.nameText.setText("");
        }

        // Guides use their single cover image and other types the first entry of their image list;
        // if neither exists, the URL stays null and the fallback drawable is shown.
        String imageUrl = null;
        if ("guide".equals(guide.contentType)) {
            if (guide.image != null) {
                imageUrl = ImageUrlBuilder.buildUrl(guide.image.getUrl(), DisplayUtils.getScreenWidth(context), 0, 3);
            }
        } else if (guide.getImages() != null && guide.getImages().size() > 0) {
            imageUrl = ImageUrlBuilder.buildUrl(((ImageInfo) guide.getImages().get(0)).getUrl(), DisplayUtils.getScreenWidth(context), 0, 3);
        }
        ImageLoader.load(context, holder.image, imageUrl, requestOptions);


    }


}
