/*
 * Binds thirteen required child views of a layout rooted at a RelativeLayout. Among them are a
 * NestedScrollView, two RecyclerViews, two AppCompatImageButtons and a ProgressBar. bind resolves
 * each id in alphabetical order of id name and hands the views positionally to the private
 * constructor. If an id cannot be found, it throws a NullPointerException naming the first such
 * id. Several ids, such as btn_confirm_filter, filter_layout and progress_loading, are also bound
 * by LayoutSearchFilterAllBinding. The two classes expect different view types for filter_layout,
 * so they are not interchangeable.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutSearchFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btnConfirmFilter;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final AppCompatImageButton categoryFilterExpander;

  /**
   * NestedScrollView here but FrameLayout in LayoutSearchFilterAllBinding for the same id. Binding
   * that other layout's views with this class gets past the four earlier lookups, which that
   * layout also binds, and then fails on this one with ClassCastException.
   */
  @NonNull
  public final NestedScrollView filterLayout;

  @NonNull
  public final TextView filterStore;

  @NonNull
  public final TextView filterType;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * recycleTag and recycleType are both RecyclerViews and receive no adapter or layout manager
   * here; the caller has to supply both before either list can show items.
   */
  @NonNull
  public final RecyclerView recycleTag;

  @NonNull
  public final RecyclerView recycleType;

  @NonNull
  public final AppCompatImageButton sellerFilterExpander;

  /**
   * Unlike the TextView titles in LayoutSearchFilterAllBinding, these two title fields are
   * RelativeLayouts, bound from title_categories_filter and title_sellers_filter.
   */
  @NonNull
  public final RelativeLayout titleCategoriesFilter;

  @NonNull
  public final RelativeLayout titleSellersFilter;

  /**
   * Parameter order is the contract with bind. Same-typed parameters, such as the two
   * RecyclerViews, the two image buttons or the two RelativeLayout titles, would compile if
   * swapped but route each view to the wrong field.
   */
  private LayoutSearchFilterBinding(@NonNull RelativeLayout root,
      @NonNull TextView btnConfirmFilter, @NonNull LinearLayout btnLayout,
      @NonNull TextView btnResetFilter, @NonNull AppCompatImageButton categoryFilterExpander,
      @NonNull NestedScrollView filterLayout, @NonNull TextView filterStore,
      @NonNull TextView filterType, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recycleTag, @NonNull RecyclerView recycleType,
      @NonNull AppCompatImageButton sellerFilterExpander,
      @NonNull RelativeLayout titleCategoriesFilter, @NonNull RelativeLayout titleSellersFilter) {
    this.root = root;
    this.btnConfirmFilter = btnConfirmFilter;
    this.btnLayout = btnLayout;
    this.btnResetFilter = btnResetFilter;
    this.categoryFilterExpander = categoryFilterExpander;
    this.filterLayout = filterLayout;
    this.filterStore = filterStore;
    this.filterType = filterType;
    this.progressLoading = progressLoading;
    this.recycleTag = recycleTag;
    this.recycleType = recycleType;
    this.sellerFilterExpander = sellerFilterExpander;
    this.titleCategoriesFilter = titleCategoriesFilter;
    this.titleSellersFilter = titleSellersFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Thirteen lookups, each followed by a null check, run in the same order as the constructor's
   * parameters, so a new view needs a matching change in both places.
   */
  @NonNull
  public static LayoutSearchFilterBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm_filter;
      // The assignment's type sets the inferred result of findChildViewById, so a non-TextView
      // under this id throws ClassCastException here rather than being treated as missing.
      TextView btnConfirmFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFilter == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_reset_filter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.category_filter_expander;
      AppCompatImageButton categoryFilterExpander = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterExpander == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      NestedScrollView filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_store;
      TextView filterStore = ViewBindings.findChildViewById(rootView, id);
      if (filterStore == null) {
        break missingId;
      }

      id = R.id.filter_type;
      TextView filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recycle_tag;
      // With recycle_tag absent but every earlier id present, binding breaks here, and the message
      // names recycle_tag even if recycle_type is also absent.
      RecyclerView recycleTag = ViewBindings.findChildViewById(rootView, id);
      if (recycleTag == null) {
        break missingId;
      }

      id = R.id.recycle_type;
      RecyclerView recycleType = ViewBindings.findChildViewById(rootView, id);
      if (recycleType == null) {
        break missingId;
      }

      id = R.id.seller_filter_expander;
      AppCompatImageButton sellerFilterExpander = ViewBindings.findChildViewById(rootView, id);
      if (sellerFilterExpander == null) {
        break missingId;
      }

      id = R.id.title_categories_filter;
      RelativeLayout titleCategoriesFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleCategoriesFilter == null) {
        break missingId;
      }

      id = R.id.title_sellers_filter;
      RelativeLayout titleSellersFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleSellersFilter == null) {
        break missingId;
      }

      // Runs only after all thirteen children were found; the cast makes bind fail with
      // ClassCastException when the root is not a RelativeLayout.
      return new LayoutSearchFilterBinding((RelativeLayout) rootView, btnConfirmFilter, btnLayout,
          btnResetFilter, categoryFilterExpander, filterLayout, filterStore, filterType,
          progressLoading, recycleTag, recycleType, sellerFilterExpander, titleCategoriesFilter,
          titleSellersFilter);
    }
    // id is left at the failing lookup's value because every lookup writes id before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
