/*
 * Holder for one inflated row. create inflates the given layout against the parent without
 * attaching it, because RecyclerView adds item views itself, and records the layout id on the new
 * holder.
 */
package com.belvonor.android.widge.rv;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private int               layoutId;

    public ViewHolder(View itemView) {
        super(itemView);
    }


    public static ViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.layoutId = layoutId;
        return holder;
    }
}
