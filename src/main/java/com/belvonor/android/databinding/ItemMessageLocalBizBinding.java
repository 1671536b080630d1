/*
 * Holds typed references to the views of the item_message_local_biz layout. inflate builds the
 * hierarchy and hands its root to bind. bind resolves every child by id, wraps the included
 * layout_time and view_img subtrees in their own binding types, and passes everything to the
 * private constructor. All fields are final and set once, so a binding stays tied to the one view
 * tree it was made from, and getRoot returns the LinearLayout that bind received.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ItemMessageLocalBizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessDesc;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView itemCity;

  @NonNull
  public final AppCompatTextView itemLocation;

  @NonNull
  public final TextView itemShareNum;

  /**
   * Nested binding for the subtree found under R.id.layout_time, so that subtree's children are
   * reached through this object rather than as fields of this class.
   */
  @NonNull
  public final TextListItemTimeBinding layoutTime;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final ImageView viewA;

  @NonNull
  public final ImageView viewB;

  @NonNull
  public final ImageView viewC;

  @NonNull
  public final MessagePicsItem160LayoutBinding viewImg;

  @NonNull
  public final RelativeLayout viewTips;

  private ItemMessageLocalBizBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessDesc, @NonNull TextView businessName, @NonNull TextView itemCity,
      @NonNull AppCompatTextView itemLocation, @NonNull TextView itemShareNum,
      @NonNull TextListItemTimeBinding layoutTime, @NonNull TextView textTips,
      @NonNull ImageView viewA, @NonNull ImageView viewB, @NonNull ImageView viewC,
      @NonNull MessagePicsItem160LayoutBinding viewImg, @NonNull RelativeLayout viewTips) {
    this.rootView = rootView;
    this.businessDesc = businessDesc;
    this.businessName = businessName;
    this.itemCity = itemCity;
    this.itemLocation = itemLocation;
    this.itemShareNum = itemShareNum;
    this.layoutTime = layoutTime;
    this.textTips = textTips;
    this.viewA = viewA;
    this.viewB = viewB;
    this.viewC = viewC;
    this.viewImg = viewImg;
    this.viewTips = viewTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLocalBizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the root receives the parent's layout params, but with attachToRoot
    // false so the call returns the layout's own root instead of parent; adding it by hand
    // afterwards keeps that root as the view passed to bind.
    View root = inflater.inflate(R.layout.item_message_local_biz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLocalBizBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so when a lookup fails and breaks out of this block, id
    // still names the view that was not found; the return at the end of the block is reached only
    // when all twelve lookups succeed.
    missingId: {
      id = R.id.business_desc;
      TextView businessDesc = ViewBindings.findChildViewById(rootView, id);
      if (businessDesc == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.item_city;
      TextView itemCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_location;
      AppCompatTextView itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.item_share_num;
      TextView itemShareNum = ViewBindings.findChildViewById(rootView, id);
      if (itemShareNum == null) {
        break missingId;
      }

      id = R.id.layout_time;
      // The include is fetched as a plain View and only then bound, so a missing include fails
      // here under R.id.layout_time before any of its own children are examined.
      View layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }
      TextListItemTimeBinding binding_layoutTime = TextListItemTimeBinding.bind(layoutTime);

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.view_a;
      ImageView viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.view_b;
      ImageView viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.view_c;
      ImageView viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.view_img;
      View viewImg = ViewBindings.findChildViewById(rootView, id);
      if (viewImg == null) {
        break missingId;
      }
      MessagePicsItem160LayoutBinding binding_viewImg = MessagePicsItem160LayoutBinding.bind(viewImg);

      id = R.id.view_tips;
      RelativeLayout viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException even when every child was found.
      return new ItemMessageLocalBizBinding((LinearLayout) rootView, businessDesc, businessName,
          itemCity, itemLocation, itemShareNum, binding_layoutTime, textTips, viewA, viewB, viewC,
          binding_viewImg, viewTips);
    }
    // Example: if view_c is absent, the break leaves id at R.id.view_c, and getResourceName yields
    // the package:id/view_c form, giving "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
