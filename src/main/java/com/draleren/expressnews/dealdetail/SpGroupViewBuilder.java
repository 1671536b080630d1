/*
 * Inflates a product group page with two lists: a horizontal strip of group names above a vertical
 * list of the group's products. The strip's taps go to the caller's OnDmItemClickListener.
 */
package com.draleren.expressnews.dealdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.belvonor.android.R;
import com.draleren.expressnews.singleproduct.adapter.SingleProductListAdapter;
import com.mb.library.ui.core.internal.OnDmItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a page of a product group: the group names as a strip (SgGSelectRVAdapter, a tap goes to
 * the listener) over the group's products. Null arguments give an empty page.
 */
public class SpGroupViewBuilder {

    private final Context context;

    public SpGroupViewBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view without attaching it, leaving the caller to add it.
     */
    public View buildView(List<String> groups, List<SingleProduct> products, OnDmItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.sp_group_view, null);
        RecyclerView groupList = view.findViewById(R.id.sp_group_list);
        groupList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Null group names give an empty strip instead of a null list.
        final List<String> names = groups == null ? new ArrayList<>() : groups;
        // An anonymous subclass whose instance initializer fills the adapter's fields before its
        // first use; the inner context refers to the adapter's own field, set from the builder's
        // context.
        SgGSelectRVAdapter groupAdapter = new SgGSelectRVAdapter() {
            {
                context = SpGroupViewBuilder.this.context;
                inflater = LayoutInflater.from(context);
                dataList = names;
            }
        };
        groupAdapter.setOnDmItemClickListener(listener);
        groupList.setAdapter(groupAdapter);
        RecyclerView productList = view.findViewById(R.id.sp_group_products);
        productList.setLayoutManager(new LinearLayoutManager(context));
        // The product list is handed to SingleProductListAdapter as given.
        productList.setAdapter(new SingleProductListAdapter(context, products));
        return view;
    }
}
