/*
 * Holds the views of one search keyword row, looked up once when the holder is built so binding
 * code can set them directly.
 */
package com.draleren.expressnews.viewholder.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;

/** A keyword row: the keyword with a history or a search icon. */
public class SearchKeyViewHolder extends RecyclerView.ViewHolder {
    public View keyLayout;
    public View otherLayout;
    public TextView keyText;
    public View historyView;
    public View historyIcon;
    public View normalIcon;

    public SearchKeyViewHolder(Context context, ViewGroup parent) {
        // Inflates against the parent to get its layout params but does not attach, since
        // RecyclerView adds the row itself.
        this(LayoutInflater.from(context).inflate(R.layout.belvonor_search_key_adpter_layout, parent, false));
    }

    public SearchKeyViewHolder(View itemView) {
        super(itemView);
        // Any field is null if the layout lacks that id.
        keyLayout = itemView.findViewById(R.id.key_layout);
        otherLayout = itemView.findViewById(R.id.other_layout);
        keyText = itemView.findViewById(R.id.key_text);
        historyView = itemView.findViewById(R.id.history_view);
        historyIcon = itemView.findViewById(R.id.history_icon);
        normalIcon = itemView.findViewById(R.id.normal_icon);
    }
}
