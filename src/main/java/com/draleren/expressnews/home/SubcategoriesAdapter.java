/*
 * Binds the subcategory chips of one category, with an extra first chip for the whole category,
 * and keeps which chip is selected. A chip tap stores its position in selected, redraws every chip
 * so only that one is highlighted, then reports the position to the listener.
 */
package com.draleren.expressnews.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.belvonor.android.databinding.ItemSubcategoryBinding;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * The subcategory row of a category's deal list: position 0 is the whole category ("All"),
 * position n its subcategory n - 1. The tapped position is shown selected.
 */
public class SubcategoriesAdapter extends RecyclerView.Adapter<SubcategoriesAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final CategoryModel category;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so "All" is highlighted until a tap.
     */
    private int selected = 0;

    public SubcategoriesAdapter(Context context, CategoryModel category) {
        this.context = context;
        this.category = category;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemSubcategoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name = position == 0 ? (LanguageSettings.isChinese(context) ? "全部" : "All")
                : category.getSubcategories().get(position - 1).getName();
        holder.binding.label.setText(name);
        holder.binding.label.setTextColor(position == selected ? Color.parseColor("#FF4565") : Color.parseColor("#666666"));
        holder.binding.label.setOnClickListener(v -> {
            // The position is read from the holder at tap time rather than taken from the bind,
            // since the holder may have been rebound since.
            int tapped = holder.getAdapterPosition();
            selected = tapped;
            // A full refresh is needed so the previously selected chip is rebound in grey.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No category or no subcategory list gives no chips at all, not even "All".
        if (category == null || category.getSubcategories() == null) {
            return 0;
        }
        return category.getSubcategories().size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemSubcategoryBinding binding;

        Holder(ItemSubcategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
