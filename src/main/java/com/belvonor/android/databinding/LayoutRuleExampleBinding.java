/*
 * Wraps the rule-example layout's LinearLayout root for ViewBinding callers. The nullable
 * llRuleExample field of ActivityEditRuleBinding has this type.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for R.layout.layout_rule_example, an included layout bound by its root alone.
 */
public final class LayoutRuleExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRuleExampleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRuleExampleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutRuleExampleBinding((LinearLayout) rootView);
  }
}
