/*
 * Holds the views of the local home title layout: a root LinearLayout, a toolbar row, a content
 * frame, back and share icons, city-name and cooperation texts, and a search area with its icon,
 * text and close icon. The Impl subclass resolves the eleven views and passes them to the
 * protected constructor, which fixes each in a final field.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of R.layout.local_home_title_layout: its views, filled in by
 * {@link LocalHomeTitleLayoutBindingImpl}.
 */
public abstract class LocalHomeTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cityShare;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView localMainBack;

  @NonNull
  public final TextView localMainCityName;

  @NonNull
  public final TextView localMainCooperation;

  @NonNull
  public final RelativeLayout localSearchLayout;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Four ImageViews, three TextViews and two LinearLayouts are matched only by position, so the
   * subclass must pass them in exactly this order or fields point at the wrong views.
   */
  protected LocalHomeTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cityShare, FrameLayout contentFrame, LinearLayout rootLayout,
      ImageView localMainBack, TextView localMainCityName, TextView localMainCooperation,
      RelativeLayout localSearchLayout, ImageView searchClose, ImageView searchIcon,
      TextView searchText, LinearLayout toolBar) {
    // ViewDataBinding is initialized with the root and observable-field count before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityShare = cityShare;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.localMainBack = localMainBack;
    this.localMainCityName = localMainCityName;
    this.localMainCooperation = localMainCooperation;
    this.localSearchLayout = localSearchLayout;
    this.searchClose = searchClose;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
    this.toolBar = toolBar;
  }
}
