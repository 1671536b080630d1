/*
 * Shows one TextView tag per MoonShowCategory from the list it was given. Each tag is coloured and
 * selected according to that category's isSelected flag. Taps go to an
 * AdapterView.OnItemClickListener set by the host. The list is held by reference, not copied, so
 * the host's changes to it show after the next bind.
 */
package com.draleren.expressnews.shoppingguide.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.MoonShowCategory;
import com.belvonor.android.R;

import java.util.ArrayList;

/** The category tags of a list, the selected one marked; a tap goes to the item click listener. */
public class GuideCategoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<MoonShowCategory> categories;
    private AdapterView.OnItemClickListener listener;

    public GuideCategoryRecyclerAdapter(Activity activity, ArrayList<MoonShowCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // layout's root must be a TextView, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.moonshow_category_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoonShowCategory category = categories.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(category.getName());
        text.setSelected(category.isSelected);
        text.setTextColor(activity.getResources().getColor(category.isSelected ? R.color.moonshow_accent : R.color.moonshow_text_dark));
        // The listener is read at tap time, so it may be set after binding. The AdapterView
        // argument is null, position is the holder's current adapter position, and id carries the
        // position it was bound at.
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(null, v, holder.getAdapterPosition(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tags instead of failing.
        return categories == null ? 0 : categories.size();
    }
}
