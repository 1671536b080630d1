/*
 * Gives typed access to four CheckBox children inside a LinearLayout root. There is no inflate
 * method, so an inflated root must be passed to bind. bind casts the root, then finds each
 * checkbox by id, failing on the first one absent. The container field and the root are the same
 * view.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class LayoutPrefernceBoyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the cast root in bind, so it is identical to the value getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CheckBox rbBoy;

  @NonNull
  public final CheckBox rbFemaleInfant;

  @NonNull
  public final CheckBox rbGirl;

  @NonNull
  public final CheckBox rbMaleInfant;

  private LayoutPrefernceBoyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CheckBox rbBoy, @NonNull CheckBox rbFemaleInfant,
      @NonNull CheckBox rbGirl, @NonNull CheckBox rbMaleInfant) {
    this.rootView = rootView;
    this.container = container;
    this.rbBoy = rbBoy;
    this.rbFemaleInfant = rbFemaleInfant;
    this.rbGirl = rbGirl;
    this.rbMaleInfant = rbMaleInfant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrefernceBoyBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a non-LinearLayout root throws ClassCastException
    // before ids are checked. The checkboxes are then checked in the order rb_boy,
    // rb_female_infant, rb_girl, rb_male_infant. The exception names the first missing id.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rb_boy;
      CheckBox rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_female_infant;
      CheckBox rbFemaleInfant = ViewBindings.findChildViewById(rootView, id);
      if (rbFemaleInfant == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      CheckBox rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.rb_male_infant;
      CheckBox rbMaleInfant = ViewBindings.findChildViewById(rootView, id);
      if (rbMaleInfant == null) {
        break missingId;
      }

      return new LayoutPrefernceBoyBinding((LinearLayout) rootView, container, rbBoy,
          rbFemaleInfant, rbGirl, rbMaleInfant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
