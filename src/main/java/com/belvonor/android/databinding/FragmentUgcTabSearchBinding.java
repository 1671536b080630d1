/*
 * Binds the tabbed search layout, a `LinearLayout` holding a `MagicIndicator` and a
 * `SlideBackCompatibleViewPager`, to typed fields. `inflate` builds the tree from
 * `fragment_ugc_tab_search` and passes it to `bind`, which finds both views by ID, indicator
 * first. It throws `NullPointerException` naming the first one missing.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentUgcTabSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  private FragmentUgcTabSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator,
      @NonNull SlideBackCompatibleViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUgcTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so `parent` must be
    // non-null if `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_ugc_tab_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcTabSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving `id` set to the missing view's ID for the
    // message below. If both are missing, `magic_indicator` is the one named.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SlideBackCompatibleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a `LinearLayout` or this line throws
      // `ClassCastException`.
      return new FragmentUgcTabSearchBinding((LinearLayout) rootView, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
