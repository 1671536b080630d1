/*
 * Binds the user collection layout to typed fields. It covers an app bar with a collapsing
 * toolbar, a search area with keyword field, clear and cancel controls, a filter area, a section
 * title, a divider and a `FrameLayout` container. `inflate` builds the tree from
 * `fragment_user_collection` and passes it to `bind`. `bind` looks up fourteen required child
 * views in a fixed order and takes the `CoordinatorLayout` root by cast. Both `rootView` and
 * `coordinatorLayout` end up pointing at that same root object. A missing child ends the lookup
 * and throws, naming the first missing ID.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.com.belvonor.android.R;

public final class FragmentUserCollectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final AppCompatTextView btnFilter;

  @NonNull
  public final ImageView btnKeywordClear;

  @NonNull
  public final TextView btnSearchCancel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Refers to the same object as `rootView`, since `bind` fills both from the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editSearchKeyWord;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutSearchArea;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final View vDivider;

  private FragmentUserCollectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnEdit,
      @NonNull AppCompatTextView btnFilter, @NonNull ImageView btnKeywordClear,
      @NonNull TextView btnSearchCancel, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText editSearchKeyWord,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView iconSearch,
      @NonNull ConstraintLayout layoutFilter, @NonNull RelativeLayout layoutSearchArea,
      @NonNull RelativeLayout searchLayout, @NonNull TextView sectionName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEdit = btnEdit;
    this.btnFilter = btnFilter;
    this.btnKeywordClear = btnKeywordClear;
    this.btnSearchCancel = btnSearchCancel;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.editSearchKeyWord = editSearchKeyWord;
    this.fragmentContainer = fragmentContainer;
    this.iconSearch = iconSearch;
    this.layoutFilter = layoutFilter;
    this.layoutSearchArea = layoutSearchArea;
    this.searchLayout = searchLayout;
    this.sectionName = sectionName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand when `attachToParent` is true.
    // That case requires a non-null `parent`, which also supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labelled block. `id` still holds the ID
    // that failed, so the code after the block can name it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      // `btnFilter` is typed as `AppCompatTextView` while `btnEdit` and `btnSearchCancel` are
      // plain `TextView`s. A view with this ID must therefore be an `AppCompatTextView` or a
      // subclass.
      AppCompatTextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_keyword_clear;
      ImageView btnKeywordClear = ViewBindings.findChildViewById(rootView, id);
      if (btnKeywordClear == null) {
        break missingId;
      }

      id = R.id.btn_search_cancel;
      TextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The coordinator is the root view itself, so it is obtained by casting rather than by a
      // child lookup. The cast runs before the lookups that follow. A root that is not a
      // `CoordinatorLayout` therefore throws `ClassCastException` here, even if a later view is
      // also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_search_key_word;
      EditText editSearchKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (editSearchKeyWord == null) {
        break missingId;
      }

      // `fragmentContainer` is the `FrameLayout` placed in the layout under this ID. The binding
      // only stores it and does not add anything to it.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_search_area;
      RelativeLayout layoutSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchArea == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast again for the private `rootView` field. This cannot fail once the earlier
      // cast has succeeded on the same object.
      return new FragmentUserCollectionBinding((CoordinatorLayout) rootView, appBar, btnEdit,
          btnFilter, btnKeywordClear, btnSearchCancel, collapsingToolbar, coordinatorLayout,
          editSearchKeyWord, fragmentContainer, iconSearch, layoutFilter, layoutSearchArea,
          searchLayout, sectionName, vDivider);
    }
    // For example, if `v_divider` is absent, the message reads "Missing required view with ID:
    // `<package>:id/v_divider`". `getResourceName` supplies that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
