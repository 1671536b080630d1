/*
 * Binds a row layout whose root is a LinearLayout to nine descendant views: six
 * FixedAspectRatioImageView covers, one ConstraintLayout and two LinearLayout containers. No
 * inflate method exists here, so callers build the view tree themselves and pass its root to bind.
 * bind looks the nine children up in a fixed order and returns a binding holding all of them, or
 * throws on the first one absent.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonor.base.widget.FixedAspectRatioImageView;

import fr.com.belvonor.android.R;

public final class MessagePicsItem160LayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very View handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedAspectRatioImageView cover;

  @NonNull
  public final FixedAspectRatioImageView cover20;

  @NonNull
  public final FixedAspectRatioImageView cover21;

  @NonNull
  public final FixedAspectRatioImageView cover30;

  @NonNull
  public final FixedAspectRatioImageView cover31;

  @NonNull
  public final FixedAspectRatioImageView cover32;

  @NonNull
  public final ConstraintLayout imageGroup1Layout;

  @NonNull
  public final LinearLayout imageGroup2Layout;

  @NonNull
  public final LinearLayout imageGroup3Layout;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found; the constructor itself only stores references.
   */
  private MessagePicsItem160LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FixedAspectRatioImageView cover, @NonNull FixedAspectRatioImageView cover20,
      @NonNull FixedAspectRatioImageView cover21, @NonNull FixedAspectRatioImageView cover30,
      @NonNull FixedAspectRatioImageView cover31, @NonNull FixedAspectRatioImageView cover32,
      @NonNull ConstraintLayout imageGroup1Layout, @NonNull LinearLayout imageGroup2Layout,
      @NonNull LinearLayout imageGroup3Layout) {
    this.rootView = rootView;
    this.cover = cover;
    this.cover20 = cover20;
    this.cover21 = cover21;
    this.cover30 = cover30;
    this.cover31 = cover31;
    this.cover32 = cover32;
    this.imageGroup1Layout = imageGroup1Layout;
    this.imageGroup2Layout = imageGroup2Layout;
    this.imageGroup3Layout = imageGroup3Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be this layout's LinearLayout root. findChildViewById searches
   * only the root's descendants, not the root itself, and a root that is not a ViewGroup makes the
   * first lookup return null.
   */
  @NonNull
  public static MessagePicsItem160LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the id it failed on;
    // if all nine are found, the return inside the block runs and the error path below is skipped.
    missingId: {
      id = R.id.cover;
      FixedAspectRatioImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_2_0;
      FixedAspectRatioImageView cover20 = ViewBindings.findChildViewById(rootView, id);
      if (cover20 == null) {
        break missingId;
      }

      id = R.id.cover_2_1;
      FixedAspectRatioImageView cover21 = ViewBindings.findChildViewById(rootView, id);
      if (cover21 == null) {
        break missingId;
      }

      id = R.id.cover_3_0;
      FixedAspectRatioImageView cover30 = ViewBindings.findChildViewById(rootView, id);
      if (cover30 == null) {
        break missingId;
      }

      id = R.id.cover_3_1;
      FixedAspectRatioImageView cover31 = ViewBindings.findChildViewById(rootView, id);
      if (cover31 == null) {
        break missingId;
      }

      id = R.id.cover_3_2;
      FixedAspectRatioImageView cover32 = ViewBindings.findChildViewById(rootView, id);
      if (cover32 == null) {
        break missingId;
      }

      id = R.id.image_group1_layout;
      ConstraintLayout imageGroup1Layout = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup1Layout == null) {
        break missingId;
      }

      id = R.id.image_group2_layout;
      LinearLayout imageGroup2Layout = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup2Layout == null) {
        break missingId;
      }

      id = R.id.image_group3_layout;
      LinearLayout imageGroup3Layout = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup3Layout == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new MessagePicsItem160LayoutBinding((LinearLayout) rootView, cover, cover20, cover21,
          cover30, cover31, cover32, imageGroup1Layout, imageGroup2Layout, imageGroup3Layout);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if the first
    // four views exist but cover_3_1 does not, the message ends in id/cover_3_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so only one missing id is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
