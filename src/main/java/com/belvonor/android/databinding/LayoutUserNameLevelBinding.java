/*
 * Wraps an already inflated UserNameInfoContainer and gives typed access to its level and name
 * text views. bind casts the given view to the container, looks up the two children by ID, and
 * returns a binding whose root and container field are both that same view, or throws naming the
 * first child it could not find.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.UserNameInfoContainer;

import fr.com.belvonor.android.R;

public final class LayoutUserNameLevelBinding implements ViewBinding {

    @NonNull
    private final UserNameInfoContainer rootView;

    @NonNull
    public final UserNameInfoContainer container;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final AppCompatTextView nameView;

    private LayoutUserNameLevelBinding(@NonNull UserNameInfoContainer rootView,
                                       @NonNull UserNameInfoContainer container,
                                       @NonNull TextView levelView,
                                       @NonNull AppCompatTextView nameView) {
        this.rootView = rootView;
        this.container = container;
        this.levelView = levelView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public UserNameInfoContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserNameLevelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID being
        // searched, so the code after the block knows which child was missing.
        missingId:
        {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view error.
            UserNameInfoContainer container = (UserNameInfoContainer) rootView;
            id = R.id.user_level;
            TextView levelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_level);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.user_name;
            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.user_name);
            if (nameView == null) {
                break missingId;
            }

            return new LayoutUserNameLevelBinding((UserNameInfoContainer) rootView, container, levelView,
                    nameView);
        }
        // getResourceName turns the int ID into its package:type/entry form; for example, when the
        // name view is absent the message ends with id/user_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
