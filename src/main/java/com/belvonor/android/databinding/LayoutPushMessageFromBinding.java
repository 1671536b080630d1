/*
 * Binds two TextView children of a LinearLayout root by id. There is no inflate method, so an
 * inflated root must be passed to bind, which builds the immutable holder.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutPushMessageFromBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtPushFrom;

  private LayoutPushMessageFromBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCategoryName, @NonNull TextView txtPushFrom) {
    this.rootView = rootView;
    this.txtCategoryName = txtCategoryName;
    this.txtPushFrom = txtPushFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushMessageFromBinding bind(@NonNull View rootView) {
    // txt_category_name is looked up before txt_push_from. Since id holds whichever lookup failed,
    // the NullPointerException names that resource. A root that is not a LinearLayout fails the
    // final cast.
    int id;
    missingId: {
      id = R.id.txt_category_name;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_push_from;
      TextView txtPushFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtPushFrom == null) {
        break missingId;
      }

      return new LayoutPushMessageFromBinding((LinearLayout) rootView, txtCategoryName,
          txtPushFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
