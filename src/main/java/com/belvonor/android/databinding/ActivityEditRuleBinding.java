/*
 * Gives typed access to the edit-rule layout. It holds a key EditText with its input row and toast
 * text, category and store rows with their labels, a delete text, a scroll container and a title
 * bar, plus two included sub-layouts. The Impl subclass resolves these and hands them to the
 * protected constructor, which keeps each one in a final field for the life of the binding.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout;

/**
 * Base of the binding of R.layout.activity_edit_rule: its views, filled in by
 * {@link ActivityEditRuleBindingImpl}.
 */
public abstract class ActivityEditRuleBinding extends ViewDataBinding {
  @NonNull
  public final EditText addKeyEdit;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final TextView belvonorRuleKey;

  @NonNull
  public final TextView belvonorRuleStore;

  @NonNull
  public final TextView belvonorRuleType;

  @NonNull
  public final RelativeLayout inputLayout;

  @Nullable
  public final LayoutRulePopBinding layoutRulePop;

  @NonNull
  public final View line;

  /**
   * Typed as a plain ViewBinding, not a ViewDataBinding: it exposes only its LinearLayout root
   * through getRoot() and takes no variables, and it too may be null.
   */
  @Nullable
  public final LayoutRuleExampleBinding llRuleExample;

  @NonNull
  public final TextView ruleCategory;

  @NonNull
  public final TextView ruleStoreText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final SimpleTitleBarLayout titleBarLayout;

  @NonNull
  public final TextView txtDel;

  @NonNull
  public final TextView txtInputToast;

  @NonNull
  public final View view;

  /**
   * Seventeen views arrive by position, several sharing the types TextView, View and
   * ConstraintLayout, so the order here must match the order the subclass passes them in.
   */
  protected ActivityEditRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addKeyEdit, ConstraintLayout categoryLayout, TextView belvonorRuleKey,
      TextView belvonorRuleStore, TextView belvonorRuleType, RelativeLayout inputLayout,
      LayoutRulePopBinding layoutRulePop, View line, LayoutRuleExampleBinding llRuleExample,
      TextView ruleCategory, TextView ruleStoreText, NestedScrollView scrollView,
      ConstraintLayout storeLayout, SimpleTitleBarLayout titleBarLayout, TextView txtDel,
      TextView txtInputToast, View view) {
    // The assignments below only store the references they receive and do no lookup of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.addKeyEdit = addKeyEdit;
    this.categoryLayout = categoryLayout;
    this.belvonorRuleKey = belvonorRuleKey;
    this.belvonorRuleStore = belvonorRuleStore;
    this.belvonorRuleType = belvonorRuleType;
    this.inputLayout = inputLayout;
    this.layoutRulePop = layoutRulePop;
    this.line = line;
    this.llRuleExample = llRuleExample;
    this.ruleCategory = ruleCategory;
    this.ruleStoreText = ruleStoreText;
    this.scrollView = scrollView;
    this.storeLayout = storeLayout;
    this.titleBarLayout = titleBarLayout;
    this.txtDel = txtDel;
    this.txtInputToast = txtInputToast;
    this.view = view;
  }
}
