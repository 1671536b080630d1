/*
 * Binds deal_list_fragment, a ConstraintLayout root holding a loading bar and two included
 * layouts. bind resolves custom_loading_bar, header_subcategories and refresh_layout in that
 * order, wrapping each included view in its own binding class. It returns an instance only when
 * all three are found and otherwise throws with the resource name of the first id that failed.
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

public final class DealListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  /**
   * Nested binding built by LayoutSubcategoriesBinding.bind from the view under
   * header_subcategories.
   */
  @NonNull
  public final LayoutSubcategoriesBinding headerSubcategories;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayout;

  private DealListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar,
      @NonNull LayoutSubcategoriesBinding headerSubcategories,
      @NonNull SmartRefreshLayoutBinding refreshLayout) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.headerSubcategories = headerSubcategories;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.deal_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If custom_loading_bar and header_subcategories resolve but refresh_layout does not, id is
    // left at R.id.refresh_layout and the message names that entry; the header binding already
    // built is discarded.
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.header_subcategories;
      View headerSubcategories = ViewBindings.findChildViewById(rootView, id);
      if (headerSubcategories == null) {
        break missingId;
      }
      // Built before refresh_layout is checked, so its nested lookups run, and can throw, even
      // when a later id is missing.
      LayoutSubcategoriesBinding binding_headerSubcategories = LayoutSubcategoriesBinding.bind(headerSubcategories);

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      SmartRefreshLayoutBinding binding_refreshLayout = SmartRefreshLayoutBinding.bind(refreshLayout);

      return new DealListFragmentBinding((ConstraintLayout) rootView, customLoadingBar,
          binding_headerSubcategories, binding_refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
