/*
 * Feeds a RecyclerView with one tag per subcategory of a parent category. The tags are preceded by
 * an extra "all" tag that stands for the parent itself, so adapter position 0 is the parent and
 * position n is subcategory n-1. The selected tag is held by object reference in selectedCategory,
 * which starts null, so nothing is highlighted at first. A tap on a different tag stores it,
 * redraws every row and reports the tapped position to the listener from setOnItemClickListener.
 */
package com.draleren.expressnews.overseas;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.OnDmItemClickListener;

public class GuideSubcategoriesAdapter extends RecyclerView.Adapter{

    private Context context;
    private LayoutInflater inflater;
    private CategoryModel category;
    /**
     * Compared by reference in onBindViewHolder, so only the same CategoryModel instance counts as
     * selected.
     */
    private CategoryModel selectedCategory;

    private OnDmItemClickListener itemClickListener;

    public GuideSubcategoriesAdapter(Context context, CategoryModel category) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.category = category;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_subcategory, parent, false);
        return new SubcategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubcategoryViewHolder viewHolder = (SubcategoryViewHolder)holder;
        // Reset to the unselected look first because holders are reused; otherwise a recycled row
        // could keep the highlight of the tag it showed before.
        viewHolder.subcategoryText.setSelected(false);
        viewHolder.subcategoryText.setBackgroundResource(R.drawable.bg_common_tag_normal);
        viewHolder.subcategoryText.setTextColor(context.getResources().getColor(R.color.text_color_33));
        CategoryModel selfCategory = null;
        if (position == 0){
            // The first item stands for the whole parent category
            selfCategory = category;
            viewHolder.subcategoryText.setText(context.getString(R.string.all));
        } else {
            // Offset by one for the "all" tag: position 3 reads subcategory index 2.
            selfCategory = category.getSubcategories().get(position-1);
            viewHolder.subcategoryText.setText(selfCategory.getName_ch());
        }

        if (selectedCategory == selfCategory){
            viewHolder.subcategoryText.setSelected(true);
            viewHolder.subcategoryText.setBackgroundResource(R.drawable.bg_common_tag_selected);
            viewHolder.subcategoryText.setTextColor(context.getResources().getColor(R.color.dm_main));
        }

        // Copied into a variable that is never reassigned so the click lambda can capture it.
        CategoryModel categoryModel = selfCategory;
        viewHolder.subcategoryText.setOnClickListener(view -> onSubcategoryClick(categoryModel, position,view));
    }

    private void onSubcategoryClick(CategoryModel category, int position, View view) {
        // Tapping the already selected tag does nothing, and the listener is called only after the
        // redraw is queued; position 0 tells it the parent was picked.
        if (selectedCategory != category) {
            selectedCategory = category;
            notifyDataSetChanged();
            if (itemClickListener != null){
                itemClickListener.onDmItemClick(position);
            }
        }

    }

    class SubcategoryViewHolder extends RecyclerView.ViewHolder{
        TextView subcategoryText;
        public SubcategoryViewHolder(View itemView) {
            super(itemView);
            subcategoryText = itemView.findViewById(R.id.subcategory);
        }
    }

    @Override
    public int getItemCount() {
        // With no category or no subcategory list the count is 0, so not even the "all" tag shows;
        // four subcategories give a count of 5.
        if (category != null && category.getSubcategories() != null){
            return category.getSubcategories().size() + 1; //+1个全部
        }
        return 0;
    }

    public void setOnItemClickListener(OnDmItemClickListener listener){
        itemClickListener = listener;
    }


}
