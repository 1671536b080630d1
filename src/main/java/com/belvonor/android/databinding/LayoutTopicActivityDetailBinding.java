/*
 * Finds the views of the layout_topic_activity_detail layout, eleven children under a LinearLayout
 * root, and keeps them in final fields. inflate builds the view tree and hands it to bind, and
 * bind can also take a tree inflated elsewhere. bind looks the children up in field order and
 * stops at the first one missing. It takes container straight from the root, so the constructor
 * runs only when every view has been found. Only the three-argument inflate is offered.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.ReadMoreTextView;

import fr.com.belvonor.android.R;

public final class LayoutTopicActivityDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object for container, so both fields point to one
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view associated to the 'activity_info' ID.
     */
    @NonNull
    public final LinearLayout activityInfo;

    /**
     * The view associated to the 'img_arrow' ID.
     */
    @NonNull
    public final AppCompatImageView imgArrow;

    /**
     * The view associated to the 'img_prize' ID.
     */
    @NonNull
    public final ImageView imgPrize;

    /**
     * The root view of this layout.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The view associated to the 'll_prize' ID.
     */
    @NonNull
    public final ConstraintLayout llPrize;

    /**
     * The view associated to the 'recyclerView' ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view associated to the 'txt_activity_des' ID.
     */
    @NonNull
    public final ReadMoreTextView txtActivityDes;

    /**
     * The view associated to the 'txt_activity_state' ID.
     */
    @NonNull
    public final TextView txtActivityState;

    /**
     * The view associated to the 'txt_activity_time' ID.
     */
    @NonNull
    public final TextView txtActivityTime;

    /**
     * The view associated to the 'txt_activity_title' ID.
     */
    @NonNull
    public final TextView txtActivityTitle;

    /**
     * The view associated to the 'txt_more' ID.
     */
    @NonNull
    public final TextView txtMore;

    /**
     * The view associated to the 'txt_more_title' ID.
     */
    @NonNull
    public final TextView txtMoreTitle;

    /**
     * Private so that instances come only from bind, which has already checked every child for
     * null.
     */
    private LayoutTopicActivityDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityInfo,
            @NonNull AppCompatImageView imgArrow, @NonNull ImageView imgPrize,
            @NonNull LinearLayout container, @NonNull ConstraintLayout llPrize,
            @NonNull RecyclerView recyclerView, @NonNull ReadMoreTextView txtActivityDes,
            @NonNull TextView txtActivityState, @NonNull TextView txtActivityTime,
            @NonNull TextView txtActivityTitle, @NonNull TextView txtMore,
            @NonNull TextView txtMoreTitle) {
        this.rootView = rootView;
        this.activityInfo = activityInfo;
        this.imgArrow = imgArrow;
        this.imgPrize = imgPrize;
        this.container = container;
        this.llPrize = llPrize;
        this.recyclerView = recyclerView;
        this.txtActivityDes = txtActivityDes;
        this.txtActivityState = txtActivityState;
        this.txtActivityTime = txtActivityTime;
        this.txtActivityTitle = txtActivityTitle;
        this.txtMore = txtMore;
        this.txtMoreTitle = txtMoreTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the tree with parent for layout params but never attaches inside inflate; when
     * attachToParent is true, addView attaches it afterwards, which needs a non-null parent.
     */
    @NonNull
    public static LayoutTopicActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_topic_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopicActivityDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; when break leaves the block, it still names the failed
        // lookup, which the error message below reports.
        int id;
        missingId: {
            id = R.id.activity_info;
            LinearLayout activityInfo = ViewBindings.findChildViewById(rootView, id);
            if (activityInfo == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.img_prize;
            ImageView imgPrize = ViewBindings.findChildViewById(rootView, id);
            if (imgPrize == null) {
                break missingId;
            }

            // The root is the container itself, so no lookup or null check is needed; a root of
            // another type throws ClassCastException here, after the first three lookups have
            // succeeded.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.ll_prize;
            ConstraintLayout llPrize = ViewBindings.findChildViewById(rootView, id);
            if (llPrize == null) {
                break missingId;
            }

            // This id is written recyclerView, in camel case unlike the ids around it, and the
            // layout must use exactly that name for the lookup to find the view.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txt_activity_des;
            // findChildViewById returns the type the variable declares; a view with this id of
            // another class fails with ClassCastException rather than taking the missing-view
            // path.
            ReadMoreTextView txtActivityDes = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityDes == null) {
                break missingId;
            }

            id = R.id.txt_activity_state;
            TextView txtActivityState = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityState == null) {
                break missingId;
            }

            id = R.id.txt_activity_time;
            TextView txtActivityTime = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityTime == null) {
                break missingId;
            }

            id = R.id.txt_activity_title;
            TextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityTitle == null) {
                break missingId;
            }

            id = R.id.txt_more;
            TextView txtMore = ViewBindings.findChildViewById(rootView, id);
            if (txtMore == null) {
                break missingId;
            }

            id = R.id.txt_more_title;
            TextView txtMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views; container and the root argument
            // are the same object.
            return new LayoutTopicActivityDetailBinding((LinearLayout) rootView,
                    activityInfo, imgArrow, imgPrize, container, llPrize, recyclerView,
                    txtActivityDes, txtActivityState, txtActivityTime, txtActivityTitle, txtMore,
                    txtMoreTitle);
        }
        // For example, with every view present except txt_more, id holds R.id.txt_more and the
        // message ends with that id's full resource name; later views in the order, such as
        // txt_more_title, are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
