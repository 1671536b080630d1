/*
 * Binds the search-index deal layout, exposing only its RecyclerView in a final field set by the
 * protected constructor.
 */
package com.belvonor.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding of R.layout.fragment_search_index_deal_layout: its views, filled in by
 * {@link FragmentSearchIndexDealLayoutBindingImpl}.
 */
public abstract class FragmentSearchIndexDealLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentSearchIndexDealLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    // Passes the root and observable-field count to ViewDataBinding first.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
