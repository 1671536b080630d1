/*
 * Binds the UGC search layout, with its sort radio group, hot-key list, error-correction list,
 * expired-item switch and a nested refresh section, to typed fields in one object. `inflate`
 * builds the view tree from `fragment_ugc_search` and hands the root to `bind`, which looks up
 * fourteen required child views in a fixed order. Thirteen are stored as found. The one at
 * `refresh_layout` is wrapped in a `SmartRefreshLayoutBinding` before it is stored. Any missing
 * view ends the lookup at that point and throws `NullPointerException` naming its ID, so no partly
 * filled binding is ever returned.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomHorizontalRecyclerView;
import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class FragmentUgcSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final LinearLayout expiredUgcSwitchLayout;

  @NonNull
  public final TextView filterEntrance;

  @NonNull
  public final RelativeLayout layoutSortCondition;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RadioGroup radioSort;

  @NonNull
  public final RadioButton radioSortTypeGeneral;

  @NonNull
  public final RadioButton radioSortTypeHot;

  @NonNull
  public final RadioButton radioSortTypeLatest;

  @NonNull
  public final CustomHorizontalRecyclerView recycleHotKey;

  /**
   * Holds a binding object built from the `refresh_layout` view rather than the view itself, so
   * callers reach that section's children through it.
   */
  @NonNull
  public final SmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final RecyclerView rvErrorCorrection;

  @NonNull
  public final Switch switchDisplayExpiredUgc;

  private FragmentUgcSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull LinearLayout expiredUgcSwitchLayout,
      @NonNull TextView filterEntrance, @NonNull RelativeLayout layoutSortCondition,
      @NonNull View line2, @NonNull LinearLayout llHead, @NonNull RadioGroup radioSort,
      @NonNull RadioButton radioSortTypeGeneral, @NonNull RadioButton radioSortTypeHot,
      @NonNull RadioButton radioSortTypeLatest,
      @NonNull CustomHorizontalRecyclerView recycleHotKey,
      @NonNull SmartRefreshLayoutBinding refreshLayout, @NonNull RecyclerView rvErrorCorrection,
      @NonNull Switch switchDisplayExpiredUgc) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.expiredUgcSwitchLayout = expiredUgcSwitchLayout;
    this.filterEntrance = filterEntrance;
    this.layoutSortCondition = layoutSortCondition;
    this.line2 = line2;
    this.llHead = llHead;
    this.radioSort = radioSort;
    this.radioSortTypeGeneral = radioSortTypeGeneral;
    this.radioSortTypeHot = radioSortTypeHot;
    this.radioSortTypeLatest = radioSortTypeLatest;
    this.recycleHotKey = recycleHotKey;
    this.refreshLayout = refreshLayout;
    this.rvErrorCorrection = rvErrorCorrection;
    this.switchDisplayExpiredUgc = switchDisplayExpiredUgc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUgcSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is done by `addView`, after the parent
    // has supplied layout params. A true `attachToParent` with a null `parent` cannot be honoured.
    View root = inflater.inflate(R.layout.fragment_ugc_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcSearchBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with `id` naming the view that was not
    // found. The lookups run in the order written, so when several views are missing only the
    // first one in this sequence is reported.
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.expired_ugc_switch_layout;
      LinearLayout expiredUgcSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredUgcSwitchLayout == null) {
        break missingId;
      }

      id = R.id.filter_entrance;
      TextView filterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (filterEntrance == null) {
        break missingId;
      }

      id = R.id.layout_sort_condition;
      RelativeLayout layoutSortCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortCondition == null) {
        break missingId;
      }

      // `line2` is taken as a plain `View`, so any view type with this ID satisfies the lookup.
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

      id = R.id.radio_sort_type_general;
      RadioButton radioSortTypeGeneral = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeGeneral == null) {
        break missingId;
      }

      id = R.id.radio_sort_type_hot;
      RadioButton radioSortTypeHot = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeHot == null) {
        break missingId;
      }

      id = R.id.radio_sort_type_latest;
      RadioButton radioSortTypeLatest = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeLatest == null) {
        break missingId;
      }

      id = R.id.recycle_hot_key;
      CustomHorizontalRecyclerView recycleHotKey = ViewBindings.findChildViewById(rootView, id);
      if (recycleHotKey == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view is found as a plain `View` because only its presence is checked here. Its typed
      // access comes from the nested binding built next.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // This nested bind runs only after the null check above, so it is never handed a null view.
      // Its result is what the constructor stores in `refreshLayout`.
      SmartRefreshLayoutBinding binding_refreshLayout = SmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.rv_error_correction;
      RecyclerView rvErrorCorrection = ViewBindings.findChildViewById(rootView, id);
      if (rvErrorCorrection == null) {
        break missingId;
      }

      id = R.id.switch_display_expired_ugc;
      Switch switchDisplayExpiredUgc = ViewBindings.findChildViewById(rootView, id);
      if (switchDisplayExpiredUgc == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a `RelativeLayout`. Any other root type
      // throws `ClassCastException` here, after all fourteen lookups have succeeded.
      return new FragmentUgcSearchBinding((RelativeLayout) rootView, customLoadingBar,
          expiredUgcSwitchLayout, filterEntrance, layoutSortCondition, line2, llHead, radioSort,
          radioSortTypeGeneral, radioSortTypeHot, radioSortTypeLatest, recycleHotKey,
          binding_refreshLayout, rvErrorCorrection, switchDisplayExpiredUgc);
    }
    // `getResourceName` turns the numeric ID into its full `package:type/entry` name. For example,
    // a layout without the expired switch produces "Missing required view with ID:
    // `<package>:id/switch_display_expired_ugc`".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
