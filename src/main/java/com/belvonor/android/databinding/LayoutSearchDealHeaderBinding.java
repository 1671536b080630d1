/*
 * Binds six required child views of a layout rooted at a LinearLayout (a LinearLayout, a TextView,
 * a RelativeLayout, two RadioButtons and a Switch) so callers can reach them as typed final
 * fields. The static bind method looks up each id in alphabetical order of id name. If all six are
 * found, it passes them positionally to the private constructor. If one is absent, bind stops and
 * throws a NullPointerException naming that id's resource. Instances hold no other state and never
 * change after construction.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutSearchDealHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout expiredDealsSwitchLayout;

  @NonNull
  public final TextView filterEntrance;

  @NonNull
  public final RelativeLayout layoutSortCondition;

  @NonNull
  public final RadioButton radioSortTypeGeneral;

  @NonNull
  public final RadioButton radioSortTypeLatest;

  @NonNull
  public final Switch switchDisplayExpiredDeals;

  /**
   * Arguments are positional and the two RadioButton parameters share a type, so swapping them at
   * the call in bind would compile yet point each field at the other button.
   */
  private LayoutSearchDealHeaderBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout expiredDealsSwitchLayout, @NonNull TextView filterEntrance,
      @NonNull RelativeLayout layoutSortCondition, @NonNull RadioButton radioSortTypeGeneral,
      @NonNull RadioButton radioSortTypeLatest, @NonNull Switch switchDisplayExpiredDeals) {
    this.root = root;
    this.expiredDealsSwitchLayout = expiredDealsSwitchLayout;
    this.filterEntrance = filterEntrance;
    this.layoutSortCondition = layoutSortCondition;
    this.radioSortTypeGeneral = radioSortTypeGeneral;
    this.radioSortTypeLatest = radioSortTypeLatest;
    this.switchDisplayExpiredDeals = switchDisplayExpiredDeals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSearchDealHeaderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and falls through
    // to the throw with id still set to the id that failed.
    missingId: {
      id = R.id.expired_deals_switch_layout;
      LinearLayout expiredDealsSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredDealsSwitchLayout == null) {
        break missingId;
      }

      // When several views are absent, only the first in this order is reported. For example, with
      // filter_entrance and layout_sort_condition both gone, binding stops here and the message
      // names filter_entrance.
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

      id = R.id.radio_sort_type_general;
      RadioButton radioSortTypeGeneral = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeGeneral == null) {
        break missingId;
      }

      id = R.id.radio_sort_type_latest;
      RadioButton radioSortTypeLatest = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypeLatest == null) {
        break missingId;
      }

      id = R.id.switch_display_expired_deals;
      Switch switchDisplayExpiredDeals = ViewBindings.findChildViewById(rootView, id);
      if (switchDisplayExpiredDeals == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new LayoutSearchDealHeaderBinding((LinearLayout) rootView, expiredDealsSwitchLayout,
          filterEntrance, layoutSortCondition, radioSortTypeGeneral, radioSortTypeLatest,
          switchDisplayExpiredDeals);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
