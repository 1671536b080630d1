/*
 * Gives typed access to a layout with a LinearLayout root holding two edit fields, a plain view,
 * an inner LinearLayout and three text views. Callers either inflate the layout, which passes the
 * new tree straight to bind, or hand an existing tree to bind themselves. bind resolves the seven
 * children in declaration order and builds the binding only when every one is present; otherwise
 * it throws with the resource name of the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class PopLayoutArticleAddContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editView1;

  @NonNull
  public final AppCompatEditText editView2;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final LinearLayout llNomal;

  @NonNull
  public final AppCompatTextView tvCancle;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopLayoutArticleAddContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editView1, @NonNull AppCompatEditText editView2,
      @NonNull View lineHorizontal, @NonNull LinearLayout llNomal, @NonNull AppCompatTextView tvCancle,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.editView1 = editView1;
    this.editView2 = editView2;
    this.lineHorizontal = lineHorizontal;
    this.llNomal = llNomal;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutArticleAddContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutArticleAddContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the root handed to bind is the inflated view
    // and not the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.pop_layout_article_add_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutArticleAddContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labelled block lets each failed lookup leave with one break and fall through to the shared
    // error below.
    missingId: {
      id = R.id.edit_view1;
      AppCompatEditText editView1 = ViewBindings.findChildViewById(rootView, id);
      if (editView1 == null) {
        break missingId;
      }

      id = R.id.edit_view2;
      AppCompatEditText editView2 = ViewBindings.findChildViewById(rootView, id);
      if (editView2 == null) {
        break missingId;
      }

      id = R.id.lineHorizontal;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_nomal;
      LinearLayout llNomal = ViewBindings.findChildViewById(rootView, id);
      if (llNomal == null) {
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

      return new PopLayoutArticleAddContentBinding((LinearLayout) rootView, editView1, editView2,
          lineHorizontal, llNomal, tvCancle, tvConfirm, tvTitle);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
