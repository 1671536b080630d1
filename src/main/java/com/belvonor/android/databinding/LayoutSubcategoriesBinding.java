/*
 * Finds the divider and the RecyclerView of a subcategories layout under a LinearLayout root and
 * keeps them in final fields. Only bind is offered, so the caller must inflate the layout itself.
 * bind checks both views before construction and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutSubcategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view associated to the 'divider' ID.
     */
    @NonNull
    public final View divider;

    /**
     * The view associated to the 'subcategories_recycler_view' ID.
     */
    @NonNull
    public final RecyclerView subcategoriesRecyclerView;

    private LayoutSubcategoriesBinding(@NonNull LinearLayout rootView,
            @NonNull View divider,
            @NonNull RecyclerView subcategoriesRecyclerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.subcategoriesRecyclerView = subcategoriesRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSubcategoriesBinding bind(@NonNull View rootView) {
        int id;
        // The divider is checked first, so if both views are absent the error names the divider.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.subcategories_recycler_view;
            RecyclerView subcategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subcategoriesRecyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LayoutSubcategoriesBinding((LinearLayout) rootView, divider,
                    subcategoriesRecyclerView);
        }
        // Reached only through break, with id set to the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
