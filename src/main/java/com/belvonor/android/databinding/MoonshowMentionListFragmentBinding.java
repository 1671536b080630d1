/*
 * Binds a fragment layout with a CoordinatorLayout root to an AppBarLayout, a CustomLoadingBar, a
 * MentionListHeaderLayout, the root again as rootLayout, and a nested binding for an included
 * refresh sub-layout. inflate builds the tree and passes the root to bind. bind resolves each
 * child in order, hands the include to SmartRefreshLayoutBinding.bind, and either returns the
 * binding or throws naming the first missing id.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.draleren.expressnews.moonshow.detail.MentionListHeaderLayout;

import fr.com.belvonor.android.R;

public final class MoonshowMentionListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the same object as rootView, taken from the root itself because findChildViewById
   * searches only descendants.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final MentionListHeaderLayout mentionListHeader;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayout;

  private MoonshowMentionListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull CustomLoadingBar customLoadingBar,
      @NonNull MentionListHeaderLayout mentionListHeader,
      @NonNull SmartRefreshLayoutBinding refreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.customLoadingBar = customLoadingBar;
    this.mentionListHeader = mentionListHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent but attach false so the root gets the parent's layout params; the
   * explicit addView then needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static MoonshowMentionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moonshow_mention_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoonshowMentionListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the id that failed, for the error path after the
    // block.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast runs after the app_bar lookup but before the others, so a root that is not a
      // CoordinatorLayout throws ClassCastException here even if later children are missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.mention_list_header;
      MentionListHeaderLayout mentionListHeader = ViewBindings.findChildViewById(rootView, id);
      if (mentionListHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The included sub-layout is bound by its own class, so a view missing inside it is reported
      // by that bind, not by the error path below.
      SmartRefreshLayoutBinding binding_refreshLayout = SmartRefreshLayoutBinding.bind(refreshLayout);

      return new MoonshowMentionListFragmentBinding((CoordinatorLayout) rootView, appBar,
          rootLayout, customLoadingBar, mentionListHeader, binding_refreshLayout);
    }
    // For example, if every lookup before refresh_layout succeeds and it fails, this names
    // refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
