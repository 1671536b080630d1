/*
 * Holds references to the thirteen required child views of the search_sp_rank_item layout and its
 * LinearLayout root. inflate builds the tree and then calls bind. bind looks up the ids in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names it. The
 * view with id rank_info is wrapped in a nested SearchLayoutRankBinding, so its own children are
 * checked during the same call.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonor.base.widget.FixedAspectRatioImageView;
import com.mb.library.ui.widget.StrikeThroughTextView;

import fr.com.belvonor.android.R;

public final class SearchSpRankItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * Declared as View, so the layout may use any view type for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final FixedAspectRatioImageView icon;

  @NonNull
  public final StrikeThroughTextView listPrice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final AppCompatTextView price;

  /**
   * The nested binding whose root is the rank_info view.
   */
  @NonNull
  public final SearchLayoutRankBinding rankInfo;

  @NonNull
  public final AppCompatTextView storeName;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView upIcon;

  @NonNull
  public final AppCompatTextView upValue;

  @NonNull
  public final AppCompatTextView viewNum;

  private SearchSpRankItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout flBottom, @NonNull Guideline guideLine,
      @NonNull FixedAspectRatioImageView icon, @NonNull StrikeThroughTextView listPrice,
      @NonNull LinearLayout llPrice, @NonNull AppCompatTextView price,
      @NonNull SearchLayoutRankBinding rankInfo, @NonNull AppCompatTextView storeName,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView upIcon,
      @NonNull AppCompatTextView upValue, @NonNull AppCompatTextView viewNum) {
    this.root = rootView;
    this.divider = divider;
    this.flBottom = flBottom;
    this.guideLine = guideLine;
    this.icon = icon;
    this.listPrice = listPrice;
    this.llPrice = llPrice;
    this.price = price;
    this.rankInfo = rankInfo;
    this.storeName = storeName;
    this.title = title;
    this.upIcon = upIcon;
    this.upValue = upValue;
    this.viewNum = viewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSpRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to create LayoutParams. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.search_sp_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSpRankItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed.
    // Lookups search below rootView, not rootView itself.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // Resolved from the androidx.media R class; the layout's image must carry that id.
      id = androidx.media.R.id.icon;
      FixedAspectRatioImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_price;
      StrikeThroughTextView listPrice = ViewBindings.findChildViewById(rootView, id);
      if (listPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rank_info;
      View rankInfo = ViewBindings.findChildViewById(rootView, id);
      if (rankInfo == null) {
        break missingId;
      }
      // Binding the nested layout here means a view missing inside it throws from
      // SearchLayoutRankBinding.bind, before the remaining ids are checked.
      SearchLayoutRankBinding bindingRankInfo = SearchLayoutRankBinding.bind(rankInfo);

      id = R.id.store_name;
      AppCompatTextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // Also taken from the androidx.media R class.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_icon;
      AppCompatImageView upIcon = ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      id = R.id.up_value;
      AppCompatTextView upValue = ViewBindings.findChildViewById(rootView, id);
      if (upValue == null) {
        break missingId;
      }

      // Checked last. If only view_num is missing, all twelve earlier lookups succeed, and the
      // error names view_num.
      id = R.id.view_num;
      AppCompatTextView viewNum = ViewBindings.findChildViewById(rootView, id);
      if (viewNum == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a LinearLayout.
      return new SearchSpRankItemBinding((LinearLayout) rootView, divider, flBottom, guideLine, icon,
          listPrice, llPrice, price, bindingRankInfo, storeName, title, upIcon, upValue, viewNum);
    }
    // For example, if store_name is absent, id equals R.id.store_name, and the message is the
    // fixed prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
