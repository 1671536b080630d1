/*
 * Binds the search_rank_list_more layout: a LinearLayout root with one required text view,
 * txtMore. inflate creates the view and then calls bind.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class SearchRankListMoreBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView txtMore;

  private SearchRankListMoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtMore) {
    this.root = rootView;
    this.txtMore = txtMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchRankListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, then added only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.search_rank_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRankListMoreBinding bind(@NonNull View rootView) {
    // Only one view is needed, so a missing one is reported directly instead of through a labeled
    // block.
    AppCompatTextView txtMore = ViewBindings.findChildViewById(rootView, R.id.txtMore);
    if (txtMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SearchRankListMoreBinding((LinearLayout) rootView, txtMore);
  }
}
