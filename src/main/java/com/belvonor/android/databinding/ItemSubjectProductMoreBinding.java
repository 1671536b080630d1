/*
 * Binds item_subject_product_more, whose RelativeLayout root is also exposed as moreLayout and
 * whose only child lookup is txtMore. inflate creates the tree, attaches it on request and
 * delegates to bind. bind either returns the binding or throws an exception naming txtMore.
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

public final class ItemSubjectProductMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final TextView moreText;

  private ItemSubjectProductMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moreLayout, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreLayout = moreLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectProductMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_subject_product_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectProductMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as moreLayout; if the root is not a RelativeLayout, the cast throws
      // ClassCastException before any lookup.
      RelativeLayout moreLayout = (RelativeLayout) rootView;

      // The only break in the block comes after this assignment, so id is always set when it is
      // read after the block.
      id = R.id.txtMore;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      return new ItemSubjectProductMoreBinding((RelativeLayout) rootView, moreLayout, moreText);
    }
    // txtMore is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
