/*
 * Shows history entries as centred single-line text chips built in code, with no layout file.
 * setData swaps the list and redraws, onBindViewHolder sets each chip's text and click handler,
 * and a tap reaches the listener given to setOnItemClickListener with the row's position, its
 * entry and the chip. Entries of any type are accepted: a HistoryTag shows its title, anything
 * else its String.valueOf text.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleren.expressnews.moonshow.compose.editphoto.addtip.HistoryTag;
import com.mb.library.ui.adapter.BaseSubAdapter;

import java.util.ArrayList;
import java.util.List;

/** The tags of the tag search's history, one chip each; a tap hands on the HistoryTag. */
public class HistoryTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<?> tags = new ArrayList<>();
    private BaseSubAdapter.OnItemClick2Listener listener;

    public HistoryTagsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> tags) {
        // A null list becomes an empty one, so getItemCount can call size() without a null check.
        this.tags = tags == null ? new ArrayList<>() : tags;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseSubAdapter.OnItemClick2Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        // Padding is given in dp and converted here: at density 2 the chip gets 20 px left and
        // right and 12 px top and bottom, with the cast truncating fractions.
        chip.setPadding((int) (10 * density), (int) (6 * density), (int) (10 * density), (int) (6 * density));
        chip.setTextColor(0xff333333);
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object tag = tags.get(position);
        ((TextView) holder.itemView).setText(tag instanceof HistoryTag ? ((HistoryTag) tag).getTitle() : String.valueOf(tag));
        // The listener is read when the chip is tapped, not when it is bound, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(position, tag, v);
            }
        });
    }
}
