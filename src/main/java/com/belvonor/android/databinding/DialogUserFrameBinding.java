/*
 * Gives typed access to the views of the dialog_user_frame layout, so callers don't look them up
 * one by one. The two inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called alone on a root that already exists. bind looks up ten required views by id in a
 * fixed order. It builds the object only when all ten are found, and otherwise throws with the
 * first missing id. The root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CircleImageView;
import com.draleren.expressnews.user.UserLevelUpBgView;

import fr.com.belvonor.android.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps the view
 * instances it was bound with for its whole life.
 */
public final class DialogUserFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView btnSetFrame;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final UserLevelUpBgView imageLevel;

  @NonNull
  public final ImageView imgAnniversary;

  @NonNull
  public final ImageView kolIcon;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView txtUserFrameTime;

  @NonNull
  public final TextView txtUserFrameTitle;

  @NonNull
  public final RelativeLayout userIcon;

  private DialogUserFrameBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView btnSetFrame, @NonNull ImageView imageClose,
      @NonNull UserLevelUpBgView imageLevel, @NonNull ImageView imgAnniversary,
      @NonNull ImageView kolIcon, @NonNull RelativeLayout layoutContent,
      @NonNull TextView txtUserFrameTime, @NonNull TextView txtUserFrameTitle,
      @NonNull RelativeLayout userIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnSetFrame = btnSetFrame;
    this.imageClose = imageClose;
    this.imageLevel = imageLevel;
    this.imgAnniversary = imgAnniversary;
    this.kolIcon = kolIcon;
    this.layoutContent = layoutContent;
    this.txtUserFrameTime = txtUserFrameTime;
    this.txtUserFrameTitle = txtUserFrameTitle;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so layout attributes on the root that need a
   * parent are not applied, and the caller must place the returned root itself.
   */
  @NonNull
  public static DialogUserFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root, not the
    // parent, which is what bind expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_user_frame, parent, false);
    // Attaching is done by hand afterwards, so a true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFrameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id being
    // looked up; for example, if avatar and btn_set_frame are found but image_close is not, id
    // leaves the block as R.id.image_close.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_set_frame;
      TextView btnSetFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFrame == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_level;
      UserLevelUpBgView imageLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.img_anniversary;
      ImageView imgAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (imgAnniversary == null) {
        break missingId;
      }

      id = R.id.kol_icon;
      ImageView kolIcon = ViewBindings.findChildViewById(rootView, id);
      if (kolIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.txt_user_frame_time;
      TextView txtUserFrameTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserFrameTime == null) {
        break missingId;
      }

      id = R.id.txt_user_frame_title;
      TextView txtUserFrameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserFrameTitle == null) {
        break missingId;
      }

      id = R.id.user_icon;
      RelativeLayout userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogUserFrameBinding((RelativeLayout) rootView, avatar, btnSetFrame, imageClose,
          imageLevel, imgAnniversary, kolIcon, layoutContent, txtUserFrameTime, txtUserFrameTitle,
          userIcon);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
