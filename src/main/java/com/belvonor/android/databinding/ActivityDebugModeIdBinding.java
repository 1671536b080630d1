/*
 * Wraps the debug-mode ID layout, a LinearLayout root with a TopTitleView, its LinearLayout
 * container and a RecyclerView, in typed fields. Both inflate overloads inflate the layout and end
 * in bind, which finds each required child by ID and builds the object, or throws if one is
 * absent.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.TopTitleView;

import fr.com.belvonor.android.R;

public final class ActivityDebugModeIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopTitleView topTitle;

  @NonNull
  public final LinearLayout topTitleLayout;

  private ActivityDebugModeIdBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TopTitleView topTitle,
      @NonNull LinearLayout topTitleLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topTitle = topTitle;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugModeIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugModeIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from the
    // parent without adding the view; adding happens only on request below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_mode_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugModeIdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the first missing view; if
    // recyclerView and top_title are both absent, recyclerView is the one reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_title;
      TopTitleView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_title_layout;
      LinearLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDebugModeIdBinding((LinearLayout) rootView, recyclerView, topTitle,
          topTitleLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
