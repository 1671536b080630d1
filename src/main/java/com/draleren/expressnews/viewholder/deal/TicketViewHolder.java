package com.draleren.expressnews.viewholder.deal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.com.belvonor.android.R;

public class TicketViewHolder extends RecyclerView.ViewHolder {


    public TextView nameText;
    public TextView descText;
    public TextView limitText;
    public TextView buyText;
    public TextView stockText;


    public TicketViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.listitem_sub_item_ticket,parent,false));
    }

    public TicketViewHolder(View itemView) {
        super(itemView);

        // These ids use the item_ticket_ prefix; item_ticket_limit and item_ticket_stock are also
        // used by the ticket select row holder.
        nameText = itemView.findViewById(R.id.item_ticket_name);
        descText = itemView.findViewById(R.id.item_ticket_desc);
        limitText = itemView.findViewById(R.id.item_ticket_limit);
        buyText = itemView.findViewById(R.id.item_ticket_buy);
        stockText = itemView.findViewById(R.id.item_ticket_stock);
    }
}
