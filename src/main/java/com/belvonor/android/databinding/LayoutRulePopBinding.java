/*
 * Binds a LinearLayout root to a nested suggest-title binding and a RecyclerView. There is no
 * inflate method, so an inflated root must be passed to bind. bind resolves the nested include by
 * id and delegates its own child lookups to LayoutSuggestTitleBinding.bind before finding the
 * recycler.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutRulePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A full binding for an included layout, not a single view. It is built from the view that
   * carries R.id.ll_suggest_title.
   */
  @NonNull
  public final LayoutSuggestTitleBinding suggestTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRulePopBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSuggestTitleBinding suggestTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.suggestTitle = suggestTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRulePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_suggest_title;
      View llSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestTitle == null) {
        break missingId;
      }
      // The nested bind does its own lookups and may throw for ids inside the included layout
      // before recycler_view is ever checked.
      LayoutSuggestTitleBinding suggestTitle = LayoutSuggestTitleBinding.bind(llSuggestTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutRulePopBinding((LinearLayout) rootView, suggestTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
