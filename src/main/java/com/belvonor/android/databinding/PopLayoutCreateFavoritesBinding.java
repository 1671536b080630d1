/*
 * Wraps the create-favorites popup layout in a typed holder for its ten child views and its
 * LinearLayout root. Callers either inflate the layout through inflate, which passes the new root
 * to bind, or pass an already inflated view straight to bind. bind looks each child up by id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name, so
 * a returned instance has every field set.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class PopLayoutCreateFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final LinearLayout llNomal;

  @NonNull
  public final AppCompatTextView showState;

  @NonNull
  public final AppCompatTextView showStateDesc;

  @NonNull
  public final SwitchCompat showSwitch;

  @NonNull
  public final LinearLayoutCompat switchLayout;

  @NonNull
  public final AppCompatTextView tvCancle;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopLayoutCreateFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editView, @NonNull View lineHorizontal,
      @NonNull LinearLayout llNomal, @NonNull AppCompatTextView showState,
      @NonNull AppCompatTextView showStateDesc, @NonNull SwitchCompat showSwitch,
      @NonNull LinearLayoutCompat switchLayout, @NonNull AppCompatTextView tvCancle,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.editView = editView;
    this.lineHorizontal = lineHorizontal;
    this.llNomal = llNomal;
    this.showState = showState;
    this.showStateDesc = showStateDesc;
    this.showSwitch = showSwitch;
    this.switchLayout = switchLayout;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast the root to; it is not looked up again.
    return rootView;
  }

  @NonNull
  public static PopLayoutCreateFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view gets no parent layout params and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutCreateFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can come from it. Attaching is done by hand below
    // so that bind receives the inflated root, not the parent; passing true here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.pop_layout_create_favorites, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; with a null parent this call fails before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutCreateFavoritesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of this block the
    // code after it knows which view was absent. For example, if edit_view and lineHorizontal are
    // found but ll_nomal is not, the exception names ll_nomal and the remaining seven ids are
    // never checked.
    missingId: {
      id = R.id.edit_view;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is assigned to a typed local, so a view of another type under this id fails
      // here with a ClassCastException.
      AppCompatEditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.lineHorizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_nomal;
      LinearLayout llNomal = ViewBindings.findChildViewById(rootView, id);
      if (llNomal == null) {
        break missingId;
      }

      id = R.id.show_state;
      AppCompatTextView showState = ViewBindings.findChildViewById(rootView, id);
      if (showState == null) {
        break missingId;
      }

      id = R.id.show_state_desc;
      AppCompatTextView showStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (showStateDesc == null) {
        break missingId;
      }

      id = R.id.show_switch;
      SwitchCompat showSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSwitch == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayoutCompat switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      AppCompatTextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root itself must be a LinearLayout or
      // this cast throws.
      return new PopLayoutCreateFavoritesBinding((LinearLayout) rootView, editView, lineHorizontal,
          llNomal, showState, showStateDesc, showSwitch, switchLayout, tvCancle, tvConfirm,
          tvTitle);
    }
    // id still holds the lookup that failed; getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
