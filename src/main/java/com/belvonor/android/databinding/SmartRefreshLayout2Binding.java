/*
 * Gives typed access to the four views of a refresh list layout whose root is a LinearLayout. bind
 * looks each view up by ID under the given root in a fixed order. At the first missing view it
 * leaves the labelled block and throws a NullPointerException naming that view's ID resource. An
 * instance is built only when all four views are found, and its fields are final.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.updownwidget.JClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fr.com.belvonor.android.R;

public final class SmartRefreshLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final JClassicsFooter footer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private SmartRefreshLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cyLayout, @NonNull RecyclerView recyclerView,
      @NonNull JClassicsFooter footer, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cyLayout = cyLayout;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root, because it is cast to LinearLayout only after all four
   * lookups succeed; another root type throws ClassCastException at that point.
   */
  @NonNull
  public static SmartRefreshLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup sets id and breaks out of this block, so the code after it runs only
    // when a view is missing.
    missingId: {
      LinearLayout cyLayout = ViewBindings.findChildViewById(rootView, R.id.ll_cy);
      if (cyLayout == null) {
        id = R.id.ll_cy;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      JClassicsFooter footer = ViewBindings.findChildViewById(rootView, R.id.smart_footer);
      if (footer == null) {
        id = R.id.smart_footer;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.smart_refresh_layout);
      if (refreshLayout == null) {
        id = R.id.smart_refresh_layout;
        break missingId;
      }

      return new SmartRefreshLayout2Binding((LinearLayout) rootView, cyLayout, recyclerView, footer,
          refreshLayout);
    }
    // getResourceName turns the numeric ID into a package:id/name string. For example, a missing
    // recycler_view is reported by a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
