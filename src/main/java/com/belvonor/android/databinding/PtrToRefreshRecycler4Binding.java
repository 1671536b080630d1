/*
 * Binds a recycler page holding a loading bar and a refresh section that has a binding of its own.
 * inflate loads the layout, attaches it by hand when asked, and passes the root to bind. bind
 * finds the two containers by id in order, hands the refresh container to
 * SmartRefreshLayoutBinding.bind, and throws with the resource name of the first id it cannot
 * find, so a returned object always has both fields set.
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

public final class PtrToRefreshRecycler4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayoutBinding;

  private PtrToRefreshRecycler4Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar,
      @NonNull SmartRefreshLayoutBinding refreshLayoutBinding) {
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
  public static PtrToRefreshRecycler4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root; with attaching on,
    // it would return the parent and bind would search the parent instead.
    View root = inflater.inflate(R.layout.ptr_to_refresh_recycler4, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrToRefreshRecycler4Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Kept as a plain View because only the nested binding needs its concrete type and children.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Any missing view inside the refresh section makes this nested bind throw before this class
      // is built.
      SmartRefreshLayoutBinding refreshLayoutBinding = SmartRefreshLayoutBinding.bind(refreshLayout);

      // Requires the root to be a RelativeLayout; otherwise the cast throws.
      return new PtrToRefreshRecycler4Binding((RelativeLayout) rootView, customLoadingBar,
          refreshLayoutBinding);
    }
    // id is left holding the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
