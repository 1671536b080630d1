/*
 * Wraps an existing RadioGroup view and the two radio buttons found under it by id. bind is the
 * only way to build an instance, so the caller must already hold the view tree, and a missing
 * button ends bind with a NullPointerException naming its id.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ItemOrderTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootGroup;

  @NonNull
  public final RadioButton hottestButton;

  @NonNull
  public final RadioButton latestButton;

  private ItemOrderTypeSelectorBinding(@NonNull RadioGroup rootGroup,
      @NonNull RadioButton hottestButton, @NonNull RadioButton latestButton) {
    this.rootGroup = rootGroup;
    this.hottestButton = hottestButton;
    this.latestButton = latestButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootGroup;
  }

  @NonNull
  public static ItemOrderTypeSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // With only two lookups, id is either R.id.order_type_hottest or R.id.order_type_latest when
    // the block is left by break; the hottest button is checked first, so if both are absent the
    // message names that one.
    missingId: {
      id = R.id.order_type_hottest;
      RadioButton hottestButton = ViewBindings.findChildViewById(rootView, id);
      if (hottestButton == null) {
        break missingId;
      }

      id = R.id.order_type_latest;
      RadioButton latestButton = ViewBindings.findChildViewById(rootView, id);
      if (latestButton == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RadioGroup; any other root throws
      // ClassCastException even when both buttons exist.
      return new ItemOrderTypeSelectorBinding((RadioGroup) rootView, hottestButton, latestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
