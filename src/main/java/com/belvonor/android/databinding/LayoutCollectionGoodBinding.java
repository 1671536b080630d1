/*
 * Holds a typed reference to the RecyclerView inside an already-inflated LinearLayout. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutCollectionGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleGood;

  private LayoutCollectionGoodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleGood) {
    this.rootView = rootView;
    this.recycleGood = recycleGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up R.id.recycle_good under rootView and throws NullPointerException naming that resource
   * if it is absent. A root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static LayoutCollectionGoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_good;
      RecyclerView recycleGood = ViewBindings.findChildViewById(rootView, id);
      if (recycleGood == null) {
        break missingId;
      }

      return new LayoutCollectionGoodBinding((LinearLayout) rootView, recycleGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
