/*
 * Holds typed references to the views of an inflated followed-notification row whose root is a
 * RelativeLayout. inflate builds it from message_item_followed and calls bind. bind finds six
 * children by ID in a fixed order and takes the root itself by cast. It returns the binding when
 * all of them are present, or throws naming the first ID that was not found. rootView and
 * rootLayout point to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;

import fr.com.belvonor.android.R;

public final class MessageItemFollowedBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgRed;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final LinearLayout itemAvatarLayout;

    @NonNull
    public final AvatarWidget itemIcon;

    /**
     * Same view as rootView, produced by casting the root in bind instead of searching for a
     * child.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView msgTime;

    private MessageItemFollowedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRed,
                                       @NonNull ImageView imgMore, @NonNull LinearLayout itemAvatarLayout,
                                       @NonNull AvatarWidget itemIcon,
                                       @NonNull RelativeLayout rootLayout,
                                       @NonNull TextView itemName,
                                       @NonNull TextView msgTime) {
        this.rootView = rootView;
        this.imgRed = imgRed;
        this.imgMore = imgMore;
        this.itemAvatarLayout = itemAvatarLayout;
        this.itemIcon = itemIcon;
        this.rootLayout = rootLayout;
        this.itemName = itemName;
        this.msgTime = msgTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemFollowedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row itself, which is what bind expects; it is
        // attached afterwards only when asked, and that requires parent to be non-null.
        View root = inflater.inflate(R.layout.message_item_followed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemFollowedBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps past the end of this block with id still set to the view being
        // searched, and the throw after it uses that value.
        missingId:
        {
            id = R.id.img_red;
            ImageView imgRed = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_red);
            if (imgRed == null) {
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

            // The root cast sits between lookups, so a root that is not a RelativeLayout fails
            // here only after the first four children were found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.msg_time;
            TextView msgTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.msg_time);
            if (msgTime == null) {
                break missingId;
            }

            return new MessageItemFollowedBinding((RelativeLayout) rootView, imgRed, imgMore,
                    itemAvatarLayout, itemIcon, rootLayout, itemName, msgTime);
        }
        // For example, if item_name is missing, id holds R.id.item_name and the exception message
        // ends with its package:id/item_name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
