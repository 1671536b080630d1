/*
 * Gives typed access to a TagCloudLinkView and two title TextViews under a LinearLayout root.
 * There is no inflate method, so the root must already exist. bind resolves the three children by
 * id, stopping at the first one missing, and stores them in final fields.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ns.developer.tagview.widget.TagCloudLinkView;

import fr.com.belvonor.android.R;

public final class LayoutRuleHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagCloudLinkView tagviewHot;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  private LayoutRuleHotBinding(@NonNull LinearLayout rootView,
      @NonNull TagCloudLinkView tagviewHot, @NonNull TextView txtTitle1,
      @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.tagviewHot = tagviewHot;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRuleHotBinding bind(@NonNull View rootView) {
    // The lookups run in the order tagview_hot, txt_title_1, txt_title_2. If txt_title_1 is
    // missing, the thrown message names it even when txt_title_2 is also absent. A
    // non-LinearLayout root fails the final cast.
    int id;
    missingId: {
      id = R.id.tagview_hot;
      TagCloudLinkView tagviewHot = ViewBindings.findChildViewById(rootView, id);
      if (tagviewHot == null) {
        break missingId;
      }

      id = R.id.txt_title_1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_title_2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      return new LayoutRuleHotBinding((LinearLayout) rootView, tagviewHot, txtTitle1, txtTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
