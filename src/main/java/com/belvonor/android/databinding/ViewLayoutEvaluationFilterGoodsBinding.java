package com.belvonor.android.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of R.layout.view_layout_evaluation_filter_goods, an included filter layout bound by its root alone.
 */
public abstract class ViewLayoutEvaluationFilterGoodsBinding extends ViewDataBinding {
  protected ViewLayoutEvaluationFilterGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
