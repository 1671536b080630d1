/*
 * Declares typed references to the views of the activity_cdn_edge_server layout, so callers reach
 * its title bar, back button, share text and five address texts without view lookups. The concrete
 * subclass resolves each view and passes it to the protected constructor. The constructor stores
 * each view once in a final field.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of R.layout.activity_cdn_edge_server: its views, filled in by
 * {@link ActivityCdnEdgeServerBindingImpl}.
 */
public abstract class ActivityCdnEdgeServerBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressAnalytics;

  @NonNull
  public final TextView addressApi2;

  @NonNull
  public final TextView addressImageCache;

  @NonNull
  public final TextView addressPublic;

  @NonNull
  public final TextView addressWsapi;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAddressApi2;

  @NonNull
  public final TextView titleAddressWsapi;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Ten of the eleven views are TextViews passed by position, so a swapped argument in the
   * subclass still compiles but binds the wrong view to a field.
   */
  protected ActivityCdnEdgeServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressAnalytics, TextView addressApi2, TextView addressImageCache,
      TextView addressPublic, TextView addressWsapi, ImageButton btnBack, TextView btnShare,
      TextView title, TextView titleAddressApi2, TextView titleAddressWsapi,
      RelativeLayout titleBar) {
    // Passes the root and the count of observable objects the subclass watches up to
    // ViewDataBinding, which sizes its listener slots from that count; it runs before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressAnalytics = addressAnalytics;
    this.addressApi2 = addressApi2;
    this.addressImageCache = addressImageCache;
    this.addressPublic = addressPublic;
    this.addressWsapi = addressWsapi;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.title = title;
    this.titleAddressApi2 = titleAddressApi2;
    this.titleAddressWsapi = titleAddressWsapi;
    this.titleBar = titleBar;
  }
}
