/*
 * Binds the views of SPVoteDialogFragment's layout onto its fields and sends clicks on llDown and
 * btnToVote to the fragment's onViewClicked. The constructor also keeps those two clickable views
 * in its own fields, so unbind can detach their listeners after clearing the fragment's
 * references. unbind works once; a second call throws because the target is already null.
 */
package com.draleren.expressnews.dealdetail.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;

public class SPVoteDialogFragment_ViewBinding implements Unbinder {
  private SPVoteDialogFragment target;

  /**
   * Kept apart from target.llDown so its listener can still be removed after the fragment's field
   * has been nulled.
   */
  private View llDownView;

  private View btnToVoteView;

  @UiThread
  public SPVoteDialogFragment_ViewBinding(final SPVoteDialogFragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    View view;
    // The plain view is found first and then cast, so a failure message can name both the field
    // and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.llDown, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.llDown, "field 'llDown'", LinearLayout.class);
    llDownView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread's next
    // frame, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same handler, which has to tell them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnToVote, "field 'btnToVote' and method 'onViewClicked'");
    target.btnToVote = Utils.castView(view, R.id.btnToVote, "field 'btnToVote'", Button.class);
    btnToVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SPVoteDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtMsg = null;
    target.llDown = null;
    target.mRecyclerView = null;
    target.btnToVote = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold the fragment.
    llDownView.setOnClickListener(null);
    llDownView = null;
    btnToVoteView.setOnClickListener(null);
    btnToVoteView = null;
  }
}
