/*
 * Gives callers typed, final references to the views of the push-rule source screen, so they need
 * no view lookups. The concrete subclass finds these views and hands them to the one constructor.
 * That constructor stores each view once and passes the binding component, root and observed-field
 * count up to ViewDataBinding.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout;
import com.mb.library.ui.widget.CustomLoadingBar;

/**
 * Base of the binding of R.layout.news_push_rule_source_layout: its views, filled in by
 * {@link NewsPushRuleSourceLayoutBindingImpl}.
 */
public abstract class NewsPushRuleSourceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final SimpleTitleBarLayout titleBarLayout;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which tracks that many observed fields.
   * The views must arrive in this parameter order, already found by the subclass.
   */
  protected NewsPushRuleSourceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLoadingBar customLoadingBar, ImageView iconSearch, RecyclerView recyclerView,
      ImageView searchClose, EditText searchEdittext, SimpleTitleBarLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customLoadingBar = customLoadingBar;
    this.iconSearch = iconSearch;
    this.recyclerView = recyclerView;
    this.searchClose = searchClose;
    this.searchEdittext = searchEdittext;
    this.titleBarLayout = titleBarLayout;
  }
}
