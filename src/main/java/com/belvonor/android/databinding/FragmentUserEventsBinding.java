/*
 * Binds the user events layout, a `ConstraintLayout` root holding a `CustomLoadingBar` and a
 * refresh section, to typed fields. `inflate` builds the tree from `fragment_user_events` and
 * passes it to `bind`. `bind` first finds the loading bar, then finds the `smart_layout` view and
 * wraps it in its own `SmartRefreshLayoutBinding`. A missing view throws `NullPointerException`
 * naming the first absent ID.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class FragmentUserEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  /**
   * Stores a binding built from the `smart_layout` view, not the view itself.
   */
  @NonNull
  public final SmartRefreshLayoutBinding smartLayout;

  private FragmentUserEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull SmartRefreshLayoutBinding smartLayout) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand on request, so `parent` must not be null
    // when `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_user_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserEventsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with `id` naming the view that was not found, which
    // the lines after the block turn into the exception message.
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      View smartLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }
      // The nested bind only runs once `smart_layout` has been found, so it always receives a
      // non-null view.
      SmartRefreshLayoutBinding binding_smartLayout = SmartRefreshLayoutBinding.bind(smartLayout);

      // The unchecked cast requires the layout's root to be a `ConstraintLayout`; any other type
      // throws `ClassCastException` here.
      return new FragmentUserEventsBinding((ConstraintLayout) rootView, customLoadingBar,
          binding_smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
