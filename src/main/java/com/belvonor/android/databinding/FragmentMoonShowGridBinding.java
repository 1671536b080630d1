/*
 * Wraps the moon show grid layout, whose two children are both included layouts exposed as nested
 * bindings rather than as views. inflate inflates detached, attaches to the parent only on request
 * and then calls bind. bind finds order_type_layout and binds it, then finds ptr_refresh and binds
 * it, throwing with the resource name of the first id not found.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class FragmentMoonShowGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemOrderTypeSelectorBinding orderTypeLayout;

  @NonNull
  public final PtrToRefreshRecycler5Binding ptrRefresh;

  private FragmentMoonShowGridBinding(@NonNull LinearLayout rootView,
      @NonNull ItemOrderTypeSelectorBinding orderTypeLayout,
      @NonNull PtrToRefreshRecycler5Binding ptrRefresh) {
    this.rootView = rootView;
    this.orderTypeLayout = orderTypeLayout;
    this.ptrRefresh = ptrRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoonShowGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's result equal to the layout root; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_moon_show_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoonShowGridBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.order_type_layout;
      // Looked up as a plain View since the nested binding resolves its own children; an exception
      // from that nested bind propagates before ptr_refresh is even looked up.
      View orderTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLayout == null) {
        break missingId;
      }
      ItemOrderTypeSelectorBinding binding_orderTypeLayout = ItemOrderTypeSelectorBinding.bind(orderTypeLayout);

      id = R.id.ptr_refresh;
      View ptrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefresh == null) {
        break missingId;
      }
      PtrToRefreshRecycler5Binding binding_ptrRefresh = PtrToRefreshRecycler5Binding.bind(ptrRefresh);

      // Casts to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentMoonShowGridBinding((LinearLayout) rootView, binding_orderTypeLayout,
          binding_ptrRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
