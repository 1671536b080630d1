/*
 * Binds activity_select_ugc_list to a holder whose root is a DrawerLayout. Under that root are
 * three AppCompatTextView buttons, a FrameLayout content area, an edit RelativeLayout and two
 * included layouts, a search filter and a search title. bind resolves each by id in a fixed order,
 * wraps both includes in their own bindings and builds the holder. A missing view stops the
 * process with a NullPointerException naming that view's resource.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivitySelectUgcListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnCancelSelect;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * This is the same object as the root, because bind takes it from rootView instead of looking it
   * up by id; getRoot() and this field return one instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final LayoutSearchFilterBinding layoutSearchFilter;

  @NonNull
  public final LayoutSearchTitleBinding layoutSearchTitle;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  private ActivitySelectUgcListBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatTextView btnCancelSelect,
      @NonNull FrameLayout contentLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout layoutEdit, @NonNull LayoutSearchFilterBinding layoutSearchFilter,
      @NonNull LayoutSearchTitleBinding layoutSearchTitle, @NonNull AppCompatTextView tvSelectAll) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancelSelect = btnCancelSelect;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.layoutEdit = layoutEdit;
    this.layoutSearchFilter = layoutSearchFilter;
    this.layoutSearchTitle = layoutSearchTitle;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUgcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUgcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards when requested, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_ugc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUgcListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a failed lookup leaves id naming the missing view;
      // only the first absence in this order is reported.
      id = R.id.btn_add;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel_select;
      AppCompatTextView btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps content_layout, which causes no harm because this
      // step never breaks out. The cast throws ClassCastException if the root is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout_edit;
      RelativeLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_search_filter;
      View layoutSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchFilter == null) {
        break missingId;
      }
      // The filter include is wrapped before the title include is looked up, so if both include
      // views are absent the message names layout_search_filter.
      LayoutSearchFilterBinding binding_layoutSearchFilter = LayoutSearchFilterBinding.bind(layoutSearchFilter);

      id = R.id.layout_search_title;
      View viewlayoutSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutSearchTitle == null) {
        break missingId;
      }
      LayoutSearchTitleBinding binding_layoutSearchTitle = LayoutSearchTitleBinding.bind(viewlayoutSearchTitle);

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new ActivitySelectUgcListBinding((DrawerLayout) rootView, btnAdd, btnCancelSelect,
          contentLayout, drawerLayout, layoutEdit, binding_layoutSearchFilter,
          binding_layoutSearchTitle, tvSelectAll);
    }
    // The message carries the full resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
