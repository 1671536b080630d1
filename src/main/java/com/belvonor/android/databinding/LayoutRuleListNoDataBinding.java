/*
 * Abstract data-binding base for layout_rule_list_no_data. It declares no views or variables of
 * its own. Both inflate overloads end in ViewDataBinding.inflateInternal, which returns the
 * concrete subclass that the cast narrows to this type.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public abstract class LayoutRuleListNoDataBinding extends ViewDataBinding {
  /**
   * Passes the binding component, the root view and the local field count unchanged to
   * ViewDataBinding.
   */
  protected LayoutRuleListNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRuleListNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload calls this one with DataBindingUtil.getDefaultComponent(). This
   * overload lets a caller supply the component explicitly.
   */
  @Deprecated
  @NonNull
  public static LayoutRuleListNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutRuleListNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_rule_list_no_data, root, attachToRoot, component);
  }
}
