/*
 * Lists CategoryModel items as rows, each held by a CategoryViewHolder that shows the name from
 * getName_ch. A select icon appears only on the row whose category id matches the selected
 * category. Every position reports view type 26, so creation and binding always take the category
 * branch. A tap stores that row's category as the selection, redraws all rows and tells the
 * optional itemClickListener the position and model.
 */
package com.draleren.expressnews.home;

import java.util.List;
import com.alibaba.android.vlayout.LayoutHelper;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.crashlytics.android.Crashlytics;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.draleren.expressnews.viewholder.deal.CategoryViewHolder;

public class SelecteCategorySubAdapter extends BaseSubAdapter<CategoryModel> {

    /**
     * Null until the first tap, so at first no row shows the icon.
     */
    private CategoryModel selectedCategory;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 26) {

            try {
                return new CategoryViewHolder(context, parent);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 26) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            final CategoryModel category = dataList.get(position);
            categoryViewHolder.itemName.setText(category.getName_ch());
            if (selectedCategory != null) {
                // Rows match by category id, not by object, and the selected category's id must be
                // non-null for equals to be called on it.
                if (selectedCategory.getCategory_id().equals(category.getCategory_id())) {
                    categoryViewHolder.selectIcon.setVisibility(View.VISIBLE);
                }else {
                    categoryViewHolder.selectIcon.setVisibility(View.GONE);
                }
            }else {
                categoryViewHolder.selectIcon.setVisibility(View.GONE);
            }


            // The tapped row's category becomes the selected one; the position captured at bind
            // time is reported together with that row's model.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategory = category;
                    // All rows are redrawn so the icon also leaves the previously selected row.
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, category);
                    }
                }
            });
        }

    }



    @Override
    public int getItemViewType(int position) {
        // The same fixed value for every row; both methods above test for it.
        return 26;
    }

    public SelecteCategorySubAdapter(Context context, LayoutHelper layoutHelper, List<CategoryModel> categories) {
        super(context, layoutHelper);
        // The categories go to the base class through setData, while context and layoutHelper go
        // to the base constructor.
        setData(categories);
    }
}
