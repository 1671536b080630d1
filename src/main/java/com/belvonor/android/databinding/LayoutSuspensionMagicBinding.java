/*
 * Wraps a layout whose ConstraintLayout root is exposed twice, as the private rootView returned by
 * getRoot and as the public suspensionLayout, with one MagicIndicator child. bind needs only the
 * sp_indicator lookup to succeed. The root itself is taken by cast rather than searched for.
 */
package com.belvonor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutSuspensionMagicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root view of this layout.
     */
    @NonNull
    public final ConstraintLayout suspensionLayout;

    /**
     * The view associated to the 'sp_indicator' ID.
     */
    @NonNull
    public final MagicIndicator spIndicator;

    private LayoutSuspensionMagicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout suspensionLayout, @NonNull MagicIndicator spIndicator) {
        this.rootView = rootView;
        this.suspensionLayout = suspensionLayout;
        this.spIndicator = spIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSuspensionMagicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is not looked up, so a wrong root type fails at this cast with
            // ClassCastException, before id is set or any lookup runs.
            ConstraintLayout suspensionLayout = (ConstraintLayout) rootView;

            id = R.id.sp_indicator;
            MagicIndicator spIndicator = ViewBindings.findChildViewById(rootView, id);
            if (spIndicator == null) {
                break missingId;
            }

            // Both arguments are the same object, so rootView and suspensionLayout always refer to
            // one view.
            return new LayoutSuspensionMagicBinding((ConstraintLayout) rootView, suspensionLayout,
                    spIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
