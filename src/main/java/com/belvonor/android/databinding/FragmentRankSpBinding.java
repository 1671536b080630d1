/*
 * Gives typed access to the rank sp fragment layout, a RelativeLayout holding a category
 * RecyclerView and a NestViewPager. inflate inflates detached, optionally attaches the root
 * itself, then calls bind. bind looks up hor_cy_category before view_pager and throws naming the
 * first one it cannot find.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.NestViewPager;

import fr.com.belvonor.android.R;

public final class FragmentRankSpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView horCyCategory;

  @NonNull
  public final NestViewPager viewPager;

  private FragmentRankSpBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView horCyCategory, @NonNull NestViewPager viewPager) {
    this.rootView = rootView;
    this.horCyCategory = horCyCategory;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_rank_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankSpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // If hor_cy_category is missing, the break leaves id at that value, so view_pager is never
    // checked and the message names hor_cy_category.
    missingId: {
      id = R.id.hor_cy_category;
      RecyclerView horCyCategory = ViewBindings.findChildViewById(rootView, id);
      if (horCyCategory == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw.
      return new FragmentRankSpBinding((RelativeLayout) rootView, horCyCategory, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
