/*
 * Inflates a list row with a single CheckBox and caches it, so the adapter can set its checked
 * state and listen for toggles.
 */
package com.draleren.expressnews.viewholder.search;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belvonor.android.R;

public class ExpireSwitchViewHolder extends RecyclerView.ViewHolder {

    public CheckBox expireCheckBox;

    public ExpireSwitchViewHolder(Context context, ViewGroup viewGroup){
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row.
        this(LayoutInflater.from(context).inflate(R.layout.listitem_sub_child_expire_switch_item, viewGroup, false));
    }

    public ExpireSwitchViewHolder(View itemView) {
        super(itemView);
        expireCheckBox = (CheckBox) itemView.findViewById(R.id.chk_show_exp);
    }
}
