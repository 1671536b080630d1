/*
 * Gives typed access to the push message fragment layout: a PushMessageHeaderLayout header and an
 * included pull-to-refresh recycler exposed as a nested PtrToRefreshRecycler5Binding. inflate
 * inflates detached, adds the root to the parent only when asked and then delegates to bind. bind
 * checks the header first and the refresh include second.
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

import com.draleren.expressnews.push.ui.PushMessageHeaderLayout;

import fr.com.belvonor.android.R;

public final class FragmentPushMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PushMessageHeaderLayout headerLayout;

  /**
   * Nested binding for the include; the views inside it are reached through this object.
   */
  @NonNull
  public final PtrToRefreshRecycler5Binding refreshRecycler5;

  private FragmentPushMessageBinding(@NonNull LinearLayout rootView,
      @NonNull PushMessageHeaderLayout headerLayout,
      @NonNull PtrToRefreshRecycler5Binding refreshRecycler5) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.refreshRecycler5 = refreshRecycler5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_layout;
      // The generic result is assigned straight to the custom header type, so a view with this id
      // but of another type fails here with ClassCastException.
      PushMessageHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.refresh_recycler5;
      View refreshRecycler5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecycler5 == null) {
        break missingId;
      }
      PtrToRefreshRecycler5Binding binding_refreshRecycler5 = PtrToRefreshRecycler5Binding.bind(refreshRecycler5);

      // The root has to be a LinearLayout for this cast.
      return new FragmentPushMessageBinding((LinearLayout) rootView, headerLayout,
          binding_refreshRecycler5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
