/*
 * Binds the item_message_nomal layout, whose root is a ConstraintLayout, to typed fields. inflate
 * creates the view tree, bind finds the eight required children by id, and the constructor stores
 * them together with the root. itemContainer is not looked up but is the root itself, so it and
 * getRoot() refer to the same view. A missing child stops bind with a NullPointerException naming
 * its id, so an instance exists only when all children were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CircleImageView;
import com.draleren.expressnews.moonshow.view.UgcEditText;

import fr.com.belvonor.android.R;

public final class ItemMessageNomalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moonshowPic;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final CircleImageView itemIcon;

  /**
   * Same object as rootView, set by bind from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout moreOrPicLayout;

  @NonNull
  public final UgcEditText msgContent;

  @NonNull
  public final TextView msgTime;

  private ItemMessageNomalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moonshowPic, @NonNull ImageView moreImage,
      @NonNull CircleImageView itemIcon, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView itemTitle, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout moreOrPicLayout, @NonNull UgcEditText msgContent,
      @NonNull TextView msgTime) {
    this.rootView = rootView;
    this.moonshowPic = moonshowPic;
    this.moreImage = moreImage;
    this.itemIcon = itemIcon;
    this.itemContainer = itemContainer;
    this.itemTitle = itemTitle;
    this.contentLayout = contentLayout;
    this.moreOrPicLayout = moreOrPicLayout;
    this.msgContent = msgContent;
    this.msgTime = msgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params while attachToRoot false makes inflate return the
    // layout's root rather than parent; the manual addView then attaches that same root, which
    // bind receives.
    View root = inflater.inflate(R.layout.item_message_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNomalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgv_moonshow_pic;
      ImageView moonshowPic = ViewBindings.findChildViewById(rootView, id);
      if (moonshowPic == null) {
        break missingId;
      }

      id = R.id.imgv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.item_icon;
      // The lookup's generic result is assigned to CircleImageView here, and likewise to
      // UgcEditText below, so a view of another class under that id throws ClassCastException at
      // the assignment.
      CircleImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants and cannot return the
      // root, so the container is taken by casting rootView; this step never breaks out and leaves
      // id at R.id.item_icon.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.more_or_pic_layout;
      RelativeLayout moreOrPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOrPicLayout == null) {
        break missingId;
      }

      id = R.id.msg_content;
      UgcEditText msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      return new ItemMessageNomalBinding((ConstraintLayout) rootView, moonshowPic, moreImage,
          itemIcon, itemContainer, itemTitle, contentLayout, moreOrPicLayout, msgContent, msgTime);
    }
    // Example: if msg_time is the only absent view, every earlier lookup passes, id stays
    // R.id.msg_time, and the exception message ends with its package:id/msg_time resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
