/*
 * Holds typed references to the views of item_subject_product: fourteen views found by id, the
 * root RelativeLayout (also exposed as productContainer), and a nested LayoutRankBinding for the
 * view under ll_rank. inflate creates the tree without attaching it, attaches it only on request,
 * and delegates to bind. bind checks the ids in a fixed order, and the first absent one ends the
 * labeled block and is named in the exception. So removing or renaming any of these ids in the
 * layout makes every bind of it throw.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import fr.com.belvonor.android.R;

public final class ItemSubjectProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final TextView upValue;

  @NonNull
  public final RelativeLayout trendingInfoLayout;

  @NonNull
  public final LinearLayout upInfoLayout;

  @NonNull
  public final LinearLayout otherLayout;

  /**
   * A binding for the nested rank layout, not a plain view; the views inside ll_rank are reached
   * through it.
   */
  @NonNull
  public final LayoutRankBinding rankBinding;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  /**
   * The same object as rootView; bind gives it a second name without a lookup.
   */
  @NonNull
  public final RelativeLayout productContainer;

  @NonNull
  public final RoundedImageView productCover;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final TextView productStore;

  @NonNull
  public final TextView viewCountTime;

  @NonNull
  public final TextView storeLabel;

  private ItemSubjectProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView awardImage, @NonNull TextView upValue,
      @NonNull RelativeLayout trendingInfoLayout, @NonNull LinearLayout upInfoLayout,
      @NonNull LinearLayout otherLayout, @NonNull LayoutRankBinding rankBinding,
      @NonNull TextView originalPrice, @NonNull TextView productPrice,
      @NonNull TextView productTitle, @NonNull RelativeLayout productContainer,
      @NonNull RoundedImageView productCover, @NonNull TextView productStatus,
      @NonNull TextView productStore, @NonNull TextView viewCountTime,
      @NonNull TextView storeLabel) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.upValue = upValue;
    this.trendingInfoLayout = trendingInfoLayout;
    this.upInfoLayout = upInfoLayout;
    this.otherLayout = otherLayout;
    this.rankBinding = rankBinding;
    this.originalPrice = originalPrice;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.productContainer = productContainer;
    this.productCover = productCover;
    this.productStatus = productStatus;
    this.productStore = productStore;
    this.viewCountTime = viewCountTime;
    this.storeLabel = storeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_subject_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectProductBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which is the one named if a lookup fails.
    int id;
    missingId: {
      id = R.id.imgAward;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.item_up_value;
      TextView upValue = ViewBindings.findChildViewById(rootView, id);
      if (upValue == null) {
        break missingId;
      }

      id = R.id.layout_trending_info;
      RelativeLayout trendingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingInfoLayout == null) {
        break missingId;
      }

      id = R.id.layout_up_info;
      LinearLayout upInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (upInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      // Found as a plain View because here only its presence is checked; its children are bound
      // next.
      View llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }
      // LayoutRankBinding.bind looks up views inside llRank. Any exception it raises propagates
      // unchanged instead of going through the missingId message below.
      LayoutRankBinding rankBinding = LayoutRankBinding.bind(llRank);

      id = R.id.product_original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // No lookup and no id update; if the root is not a RelativeLayout, the cast throws
      // ClassCastException, and the constructor call below assumes the same type.
      RelativeLayout productContainer = (RelativeLayout) rootView;

      id = R.id.single_product_cover;
      RoundedImageView productCover = ViewBindings.findChildViewById(rootView, id);
      if (productCover == null) {
        break missingId;
      }

      id = R.id.single_product_status;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.singleproduct_store;
      TextView productStore = ViewBindings.findChildViewById(rootView, id);
      if (productStore == null) {
        break missingId;
      }

      id = R.id.singleproduct_view_num_time;
      TextView viewCountTime = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTime == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups and the nested bind succeeded, so every @NonNull
      // field receives a real view.
      return new ItemSubjectProductBinding((RelativeLayout) rootView, awardImage, upValue,
          trendingInfoLayout, upInfoLayout, otherLayout, rankBinding, originalPrice, productPrice,
          productTitle, productContainer, productCover, productStatus, productStore, viewCountTime,
          storeLabel);
    }
    // For example, if single_product_status is absent, id still holds R.id.single_product_status
    // and the message names it; the views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
