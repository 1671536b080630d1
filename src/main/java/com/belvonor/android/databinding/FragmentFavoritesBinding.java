/*
 * Gives typed, final references to the views of the favorites fragment layout, so callers avoid
 * repeated id lookups. inflate inflates the layout detached, optionally adds the root to the
 * parent, and hands the root to bind. bind looks up every required child by id in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name. The refresh
 * area is wrapped in its own SmartRefreshLayoutBinding instead of being exposed as a plain view.
 * All fields are set once by the private constructor, which only bind calls.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to CoordinatorLayout, so binding a tree whose
   * root has another type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final AppCompatRadioButton filterAll;

  @NonNull
  public final AppCompatRadioButton filterCreation;

  @NonNull
  public final AppCompatRadioButton filterFollow;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioGroup layoutFilter;

  /**
   * Nested binding for the included refresh layout; its child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final SmartRefreshLayoutBinding refreshLayoutRoot;

  private FragmentFavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CustomLoadingBar customLoadingBar,
      @NonNull AppCompatRadioButton filterAll, @NonNull AppCompatRadioButton filterCreation,
      @NonNull AppCompatRadioButton filterFollow, @NonNull FrameLayout fragmentContainer,
      @NonNull RadioGroup layoutFilter, @NonNull SmartRefreshLayoutBinding refreshLayoutRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.customLoadingBar = customLoadingBar;
    this.filterAll = filterAll;
    this.filterCreation = filterCreation;
    this.filterFollow = filterFollow;
    this.fragmentContainer = fragmentContainer;
    this.layoutFilter = layoutFilter;
    this.refreshLayoutRoot = refreshLayoutRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent, which is what bind needs; attaching is done by hand below. A null parent works only
    // when attachToParent is false, because addView is then never called on it.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A null lookup breaks out of this labeled block to the code after it, with id still holding
    // the id that failed; the return inside the block is the only normal exit.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.filter_all;
      AppCompatRadioButton filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filter_creation;
      AppCompatRadioButton filterCreation = ViewBindings.findChildViewById(rootView, id);
      if (filterCreation == null) {
        break missingId;
      }

      id = R.id.filter_follow;
      AppCompatRadioButton filterFollow = ViewBindings.findChildViewById(rootView, id);
      if (filterFollow == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      RadioGroup layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.refresh_layout_root;
      // Fetched as a plain View because only the nested binding's bind uses it.
      View refreshLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutRoot == null) {
        break missingId;
      }
      SmartRefreshLayoutBinding binding_refreshLayoutRoot = SmartRefreshLayoutBinding.bind(refreshLayoutRoot);

      return new FragmentFavoritesBinding((CoordinatorLayout) rootView, appBar, customLoadingBar,
          filterAll, filterCreation, filterFollow, fragmentContainer, layoutFilter,
          binding_refreshLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
