/*
 * Binds item_user_release_ugc: six children under a ConstraintLayout root, found by id in the
 * order cover_image, image_count, publish_time, reward, state, title. inflate builds the tree
 * without attaching it, attaches it on request and calls bind. bind returns a binding only when
 * all six are present; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ItemUserReleaseUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView imageCount;

  @NonNull
  public final AppCompatTextView publishTime;

  @NonNull
  public final AppCompatTextView reward;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final AppCompatTextView title;

  private ItemUserReleaseUgcBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView imageCount,
      @NonNull AppCompatTextView publishTime, @NonNull AppCompatTextView reward,
      @NonNull AppCompatTextView state, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imageCount = imageCount;
    this.publishTime = publishTime;
    this.reward = reward;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReleaseUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_release_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReleaseUgcBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the message after the block names the view that was absent.
    int id;
    // Each failed lookup breaks out of this block, skipping the return; the code after it runs
    // only on failure.
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.image_count;
      AppCompatTextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.publish_time;
      AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.reward;
      AppCompatTextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // This id comes from androidx.media's R class, so the lookup only succeeds if the title view
      // carries that same id value.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type fails here with
      // ClassCastException even though all six lookups succeeded.
      return new ItemUserReleaseUgcBinding((ConstraintLayout) rootView, coverImage, imageCount,
          publishTime, reward, state, title);
    }
    // For example, if reward is missing, id holds R.id.reward, because publish_time was found just
    // before it, and the message names reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
