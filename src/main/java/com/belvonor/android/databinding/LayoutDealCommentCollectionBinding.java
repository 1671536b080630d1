/*
 * Wraps the LinearLayout root of layout_deal_comment_collection, which has no id-bound children.
 * The inflate overloads inflate the layout unattached, optionally add it to a parent, and then
 * call bind. bind only validates and casts the root.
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

public final class LayoutDealCommentCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDealCommentCollectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealCommentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealCommentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_deal_comment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealCommentCollectionBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup touches rootView, and casting null to
    // LinearLayout succeeds silently. Without it, a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDealCommentCollectionBinding((LinearLayout) rootView);
  }
}
