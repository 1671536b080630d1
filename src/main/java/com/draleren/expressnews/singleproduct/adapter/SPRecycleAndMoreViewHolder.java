/*
 * Holds one group row of the product ranking and sets up the row's inner product list once, so
 * binding code only fills the fields and sets the adapter.
 */
package com.draleren.expressnews.singleproduct.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;

/** A group row of the hot ranking: divider, header (title, product count), the products, the "more" footer. */
public class SPRecycleAndMoreViewHolder extends RecyclerView.ViewHolder {

    final View divider;
    final View headerView;
    final TextView titleText;
    final TextView moreCountText;
    final RecyclerView productList;
    final View footerView;

    public SPRecycleAndMoreViewHolder(Context context, View itemView, int padding) {
        super(itemView);
        divider = itemView.findViewById(R.id.divider);
        headerView = itemView.findViewById(R.id.sp_group_header);
        titleText = itemView.findViewById(R.id.txtTitle);
        moreCountText = itemView.findViewById(R.id.txt_more_num);
        productList = itemView.findViewById(R.id.recycler_view);
        footerView = itemView.findViewById(R.id.sp_group_footer);
        // The inner list scrolls vertically, one product per row.
        productList.setLayoutManager(new LinearLayoutManager(context));
        // Only horizontal padding is set, so the same inset applies to both sides of the products
        // and the vertical spacing comes from the layout.
        productList.setPadding(padding, 0, padding, 0);
    }
}
