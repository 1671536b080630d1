/*
 * Holds typed references to the views of an inflated comment message row whose root is a
 * ConstraintLayout. inflate builds the hierarchy from message_item_comment and passes it to bind.
 * bind looks up eight children by ID in a fixed order and either returns a binding holding all of
 * them or throws naming the first one it could not find. rootView and rootLayout refer to the same
 * root view; imgPic is read from imgv_moonshow_pic and imgMore from imgv_more.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.draleren.expressnews.moonshow.view.UgcEditText;

import fr.com.belvonor.android.R;

public final class MessageItemCommentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgRed;

    @NonNull
    public final ImageView imgPic;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final AvatarWidget itemIcon;

    /**
     * Same object as rootView, obtained in bind by casting the root rather than by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final RelativeLayout moreOrPicLayout;

    @NonNull
    public final UgcEditText msgContent;

    @NonNull
    public final TextView msgTime;

    private MessageItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgRed,
                                      @NonNull ImageView imgPic, @NonNull ImageView imgMore,
                                      @NonNull AvatarWidget itemIcon,
                                      @NonNull ConstraintLayout rootLayout,
                                      @NonNull TextView itemName,
                                      @NonNull RelativeLayout moreOrPicLayout,
                                      @NonNull UgcEditText msgContent, @NonNull TextView msgTime) {
        this.rootView = rootView;
        this.imgRed = imgRed;
        this.imgPic = imgPic;
        this.imgMore = imgMore;
        this.itemIcon = itemIcon;
        this.rootLayout = rootLayout;
        this.itemName = itemName;
        this.moreOrPicLayout = moreOrPicLayout;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind receives the row; it is then added by hand, which needs a non-null parent when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.message_item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemCommentBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so when a lookup fails the value left here names
        // the view that broke out of the block.
        int id;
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

            id = R.id.item_icon;
            AvatarWidget itemIcon = (AvatarWidget) ViewBindings.findChildViewById(rootView, R.id.item_icon);
            if (itemIcon == null) {
                break missingId;
            }

            // The root itself, taken by cast rather than lookup, so id is not updated here and a
            // root of the wrong type surfaces as ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.more_or_pic_layout;
            RelativeLayout moreOrPicLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                    R.id.more_or_pic_layout);
            if (moreOrPicLayout == null) {
                break missingId;
            }

            id = R.id.msg_content;
            // The cast requires the view with this ID to be a UgcEditText; any other type ends
            // bind with ClassCastException instead of the missing-view error.
            UgcEditText msgContent = (UgcEditText) ViewBindings.findChildViewById(rootView, R.id.msg_content);
            if (msgContent == null) {
                break missingId;
            }

            id = R.id.msg_time;
            TextView msgTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.msg_time);
            if (msgTime == null) {
                break missingId;
            }

            return new MessageItemCommentBinding((ConstraintLayout) rootView, imgRed, imgPic, imgMore,
                    itemIcon, rootLayout, itemName, moreOrPicLayout, msgContent, msgTime);
        }
        // Reached only through a break; for example, if msg_time is absent, id still holds
        // R.id.msg_time and the message ends with its package:id/msg_time resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
