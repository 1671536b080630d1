/*
 * Shows an optional header view followed by at most one checkbox row for expired deals. The
 * checkbox's checked state is taken from the first data item. When the checkbox is tapped, its new
 * state goes to the listener set through setOnCheckedChangeListener.
 */
package com.draleren.expressnews.search.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.CheckableItem;
import com.crashlytics.android.Crashlytics;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.draleren.expressnews.viewholder.BaseSubViewHolder;
import com.draleren.expressnews.viewholder.search.ExpireSwitchViewHolder;

public class ExpireSwitchSubAdapter extends BaseSubAdapter<CheckableItem> {

    private View headerView;

    /**
     * View type 27 marks the header at position 0 and 16 marks the switch row; onCreateViewHolder
     * and onBindViewHolder branch on these same values.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 27;
        }
        return 16;
    }

    @Override
    public int getItemCount() {
        // Counts at most one switch row however many items there are. For example, a header plus
        // three items gives 2.
        return (mHidden) ? 0 :
                ((headerView != null ? 1 : 0) + (mDataList != null && mDataList.size() > 0 ? 1 : 0));
    }

    private CompoundButton.OnCheckedChangeListener checkedListener;

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        checkedListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If building a holder throws, the error is logged and control falls through to the
        // superclass's holder.
        if (viewType == 16) {
            try {
                return new ExpireSwitchViewHolder(mContext, parent);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else if (viewType == 27) {
            try {
                return new BaseSubViewHolder(headerView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Removes the header offset: with a header, position 1 reads item 0.
        int actualPos = position - (headerView != null ? 1 : 0);
        if (viewType == 16) {
            final ExpireSwitchViewHolder itemHolder = (ExpireSwitchViewHolder) holder;
            CheckableItem item = mDataList.get(actualPos);

            itemHolder.expireCheckBox.setText("过期折扣");
            itemHolder.expireCheckBox.setChecked(item.isChecked);
            // Uses a click listener rather than OnCheckedChangeListener, so the setChecked call
            // during binding does not notify the listener.
            itemHolder.expireCheckBox.setOnClickListener(v -> ExpireSwitchSubAdapter.this.onSwitchClicked(itemHolder, v));
        }
    }

    /**
     * CompoundButton toggles before it calls click listeners, so isChecked() here is already the
     * new state.
     */
    private void onSwitchClicked(ExpireSwitchViewHolder itemHolder, View v) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(itemHolder.expireCheckBox, itemHolder.expireCheckBox.isChecked());
        }
    }

    public ExpireSwitchSubAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
}
