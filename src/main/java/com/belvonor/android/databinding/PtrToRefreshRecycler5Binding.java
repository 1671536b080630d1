/*
 * Declares the data-binding form of a recycler page with a loading bar and a nested refresh
 * section binding. The inflate methods and the bind methods both hand work to the data binding
 * runtime with the ptr_to_refresh_recycler5 layout id, and the runtime builds the concrete
 * subclass that fills these fields. The overloads without a component use the default component
 * from DataBindingUtil.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public abstract class PtrToRefreshRecycler5Binding extends ViewDataBinding {
  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayoutBinding;

  protected PtrToRefreshRecycler5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomLoadingBar customLoadingBar,
      SmartRefreshLayoutBinding refreshLayoutBinding) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.customLoadingBar = customLoadingBar;
    this.refreshLayoutBinding = refreshLayoutBinding;
  }

  @NonNull
  public static PtrToRefreshRecycler5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PtrToRefreshRecycler5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attachToRoot is passed straight to the runtime instead of
    // being handled by hand.
    return ViewDataBinding.<PtrToRefreshRecycler5Binding>inflateInternal(inflater, R.layout.ptr_to_refresh_recycler5, root, attachToRoot, component);
  }

  public static PtrToRefreshRecycler5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PtrToRefreshRecycler5Binding bind(@NonNull View view, @Nullable Object component) {
    // The runtime checks that the view was inflated from this layout and returns the binding for
    // it; the cast assumes that binding is of this type.
    return (PtrToRefreshRecycler5Binding)ViewDataBinding.bind(component, view, R.layout.ptr_to_refresh_recycler5);
  }
}
