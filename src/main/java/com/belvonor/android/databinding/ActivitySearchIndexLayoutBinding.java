/*
 * Declares the data-binding holder for activity_search_index_layout, exposing the tab indicator,
 * the included search title binding and the view pager as final fields. The static inflate methods
 * pass the layout id to the data binding library, which builds the concrete binding for it. The
 * constructor only stores views that this process has already found.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivitySearchIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LayoutSearchTitleBinding layoutSearchTitle;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  protected ActivitySearchIndexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, LayoutSearchTitleBinding layoutSearchTitle,
      SlideBackCompatibleViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.layoutSearchTitle = layoutSearchTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySearchIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false mean the returned root is detached; the caller must add it to
    // a container itself.
    return ViewDataBinding.<ActivitySearchIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_search_index_layout, null, false, component);
  }
}
