/*
 * Connects SearchSingleProResultActivity's four view fields to views found under a source view,
 * and routes clicks on the close and cancel views to the activity's handlers. The two clickable
 * views are kept so that unbind can detach their listeners. The required lookups throw if an id is
 * missing or the view has the wrong type. unbind clears all fields and can run only once.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;

public class SearchSingleProResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SearchSingleProResultActivity target;

  private View searchCloseView;

  private View searchCancleView;

  @UiThread
  public SearchSingleProResultActivity_ViewBinding(final SearchSingleProResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlSearchTopLayout = Utils.findRequiredViewAsType(source, R.id.qs_search_top_layout, "field 'rlSearchTopLayout'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // One lookup serves both the field and the click handler; the description string names both in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onCloseClicked'");
    target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", ImageView.class);
    searchCloseView = view;
    // The debouncing listener drops a second click that arrives before its reset is posted, so a
    // fast double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onCancleClicked'");
    target.searchCancle = Utils.castView(view, R.id.search_cancle, "field 'searchCancle'", TextView.class);
    searchCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSingleProResultActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchTopLayout = null;
    target.editSearch = null;
    target.searchClose = null;
    target.searchCancle = null;

    // Removing the listeners drops their reference to the activity.
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    searchCancleView.setOnClickListener(null);
    searchCancleView = null;
  }
}
