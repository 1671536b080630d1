/*
 * Holds references to the twelve required child views of the search_deal_rank_item layout, plus
 * its LinearLayout root. inflate creates the view tree and then hands it to bind. bind looks up
 * each child in a fixed order and throws on the first missing one, naming that id. The rank_info
 * child is wrapped in a nested SearchLayoutRankBinding rather than stored as a plain view.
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

public final class SearchDealRankItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView commentNum;

  /**
   * Declared as View, so any view type with this id is accepted.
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
   * A nested binding whose root is the view with id rank_info.
   */
  @NonNull
  public final SearchLayoutRankBinding rankInfo;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView upIcon;

  @NonNull
  public final AppCompatTextView upValue;

  private SearchDealRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commentNum, @NonNull View divider,
      @NonNull LinearLayout flBottom, @NonNull Guideline guideLine,
      @NonNull FixedAspectRatioImageView icon, @NonNull StrikeThroughTextView listPrice,
      @NonNull LinearLayout llPrice, @NonNull AppCompatTextView price,
      @NonNull SearchLayoutRankBinding rankInfo, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView upIcon, @NonNull AppCompatTextView upValue) {
    this.root = rootView;
    this.commentNum = commentNum;
    this.divider = divider;
    this.flBottom = flBottom;
    this.guideLine = guideLine;
    this.icon = icon;
    this.listPrice = listPrice;
    this.llPrice = llPrice;
    this.price = price;
    this.rankInfo = rankInfo;
    this.title = title;
    this.upIcon = upIcon;
    this.upValue = upValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDealRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent
    // without adding the view. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.search_deal_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDealRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was tried.
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, not
    // rootView itself.
    missingId: {
      id = R.id.comment_num;
      AppCompatTextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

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

      // This id comes from the androidx.media R class, so the layout must use that same id for the
      // image.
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
      // A view missing inside the nested layout throws from this call, not from the handler below.
      SearchLayoutRankBinding bindingRankInfo = SearchLayoutRankBinding.bind(rankInfo);

      // Also resolved from the androidx.media R class.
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

      // The root must be a LinearLayout, or the cast throws.
      return new SearchDealRankItemBinding((LinearLayout) rootView, commentNum, divider, flBottom,
          guideLine, icon, listPrice, llPrice, price, bindingRankInfo, title, upIcon, upValue);
    }
    // For example, if price is absent, every lookup through ll_price has succeeded, id equals
    // R.id.price, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
