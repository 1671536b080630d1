/*
 * Binds a header layout with a ConstraintLayout root to eleven fields: text views, an UgcEditText,
 * a pager with a MagicIndicator, a frame container, a plain View, the root itself again as
 * rootLayout, and a nested binding for an included sub-layout. inflate builds the view tree and
 * hands its root to bind. bind resolves each child in a fixed order, passes the included part to
 * LayoutCollectionGoodBinding.bind, and either returns the full binding or throws naming the first
 * missing id.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.viewpager.RedBookViewPager;
import com.draleren.expressnews.moonshow.view.UgcEditText;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MoonshowActivityDetailHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UgcEditText description;

  @NonNull
  public final View gap;

  @NonNull
  public final FrameLayout geoLocalBusiness;

  /**
   * A binding rather than a View, so callers reach the included sub-layout's children through it.
   */
  @NonNull
  public final LayoutCollectionGoodBinding collectionGood;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RedBookViewPager imagePager;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPostDisclosureStateTips;

  @NonNull
  public final TextView txtReport;

  private MoonshowActivityDetailHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UgcEditText description, @NonNull View gap,
      @NonNull FrameLayout geoLocalBusiness, @NonNull LayoutCollectionGoodBinding collectionGood,
      @NonNull MagicIndicator magicIndicator, @NonNull RedBookViewPager imagePager,
      @NonNull TextView pageIndicator, @NonNull ConstraintLayout rootLayout, @NonNull TextView title,
      @NonNull TextView tvPostDisclosureStateTips, @NonNull TextView txtReport) {
    this.rootView = rootView;
    this.description = description;
    this.gap = gap;
    this.geoLocalBusiness = geoLocalBusiness;
    this.collectionGood = collectionGood;
    this.magicIndicator = magicIndicator;
    this.imagePager = imagePager;
    this.pageIndicator = pageIndicator;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tvPostDisclosureStateTips = tvPostDisclosureStateTips;
    this.txtReport = txtReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but attach set to false lets the parent supply the root's layout
   * params while the add itself is left to the explicit addView; when attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MoonshowActivityDetailHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moonshow_activity_detail_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoonshowActivityDetailHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, which the code after the
    // block reports.
    missingId: {
      id = R.id.description;
      UgcEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.geo_local_business;
      FrameLayout geoLocalBusiness = ViewBindings.findChildViewById(rootView, id);
      if (geoLocalBusiness == null) {
        break missingId;
      }

      id = R.id.ll_collection_good;
      View llCollectionGood = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionGood == null) {
        break missingId;
      }
      // The included sub-layout is bound through its own class, so a view missing inside it is
      // reported by that bind before any later lookup here runs.
      LayoutCollectionGoodBinding collectionGood = LayoutCollectionGoodBinding.bind(llCollectionGood);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.moon_show_image_pager;
      RedBookViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so rootLayout is the root cast directly;
      // it and getRoot() return the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This id comes from androidx.media's R class, not the app's, so the lookup succeeds only if
      // the layout's title view carries the id that constant holds.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_post_disclosure_state_tips;
      TextView tvPostDisclosureStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDisclosureStateTips == null) {
        break missingId;
      }

      id = R.id.txt_report;
      TextView txtReport = ViewBindings.findChildViewById(rootView, id);
      if (txtReport == null) {
        break missingId;
      }

      return new MoonshowActivityDetailHeadLayoutBinding((ConstraintLayout) rootView, description,
          gap, geoLocalBusiness, collectionGood, magicIndicator, imagePager, pageIndicator,
          rootLayout, title, tvPostDisclosureStateTips, txtReport);
    }
    // Reached only by a break; for example, if every view but txt_report is present, the name
    // looked up here is the one for txt_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
