/*
 * Holds the local home fragment's views: an app bar with a collapsing toolbar, a header ad view, a
 * category indicator, a view pager, a refresh layout and a loading bar. All seven arrive through
 * the protected constructor from the Impl subclass and stay fixed in final fields.
 */
package com.belvonor.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.draleren.expressnews.local.main.header.LocalHomeUgcAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base of the binding of R.layout.fragment_local_home: its views, filled in by
 * {@link FragmentLocalHomeBindingImpl}.
 */
public abstract class FragmentLocalHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final LocalHomeUgcAdView localAdView;

  @NonNull
  public final MagicIndicator magicIndicatorCategory;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  /**
   * Each of the seven parameters has a distinct type, so a misordered argument in the subclass
   * fails to compile instead of binding the wrong view.
   */
  protected FragmentLocalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      CustomLoadingBar customLoadingBar, LocalHomeUgcAdView localAdView,
      MagicIndicator magicIndicatorCategory, SmartRefreshLayout smartRefreshLayout,
      SlideBackCompatibleViewPager viewPager) {
    // ViewDataBinding is set up with the root and observable-field count before the fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.customLoadingBar = customLoadingBar;
    this.localAdView = localAdView;
    this.magicIndicatorCategory = magicIndicatorCategory;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewPager = viewPager;
  }
}
