/*
 * Wraps the activity_search_disclosure layout in a holder that exposes the root LinearLayout and
 * the included search title as a nested binding. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up the include under the root and hands it to
 * LayoutSearchTitleBinding.bind. A missing include surfaces as a NullPointerException naming its
 * resource.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivitySearchDisclosureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSearchTitleBinding layoutSearchTitle;

  private ActivitySearchDisclosureBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchTitleBinding layoutSearchTitle) {
    this.rootView = rootView;
    this.layoutSearchTitle = layoutSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the new
    // root, which is added to parent afterwards; with attachToParent true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_search_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDisclosureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View viewlayoutSearchTitle;
      id = R.id.layout_search_title;
      viewlayoutSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutSearchTitle == null) {
        break missingId;
      }
      LayoutSearchTitleBinding binding_layoutSearchTitle = LayoutSearchTitleBinding.bind(viewlayoutSearchTitle);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySearchDisclosureBinding((LinearLayout) rootView,
          binding_layoutSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
