/*
 * Gives typed access to the image, name and count views of the tag item layout, whose root is a
 * RelativeLayout. inflate always inflates detached. If asked, it then adds the root to the parent
 * itself, and it binds afterwards in either case. bind finds the three children by ID in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import fr.com.belvonor.android.R;

public final class TagTagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNum;

  private TagTagItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView itemImage,
      @NonNull TextView itemName, @NonNull TextView itemNum) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemNum = itemNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the item root rather than the parent.
    // Attaching is done separately below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static TagTagItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its ID and leaves this block; later lookups do not run.
    missingId: {
      RoundedImageView itemImage = ViewBindings.findChildViewById(rootView, R.id.item_image);
      if (itemImage == null) {
        id = R.id.item_image;
        break missingId;
      }

      TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
      if (itemName == null) {
        id = R.id.item_name;
        break missingId;
      }

      TextView itemNum = ViewBindings.findChildViewById(rootView, R.id.item_num);
      if (itemNum == null) {
        id = R.id.item_num;
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new TagTagItemBinding((RelativeLayout) rootView, itemImage, itemName, itemNum);
    }
    // Converts the numeric ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
