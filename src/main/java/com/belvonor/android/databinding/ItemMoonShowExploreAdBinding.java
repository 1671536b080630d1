/*
 * Gives typed access to the native ad item layout item_moon_show_explore_ad. Its root is a
 * CardView containing a Google Mobile Ads NativeAdView with media, headline, advertiser and tag
 * views. inflate builds the tree, and bind resolves all five children by id before constructing
 * the binding, throwing a NullPointerException that names the first id not found.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import fr.com.belvonor.android.R;

public final class ItemMoonShowExploreAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView tagText;

  /**
   * Found as a child of the CardView root, not as the root itself, so the card and the ad view are
   * separate objects.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private ItemMoonShowExploreAdBinding(@NonNull CardView rootView,
      @NonNull TextView advertiserText, @NonNull TextView headlineText,
      @NonNull MediaView adMedia, @NonNull TextView tagText, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.advertiserText = advertiserText;
    this.headlineText = headlineText;
    this.adMedia = adMedia;
    this.tagText = tagText;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoonShowExploreAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card rather than parent, while parent still
    // supplies layout params; attaching is done afterwards by addView when requested.
    View root = inflater.inflate(R.layout.item_moon_show_explore_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoonShowExploreAdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // The generic lookup result is assigned to MediaView, so a view of a different class under
      // ad_media throws ClassCastException here instead of breaking out.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.tag_ad;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.unified_native_ad;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      return new ItemMoonShowExploreAdBinding((CardView) rootView, advertiserText, headlineText,
          adMedia, tagText, nativeAdView);
    }
    // Example: with every view present except unified_native_ad, id is still
    // R.id.unified_native_ad here, and the message ends with that id's
    // package:id/unified_native_ad name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
