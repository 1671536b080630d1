/*
 * Holds typed references to the nine child views of the item_select_ugc layout and to its
 * ConstraintLayout root. inflate builds the view tree without attaching it, adds it to the parent
 * only when asked, and then hands it to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws an exception that names the first id it could not find. The
 * fields are set once in the private constructor, so callers only get views through an instance
 * that bind returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;

import fr.com.belvonor.android.R;

public final class ItemSelectUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView contentType;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView itemImageCount;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView selectIndicator;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AvatarWidget userIcon;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Only stores the references; bind has already checked that every view is present.
   */
  private ItemSelectUgcBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatTextView contentType,
      @NonNull AppCompatImageView itemImage, @NonNull AppCompatTextView itemImageCount,
      @NonNull AppCompatTextView itemTitle, @NonNull AppCompatImageView selectIndicator,
      @NonNull AppCompatTextView time, @NonNull AvatarWidget userIcon,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentType = contentType;
    this.itemImage = itemImage;
    this.itemImageCount = itemImageCount;
    this.itemTitle = itemTitle;
    this.selectIndicator = selectIndicator;
    this.time = time;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, and the addView below attaches it
    // instead. This means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUgcBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup tried, so the code after the block can report which view was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block, so reaching its end without returning
    // means a required view was absent.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_type;
      AppCompatTextView contentType = ViewBindings.findChildViewById(rootView, id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_count;
      AppCompatTextView itemImageCount = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCount == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      AppCompatImageView selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      // This id comes from androidx.media's R class, not the app's, so the lookup only succeeds if
      // the child carries that same id value.
      id = androidx.media.R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AvatarWidget userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ItemSelectUgcBinding((ConstraintLayout) rootView, bottomLayout, contentType,
          itemImage, itemImageCount, itemTitle, selectIndicator, time, userIcon, userName);
    }
    // Turns the numeric id into its full resource name. For example, if user_name is the first
    // view not found, id still holds R.id.user_name and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
