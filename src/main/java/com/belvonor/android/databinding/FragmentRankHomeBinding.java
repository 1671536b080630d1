/*
 * Holds typed references to the rank home fragment layout: a right-hand button, a category
 * RecyclerView, the title bar and a NestViewPager, all under a RelativeLayout root. inflate
 * inflates the layout without attaching, attaches it itself if requested and passes the root to
 * bind. bind resolves the four ids in the order btn_right, hor_cy_category, title_bar, view_pager
 * and throws at the first one missing. So only one missing id is reported even when several are
 * absent.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.NestViewPager;

import fr.com.belvonor.android.R;

public final class FragmentRankHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final RecyclerView horCyCategory;

  /**
   * The title bar is a RelativeLayout like the root, but it is a separate child found by its own
   * id.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final NestViewPager viewPager;

  private FragmentRankHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnRight,
      @NonNull RecyclerView horCyCategory, @NonNull RelativeLayout titleBar,
      @NonNull NestViewPager viewPager) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.horCyCategory = horCyCategory;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means root is the layout's own top view; a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.fragment_rank_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankHomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.hor_cy_category;
      RecyclerView horCyCategory = ViewBindings.findChildViewById(rootView, id);
      if (horCyCategory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a RelativeLayout.
      return new FragmentRankHomeBinding((RelativeLayout) rootView, btnRight, horCyCategory,
          titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
