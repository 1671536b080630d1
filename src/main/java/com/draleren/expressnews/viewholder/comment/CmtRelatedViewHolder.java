package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.draleren.expressnews.moonshow.view.UgcEditText;

import fr.com.belvonor.android.R;

public class CmtRelatedViewHolder extends RecyclerView.ViewHolder {

    public UgcEditText contentEdit;

    public AvatarWidget avatar;
    public TextView nameText;
    public TextView timeText;
    public View goodButton;
    public TextView goodText;
    public View mainLayout1;
    public View bottomLine;
    public View bottomLine1;

    public View imageGroup;

    /**
     * Fixed at five slots; indexes 0 to 4 map to image_0 through image_4, so a row can hold at
     * most five images unless both the layout and this array grow.
     */
    public ImageView[] images = new ImageView[5];
    public TextView rewardLabel;
    public TextView feedbackFixed;
    public View userInfoArea;
    public TextView mainCommentFlag;
    public View orgAuthorTag;

    public CmtRelatedViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.comment_related_item,parent,false));
    }

    public CmtRelatedViewHolder(View itemView) {
        super(itemView);

        // item_content is assigned to a UgcEditText, so the layout's view with that id must be of
        // that type or the assignment throws ClassCastException.
        contentEdit = itemView.findViewById(R.id.item_content);
        rewardLabel = itemView.findViewById(R.id.tv_reward_label);
        feedbackFixed = itemView.findViewById(R.id.feedback_fixed);
        userInfoArea = itemView.findViewById(R.id.user_info_area);
        avatar = itemView.findViewById(R.id.user_avatar);
        nameText = itemView.findViewById(R.id.item_name);
        mainCommentFlag = itemView.findViewById(R.id.item_is_main_comment);
        timeText = itemView.findViewById(R.id.item_time);
        goodButton = itemView.findViewById(R.id.item_good_btn);
        goodText = itemView.findViewById(R.id.txt_good);

        // Two separate divider ids are resolved here; each field is null when the layout lacks its
        // id.
        mainLayout1 = itemView.findViewById(R.id.main_layout_1);
        bottomLine = itemView.findViewById(R.id.item_bottom_line);
        bottomLine1 = itemView.findViewById(R.id.item_bottom_line_1);

        imageGroup = itemView.findViewById(R.id.group_item_images);
        images[0] = itemView.findViewById(R.id.image_0);
        images[1] = itemView.findViewById(R.id.image_1);
        images[2] = itemView.findViewById(R.id.image_2);
        images[3] = itemView.findViewById(R.id.image_3);
        images[4] = itemView.findViewById(R.id.image_4);
        orgAuthorTag = itemView.findViewById(R.id.org_author_tag);
    }
}
