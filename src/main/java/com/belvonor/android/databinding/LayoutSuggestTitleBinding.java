/*
 * Finds the line view and the refresh TextView of a suggestion title layout under a RelativeLayout
 * root. Only bind is offered, so inflation happens elsewhere. bind looks up line before tv_refresh
 * and builds the binding only when both exist.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutSuggestTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view associated to the 'line' ID.
     */
    @NonNull
    public final View line;

    /**
     * The view associated to the 'tv_refresh' ID.
     */
    @NonNull
    public final TextView tvRefresh;

    private LayoutSuggestTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull View line, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.line = line;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSuggestTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup so the error path can name whichever view was
            // not found.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutSuggestTitleBinding((RelativeLayout) rootView, line,
                    tvRefresh);
        }
        // Turns the numeric id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
