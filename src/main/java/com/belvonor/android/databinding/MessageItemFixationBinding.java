/*
 * Holds typed references to the views of an inflated message_item_fixation row whose root is a
 * RelativeLayout. inflate creates the hierarchy and passes it to bind. bind looks up eight
 * children by ID one after another and builds the binding only if every one is found; otherwise it
 * throws naming the first absent ID. No field here aliases the root, and the divider is kept as a
 * plain View.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class MessageItemFixationBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgRed;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemMsg;

    @NonNull
    public final TextView itemTitle;

    /**
     * Typed as plain View, so the layout may use any view class for this ID without a cast
     * failing.
     */
    @NonNull
    public final View line;

    /**
     * Looked up under the ID rl_right.
     */
    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final TextView txtNum;

    private MessageItemFixationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRed,
                                       @NonNull ImageView imgMore, @NonNull ImageView itemIcon,
                                       @NonNull TextView itemMsg, @NonNull TextView itemTitle,
                                       @NonNull View line, @NonNull RelativeLayout rightLayout,
                                       @NonNull TextView txtNum) {
        this.rootView = rootView;
        this.imgRed = imgRed;
        this.imgMore = imgMore;
        this.itemIcon = itemIcon;
        this.itemMsg = itemMsg;
        this.itemTitle = itemTitle;
        this.line = line;
        this.rightLayout = rightLayout;
        this.txtNum = txtNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemFixationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout parameters; the row is attached by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_item_fixation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemFixationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below; the first one that returns null breaks out with id
        // naming that view, so later views are never searched.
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

            id = R.id.item_icon;
            ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_msg;
            TextView itemMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_msg);
            if (itemMsg == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_title);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_right);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.txt_num;
            TextView txtNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_num);
            if (txtNum == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed, so a root of the wrong type
            // shows up as ClassCastException only when every child exists.
            return new MessageItemFixationBinding((RelativeLayout) rootView, imgRed, imgMore, itemIcon,
                    itemMsg, itemTitle, line, rightLayout, txtNum);
        }
        // getResourceName yields the package:type/entry string; for example, the message ends with
        // id/txt_num when the count text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
