/*
 * Binds the fragment_disclosure_search layout to typed fields: a loading bar, a header row, a sort
 * RadioGroup with two options, a divider view and an included refresh layout. inflate inflates
 * without attaching, optionally adds the root to the parent and passes it to bind. bind looks up
 * seven required views in a fixed order. The included layout is wrapped by its own binding class's
 * bind. The first missing view stops binding with an error naming its id.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class FragmentDisclosureSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingBar loadingBar;

  /**
   * Typed only as View, so the layout element under line2 may be any view type.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RadioGroup radioSort;

  @NonNull
  public final RadioButton radioSortTypeLatest;

  @NonNull
  public final RadioButton radioSortTypeSelected;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayout;

  private FragmentDisclosureSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingBar loadingBar, @NonNull View line2, @NonNull LinearLayout llHead,
      @NonNull RadioGroup radioSort, @NonNull RadioButton radioSortTypeLatest,
      @NonNull RadioButton radioSortTypeSelected,
      @NonNull SmartRefreshLayoutBinding refreshLayout) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.line2 = line2;
    this.llHead = llHead;
    this.radioSort = radioSort;
    this.radioSortTypeLatest = radioSortTypeLatest;
    this.radioSortTypeSelected = radioSortTypeSelected;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclosureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, reaches bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_disclosure_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclosureSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.radio_sort;
      RadioGroup radioSort = ViewBindings.findChildViewById(rootView, id);
      if (radioSort == null) {
        break missingId;
      }

      // Each radio button is found by its own id, so bind requires both sort options to exist even
      // if the group would work with one.
      id = R.id.radio_sort_type_latest;
      RadioButton radioSortTypeLatest = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeLatest == null) {
        break missingId;
      }

      id = R.id.radio_sort_type_selected;
      RadioButton radioSortTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeSelected == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The include is found as a plain View and handed to its own binding class, since only that
      // class knows the children inside it.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      SmartRefreshLayoutBinding binding_refreshLayout = SmartRefreshLayoutBinding.bind(refreshLayout);

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new FragmentDisclosureSearchBinding((RelativeLayout) rootView, loadingBar, line2,
          llHead, radioSort, radioSortTypeLatest, radioSortTypeSelected, binding_refreshLayout);
    }
    // id still holds the failed lookup's id after the break; for example, a missing radio_sort is
    // reported before the radio buttons because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
