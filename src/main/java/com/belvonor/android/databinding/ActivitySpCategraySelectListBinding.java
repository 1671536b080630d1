/*
 * Binds a LinearLayout-rooted screen layout to typed fields. inflate loads the layout resource,
 * optionally attaches it, and hands the root to bind. bind looks up each required child by id and
 * either builds an instance holding them all or throws, naming the first id it could not find. The
 * layout_sp_magic child is wrapped in its own LayoutSpMagicBinding, so that nested layout is
 * reached through layoutSpMagic. Every view field is final and set once in the constructor.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivitySpCategraySelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LayoutSpMagicBinding layoutSpMagic;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView txtTitle;

  private ActivitySpCategraySelectListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull LayoutSpMagicBinding layoutSpMagic,
      @NonNull RelativeLayout titleBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutSpMagic = layoutSpMagic;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpCategraySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpCategraySelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params,
    // while the explicit addView below decides whether the view is attached.
    View root = inflater.inflate(R.layout.activity_sp_categray_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpCategraySelectListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The order of these checks decides which id the message names when several views are missing.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_sp_magic;
      View layoutSpMagic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpMagic == null) {
        break missingId;
      }
      // The found child is passed to LayoutSpMagicBinding.bind, and only the resulting nested
      // binding is stored, not the raw View.
      LayoutSpMagicBinding binding_layoutSpMagic = LayoutSpMagicBinding.bind(layoutSpMagic);

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivitySpCategraySelectListBinding((LinearLayout) rootView, btnBack,
          binding_layoutSpMagic, titleBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
