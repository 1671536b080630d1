/*
 * Holds typed references to every view of the single-product list item, so code filling an item
 * can use fields instead of looking views up by ID. The abstract class declares the fields and
 * receives each view once through its constructor. A subclass calls that constructor after it maps
 * the inflated view tree. The static inflate methods inflate R.layout.singleproduct_recycler_item
 * through ViewDataBinding.inflateInternal, which returns the binding object that the data binding
 * library has for that layout. The rank section is exposed as its own LayoutRankBinding, so its
 * inner views are reached through that binding.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mb.library.ui.widget.CircleImageView;
import com.mb.library.ui.widget.StrikeThroughTextView;
import com.mb.library.ui.widget.TimeDownView;
import com.mb.library.ui.widget.layout.WrapParentLayout;

import fr.com.belvonor.android.R;

public abstract class SingleproductRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final StrikeThroughTextView listPrice;

  @NonNull
  public final TextView upValue;

  /**
   * Binding for the nested rank section; its child views are read through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final LayoutRankBinding rankLayout;

  @NonNull
  public final RelativeLayout trendingInfoLayout;

  @NonNull
  public final LinearLayout upInfoLayout;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final WrapParentLayout otherLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final ImageView selectIndicator;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final RoundedImageView productImage;

  /**
   * The subclass fills this from slot 0 of its bindings array, the item's top-level LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productStore;

  @NonNull
  public final TextView viewNumTime;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView downPercent;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TimeDownView timeDownView;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * _localFieldCount tells the base class how many observable fields it must track. Every other
   * argument is stored once into the final field of the same name, so the views stay fixed for the
   * life of the binding.
   */
  protected SingleproductRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView awardImage, TextView discountDesc,
      StrikeThroughTextView listPrice, TextView upValue, LayoutRankBinding rankLayout,
      RelativeLayout trendingInfoLayout, LinearLayout upInfoLayout, LinearLayout msgLayout,
      WrapParentLayout otherLayout, LinearLayout titleLayout, LinearLayout userLayout,
      ImageView selectIndicator, TextView productStatus, TextView productDescription,
      RoundedImageView productImage, LinearLayout rootContainer, TextView productPrice,
      TextView productStore, TextView viewNumTime, TextView storeName, TextView downPercent,
      TextView timeText, TimeDownView timeDownView, CircleImageView userIcon, TextView userName) {
    // Java requires the base constructor to run first; it records the component and root view that
    // later rebinds use.
    super(_bindingComponent, _root, _localFieldCount);
    this.awardImage = awardImage;
    this.discountDesc = discountDesc;
    this.listPrice = listPrice;
    this.upValue = upValue;
    this.rankLayout = rankLayout;
    this.trendingInfoLayout = trendingInfoLayout;
    this.upInfoLayout = upInfoLayout;
    this.msgLayout = msgLayout;
    this.otherLayout = otherLayout;
    this.titleLayout = titleLayout;
    this.userLayout = userLayout;
    this.selectIndicator = selectIndicator;
    this.productStatus = productStatus;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.rootContainer = rootContainer;
    this.productPrice = productPrice;
    this.productStore = productStore;
    this.viewNumTime = viewNumTime;
    this.storeName = storeName;
    this.downPercent = downPercent;
    this.timeText = timeText;
    this.timeDownView = timeDownView;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * Shortcut that passes the default component held by DataBindingUtil; that component is null
   * unless the app has set one.
   */
  @NonNull
  public static SingleproductRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept only for callers that supply their own component; the component is passed through
   * unchanged to the binding it creates.
   */
  @Deprecated
  @NonNull
  public static SingleproductRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding typed by the type argument.
    return ViewDataBinding.<SingleproductRecyclerItemBinding>inflateInternal(inflater, R.layout.singleproduct_recycler_item, root, attachToRoot, component);
  }
}
