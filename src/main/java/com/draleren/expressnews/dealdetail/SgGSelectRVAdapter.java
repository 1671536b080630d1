/*
 * Shows a list of strings as selectable rows. Only the row at selectedPosition gets the highlight
 * colour and a visible underline. bindItemViewHolder styles each row and attaches a click handler.
 * A click goes through onItemClicked, which moves the selection, redraws every row and then passes
 * the index to the optional OnDmItemClickListener.
 */
package com.draleren.expressnews.dealdetail;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;

public class SgGSelectRVAdapter extends BaseRecyclerAdapter<String> {


    @Override
    protected int getLayoutId() {
        return R.layout.sp_group_select_item;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new SPGroupViewHolder(view);
    }

    /**
     * Defaults to 0, so the first row appears selected before any tap; only onItemClicked changes
     * it.
     */
    private int selectedPosition;
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            SPGroupViewHolder spGroupViewHolder = (SPGroupViewHolder) holder;
            if(selectedPosition == position){
                spGroupViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.dm_main));
                spGroupViewHolder.lineView.setVisibility(View.VISIBLE);
            }else{
                spGroupViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black1));
                spGroupViewHolder.lineView.setVisibility(View.INVISIBLE);
            }
            spGroupViewHolder.nameView.setText(dataList.get(position));
            // The handler captures the position it was bound with. Each click calls
            // notifyDataSetChanged, which rebinds every row, so the captured indices are refreshed
            // each time.
            spGroupViewHolder.itemView.setOnClickListener(v->onItemClicked(position, v));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onItemClicked(int position, View v){
        // The tapped row becomes the selected one; the listener, when set, is told of it.
        selectedPosition = position;
        // Every row is redrawn because the previously selected row, wherever it sits, has to lose
        // its highlight as well.
        notifyDataSetChanged();
        if(itemClickListener != null){
            itemClickListener.onDmItemClick(position);
        }
    }

    private com.mb.library.ui.core.internal.OnDmItemClickListener itemClickListener;
    public void setOnDmItemClickListener(com.mb.library.ui.core.internal.OnDmItemClickListener onDmItemClick){
        this.itemClickListener = onDmItemClick;
    }

    protected SgGSelectRVAdapter() {
        super(null, null);
    }

    public static class SPGroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View lineView;
        public SPGroupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_sp_group_name);
            lineView = itemView.findViewById(R.id.item_sp_line);
        }
    }
}
