/*
 * Binds the fragment_default_select_deal_list layout, a RelativeLayout root holding a
 * CoordinatorLayout with an app bar, collapsing toolbar, tab indicator, RecyclerView and
 * ViewPager, to typed fields. inflate inflates without attaching, adds the root to the parent when
 * asked and passes it to bind. bind looks up six required views in a fixed order and builds the
 * object only when all are present. Otherwise it throws naming the first id not found.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDefaultSelectDealListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  private FragmentDefaultSelectDealListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout content, @NonNull MagicIndicator indicator,
      @NonNull RecyclerView recyclerView, @NonNull SlideBackCompatibleViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultSelectDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned to bind; attaching then
    // happens through parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_default_select_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultSelectDealListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This id comes from the com.yalantis.ucrop R class, not the app's R, so the
      // CoordinatorLayout in the layout must carry that id value to be found.
      id = com.yalantis.ucrop.R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SlideBackCompatibleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views are found; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new FragmentDefaultSelectDealListBinding((RelativeLayout) rootView, appBar,
          collapsingToolbar, content, indicator, recyclerView, viewPager);
    }
    // getResourceName gives the readable name of whichever id the lookup stopped at; for example,
    // if indicator is absent, it reports the indicator id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
