/*
 * Binds eight required child views of a layout rooted at a LinearLayout: three RadioButtons, a
 * RadioGroup, a Switch, a LinearLayout, a RelativeLayout and a TextView. bind looks up each id in
 * alphabetical order of id name and builds the binding only when all eight are present. Otherwise
 * it throws a NullPointerException naming the first absent id. Three of its ids,
 * expired_deals_switch_layout, radio_sort_type_latest and switch_display_expired_deals, also
 * appear in LayoutSearchDealHeaderBinding with the same view types.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutSearchFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout expiredDealsSwitchLayout;

  @NonNull
  public final RadioButton radioSortTypeHot;

  @NonNull
  public final RadioButton radioSortTypeLatest;

  @NonNull
  public final RadioButton radioSortTypePrice;

  /**
   * Field names here do not follow their ids: sortGroup comes from rg_sort, filterSortLayout from
   * rl_filter_sort and filterCategoryText from tv_filter_category. When editing the layout, search
   * by id, not by field name.
   */
  @NonNull
  public final RadioGroup sortGroup;

  @NonNull
  public final RelativeLayout filterSortLayout;

  @NonNull
  public final Switch switchDisplayExpiredDeals;

  @NonNull
  public final TextView filterCategoryText;

  /**
   * Parameters follow the lookup order in bind, not the order in which the fields are declared.
   * The three RadioButton parameters share a type, so a swap compiles but points each field at a
   * different button.
   */
  private LayoutSearchFilterSortBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout expiredDealsSwitchLayout, @NonNull RadioButton radioSortTypeHot,
      @NonNull RadioButton radioSortTypeLatest, @NonNull RadioButton radioSortTypePrice,
      @NonNull RadioGroup sortGroup, @NonNull RelativeLayout filterSortLayout,
      @NonNull Switch switchDisplayExpiredDeals, @NonNull TextView filterCategoryText) {
    this.root = root;
    this.expiredDealsSwitchLayout = expiredDealsSwitchLayout;
    this.radioSortTypeHot = radioSortTypeHot;
    this.radioSortTypeLatest = radioSortTypeLatest;
    this.radioSortTypePrice = radioSortTypePrice;
    this.sortGroup = sortGroup;
    this.filterSortLayout = filterSortLayout;
    this.switchDisplayExpiredDeals = switchDisplayExpiredDeals;
    this.filterCategoryText = filterCategoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Each lookup searches only under rootView and does not depend on the others. Their order
   * matters only for which id the exception names when several are missing.
   */
  @NonNull
  public static LayoutSearchFilterSortBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.expired_deals_switch_layout;
      LinearLayout expiredDealsSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredDealsSwitchLayout == null) {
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

      id = R.id.radio_sort_type_price;
      RadioButton radioSortTypePrice = ViewBindings.findChildViewById(rootView, id);
      if (radioSortTypePrice == null) {
        break missingId;
      }

      // The RadioGroup is fetched by its own id like any other child; nothing here checks that the
      // three buttons sit inside it.
      id = R.id.rg_sort;
      RadioGroup sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.rl_filter_sort;
      RelativeLayout filterSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSortLayout == null) {
        break missingId;
      }

      id = R.id.switch_display_expired_deals;
      Switch switchDisplayExpiredDeals = ViewBindings.findChildViewById(rootView, id);
      if (switchDisplayExpiredDeals == null) {
        break missingId;
      }

      id = R.id.tv_filter_category;
      TextView filterCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the LinearLayout cast on rootView is the
      // last check before construction.
      return new LayoutSearchFilterSortBinding((LinearLayout) rootView, expiredDealsSwitchLayout,
          radioSortTypeHot, radioSortTypeLatest, radioSortTypePrice, sortGroup, filterSortLayout,
          switchDisplayExpiredDeals, filterCategoryText);
    }
    // Converts the int id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
