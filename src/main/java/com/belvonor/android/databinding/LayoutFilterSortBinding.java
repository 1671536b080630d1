/*
 * Exposes the image, containers and text views of a filter and sort bar whose root is a
 * LinearLayout. There is no inflate method, so callers pass an inflated root to bind. bind
 * resolves six children by id in a fixed order and stops at the first one missing. The container
 * field is the root itself.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFilterCategory;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout spCategoryFilter;

  @NonNull
  public final LinearLayout spCategorySort;

  @NonNull
  public final TextView tvFilterCategory;

  @NonNull
  public final TextView tvSortCategory;

  @NonNull
  public final TextView txtAll;

  private LayoutFilterSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFilterCategory, @NonNull LinearLayout container,
      @NonNull LinearLayout spCategoryFilter, @NonNull LinearLayout spCategorySort,
      @NonNull TextView tvFilterCategory, @NonNull TextView tvSortCategory,
      @NonNull TextView txtAll) {
    this.rootView = rootView;
    this.imgFilterCategory = imgFilterCategory;
    this.container = container;
    this.spCategoryFilter = spCategoryFilter;
    this.spCategorySort = spCategorySort;
    this.tvFilterCategory = tvFilterCategory;
    this.tvSortCategory = tvSortCategory;
    this.txtAll = txtAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSortBinding bind(@NonNull View rootView) {
    // The lookups run in this order: img_filter_category, sp_category_filter, sp_category_sort,
    // tv_filter_category, tv_sort_category, txtAll. Because id is overwritten before each lookup,
    // the exception names only the first one missing. For example, if tv_sort_category and txtAll
    // are both absent, only tv_sort_category is reported.
    int id;
    missingId: {
      id = R.id.img_filter_category;
      ImageView imgFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterCategory == null) {
        break missingId;
      }

      // The cast runs after the first lookup succeeds. A root that is not a LinearLayout therefore
      // throws ClassCastException only once the image view has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sp_category_filter;
      LinearLayout spCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (spCategoryFilter == null) {
        break missingId;
      }

      id = R.id.sp_category_sort;
      LinearLayout spCategorySort = ViewBindings.findChildViewById(rootView, id);
      if (spCategorySort == null) {
        break missingId;
      }

      id = R.id.tv_filter_category;
      TextView tvFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCategory == null) {
        break missingId;
      }

      id = R.id.tv_sort_category;
      TextView tvSortCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSortCategory == null) {
        break missingId;
      }

      id = R.id.txtAll;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      return new LayoutFilterSortBinding((LinearLayout) rootView, imgFilterCategory, container,
          spCategoryFilter, spCategorySort, tvFilterCategory, tvSortCategory, txtAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
