/*
 * Wraps the inflated belvonor_deal_list_layout tree and exposes its named children as typed
 * fields. inflate builds the tree and passes it to bind; bind can also be given a tree inflated
 * elsewhere. bind looks up each required child by id and either returns a fully populated instance
 * or throws, naming the first id it could not find. The ptr_to_refresh_layout_recycler child is
 * wrapped by PtrToRefreshLayoutRecyclerBinding.bind, so its own children are resolved in the same
 * pass.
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

import com.mb.library.ui.widget.TopTitleView;

import fr.com.belvonor.android.R;

public final class BelvonorDealListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrToRefreshLayoutRecyclerBinding ptrToRefreshLayoutRecycler;

  @NonNull
  public final TopTitleView topTitle;

  @NonNull
  public final LinearLayout topTitleLayout;

  private BelvonorDealListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PtrToRefreshLayoutRecyclerBinding ptrToRefreshLayoutRecycler,
      @NonNull TopTitleView topTitle, @NonNull LinearLayout topTitleLayout) {
    this.rootView = rootView;
    this.ptrToRefreshLayoutRecycler = ptrToRefreshLayoutRecycler;
    this.topTitle = topTitle;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelvonorDealListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelvonorDealListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than parent;
    // attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.belvonor_deal_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelvonorDealListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the one that failed, and the
    // step order decides which missing view is reported.
    missingId: {
      id = R.id.ptr_to_refresh_layout_recycler;
      View ptrToRefreshLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ptrToRefreshLayoutRecycler == null) {
        break missingId;
      }
      // The nested bind runs before top_title is checked, so its own lookups can throw first.
      PtrToRefreshLayoutRecyclerBinding binding_ptrToRefreshLayoutRecycler = PtrToRefreshLayoutRecyclerBinding.bind(ptrToRefreshLayoutRecycler);

      id = R.id.top_title;
      TopTitleView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_title_layout;
      LinearLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      return new BelvonorDealListLayoutBinding((LinearLayout) rootView,
          binding_ptrToRefreshLayoutRecycler, topTitle, topTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
