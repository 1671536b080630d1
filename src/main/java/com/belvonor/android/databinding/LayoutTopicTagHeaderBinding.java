/*
 * Finds the nine child views of a topic tag header under a ConstraintLayout root and keeps them in
 * final fields. Only bind is offered, so the caller inflates the layout. bind looks up each child
 * in field order and calls the private constructor only when all nine are present. Otherwise it
 * throws a NullPointerException naming the first missing id. getRoot returns the root that bind
 * received.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutTopicTagHeaderBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; no lookup is done for it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view associated to the 'btn_follow' ID.
     */
    @NonNull
    public final TextView btnFollow;

    /**
     * The view associated to the 'img_back' ID.
     */
    @NonNull
    public final ImageView imgBack;

    /**
     * The view associated to the 'layout_property' ID.
     */
    @NonNull
    public final LinearLayout layoutProperty;

    /**
     * The view associated to the 'll' ID.
     */
    @NonNull
    public final LinearLayout ll;

    /**
     * The view associated to the 'tv_original_num' ID.
     */
    @NonNull
    public final TextView tvOriginalNum;

    /**
     * The view associated to the 'tv_part_num' ID.
     */
    @NonNull
    public final TextView tvPartNum;

    /**
     * The view associated to the 'tv_view_num' ID.
     */
    @NonNull
    public final TextView tvViewNum;

    /**
     * The view associated to the 'txt_sub_title' ID.
     */
    @NonNull
    public final TextView txtSubTitle;

    /**
     * The view associated to the 'txt_title' ID.
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so every instance comes from bind with all nine children already found.
     */
    private LayoutTopicTagHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnFollow,
            @NonNull ImageView imgBack, @NonNull LinearLayout layoutProperty,
            @NonNull LinearLayout ll, @NonNull TextView tvOriginalNum,
            @NonNull TextView tvPartNum, @NonNull TextView tvViewNum,
            @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.imgBack = imgBack;
        this.layoutProperty = layoutProperty;
        this.ll = ll;
        this.tvOriginalNum = tvOriginalNum;
        this.tvPartNum = tvPartNum;
        this.tvViewNum = tvViewNum;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopicTagHeaderBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that the error path knows which id failed.
        int id;
        // break exits this block and skips the return; leaving the block this way is the only
        // route to the throw.
        missingId: {
            id = R.id.btn_follow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layout_property;
            LinearLayout layoutProperty = ViewBindings.findChildViewById(rootView, id);
            if (layoutProperty == null) {
                break missingId;
            }

            // The short id ll must match the layout exactly, since a renamed id makes this lookup
            // return null and bind throw.
            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.tv_original_num;
            TextView tvOriginalNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalNum == null) {
                break missingId;
            }

            id = R.id.tv_part_num;
            TextView tvPartNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPartNum == null) {
                break missingId;
            }

            id = R.id.tv_view_num;
            TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
            if (tvViewNum == null) {
                break missingId;
            }

            id = R.id.txt_sub_title;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast, which runs only after all
            // nine lookups succeed.
            return new LayoutTopicTagHeaderBinding((ConstraintLayout) rootView, btnFollow,
                    imgBack, layoutProperty, ll, tvOriginalNum, tvPartNum, tvViewNum, txtSubTitle,
                    txtTitle);
        }
        // For example, if img_back is absent, btn_follow is found, id becomes R.id.img_back, break
        // leaves the block, and the message ends with img_back's full resource name; the seven
        // later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
