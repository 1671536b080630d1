/*
 * Gives typed access to a custom title bar rooted in a LinearLayout: back and share buttons, a
 * ConstraintLayout bar, a divider and three text views. bind looks up each of the seven views by
 * ID in declaration order. It throws a NullPointerException naming the first one missing, so all
 * seven must exist under the root for a binding to be returned. The binding only holds the views
 * and sets nothing on them.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class TitleCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View titleBarDivider;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  private TitleCustomerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout titleBar,
      @NonNull View titleBarDivider, @NonNull TextView txtRight, @NonNull TextView txtTitle,
      @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.titleBar = titleBar;
    this.titleBarDivider = titleBarDivider;
    this.txtRight = txtRight;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root LinearLayout. Views are searched under rootView, so an ID
   * that exists only outside this tree counts as missing.
   */
  @NonNull
  public static TitleCustomerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each check either continues to the next lookup or records the missing ID and breaks out; the
    // first missing view in this order decides the error.
    missingId: {
      ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }

      ImageView btnShare = ViewBindings.findChildViewById(rootView, R.id.btn_share);
      if (btnShare == null) {
        id = R.id.btn_share;
        break missingId;
      }

      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }

      View titleBarDivider = ViewBindings.findChildViewById(rootView, R.id.title_bar_divider);
      if (titleBarDivider == null) {
        id = R.id.title_bar_divider;
        break missingId;
      }

      TextView txtRight = ViewBindings.findChildViewById(rootView, R.id.txt_right);
      if (txtRight == null) {
        id = R.id.txt_right;
        break missingId;
      }

      // The two title IDs are referenced exactly as R.id.txtTitle and R.id.txtTitle2, unlike the
      // underscore style of the other IDs.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        id = R.id.txtTitle;
        break missingId;
      }

      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, R.id.txtTitle2);
      if (txtTitle2 == null) {
        id = R.id.txtTitle2;
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new TitleCustomerLayoutBinding((LinearLayout) rootView, btnBack, btnShare, titleBar,
          titleBarDivider, txtRight, txtTitle, txtTitle2);
    }
    // getResourceName gives the package:id/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
