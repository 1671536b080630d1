/*
 * Declares typed fields for a layout bound through the data binding library: six views held as
 * final fields and set once by the constructor. The two static bind methods bind an existing view
 * against R.layout.layout_search_title; the single-argument form passes the default binding
 * component. The class is abstract, and LayoutSearchTitleBindingImpl supplies the subclass with
 * dirty-flag handling.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public abstract class LayoutSearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText keywordEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchAreaLayout;

  @NonNull
  public final RelativeLayout searchEditLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track;
   * LayoutSearchTitleBindingImpl passes 0.
   */
  protected LayoutSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, ImageView clearButton, EditText keywordEdit, ImageView searchIcon,
      RelativeLayout searchAreaLayout, RelativeLayout searchEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.keywordEdit = keywordEdit;
    this.searchIcon = searchIcon;
    this.searchAreaLayout = searchAreaLayout;
    this.searchEditLayout = searchEditLayout;
  }

  public static LayoutSearchTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for layout_search_title is this type, so the view must
    // come from that layout.
    return (LayoutSearchTitleBinding)bind(component, view, R.layout.layout_search_title);
  }
}
