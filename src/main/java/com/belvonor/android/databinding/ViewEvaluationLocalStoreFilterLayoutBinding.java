package com.belvonor.android.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of R.layout.view_evaluation_local_store_filter_layout, an included filter layout bound by its root alone.
 */
public abstract class ViewEvaluationLocalStoreFilterLayoutBinding extends ViewDataBinding {
  protected ViewEvaluationLocalStoreFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
