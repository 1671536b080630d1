/*
 * Inflates or binds a layout with a LinearLayout root holding an image button, a tab indicator, a
 * pager, a text view and a RelativeLayout, and exposes each as a final field. inflate creates the
 * view tree unattached and then calls bind. bind looks up each required child in a fixed order and
 * builds the binding only when all five exist.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerActivityBuyGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SlideBackCompatibleViewPager pager;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private PagerActivityBuyGoodsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MagicIndicator magicIndicator,
      @NonNull SlideBackCompatibleViewPager pager, @NonNull AppCompatTextView title,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.magicIndicator = magicIndicator;
    this.pager = pager;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerActivityBuyGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params for the root without attaching it.
    // Attaching is done by hand just below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.pager_activity_buy_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerActivityBuyGoodsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order and stop at the first absent view, so only that one id is reported
    // even if several are missing.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      SlideBackCompatibleViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new PagerActivityBuyGoodsLayoutBinding((LinearLayout) rootView, btnBack,
          magicIndicator, pager, title, titleBar);
    }
    // The message uses the full resource name of the id held when the block was left; for example,
    // if the back button and indicator are found but the pager is not, it names the pager's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
