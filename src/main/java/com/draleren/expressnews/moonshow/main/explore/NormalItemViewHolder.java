/*
 * Looks up every view a community card may have once, when the holder is made, so binders read
 * fields instead of searching the view tree on each bind. The view-only constructor accepts any
 * inflated card layout, while the context constructor inflates the default card. Each pair of
 * alias fields is filled by one chained assignment, so both names point to the same view.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.ui.widget.user.view.UserFollowWidget;

/**
 * The card of a post or guide in the community lists: author row, title, text, up to three
 * pictures, counters and the like / comment / share buttons. Each slot has every name the lists
 * use for it (avatarView/userIcon, followButton/followWidget, timeText/publishTimeText,
 * likeButton/likeView, commentButton/commentView, shareButton/shareView). A layout without a slot
 * leaves it null.
 */
public class NormalItemViewHolder extends RecyclerView.ViewHolder {

    public View userLayout;
    public AvatarWidget avatarView;
    public AvatarWidget userIcon;
    public TextView userName;
    public TextView levelText;
    public LinearLayout medalLayout;
    public UserFollowWidget followButton;
    public UserFollowWidget followWidget;
    public TextView timeText;
    public TextView publishTimeText;
    public TextView tagText;
    public View tagDivider;
    public View tagLayout;
    /**
     * The tap target for opening the content; MoonShowSubAdapter sets its click listener.
     */
    public View contentLayout;
    public TextView titleText;
    public TextView descriptionText;
    public View guideLabel;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public View imageCountLayout;
    public TextView imageCountText;
    public View spLayout;
    public TextView spCountText;
    public View productLayout;
    public View locationLayout;
    public TextView locationText;
    public View likeLayout;
    /**
     * A CheckBox, so its checked state carries whether the item is liked; MoonShowSubAdapter sets
     * it from getIsLike.
     */
    public CheckBox likeButton;
    public CheckBox likeView;
    public TextView commentButton;
    public TextView commentView;
    public TextView shareButton;
    public TextView shareView;
    public View extraView;

    /**
     * Inflates with attachToRoot false: RecyclerView attaches the item view itself, and the parent
     * only supplies layout params.
     */
    public NormalItemViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.moonshow_v2list_item, parent, false));
    }

    /**
     * Takes any card layout. findViewById returns null for an id the layout lacks, so a caller
     * must check any slot its layout may not have.
     */
    public NormalItemViewHolder(View itemView) {
        super(itemView);
        userLayout = itemView.findViewById(R.id.layout_item_user);
        // The two names are equal only as set here; assigning either field later leaves the other
        // on the old view. The same holds for the follow, time, like, comment and share pairs.
        avatarView = userIcon = itemView.findViewById(R.id.user_icon);
        userName = itemView.findViewById(R.id.user_name);
        levelText = itemView.findViewById(R.id.user_level);
        medalLayout = itemView.findViewById(R.id.medal_layout);
        followButton = followWidget = itemView.findViewById(R.id.follow_widget);
        timeText = publishTimeText = itemView.findViewById(R.id.post_time);
        tagText = itemView.findViewById(R.id.tag_text);
        tagDivider = itemView.findViewById(R.id.tag_divider);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        contentLayout = itemView.findViewById(R.id.moonshow_layout);
        titleText = itemView.findViewById(R.id.item_title);
        descriptionText = itemView.findViewById(R.id.item_description);
        guideLabel = itemView.findViewById(R.id.guide_label);
        firstImage = itemView.findViewById(R.id.image_first);
        secondImage = itemView.findViewById(R.id.image_second);
        thirdImage = itemView.findViewById(R.id.image_third);
        imageCountLayout = itemView.findViewById(R.id.image_count_layout);
        imageCountText = itemView.findViewById(R.id.image_count);
        spLayout = itemView.findViewById(R.id.sp_layout);
        spCountText = itemView.findViewById(R.id.sp_count);
        productLayout = itemView.findViewById(R.id.product_layout);
        locationLayout = itemView.findViewById(R.id.location_info);
        locationText = itemView.findViewById(R.id.location_text);
        likeLayout = itemView.findViewById(R.id.like_layout);
        likeButton = likeView = itemView.findViewById(R.id.moonshow_like);
        commentButton = commentView = itemView.findViewById(R.id.moonshow_comment);
        shareButton = shareView = itemView.findViewById(R.id.moonshow_share);
        extraView = itemView.findViewById(R.id.item_extra);
    }
}
