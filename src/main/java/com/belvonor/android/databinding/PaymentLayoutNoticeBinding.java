/*
 * Binds an inflated row made of a LinearLayout root holding two image views and a text view. bind
 * is the only entry point: it looks up the three children in order and throws NullPointerException
 * naming the first one that is missing.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class PaymentLayoutNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeTips;

  @NonNull
  public final AppCompatTextView notice;

  @NonNull
  public final AppCompatImageView tipsIcon;

  private PaymentLayoutNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeTips, @NonNull AppCompatTextView notice,
      @NonNull AppCompatImageView tipsIcon) {
    this.rootView = rootView;
    this.closeTips = closeTips;
    this.notice = notice;
    this.tipsIcon = tipsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayoutNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set just before each lookup, so after a break it names the view that was not found;
    // for example, if close_tips is found but notice is not, the error names notice.
    missingId: {
      id = R.id.close_tips;
      AppCompatImageView closeTips = ViewBindings.findChildViewById(rootView, id);
      if (closeTips == null) {
        break missingId;
      }

      id = R.id.notice;
      AppCompatTextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      AppCompatImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new PaymentLayoutNoticeBinding((LinearLayout) rootView, closeTips, notice, tipsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
