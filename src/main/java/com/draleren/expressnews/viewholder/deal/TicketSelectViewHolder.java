package com.draleren.expressnews.viewholder.deal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.snappingstepper.SnappingStepper;

import fr.com.belvonor.android.R;

public class TicketSelectViewHolder extends RecyclerView.ViewHolder {


    public TextView priceText;
    public TextView taxText;
    public TextView nameText;
    public TextView limitText;
    public TextView stockText;
    public SnappingStepper stepper;
    public TextView soldOutText;
    /**
     * Typed as ViewGroup rather than View, so binding code can add or remove children inside
     * ticket_select_layout.
     */
    public ViewGroup selectLayout;
    public View ticketInfo;
    public View bottomLine;

    public TicketSelectViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.listitem_sub_item_ticket_select,parent,false));
    }

    public TicketSelectViewHolder(View itemView) {
        super(itemView);

        selectLayout = itemView.findViewById(R.id.ticket_select_layout);

        ticketInfo = itemView.findViewById(R.id.item_ticket_info);

        priceText = itemView.findViewById(R.id.item_price);
        taxText = itemView.findViewById(R.id.item_tax);
        nameText = itemView.findViewById(R.id.item_name);
        limitText = itemView.findViewById(R.id.item_ticket_limit);
        stockText = itemView.findViewById(R.id.item_ticket_stock);

        // stepper_custom must be a SnappingStepper from the bigkoo library; any other view type
        // makes the generic lookup throw ClassCastException during construction.
        stepper = itemView.findViewById(R.id.stepper_custom);
        soldOutText = itemView.findViewById(R.id.item_sold_out);
        bottomLine = itemView.findViewById(R.id.line_bottom);
    }
}
