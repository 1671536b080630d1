/*
 * Finds the seven child views of the layout_ugc_sp_tobuy layout, among them a RoundedImageView and
 * a StrikeThroughTextView, under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind, and bind can also take a tree inflated elsewhere. bind checks the children in field order
 * and constructs the binding only when all are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mb.library.ui.widget.StrikeThroughTextView;

import fr.com.belvonor.android.R;

public final class LayoutUgcSpTobuyBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view associated to the 'img_next' ID.
     */
    @NonNull
    public final ImageView imgNext;

    /**
     * The view associated to the 'img_sp' ID.
     */
    @NonNull
    public final RoundedImageView imgSp;

    /**
     * The view associated to the 'll_price' ID.
     */
    @NonNull
    public final LinearLayout llPrice;

    /**
     * The view associated to the 'txt_name' ID.
     */
    @NonNull
    public final TextView txtName;

    /**
     * The view associated to the 'txt_old_price' ID.
     */
    @NonNull
    public final StrikeThroughTextView txtOldPrice;

    /**
     * The view associated to the 'txt_price' ID.
     */
    @NonNull
    public final TextView txtPrice;

    /**
     * The view associated to the 'txt_sub_name' ID.
     */
    @NonNull
    public final TextView txtSubName;

    /**
     * Private, so the only way to obtain an instance is through bind, after every child lookup has
     * succeeded.
     */
    private LayoutUgcSpTobuyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgNext,
            @NonNull RoundedImageView imgSp, @NonNull LinearLayout llPrice,
            @NonNull TextView txtName, @NonNull StrikeThroughTextView txtOldPrice,
            @NonNull TextView txtPrice, @NonNull TextView txtSubName) {
        this.rootView = rootView;
        this.imgNext = imgNext;
        this.imgSp = imgSp;
        this.llPrice = llPrice;
        this.txtName = txtName;
        this.txtOldPrice = txtOldPrice;
        this.txtPrice = txtPrice;
        this.txtSubName = txtSubName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers without a parent pass null and false.
     */
    @NonNull
    public static LayoutUgcSpTobuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; addView below does that, so parent still supplies
        // layout params when attaching is not wanted, and passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_ugc_sp_tobuy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUgcSpTobuyBinding bind(@NonNull View rootView) {
        int id;
        // Leaving via break skips construction and jumps to the throw, with id still naming the
        // lookup that failed.
        missingId: {
            id = R.id.img_next;
            ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.img_sp;
            RoundedImageView imgSp = ViewBindings.findChildViewById(rootView, id);
            if (imgSp == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_old_price;
            // The declared type decides the cast, so a view with this id that is not a
            // StrikeThroughTextView raises ClassCastException instead of the missing-view error.
            StrikeThroughTextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtOldPrice == null) {
                break missingId;
            }

            id = R.id.txt_price;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txt_sub_name;
            TextView txtSubName = ViewBindings.findChildViewById(rootView, id);
            if (txtSubName == null) {
                break missingId;
            }

            // The root is cast here, after all seven lookups, so a root that is not a
            // ConstraintLayout passes every lookup and then throws ClassCastException.
            return new LayoutUgcSpTobuyBinding((ConstraintLayout) rootView, imgNext,
                    imgSp, llPrice, txtName, txtOldPrice, txtPrice, txtSubName);
        }
        // For example, if only txt_sub_name is absent, the first six lookups succeed, id is left
        // as R.id.txt_sub_name, and the NullPointerException message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
