package com.belvonor.android.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of R.layout.view_evaluation_local_city_filter_layout, an included filter layout bound by its root alone.
 */
public abstract class ViewEvaluationLocalCityFilterLayoutBinding extends ViewDataBinding {
  protected ViewEvaluationLocalCityFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
