package com.draleren.expressnews.viewholder.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.draleren.expressnews.moonshow.view.UgcEditText;

import fr.com.belvonor.android.R;

public class CmtViewHolder extends RecyclerView.ViewHolder {
    /**
     * The other fields are final and assigned once in the View constructor; commentOrder is
     * non-final because inflateOrderComment assigns it.
     */
    public final UgcEditText contentEdit;
    public TextView rewardLabel;

    public final AvatarWidget avatar;
    public final TextView nameText;
    public final TextView timeText;
    public final ImageView hotTip;
    public final TextView medalText;
    public final View goodButton;
    public final TextView goodText;
    public final View mainLayout;
    public final View mainLayout1;
    public final View bottomLine;

    public final View imageGroup;
    public AppCompatCheckedTextView commentOrder;
    public TextView feedbackFixed;
    /**
     * The array reference is final, but its five elements are filled in the constructor from
     * image_0 to image_4.
     */
    public final ImageView[] images = new ImageView[5];

    public View tobuyLayout;
    public TextView spNameText;
    public TextView spPriceText;
    public TextView boughtLabel;
    public View orgAuthorTag;
    public TextView orderId;
    public TextView email;
    public View complaintInfo;
    public View complaintGap;
    public View iconLayout;
    public TextView mainCommentFlag;

    /**
     * isLazy is passed through unchanged; true leaves the order-comment ViewStub uninflated,
     * saving that work at creation.
     */
    public CmtViewHolder(Context context, ViewGroup parent, boolean isLazy) {
        this(LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false), isLazy);
    }

    /**
     * Inflating replaces the ViewStub with its layout, and the result is hidden at once, so the
     * block stays GONE until binding code shows it. A second inflate would fail because the stub
     * has already left the view tree.
     */
    private void inflateOrderComment() {
        if (commentOrder == null) {
            ViewStub viewStub = itemView.findViewById(R.id.order_relative_comment_layout);
            View inflate = viewStub.inflate();
            inflate.setVisibility(View.GONE);
            commentOrder = inflate.findViewById(R.id.comment_order);
        }
    }

    public CmtViewHolder(View itemView, boolean isLazy) {
        super(itemView);

        contentEdit = itemView.findViewById(R.id.item_content);
        boughtLabel = itemView.findViewById(R.id.tv_bought_label);
        feedbackFixed = itemView.findViewById(R.id.feedback_fixed);
        rewardLabel = itemView.findViewById(R.id.tv_reward_label);
        complaintGap = itemView.findViewById(R.id.complaint_gap);
        complaintInfo = itemView.findViewById(R.id.complaint_info);
        orderId = itemView.findViewById(R.id.order_id);
        email = itemView.findViewById(R.id.email);
        avatar = itemView.findViewById(R.id.item_icon);
        iconLayout = itemView.findViewById(R.id.fl_icon);
        nameText = itemView.findViewById(R.id.item_name);
        timeText = itemView.findViewById(R.id.item_time);
        hotTip = itemView.findViewById(R.id.image_item_hot_tip);
        medalText = itemView.findViewById(R.id.tv_medal);

        goodButton = itemView.findViewById(R.id.item_good_btn);
        goodText = itemView.findViewById(R.id.txt_good);

        mainLayout = itemView.findViewById(R.id.main_layout);
        mainLayout1 = itemView.findViewById(R.id.main_layout_1);
        bottomLine = itemView.findViewById(R.id.item_bottom_line);

        imageGroup = itemView.findViewById(R.id.group_item_images);
        images[0] = itemView.findViewById(R.id.image_0);
        images[1] = itemView.findViewById(R.id.image_1);
        images[2] = itemView.findViewById(R.id.image_2);
        images[3] = itemView.findViewById(R.id.image_3);
        images[4] = itemView.findViewById(R.id.image_4);

        // The product row views are looked up together; each field is null when the layout lacks
        // its id.
        tobuyLayout = itemView.findViewById(R.id.ll_sp_tobuy);
        spNameText = itemView.findViewById(R.id.txt_sp_name);
        spPriceText = itemView.findViewById(R.id.txt_sp_price);

        orgAuthorTag = itemView.findViewById(R.id.org_author_tag);
        mainCommentFlag = itemView.findViewById(R.id.item_is_main_comment);

        // This runs last, after super(itemView) has set the itemView field that
        // inflateOrderComment reads to find the stub.
        if (!isLazy) {
            inflateOrderComment();
        }
    }
}
