/*
 * Binds the views of article_cover_picker_layout: a LinearLayout root with a back
 * AppCompatImageView, a RecyclerView, a LinearLayout with id select_gallery, a title TextView and
 * a RelativeLayout title bar. inflate builds the tree and defers to bind. bind resolves the five
 * children in a fixed order and fails on the first one absent. The resulting object is immutable:
 * every field is final and set once in the private constructor.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ArticleCoverPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectGallery;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private ArticleCoverPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout selectGallery, @NonNull TextView title,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.selectGallery = selectGallery;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCoverPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot() wherever the
    // layout should appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCoverPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here. It attaches only through addView when
    // attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.article_cover_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCoverPickerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run back, recycler_view, select_gallery, title, title_bar. The first null leaves
    // this labelled block with id still holding that view's id, so the error reports exactly one
    // view, the earliest missing in this order.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_gallery;
      LinearLayout selectGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectGallery == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to pass. The children are matched by
      // id below the root, not by the root's own id.
      return new ArticleCoverPickerLayoutBinding((LinearLayout) rootView, back, recyclerView,
          selectGallery, title, titleBar);
    }
    // Turns the failing int id into its resource name for the message. A NullPointerException is
    // thrown, not a layout-specific exception, so callers catching failures must expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
