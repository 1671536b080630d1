/*
 * Gives typed, non-null access to the views of the activity_welcome layout: a RelativeLayout root
 * holding two ImageViews, two TextViews and a ConstraintLayout. Both inflate overloads create the
 * view tree and pass its root to bind. bind finds each child by id and builds the holder. Callers
 * then reach the views through the public final fields, and reach the root through getRoot.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView btnGotoDetail;

  @NonNull
  public final ConstraintLayout imgBg;

  @NonNull
  public final ImageView newLogoImg;

  @NonNull
  public final TextView newLogoSkip;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView btnGotoDetail, @NonNull ConstraintLayout imgBg,
      @NonNull ImageView newLogoImg, @NonNull TextView newLogoSkip) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnGotoDetail = btnGotoDetail;
    this.imgBg = imgBg;
    this.newLogoImg = newLogoImg;
    this.newLogoSkip = newLogoSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, and the root is left
    // detached, so the caller must place binding.getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is always left false here and done by hand below, so attachToParent true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // block. After the block, id therefore names the first missing view. For example, if app_logo
    // and btn_goto_detail are found but img_bg is not, the error names img_bg, and new_logo_img
    // and new_logo_skip are never looked up.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btn_goto_detail;
      TextView btnGotoDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoDetail == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ConstraintLayout imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.new_logo_img;
      ImageView newLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (newLogoImg == null) {
        break missingId;
      }

      id = R.id.new_logo_skip;
      TextView newLogoSkip = ViewBindings.findChildViewById(rootView, id);
      if (newLogoSkip == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded. The cast requires the bound root itself to
      // be a RelativeLayout, so any other root type throws ClassCastException here.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, appLogo, btnGotoDetail, imgBg,
          newLogoImg, newLogoSkip);
    }
    // getResourceName turns the int id into its full resource name, so the exception text says
    // which view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
