/*
 * Extends SpSubjectViewHolder with one more TextView found in the same item layout, and passes 0
 * as the base constructor's second argument.
 */
package com.draleren.expressnews.viewholder.push;

import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;

public class MessageSpSubjectViewHolder extends SpSubjectViewHolder {

    public TextView pubTestTimeText;

    public MessageSpSubjectViewHolder(View baseItemLayout ) {
        super(baseItemLayout,0);
        pubTestTimeText = (TextView) baseItemLayout.findViewById(R.id.item_pub_test_time);
    }
}
