/*
 * Binds eighteen required child views of a layout whose root is a RelativeLayout. Among them are
 * three TagCloudLinkView fields, two AppCompatImageButtons, a ProgressBar, a FrameLayout, a
 * LinearLayout and several TextViews and RelativeLayouts. bind looks up each id in alphabetical
 * order of id name and stops at the first one that cannot be found, throwing a
 * NullPointerException that carries that id's resource name. Otherwise, all eighteen views go
 * positionally into the private constructor. The fields are public and final, so callers read the
 * views directly, and getRoot returns the view that was bound.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ns.developer.tagview.widget.TagCloudLinkView;

import fr.com.belvonor.android.R;

public final class LayoutSearchFilterAllBinding implements ViewBinding {
  /**
   * Same object as the rootView given to bind; the cast there means bind only succeeds on a
   * RelativeLayout root.
   */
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
   * filterBrand, filterCategory and filterSeller share the TagCloudLinkView type, so swapping
   * their ids or constructor arguments still compiles; only the ids used in bind tie each field to
   * its view.
   */
  @NonNull
  public final TagCloudLinkView filterBrand;

  @NonNull
  public final TagCloudLinkView filterCategory;

  /**
   * Typed FrameLayout here, while LayoutSearchFilterBinding binds the same R.id.filter_layout as a
   * NestedScrollView. Each binding must be used only with its own layout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final TagCloudLinkView filterSeller;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RelativeLayout rlBrandFilter;

  @NonNull
  public final RelativeLayout rlCategoriesFilter;

  @NonNull
  public final RelativeLayout rlSellersFilter;

  @NonNull
  public final AppCompatImageButton sellerFilterExpander;

  @NonNull
  public final TextView titleBrandFilter;

  @NonNull
  public final TextView titleCategoryFilter;

  @NonNull
  public final TextView titleSellerFilter;

  @NonNull
  public final TextView txtCategoryNum;

  @NonNull
  public final TextView txtSellerNum;

  /**
   * Nineteen positional parameters, seven of them TextViews and four RelativeLayouts. Their order
   * must match the argument list in bind exactly, since a swap between same-typed parameters
   * compiles but attaches fields to the wrong views.
   */
  private LayoutSearchFilterAllBinding(@NonNull RelativeLayout root,
      @NonNull TextView btnConfirmFilter, @NonNull LinearLayout btnLayout,
      @NonNull TextView btnResetFilter, @NonNull AppCompatImageButton categoryFilterExpander,
      @NonNull TagCloudLinkView filterBrand, @NonNull TagCloudLinkView filterCategory,
      @NonNull FrameLayout filterLayout, @NonNull TagCloudLinkView filterSeller,
      @NonNull ProgressBar progressLoading, @NonNull RelativeLayout rlBrandFilter,
      @NonNull RelativeLayout rlCategoriesFilter, @NonNull RelativeLayout rlSellersFilter,
      @NonNull AppCompatImageButton sellerFilterExpander, @NonNull TextView titleBrandFilter,
      @NonNull TextView titleCategoryFilter, @NonNull TextView titleSellerFilter,
      @NonNull TextView txtCategoryNum, @NonNull TextView txtSellerNum) {
    this.root = root;
    this.btnConfirmFilter = btnConfirmFilter;
    this.btnLayout = btnLayout;
    this.btnResetFilter = btnResetFilter;
    this.categoryFilterExpander = categoryFilterExpander;
    this.filterBrand = filterBrand;
    this.filterCategory = filterCategory;
    this.filterLayout = filterLayout;
    this.filterSeller = filterSeller;
    this.progressLoading = progressLoading;
    this.rlBrandFilter = rlBrandFilter;
    this.rlCategoriesFilter = rlCategoriesFilter;
    this.rlSellersFilter = rlSellersFilter;
    this.sellerFilterExpander = sellerFilterExpander;
    this.titleBrandFilter = titleBrandFilter;
    this.titleCategoryFilter = titleCategoryFilter;
    this.titleSellerFilter = titleSellerFilter;
    this.txtCategoryNum = txtCategoryNum;
    this.txtSellerNum = txtSellerNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The eighteen lookups do not depend on each other. Reordering them changes only which id is
   * reported when more than one is absent; a successful bind needs every one of them.
   */
  @NonNull
  public static LayoutSearchFilterAllBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm_filter;
      // findChildViewById takes its result type from this assignment, so a view under this id that
      // is not a TextView fails here with ClassCastException instead of reaching the null check.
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

      id = R.id.filter_brand;
      // Worked case: if filter_brand is absent while every view looked up before it exists, id
      // equals R.id.filter_brand at the break, and the exception message ends with that id's
      // resource name.
      TagCloudLinkView filterBrand = ViewBindings.findChildViewById(rootView, id);
      if (filterBrand == null) {
        break missingId;
      }

      id = R.id.filter_category;
      TagCloudLinkView filterCategory = ViewBindings.findChildViewById(rootView, id);
      if (filterCategory == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_seller;
      TagCloudLinkView filterSeller = ViewBindings.findChildViewById(rootView, id);
      if (filterSeller == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rl_brand_filter;
      RelativeLayout rlBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlBrandFilter == null) {
        break missingId;
      }

      id = R.id.rl_categories_filter;
      RelativeLayout rlCategoriesFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlCategoriesFilter == null) {
        break missingId;
      }

      id = R.id.rl_sellers_filter;
      RelativeLayout rlSellersFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlSellersFilter == null) {
        break missingId;
      }

      id = R.id.seller_filter_expander;
      AppCompatImageButton sellerFilterExpander = ViewBindings.findChildViewById(rootView, id);
      if (sellerFilterExpander == null) {
        break missingId;
      }

      id = R.id.title_brand_filter;
      TextView titleBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleBrandFilter == null) {
        break missingId;
      }

      id = R.id.title_category_filter;
      TextView titleCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleCategoryFilter == null) {
        break missingId;
      }

      id = R.id.title_seller_filter;
      TextView titleSellerFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleSellerFilter == null) {
        break missingId;
      }

      id = R.id.txt_category_num;
      TextView txtCategoryNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryNum == null) {
        break missingId;
      }

      id = R.id.txt_seller_num;
      TextView txtSellerNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSellerNum == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root cast comes last, so a
      // wrong root type shows up as ClassCastException only after every child was found.
      return new LayoutSearchFilterAllBinding((RelativeLayout) rootView, btnConfirmFilter, btnLayout,
          btnResetFilter, categoryFilterExpander, filterBrand, filterCategory, filterLayout,
          filterSeller, progressLoading, rlBrandFilter, rlCategoriesFilter, rlSellersFilter,
          sellerFilterExpander, titleBrandFilter, titleCategoryFilter, titleSellerFilter,
          txtCategoryNum, txtSellerNum);
    }
    // Only reached through a break, so id always holds the id of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
