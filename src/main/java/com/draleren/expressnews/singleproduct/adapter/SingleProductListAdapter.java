/*
 * Binds single-product rows from a list that can be replaced through setData. A row tap either
 * reports the row's current position to the TrackerListener or navigates straight to the product's
 * detail, depending on whether a listener has been set.
 */
package com.draleren.expressnews.singleproduct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of single products: title, price and store. A tap goes to the tracker listener when one is
 * set (it opens the product itself), else opens the product's detail.
 */
public class SingleProductListAdapter extends RecyclerView.Adapter<SingleProductListAdapter.Holder> {

    public interface TrackerListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<SingleProduct> data;
    private String listType;
    private TrackerListener trackerListener;

    public SingleProductListAdapter(Context context, List<SingleProduct> data) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setData(List<SingleProduct> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // The whole list is redrawn, because the new data may differ at any position.
        notifyDataSetChanged();
    }

    public void setTrackerListener(TrackerListener trackerListener) {
        this.trackerListener = trackerListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_single_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SingleProduct sp = data.get(position);
        holder.title.setText(sp.getDisplayTitle());
        holder.price.setText(sp.price);
        holder.store.setText(sp.store);
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // product's action.
        holder.itemView.setOnClickListener(v -> {
            if (trackerListener != null) {
                // The holder's current position is looked up at tap time, not the bind-time
                // position. That way inserts and removes made since the bind still give the right
                // row, and it is -1 (NO_POSITION) if the row is gone.
                trackerListener.onItemClick(holder.getAdapterPosition());
            } else {
                // Uses the product captured at bind time, not a fresh lookup.
                DealNavigator.openSingleProduct(context, sp.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView store;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sp_title);
            price = itemView.findViewById(R.id.sp_price);
            store = itemView.findViewById(R.id.sp_store);
        }
    }
}
