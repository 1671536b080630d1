/*
 * Holds a LinearLayout root and three required child views. bind is the only way to get an
 * instance, and it takes a view the caller has already inflated.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class SearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final AppCompatTextView searchText;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layout,
      @NonNull ImageView searchClose, @NonNull AppCompatTextView searchText) {
    this.root = rootView;
    this.layout = layout;
    this.searchClose = searchClose;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlInput;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_close;
      ImageView searchClose = ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.search_text;
      AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, layout, searchClose, searchText);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
