/*
 * Holds references to the eleven required child views of the search_ugc_rank_item layout and its
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind resolves each id in
 * a fixed order, throwing on the first one it cannot find. The rank_info child is wrapped in a
 * nested SearchLayoutRankBinding. The item has two FixedAspectRatioImageView fields, guideIcon and
 * postIcon, read from separate ids.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonor.base.widget.FixedAspectRatioImageView;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.ui.widget.user.view.UserNameInfoContainer;

import fr.com.belvonor.android.R;

public final class SearchUgcRankItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final FixedAspectRatioImageView guideIcon;

  /**
   * A FrameLayout read from the id named icon, not an image view.
   */
  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final AppCompatCheckedTextView moonshowLike;

  @NonNull
  public final UserNameInfoContainer nameInfo;

  @NonNull
  public final FixedAspectRatioImageView postIcon;

  /**
   * The nested binding whose root is the rank_info view.
   */
  @NonNull
  public final SearchLayoutRankBinding rankInfo;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AvatarWidget userIcon;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView viewNum;

  private SearchUgcRankItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FixedAspectRatioImageView guideIcon, @NonNull FrameLayout iconLayout,
      @NonNull AppCompatCheckedTextView moonshowLike, @NonNull UserNameInfoContainer nameInfo,
      @NonNull FixedAspectRatioImageView postIcon, @NonNull SearchLayoutRankBinding rankInfo,
      @NonNull AppCompatTextView title, @NonNull AvatarWidget userIcon,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView viewNum) {
    this.root = rootView;
    this.divider = divider;
    this.guideIcon = guideIcon;
    this.iconLayout = iconLayout;
    this.moonshowLike = moonshowLike;
    this.nameInfo = nameInfo;
    this.postIcon = postIcon;
    this.rankInfo = rankInfo;
    this.title = title;
    this.userIcon = userIcon;
    this.userName = userName;
    this.viewNum = viewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchUgcRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies LayoutParams. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.search_ugc_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUgcRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed; the code after the block turns it into
    // a resource name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      FixedAspectRatioImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class, and the view found under it must be a
      // FrameLayout.
      id = androidx.media.R.id.icon;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.moonshow_like;
      AppCompatCheckedTextView moonshowLike = ViewBindings.findChildViewById(rootView, id);
      if (moonshowLike == null) {
        break missingId;
      }

      id = R.id.name_info;
      UserNameInfoContainer nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.post_icon;
      FixedAspectRatioImageView postIcon = ViewBindings.findChildViewById(rootView, id);
      if (postIcon == null) {
        break missingId;
      }

      id = R.id.rank_info;
      View rankInfo = ViewBindings.findChildViewById(rootView, id);
      if (rankInfo == null) {
        break missingId;
      }
      // A view missing inside the nested layout throws from this call rather than from the handler
      // below.
      SearchLayoutRankBinding bindingRankInfo = SearchLayoutRankBinding.bind(rankInfo);

      // Also resolved from the androidx.media R class.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AvatarWidget userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_num;
      AppCompatTextView viewNum = ViewBindings.findChildViewById(rootView, id);
      if (viewNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new SearchUgcRankItemBinding((LinearLayout) rootView, divider, guideIcon, iconLayout,
          moonshowLike, nameInfo, postIcon, bindingRankInfo, title, userIcon, userName, viewNum);
    }
    // For example, if user_icon is absent, every lookup through title has succeeded, id equals
    // R.id.user_icon, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
