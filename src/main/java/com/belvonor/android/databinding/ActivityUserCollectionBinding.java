/*
 * Binds the activity_user_collection layout to typed view fields. inflate loads the layout and
 * optionally attaches it to a parent, then bind looks up eleven required children by id in a fixed
 * order. The first one not found ends the search with a NullPointerException naming its id;
 * otherwise a new instance holds all eleven plus the root. None of the children are nested
 * bindings, so each field is the found view itself.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnCollectionCancel;

  @NonNull
  public final AppCompatTextView btnCollectionMove;

  @NonNull
  public final AppCompatTextView centerText;

  @NonNull
  public final AppCompatImageView checkBoxSelectAll;

  /**
   * Page indicator from the MagicIndicator library; pairing it with viewPager is left to the
   * caller, since bind only finds both views.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  /**
   * Private; bind is the only path that creates instances, after every argument has been found
   * non-null.
   */
  private ActivityUserCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnCollectionCancel,
      @NonNull AppCompatTextView btnCollectionMove, @NonNull AppCompatTextView centerText,
      @NonNull AppCompatImageView checkBoxSelectAll, @NonNull MagicIndicator indicator,
      @NonNull RelativeLayout layoutEdit, @NonNull AppCompatTextView rightText,
      @NonNull ConstraintLayout titleBar, @NonNull AppCompatTextView tvSelectAll,
      @NonNull SlideBackCompatibleViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCollectionCancel = btnCollectionCancel;
    this.btnCollectionMove = btnCollectionMove;
    this.centerText = centerText;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.indicator = indicator;
    this.layoutEdit = layoutEdit;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.tvSelectAll = tvSelectAll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attaching is done separately below
    // when requested.
    View root = inflater.inflate(R.layout.activity_user_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCollectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Labelled block: every failed lookup breaks out to the throw after it, with id still holding
    // the id that failed, while success returns from inside.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_collection_cancel;
      AppCompatTextView btnCollectionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectionCancel == null) {
        break missingId;
      }

      id = R.id.btn_collection_move;
      AppCompatTextView btnCollectionMove = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectionMove == null) {
        break missingId;
      }

      id = R.id.center_text;
      AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.check_box_select_all;
      AppCompatImageView checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      // Checked after the edit-bar and title texts; if the indicator and viewPager are both
      // missing, the message names indicator.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      RelativeLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SlideBackCompatibleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Field arguments follow the constructor's parameter order; several adjacent ones share the
      // AppCompatTextView type, so a swap would still compile.
      return new ActivityUserCollectionBinding((LinearLayout) rootView, btnBack,
          btnCollectionCancel, btnCollectionMove, centerText, checkBoxSelectAll, indicator,
          layoutEdit, rightText, titleBar, tvSelectAll, viewPager);
    }
    // Reached only via break, so id is always a requested id that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
