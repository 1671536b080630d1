/*
 * Wraps an already inflated search row and caches the one TextView that holds the no-result tips,
 * for the adapter to fill.
 */
package com.draleren.expressnews.viewholder.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;

public class DealSearchNoResultViewHolder extends RecyclerView.ViewHolder {

    public TextView tipsNoResultText;

    public DealSearchNoResultViewHolder(View itemView) {
        super(itemView);

        tipsNoResultText = (TextView) itemView.findViewById(R.id.tips_no_result);
    }
}
