/*
 * Binds the LinearLayout root of layout_comment_measure to a CustomHorizontalRecyclerView and a
 * TextView found by id. The inflate overloads inflate the layout unattached, optionally add it to
 * a parent, and delegate to bind. bind is the only place the children are looked up; the holder
 * keeps them in final fields.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomHorizontalRecyclerView;

import fr.com.belvonor.android.R;

public final class LayoutCommentMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalRecyclerView recycleView;

  @NonNull
  public final TextView txtCollection;

  private LayoutCommentMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalRecyclerView recycleView, @NonNull TextView txtCollection) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.txtCollection = txtCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the root gets no parent-derived layout params and stays
   * unattached.
   */
  @NonNull
  public static LayoutCommentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done by addView below so that the
    // returned view is always the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentMeasureBinding bind(@NonNull View rootView) {
    // recycle_view is checked first, then txt_collection. The first missing one is named in the
    // NullPointerException. If the root is not a LinearLayout, the cast fails with
    // ClassCastException.
    int id;
    missingId: {
      id = R.id.recycle_view;
      CustomHorizontalRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.txt_collection;
      TextView txtCollection = ViewBindings.findChildViewById(rootView, id);
      if (txtCollection == null) {
        break missingId;
      }

      return new LayoutCommentMeasureBinding((LinearLayout) rootView, recycleView, txtCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
