/*
 * Gives typed access to a detail-screen title bar rooted in a LinearLayout: an avatar, back, more
 * and search buttons, a follow widget, a user name, a gap view and a status-bar placeholder. bind
 * looks up eight children by ID in a fixed order and throws a NullPointerException naming the
 * first one missing. The ninth public field, titleBarLayout, is the root itself. It needs no
 * lookup and can never be the view reported as missing.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.ui.widget.user.view.UserFollowWidget;

import fr.com.belvonor.android.R;

public final class UgcActivityDetailTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarWidget avatarOnTitleBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * Typed as a plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View followGap;

  @NonNull
  public final View statusBarPlaceHolder;

  /**
   * Refers to the same object as the private rootView, so getRoot and this field return the same
   * view.
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final UserFollowWidget titleBtnFollow;

  @NonNull
  public final TextView userNameOnTitleBar;

  private UgcActivityDetailTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarWidget avatarOnTitleBar, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnSearch, @NonNull View followGap,
      @NonNull View statusBarPlaceHolder, @NonNull LinearLayout titleBarLayout,
      @NonNull UserFollowWidget titleBtnFollow, @NonNull TextView userNameOnTitleBar) {
    this.rootView = rootView;
    this.avatarOnTitleBar = avatarOnTitleBar;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.followGap = followGap;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBarLayout = titleBarLayout;
    this.titleBtnFollow = titleBtnFollow;
    this.userNameOnTitleBar = userNameOnTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcActivityDetailTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out here; the exception code after the block
    // runs only in that case.
    missingId: {
      AvatarWidget avatarOnTitleBar = ViewBindings.findChildViewById(rootView, R.id.avatar_on_title_bar);
      if (avatarOnTitleBar == null) {
        id = R.id.avatar_on_title_bar;
        break missingId;
      }

      // This looks for R.id.btn_back, the same ID constant used in the custom title layout
      // binding; here the view must be an ImageButton.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }

      ImageButton btnMore = ViewBindings.findChildViewById(rootView, R.id.btn_more);
      if (btnMore == null) {
        id = R.id.btn_more;
        break missingId;
      }

      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (btnSearch == null) {
        id = R.id.btn_search;
        break missingId;
      }

      View followGap = ViewBindings.findChildViewById(rootView, R.id.follow_gap);
      if (followGap == null) {
        id = R.id.follow_gap;
        break missingId;
      }

      View statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.status_bar_place_holder);
      if (statusBarPlaceHolder == null) {
        id = R.id.status_bar_place_holder;
        break missingId;
      }

      // The root layout itself doubles as the title bar layout
      LinearLayout titleBarLayout = (LinearLayout) rootView;

      // Lookups resume after the root assignment; if the follow widget is missing, its own ID is
      // reported.
      UserFollowWidget titleBtnFollow = ViewBindings.findChildViewById(rootView, R.id.title_btn_follow);
      if (titleBtnFollow == null) {
        id = R.id.title_btn_follow;
        break missingId;
      }

      TextView userNameOnTitleBar = ViewBindings.findChildViewById(rootView, R.id.user_name_on_title_bar);
      if (userNameOnTitleBar == null) {
        id = R.id.user_name_on_title_bar;
        break missingId;
      }

      // rootView is cast again here; both this cast and titleBarLayout refer to the same view.
      return new UgcActivityDetailTitleLayoutBinding((LinearLayout) rootView, avatarOnTitleBar,
          btnBack, btnMore, btnSearch, followGap, statusBarPlaceHolder, titleBarLayout,
          titleBtnFollow, userNameOnTitleBar);
    }
    // Builds the package:id/name string of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
