/*
 * Binds the LinearLayout root of layout_push_message_top to a divider view, a nested LinearLayout
 * and a Switch. Only the three-argument inflate exists. It inflates unattached, optionally adds
 * the root to the parent, and then calls bind, which finds the children by id in order.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutPushMessageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view class carrying R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final Switch switchHideOld;

  private LayoutPushMessageTopBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout login, @NonNull Switch switchHideOld) {
    this.rootView = rootView;
    this.line = line;
    this.login = login;
    this.switchHideOld = switchHideOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false, then calling addView only when attachToParent is true, keeps the
    // returned root as the layout's own view. A true flag with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_push_message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushMessageTopBinding bind(@NonNull View rootView) {
    // The order is line, login, switch_hide_old. The first missing id is reported through
    // getResourceName in the exception message.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.switch_hide_old;
      Switch switchHideOld = ViewBindings.findChildViewById(rootView, id);
      if (switchHideOld == null) {
        break missingId;
      }

      return new LayoutPushMessageTopBinding((LinearLayout) rootView, line, login, switchHideOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
