/*
 * Holds typed references to the search destination layout: a loading bar and two RecyclerViews
 * under a FrameLayout root. inflate inflates the layout detached, adds it to the parent only on
 * request and then calls bind. bind checks custom_loading_bar, lv_menu and right_recycler_view in
 * that order and throws with the resource name of the first id it cannot find.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class FragmentSearchDestinationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  /**
   * lvMenu and rightRecyclerView share a type, so only their ids tell them apart; swapping the two
   * ids in the layout would swap these fields without any error.
   */
  @NonNull
  public final RecyclerView lvMenu;

  @NonNull
  public final RecyclerView rightRecyclerView;

  private FragmentSearchDestinationBinding(@NonNull FrameLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull RecyclerView lvMenu,
      @NonNull RecyclerView rightRecyclerView) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.lvMenu = lvMenu;
    this.rightRecyclerView = rightRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root; parent may be null only if attachToParent is
    // false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.fragment_search_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDestinationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.lv_menu;
      RecyclerView lvMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvMenu == null) {
        break missingId;
      }

      id = R.id.right_recycler_view;
      RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentSearchDestinationBinding((FrameLayout) rootView, customLoadingBar, lvMenu,
          rightRecyclerView);
    }
    // getResourceName turns the int id into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
