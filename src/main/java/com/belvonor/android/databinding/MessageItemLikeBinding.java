/*
 * Holds typed references to the views of an inflated like-notification row whose root is a
 * ConstraintLayout. inflate builds the hierarchy from message_item_like and passes it to bind.
 * bind looks up nine children by ID in a fixed order and takes the root itself by cast. It returns
 * the binding when every child is present; otherwise it throws naming the first absent ID.
 * rootView and rootLayout are the same view; imgPic comes from imgv_moonshow_pic and imgMore from
 * imgv_more.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;

import fr.com.belvonor.android.R;

public final class MessageItemLikeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgRed;

    @NonNull
    public final ImageView imgPic;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final LinearLayout itemAvatarLayout;

    @NonNull
    public final AvatarWidget itemIcon;

    /**
     * Same object as rootView; bind takes it by casting the root instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout moreOrPicLayout;

    @NonNull
    public final TextView msgTime;

    private MessageItemLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgRed,
                                   @NonNull ImageView imgPic, @NonNull ImageView imgMore,
                                   @NonNull LinearLayout itemAvatarLayout,
                                   @NonNull AvatarWidget itemIcon,
                                   @NonNull ConstraintLayout rootLayout,
                                   @NonNull TextView itemName,
                                   @NonNull LinearLayout llContent,
                                   @NonNull RelativeLayout moreOrPicLayout,
                                   @NonNull TextView msgTime) {
        this.rootView = rootView;
        this.imgRed = imgRed;
        this.imgPic = imgPic;
        this.imgMore = imgMore;
        this.itemAvatarLayout = itemAvatarLayout;
        this.itemIcon = itemIcon;
        this.rootLayout = rootLayout;
        this.itemName = itemName;
        this.llContent = llContent;
        this.moreOrPicLayout = moreOrPicLayout;
        this.msgTime = msgTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the row, not the parent, is returned; it is added
        // afterwards only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.message_item_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemLikeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below sets id first and breaks out of this block when it finds nothing, so
        // exactly one missing ID is reported: the earliest in this order.
        missingId:
        {
            id = R.id.img_red;
            ImageView imgRed = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_red);
            if (imgRed == null) {
                break missingId;
            }

            id = R.id.imgv_moonshow_pic;
            ImageView imgPic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgv_moonshow_pic);
            if (imgPic == null) {
                break missingId;
            }

            id = R.id.imgv_more;
            ImageView imgMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgv_more);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.item_avatar_layout;
            LinearLayout itemAvatarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.item_avatar_layout);
            if (itemAvatarLayout == null) {
                break missingId;
            }

            id = R.id.item_icon;
            AvatarWidget itemIcon = (AvatarWidget) ViewBindings.findChildViewById(rootView, R.id.item_icon);
            if (itemIcon == null) {
                break missingId;
            }

            // The root is cast here, between lookups, so it must be a ConstraintLayout; otherwise
            // bind stops with ClassCastException after the first five children were found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
            if (itemName == null) {
                break missingId;
            }

            // Looked up under ll_content; it is not otherwise used in this class beyond being
            // stored in the binding.
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_content);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.more_or_pic_layout;
            RelativeLayout moreOrPicLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                    R.id.more_or_pic_layout);
            if (moreOrPicLayout == null) {
                break missingId;
            }

            id = R.id.msg_time;
            TextView msgTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.msg_time);
            if (msgTime == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, with the cast root passed both
            // as rootView and, through rootLayout, as the public alias.
            return new MessageItemLikeBinding((ConstraintLayout) rootView, imgRed, imgPic, imgMore,
                    itemAvatarLayout, itemIcon, rootLayout, itemName, llContent, moreOrPicLayout,
                    msgTime);
        }
        // For example, when msg_time is absent, id still equals R.id.msg_time and the message ends
        // with its package:id/msg_time resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
