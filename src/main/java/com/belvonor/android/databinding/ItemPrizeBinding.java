/*
 * Binds the item_prize layout to typed fields. inflate creates the view tree, and bind resolves
 * six children by id, wraps the included user_info subtree in a LayoutUserNameLevelBinding, and
 * passes them with the root to the constructor. container is the ConstraintLayout root itself, not
 * a separate child, so it equals getRoot(). The first id that cannot be found stops bind with a
 * NullPointerException naming it.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.user.view.AvatarWidget;

import fr.com.belvonor.android.R;

public final class ItemPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final AvatarWidget userIcon;

  /**
   * Nested binding for the included view found under R.id.user_info.
   */
  @NonNull
  public final LayoutUserNameLevelBinding userInfo;

  private ItemPrizeBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull LinearLayout llContainer, @NonNull ConstraintLayout container,
      @NonNull TextView numText, @NonNull TextView prizeText, @NonNull AvatarWidget userIcon,
      @NonNull LayoutUserNameLevelBinding userInfo) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.llContainer = llContainer;
    this.container = container;
    this.numText = numText;
    this.prizeText = prizeText;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind while parent still
    // supplies layout params; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and cannot return the root, so the root is
      // cast directly; this step cannot break out and leaves id at R.id.ll.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txt_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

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
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // Runs only after the included view was found, so a missing include is reported by this
      // method under R.id.user_info.
      LayoutUserNameLevelBinding binding_userInfo = LayoutUserNameLevelBinding.bind(userInfo);

      return new ItemPrizeBinding((ConstraintLayout) rootView, lineView, llContainer, container,
          numText, prizeText, userIcon, binding_userInfo);
    }
    // Example: if user_icon is absent, the lookups for line, ll, txt_num and txt_user_prize pass,
    // id is left at R.id.user_icon, and the message ends with its package:id/user_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
