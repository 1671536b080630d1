/*
 * Binds activity_single_pro_tag, whose root LinearLayout contains two included layouts exposed as
 * PtrToRefreshRecycler3Binding and TitleCustomerLayoutBinding. bind finds each include's root by
 * id beneath the root view and passes it to that include's own bind. The holder therefore exposes
 * nested bindings rather than individual widgets.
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

public final class ActivitySingleProTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrToRefreshRecycler3Binding ptrToRefreshRecycler;

  @NonNull
  public final TitleCustomerLayoutBinding titleCustomerLayout;

  private ActivitySingleProTagBinding(@NonNull LinearLayout rootView,
      @NonNull PtrToRefreshRecycler3Binding ptrToRefreshRecycler,
      @NonNull TitleCustomerLayoutBinding titleCustomerLayout) {
    this.rootView = rootView;
    this.ptrToRefreshRecycler = ptrToRefreshRecycler;
    this.titleCustomerLayout = titleCustomerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleProTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleProTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, and added manually
    // when attachToParent is true; a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_single_pro_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleProTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The recycler include is checked first, so if both includes are absent the message names
      // ptr_to_refresh_recycler.
      id = R.id.ptr_to_refresh_recycler;
      View ptrToRefreshRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ptrToRefreshRecycler == null) {
        break missingId;
      }
      PtrToRefreshRecycler3Binding binding_ptrToRefreshRecycler = PtrToRefreshRecycler3Binding.bind(ptrToRefreshRecycler);

      id = R.id.title_customer_layout;
      View viewtitleCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewtitleCustomerLayout == null) {
        break missingId;
      }
      TitleCustomerLayoutBinding binding_titleCustomerLayout = TitleCustomerLayoutBinding.bind(viewtitleCustomerLayout);

      // This runs only when both includes were found, and the cast requires the layout root to be
      // a LinearLayout.
      return new ActivitySingleProTagBinding((LinearLayout) rootView,
          binding_ptrToRefreshRecycler, binding_titleCustomerLayout);
    }
    // getResourceName converts the stored id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
