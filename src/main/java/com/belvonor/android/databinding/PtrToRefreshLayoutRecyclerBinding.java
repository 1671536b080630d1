/*
 * Holds the views of a recycler page: a loading bar and a refresh section that has its own
 * binding. Only bind is offered, so the caller inflates the layout and passes in its root, which
 * must be a RelativeLayout. Lookups stop at the first absent id and throw an exception naming it.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class PtrToRefreshLayoutRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final SmartRefreshLayout2Binding refreshLayoutBinding;

  private PtrToRefreshLayoutRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar,
      @NonNull SmartRefreshLayout2Binding refreshLayoutBinding) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.refreshLayoutBinding = refreshLayoutBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrToRefreshLayoutRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Found as a plain View because it is handed to SmartRefreshLayout2Binding.bind, which looks
      // up that section's own children; a failure there comes from that call, not from the message
      // below.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      SmartRefreshLayout2Binding refreshLayoutBinding = SmartRefreshLayout2Binding.bind(refreshLayout);

      // Reached only when both ids were found and the nested bind returned.
      return new PtrToRefreshLayoutRecyclerBinding((RelativeLayout) rootView, customLoadingBar,
          refreshLayoutBinding);
    }
    // id is still set to whichever lookup came back null, either the loading bar or the refresh
    // section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
