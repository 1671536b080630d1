/*
 * Binding for the no-more-data row, whose layout has no views looked up by ID, so it holds only
 * the root ConstraintLayout. inflate creates the row and bind wraps it after a null check.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.com.belvonor.android.R;

public final class MessageItemNoMoreDataBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private MessageItemNoMoreDataBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.message_item_no_more_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemNoMoreDataBinding bind(@NonNull View rootView) {
        // The explicit check gives a null root a NullPointerException whose message names the
        // parameter, despite the NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No children are searched, so any ConstraintLayout root is accepted; a root of another
        // type fails with ClassCastException.
        return new MessageItemNoMoreDataBinding((ConstraintLayout) rootView);
    }
}
