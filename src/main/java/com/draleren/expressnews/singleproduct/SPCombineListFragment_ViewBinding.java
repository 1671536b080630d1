/*
 * Looks up the fragment's recycler view and refresh layout in source by id and assigns them to its
 * fields; unbind nulls both and throws if called again.
 */
package com.draleren.expressnews.singleproduct;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonor.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SPCombineListFragment_ViewBinding implements Unbinder {
  private SPCombineListFragment fragmentTarget;

  @UiThread
  public SPCombineListFragment_ViewBinding(SPCombineListFragment target, View source) {
    this.fragmentTarget = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPCombineListFragment target = fragmentTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail the check above.
    fragmentTarget = null;

    target.mRecyclerView = null;
    target.ptrLayout = null;
  }
}
