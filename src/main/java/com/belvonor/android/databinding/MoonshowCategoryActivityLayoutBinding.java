/*
 * Binds an activity layout with a LinearLayout root to a back button, a MagicIndicator, a title, a
 * toolbar ConstraintLayout and a ViewPager2. Both inflate overloads end in bind, which finds the
 * five children in a fixed order and throws, naming the first child not found, if any is absent.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MoonshowCategoryActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  private MoonshowCategoryActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull MagicIndicator indicator,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout toolBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.indicator = indicator;
    this.title = title;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
   * one and is left unattached.
   */
  @NonNull
  public static MoonshowCategoryActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false gives the root its layout params without adding it;
   * the addView below does the add, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static MoonshowCategoryActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moonshow_category_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoonshowCategoryActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id holding the id it failed on, so the exception names
    // exactly that view.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The id is taken from androidx.media's R class, so the title view must carry the id that
      // constant holds, or bind throws at this step.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new MoonshowCategoryActivityLayoutBinding((LinearLayout) rootView, backButton,
          indicator, title, toolBar, viewPager);
    }
    // Reached only by a break; getResourceName turns the failing id, for example view_pager when
    // the first four exist, into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
