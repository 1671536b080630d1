/*
 * Declares typed fields for a refresh layout with its header, footer and list, and binds an
 * already inflated view of R.layout.smart_refresh_layout to them. Both bind methods go through
 * ViewDataBinding.bind. That call returns the binding the data binding library has for the layout
 * ID, and the result is cast to this type.
 */
package com.belvonor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.library.ui.widget.updownwidget.JClassicsFooter;
import com.mb.library.ui.widget.updownwidget.JClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fr.com.belvonor.android.R;

public abstract class SmartRefreshLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final JClassicsFooter footer;

  @NonNull
  public final JClassicsHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass supplies each view after mapping the tree; the fields stay fixed afterwards.
   */
  protected SmartRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, JClassicsFooter footer, JClassicsHeader header,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  public static SmartRefreshLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartRefreshLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component on unchanged and casts the general ViewDataBinding result down to this
    // class.
    return (SmartRefreshLayoutBinding)bind(component, view, R.layout.smart_refresh_layout);
  }
}
