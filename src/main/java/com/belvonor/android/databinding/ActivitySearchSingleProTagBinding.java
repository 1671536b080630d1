/*
 * Binds activity_search_single_pro_tag to a holder of typed view references under a root
 * LinearLayout. The layout holds two rank image buttons, back and share buttons, a
 * CustomLoadingBar, a MagicIndicator, a tab RelativeLayout, a title bar with a divider, a view
 * pager and an included search layout. inflate builds the tree and passes it to bind, which
 * resolves eleven views by id in a fixed order and wraps the search include in SearchBinding.
 * Every lookup must succeed, otherwise the first missing id is reported in a NullPointerException.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;
import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchSingleProTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRankCategory;

  @NonNull
  public final ImageView btnRankCategory2;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final AppCompatImageView imageBtnBack;

  @NonNull
  public final ImageButton imageBtnShare;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Nested binding for the included search layout; that layout's own widgets are reached through
   * it, not through fields here.
   */
  @NonNull
  public final SearchBinding searchBinding;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Typed as a plain View, so a view of any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View titleBarDivider;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  private ActivitySearchSingleProTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRankCategory, @NonNull ImageView btnRankCategory2,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull AppCompatImageView imageBtnBack,
      @NonNull ImageButton imageBtnShare, @NonNull MagicIndicator magicIndicator,
      @NonNull SearchBinding searchBinding, @NonNull RelativeLayout tabLayout,
      @NonNull LinearLayout titleBar, @NonNull View titleBarDivider,
      @NonNull SlideBackCompatibleViewPager viewPager) {
    this.rootView = rootView;
    this.btnRankCategory = btnRankCategory;
    this.btnRankCategory2 = btnRankCategory2;
    this.customLoadingBar = customLoadingBar;
    this.imageBtnBack = imageBtnBack;
    this.imageBtnShare = imageBtnShare;
    this.magicIndicator = magicIndicator;
    this.searchBinding = searchBinding;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleBarDivider = titleBarDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSingleProTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSingleProTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only providing layout params, and is attached
    // afterwards when requested; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_single_pro_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSingleProTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the first absent
      // view in this order, starting with btn_rank_category.
      id = R.id.btn_rank_category;
      ImageView btnRankCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnRankCategory == null) {
        break missingId;
      }

      id = R.id.btn_rank_category2;
      ImageView btnRankCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRankCategory2 == null) {
        break missingId;
      }

      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.image_btn_back;
      AppCompatImageView imageBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnBack == null) {
        break missingId;
      }

      id = R.id.image_btn_share;
      ImageButton imageBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnShare == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search;
      // The include root is looked up as a plain View and checked here before SearchBinding.bind
      // resolves its children, so an absent include is reported under the id search.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      SearchBinding searchBinding = SearchBinding.bind(search);

      id = R.id.tab_layout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_divider;
      View titleBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleBarDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SlideBackCompatibleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups pass, and the cast requires the layout root
      // to be a LinearLayout.
      return new ActivitySearchSingleProTagBinding((LinearLayout) rootView, btnRankCategory,
          btnRankCategory2, customLoadingBar, imageBtnBack, imageBtnShare, magicIndicator,
          searchBinding, tabLayout, titleBar, titleBarDivider, viewPager);
    }
    // For example, if tab_layout is the first absent view, id still holds it, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
