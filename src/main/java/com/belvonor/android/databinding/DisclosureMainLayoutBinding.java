/*
 * Binds the disclosure_main_layout layout, a title bar with back, search, done and title views
 * above a content frame, to typed fields. inflate inflates the layout, optionally adds it to a
 * parent and hands the root to bind. bind looks up six required views in a fixed order and throws
 * naming the first one it cannot find. Only the three-argument inflate exists here, so callers
 * always pass a parent and an attach flag.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class DisclosureMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgDone;

  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  private DisclosureMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnSearch, @NonNull FrameLayout contentFrame,
      @NonNull ImageView imgBack, @NonNull TextView imgDone, @NonNull TextView imgTitle,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.contentFrame = contentFrame;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.imgTitle = imgTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclosureMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than the
    // parent; a true attachToParent then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.disclosure_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclosureMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // After a break, id still holds the id of the lookup that failed, which is what the message
    // below reports.
    missingId: {
      id = R.id.btn_search;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_done;
      TextView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_title;
      TextView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException for any other type.
      return new DisclosureMainLayoutBinding((LinearLayout) rootView, btnSearch, contentFrame,
          imgBack, imgDone, imgTitle, titleLayout);
    }
    // Only the first missing view is reported; for example, if img_back and title_layout are both
    // absent, the message names img_back because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
