/*
 * Gives typed access to the select-favorites popup: a confirm button, a loading bar, a
 * RecyclerView inside a SmartRefreshLayout with its header and footer, a content container and two
 * text views. inflate loads the layout and passes the new root to bind, and bind fills the fields
 * by id. Lookups run one at a time, and the first id not found ends the search with an exception
 * that names it, so a returned instance has no null field.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.updownwidget.JClassicsFooter;
import com.mb.library.ui.widget.updownwidget.JClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fr.com.belvonor.android.R;

public final class PopLayoutSelectFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final JClassicsFooter smartFooter;

  @NonNull
  public final JClassicsHeader smartHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView txtCreat;

  private PopLayoutSelectFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull CustomLoadingBar customLoadingBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlContent,
      @NonNull JClassicsFooter smartFooter, @NonNull JClassicsHeader smartHeader,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView txtCreat) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.customLoadingBar = customLoadingBar;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.smartFooter = smartFooter;
    this.smartHeader = smartHeader;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.txtCreat = txtCreat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static PopLayoutSelectFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: there is no parent for layout params, and adding the root to a
    // hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutSelectFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is this layout's root; if it were attached,
    // the parent would be returned and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.pop_layout_select_favorites, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutSelectFavoritesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The id variable is set before every lookup, so breaking out of this block leaves it holding
    // the view that was missing. For example, if btn_confirm and custom_loading_bar are found but
    // recycler_view is not, the message names recycler_view and the six later ids go unchecked.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.smart_footer;
      JClassicsFooter smartFooter = ViewBindings.findChildViewById(rootView, id);
      if (smartFooter == null) {
        break missingId;
      }

      id = R.id.smart_header;
      JClassicsHeader smartHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartHeader == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // This lookup takes its id from the androidx.media R class rather than the app's own R, so
      // it finds whichever child carries that id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_creat;
      AppCompatTextView txtCreat = ViewBindings.findChildViewById(rootView, id);
      if (txtCreat == null) {
        break missingId;
      }

      // Only reached after all nine children were found; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new PopLayoutSelectFavoritesBinding((LinearLayout) rootView, btnConfirm,
          customLoadingBar, recyclerView, rlContent, smartFooter, smartHeader, smartRefreshLayout,
          title, txtCreat);
    }
    // Converts the failing id, left over from the last lookup, into its resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
