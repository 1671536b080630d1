/*
 * Binds content_hot_comments_wall, whose ConstraintLayout root holds a CustomLoadingBar and an
 * included refresh layout. bind finds custom_loading_bar, then refresh_layout, which it hands to
 * SmartRefreshLayoutBinding.bind so the included layout's children are resolved into a nested
 * binding. The first id not found is reported in a NullPointerException, and no instance is built.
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

public final class ContentHotCommentsWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  /**
   * A nested binding rather than a view, built from the view found under refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayoutBinding refreshLayout;

  private ContentHotCommentsWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull SmartRefreshLayoutBinding refreshLayout) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHotCommentsWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so the inflated root rather than parent is returned
    // and handed to bind.
    View root = inflater.inflate(R.layout.content_hot_comments_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHotCommentsWallBinding bind(@NonNull View rootView) {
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
      // Any exception from the nested bind propagates from here unchanged; this method's
      // missing-id message covers only the two ids it sets itself.
      SmartRefreshLayoutBinding binding_refreshLayout = SmartRefreshLayoutBinding.bind(refreshLayout);

      return new ContentHotCommentsWallBinding((ConstraintLayout) rootView, customLoadingBar,
          binding_refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
