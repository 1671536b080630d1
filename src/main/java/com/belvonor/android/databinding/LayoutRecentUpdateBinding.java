/*
 * Wraps the LinearLayout root of layout_recent_update, which has no id-bound children. inflate
 * inflates it unattached, adds it to the parent only on request, and passes it to bind.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.com.belvonor.android.R;

public final class LayoutRecentUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRecentUpdateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recent_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentUpdateBinding bind(@NonNull View rootView) {
    // The null check is needed because casting null to LinearLayout does not throw and no child
    // lookup touches rootView, so without it a null root would be kept.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRecentUpdateBinding((LinearLayout) rootView);
  }
}
