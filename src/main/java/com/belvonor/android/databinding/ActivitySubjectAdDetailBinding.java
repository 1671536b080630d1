/*
 * References the views of the subject ad detail layout: a loading bar, two back buttons with share
 * and more buttons, four title texts, a divider, two RelativeLayout title containers, a refresh
 * area and an optional indicator include. The protected constructor receives all fourteen from the
 * Impl subclass and keeps them in final fields.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.mb.library.ui.widget.CustomLoadingBar;

/**
 * Base of the binding of R.layout.activity_subject_ad_detail: its views, filled in by
 * {@link ActivitySubjectAdDetailBindingImpl}.
 */
public abstract class ActivitySubjectAdDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnShare;

  /**
   * Nullable include, so callers must check it before use.
   */
  @Nullable
  public final LayoutSuspensionMagicBinding layoutMagic;

  @NonNull
  public final RelativeLayout layoutTitleAd;

  @NonNull
  public final SmartRefreshLayoutBinding layoutSmartRefresh;

  @NonNull
  public final RelativeLayout titleContentLayout;

  @NonNull
  public final ImageButton titleImageBtnBack;

  @NonNull
  public final ImageButton titleImageBtnMore;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final View titleViewLine;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  /**
   * Several parameters share the types ImageButton and TextView and are matched only by position,
   * so the subclass's argument order decides which view lands in which field.
   */
  protected ActivitySubjectAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLoadingBar customLoadingBar, ImageButton imgBtnBack, ImageButton imgBtnShare,
      LayoutSuspensionMagicBinding layoutMagic, RelativeLayout layoutTitleAd,
      SmartRefreshLayoutBinding layoutSmartRefresh, RelativeLayout titleContentLayout,
      ImageButton titleImageBtnBack, ImageButton titleImageBtnMore, TextView titleText,
      TextView titleText2, View titleViewLine, TextView txtTitle, TextView txtTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customLoadingBar = customLoadingBar;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnShare = imgBtnShare;
    this.layoutMagic = layoutMagic;
    this.layoutTitleAd = layoutTitleAd;
    this.layoutSmartRefresh = layoutSmartRefresh;
    this.titleContentLayout = titleContentLayout;
    this.titleImageBtnBack = titleImageBtnBack;
    this.titleImageBtnMore = titleImageBtnMore;
    this.titleText = titleText;
    this.titleText2 = titleText2;
    this.titleViewLine = titleViewLine;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }
}
