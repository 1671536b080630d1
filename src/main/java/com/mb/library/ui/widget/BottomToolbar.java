package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;

/**
 * The action bar at the foot of a detail page. Its items are named by flags: 1 share, 16 comment,
 * 256 like, 4096 favourite, 65536 buy; setVisibleItems takes their sum (69649: comment, favourite,
 * share and buy). A checked item (a favourite) is marked; a tap tells the listener the item's flag.
 */
public class BottomToolbar extends LinearLayout {

    public interface ItemClickListener {
        void onItemClick(int flg);
    }

    private static final int[] ITEMS = {16, 256, 4096, 1, 65536};
    private ItemClickListener listener;

    public BottomToolbar(Context context) {
        this(context, null);
    }

    public BottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int flg : ITEMS) {
            TextView item = new TextView(context);
            item.setTag(flg);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.bottom_toolbar_item));
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(flg);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, flg == 65536 ? 2 : 1));
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setVisibleItems(int flags) {
        for (int flg : ITEMS) {
            findViewWithTag(flg).setVisibility((flags & flg) != 0 ? VISIBLE : GONE);
        }
    }

    public void setItemText(int flg, String text) {
        ((TextView) findViewWithTag(flg)).setText(text);
    }

    public void setItemChecked(int flg, boolean checked) {
        findViewWithTag(flg).setSelected(checked);
    }

}
