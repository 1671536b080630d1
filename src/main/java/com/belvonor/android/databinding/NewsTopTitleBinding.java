/*
 * Wraps an inflated LinearLayout root and its required top title child, and fails fast with the
 * missing view's resource name when that child is absent.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.TopTitleView;

import fr.com.belvonor.android.R;

public final class NewsTopTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleView topTitle;

  @NonNull
  public final LinearLayout container;

  private NewsTopTitleBinding(@NonNull LinearLayout rootView, @NonNull TopTitleView topTitle,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTopTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_title;
      TopTitleView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root itself becomes both rootView and container, so the two fields point at the same
      // object, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;
      return new NewsTopTitleBinding(container, topTitle, container);
    }
    // getResourceName turns the numeric id into its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
