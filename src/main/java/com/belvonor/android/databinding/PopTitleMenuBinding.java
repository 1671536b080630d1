/*
 * Declares the typed holder for the title menu popup, a RadioGroup and its four RadioButtons,
 * built on the data binding base class rather than on plain view binding. A subclass constructor
 * fills the fields. The static inflate methods only request inflation of the pop_title_menu layout
 * and let the data binding runtime create the concrete binding.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public abstract class PopTitleMenuBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbFour;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbTwo;

  @NonNull
  public final RadioGroup radioGroup;

  protected PopTitleMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbFour, RadioButton rbOne, RadioButton rbThree, RadioButton rbTwo,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFour = rbFour;
    this.rbOne = rbOne;
    this.rbThree = rbThree;
    this.rbTwo = rbTwo;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static PopTitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil, which may be null when none has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view; the
    // runtime then builds the binding class registered for this layout.
    return ViewDataBinding.<PopTitleMenuBinding>inflateInternal(inflater, R.layout.pop_title_menu, null, false, component);
  }
}
