/*
 * Binds the fragment_app_draft layout, a RelativeLayout root with a loading bar and two included
 * layouts, to typed fields. bind finds the loading bar directly, while each include is found as a
 * plain View and passed to its own binding class's bind. The fields therefore hold nested
 * bindings, not raw views. The first missing view in lookup order stops binding with an error
 * naming its id.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public final class FragmentAppDraftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingBar loadingBar;

  @NonNull
  public final PaymentLayoutNoticeBinding noticeLayout;

  @NonNull
  public final SmartRefreshLayoutBinding refreshLayout;

  private FragmentAppDraftBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingBar loadingBar, @NonNull PaymentLayoutNoticeBinding noticeLayout,
      @NonNull SmartRefreshLayoutBinding refreshLayout) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.noticeLayout = noticeLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDraftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.custom_loading_bar;
      // The field is named loadingBar but is looked up under the custom_loading_bar id.
      CustomLoadingBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      // The included layout's root is found as a plain View because only its own binding class
      // knows its child views.
      View noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }
      // This nested bind runs before refresh_layout is checked, so any failure inside it surfaces
      // before that lookup.
      PaymentLayoutNoticeBinding binding_noticeLayout = PaymentLayoutNoticeBinding.bind(noticeLayout);

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      SmartRefreshLayoutBinding binding_refreshLayout = SmartRefreshLayoutBinding.bind(refreshLayout);

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentAppDraftBinding((RelativeLayout) rootView, loadingBar,
          binding_noticeLayout, binding_refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
