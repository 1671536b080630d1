/*
 * Binds a fragment layout with a ConstraintLayout root to a CustomLoadingBar, a MagicIndicator, a
 * FrameLayout, a plain View and a ViewPager2. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind, which looks up the five descendants in order and either
 * returns the binding or throws naming the first id it could not find.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MoonshowCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final View titleBarDivider;

  @NonNull
  public final ViewPager2 viewPager;

  private MoonshowCategoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull MagicIndicator indicator,
      @NonNull FrameLayout indicatorContainer, @NonNull View titleBarDivider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.customLoadingBar = customLoadingBar;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.titleBarDivider = titleBarDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent without attaching, so it receives the parent's layout
   * params; attaching happens only through the explicit addView, which requires a non-null parent.
   */
  @NonNull
  public static MoonshowCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moonshow_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoonshowCategoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup leaves id at the failing value for the error path after the block.
    missingId: {
      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_divider;
      // Typed as a plain View, so any view type with this id satisfies the lookup; no narrower
      // cast is made.
      View titleBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleBarDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only once all children are found, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new MoonshowCategoryFragmentBinding((ConstraintLayout) rootView, customLoadingBar,
          indicator, indicatorContainer, titleBarDivider, viewPager);
    }
    // For example, if custom_loading_bar is absent, the first lookup breaks at once and this names
    // custom_loading_bar, whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
