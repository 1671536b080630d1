/*
 * Exposes the hot-list layout's tab indicator, swipeable view pager and included title bar, stored
 * once by the protected constructor.
 */
package com.belvonor.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base of the binding of R.layout.activity_sp_hot_list: its views, filled in by
 * {@link ActivitySpHotListBindingImpl}.
 */
public abstract class ActivitySpHotListBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * May be null, so check it before use; when present it is a nested binding whose own fields
   * reach the title views.
   */
  @Nullable
  public final TitleCustomerLayoutBinding titleCustomerLayout;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  protected ActivitySpHotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, TitleCustomerLayoutBinding titleCustomerLayout,
      SlideBackCompatibleViewPager viewPager) {
    // Runs the ViewDataBinding setup with the root and observable-field count before the three
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleCustomerLayout = titleCustomerLayout;
    this.viewPager = viewPager;
  }
}
