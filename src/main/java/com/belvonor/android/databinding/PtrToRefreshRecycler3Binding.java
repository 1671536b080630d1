/*
 * Binds a recycler page made of a loading bar, a refresh section and a filter-and-sort bar, and
 * keeps each of the last two as a binding of its own. inflate loads the layout and passes the root
 * to bind. bind checks the three ids in order and calls each nested bind right after its container
 * is found, so the refresh section's children are resolved before the filter bar is even looked
 * up. The first id not found raises an exception that names it.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class PtrToRefreshRecycler3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayoutBinding;

  @NonNull
  public final LayoutFilterSortBinding filterSortBinding;

  private PtrToRefreshRecycler3Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar,
      @NonNull SmartRefreshLayoutBinding refreshLayoutBinding,
      @NonNull LayoutFilterSortBinding filterSortBinding) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.refreshLayoutBinding = refreshLayoutBinding;
    this.filterSortBinding = filterSortBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrToRefreshRecycler3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the returned view is this layout's
    // own root and bind searches the right tree.
    View root = inflater.inflate(R.layout.ptr_to_refresh_recycler3, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrToRefreshRecycler3Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Delegates to the refresh section's own binding, which looks up its children and may throw
      // with its own message before rl_filter_sort is checked.
      SmartRefreshLayoutBinding refreshLayoutBinding = SmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.rl_filter_sort;
      // The filter bar is found by the id rl_filter_sort but is stored as filterSortBinding.
      View rlFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterSort == null) {
        break missingId;
      }
      LayoutFilterSortBinding filterSortBinding = LayoutFilterSortBinding.bind(rlFilterSort);

      // The root must be a RelativeLayout or this cast throws.
      return new PtrToRefreshRecycler3Binding((RelativeLayout) rootView, customLoadingBar,
          refreshLayoutBinding, filterSortBinding);
    }
    // Names the id whose lookup failed in this method; failures inside the nested binds never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
