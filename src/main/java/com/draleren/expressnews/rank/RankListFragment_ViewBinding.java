/*
 * Fills the fragment's refresh layout and list fields from the inflated view, and nulls them again
 * on unbind.
 */
package com.draleren.expressnews.rank;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.mRecyclerView = null;
  }
}
