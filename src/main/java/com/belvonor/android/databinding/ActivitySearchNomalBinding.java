/*
 * Binds activity_search_nomal to a holder of typed view references. The layout holds cancel and
 * clear buttons, a keyword EditText, a search icon, two RelativeLayouts and a FrameLayout under a
 * root LinearLayout. inflate builds the tree and passes it to bind, which resolves all seven views
 * by id beneath the root. Callers reach the widgets only through these final fields, and the
 * holder keeps no state beyond those references.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivitySearchNomalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText editSearchKeyWord;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final AppCompatImageView iconSearch;

  @NonNull
  public final RelativeLayout layoutSearchArea;

  @NonNull
  public final RelativeLayout searchEditLayout;

  private ActivitySearchNomalBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnClear, @NonNull EditText editSearchKeyWord,
      @NonNull FrameLayout fragmentLayout, @NonNull AppCompatImageView iconSearch,
      @NonNull RelativeLayout layoutSearchArea, @NonNull RelativeLayout searchEditLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.editSearchKeyWord = editSearchKeyWord;
    this.fragmentLayout = fragmentLayout;
    this.iconSearch = iconSearch;
    this.layoutSearchArea = layoutSearchArea;
    this.searchEditLayout = searchEditLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNomalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other holders, the view is inflated detached and attached manually, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_search_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNomalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before looking it up, so a break leaves id naming exactly the
      // absent view. Lookups run in this fixed order and only the first absence is reported: with
      // both btn_clear and icon_search missing, the message names btn_clear.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.edit_search_key_word;
      EditText editSearchKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (editSearchKeyWord == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.icon_search;
      AppCompatImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_area;
      RelativeLayout layoutSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchArea == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      RelativeLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEditLayout == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed, and the cast requires the layout root
      // to be a LinearLayout.
      return new ActivitySearchNomalBinding((LinearLayout) rootView, btnCancel, btnClear,
          editSearchKeyWord, fragmentLayout, iconSearch, layoutSearchArea, searchEditLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
