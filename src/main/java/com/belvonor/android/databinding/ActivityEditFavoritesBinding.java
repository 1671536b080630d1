/*
 * Gives typed access to the views of the edit-favorites layout: an image view, several text views,
 * two edit texts, a SwitchCompat inside a LinearLayoutCompat, a RelativeLayout, a plain divider
 * View and an included notice layout. Both inflate overloads inflate the layout and pass the root
 * to bind. bind resolves fifteen children by ID in a fixed order, stops at the first one that is
 * absent and throws with its resource name. The included notice section is bound through its own
 * binding class, so its children are reached through that nested object rather than through fields
 * here.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivityEditFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView centerText;

  @NonNull
  public final AppCompatTextView deleteBtn;

  @NonNull
  public final AppCompatEditText descEdit;

  @NonNull
  public final AppCompatTextView descTint;

  /**
   * Holds a nested binding object, not a View, so the included layout's children are reached
   * through its fields.
   */
  @NonNull
  public final PaymentLayoutNoticeBinding noticeLayout;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView showState;

  @NonNull
  public final AppCompatTextView showStateDesc;

  @NonNull
  public final SwitchCompat showSwitch;

  @NonNull
  public final LinearLayoutCompat switchLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final AppCompatEditText titleEdit;

  @NonNull
  public final AppCompatTextView titleTint;

  /**
   * Private, so an instance only exists once bind has found every argument; no field can be null.
   */
  private ActivityEditFavoritesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView centerText,
      @NonNull AppCompatTextView deleteBtn, @NonNull AppCompatEditText descEdit,
      @NonNull AppCompatTextView descTint, @NonNull PaymentLayoutNoticeBinding noticeLayout,
      @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView showState,
      @NonNull AppCompatTextView showStateDesc, @NonNull SwitchCompat showSwitch,
      @NonNull LinearLayoutCompat switchLayout, @NonNull RelativeLayout titleBar,
      @NonNull View titleDivider, @NonNull AppCompatEditText titleEdit,
      @NonNull AppCompatTextView titleTint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.centerText = centerText;
    this.deleteBtn = deleteBtn;
    this.descEdit = descEdit;
    this.descTint = descTint;
    this.noticeLayout = noticeLayout;
    this.rightText = rightText;
    this.showState = showState;
    this.showStateDesc = showStateDesc;
    this.showSwitch = showSwitch;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.titleDivider = titleDivider;
    this.titleEdit = titleEdit;
    this.titleTint = titleTint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id set to the first
    // absent view, and later lookups are skipped.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.center_text;
      AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.desc_edit;
      AppCompatEditText descEdit = ViewBindings.findChildViewById(rootView, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.desc_tint;
      AppCompatTextView descTint = ViewBindings.findChildViewById(rootView, id);
      if (descTint == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      // The include's root is found as a plain View and handed to PaymentLayoutNoticeBinding.bind,
      // which resolves its own children; anything that call throws propagates directly and
      // bypasses the missing-ID message below.
      View noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }
      PaymentLayoutNoticeBinding binding_noticeLayout = PaymentLayoutNoticeBinding.bind(noticeLayout);

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.show_state;
      AppCompatTextView showState = ViewBindings.findChildViewById(rootView, id);
      if (showState == null) {
        break missingId;
      }

      id = R.id.show_state_desc;
      AppCompatTextView showStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (showStateDesc == null) {
        break missingId;
      }

      id = R.id.show_switch;
      SwitchCompat showSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSwitch == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayoutCompat switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_edit;
      AppCompatEditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.title_tint;
      AppCompatTextView titleTint = ViewBindings.findChildViewById(rootView, id);
      if (titleTint == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException; the
      // argument order must match the private constructor's parameter list.
      return new ActivityEditFavoritesBinding((LinearLayoutCompat) rootView, btnBack, centerText,
          deleteBtn, descEdit, descTint, binding_noticeLayout, rightText, showState, showStateDesc,
          showSwitch, switchLayout, titleBar, titleDivider, titleEdit, titleTint);
    }
    // Example: with title_edit absent but every earlier view present, id equals R.id.title_edit
    // when the break fires, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
