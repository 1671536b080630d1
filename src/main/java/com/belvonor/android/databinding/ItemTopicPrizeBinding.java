/*
 * Binds item_topic_prize. Its LinearLayout root is also exposed as prizeLayout, two children are
 * found by id, and the view with id user_info is wrapped in its own LayoutUserNameLevelBinding.
 * inflate attaches on request and delegates to bind. bind checks txt_user_prize, user_icon and
 * user_info in that order and throws naming the first one missing.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;

import fr.com.belvonor.android.R;

public final class ItemTopicPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prizeLayout;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final AvatarWidget userIcon;

  /**
   * A nested binding rather than a view; the user name and level views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutUserNameLevelBinding userInfo;

  private ItemTopicPrizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout prizeLayout,
      @NonNull TextView prizeText, @NonNull AvatarWidget userIcon,
      @NonNull LayoutUserNameLevelBinding userInfo) {
    this.rootView = rootView;
    this.prizeLayout = prizeLayout;
    this.prizeText = prizeText;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_topic_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPrizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup; the root itself is prizeLayout, and a root of another type fails here with
      // ClassCastException.
      LinearLayout prizeLayout = (LinearLayout) rootView;

      id = R.id.txt_user_prize;
      TextView prizeText = ViewBindings.findChildViewById(rootView, id);
      if (prizeText == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AvatarWidget userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info;
      // Only its presence is checked here; its children are bound on the next line.
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // Lookups inside userInfo happen in LayoutUserNameLevelBinding.bind, and any exception it
      // throws propagates unchanged past the missingId handling.
      LayoutUserNameLevelBinding userInfoBinding = LayoutUserNameLevelBinding.bind(userInfo);

      return new ItemTopicPrizeBinding((LinearLayout) rootView, prizeLayout, prizeText, userIcon,
          userInfoBinding);
    }
    // Names txt_user_prize, user_icon or user_info, whichever was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
