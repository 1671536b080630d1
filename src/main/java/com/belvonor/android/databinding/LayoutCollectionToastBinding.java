/*
 * Gives typed access to a RelativeLayout root and its two TextView children for
 * layout_collection_toast. Both inflate overloads inflate the layout unattached, optionally add it
 * to the parent, and then pass the root to bind. bind resolves each child by id and builds the
 * immutable holder. The container field and the root refer to the same view object.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutCollectionToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself: bind casts rootView instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtToNext;

  private LayoutCollectionToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView txtMsg, @NonNull TextView txtToNext) {
    this.rootView = rootView;
    this.container = container;
    this.txtMsg = txtMsg;
    this.txtToNext = txtToNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's own root rather than the parent.
    // The parent is still passed so layout params come from it. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_collection_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionToastBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break out of the labeled block it names the missing
    // view. txt_msg is checked before txt_to_next, so if both are missing only txt_msg is
    // reported.
    int id;
    missingId: {
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_to_next;
      TextView txtToNext = ViewBindings.findChildViewById(rootView, id);
      if (txtToNext == null) {
        break missingId;
      }

      return new LayoutCollectionToastBinding((RelativeLayout) rootView, container, txtMsg,
          txtToNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
