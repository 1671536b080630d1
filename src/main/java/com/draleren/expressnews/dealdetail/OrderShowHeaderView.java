package com.draleren.expressnews.dealdetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.OrderShowLottery;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * The header that invites buyers to show their order (a comment with photos) for a deal's
 * lottery: its title, its rule and the button to write one. A tap anywhere (item_order_show_root)
 * goes to the item click listener.
 */
public class OrderShowHeaderView {

    private final View view;
    private String type;

    public OrderShowHeaderView(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.order_show_header, null);
        ((TextView) view.findViewById(R.id.order_show_button)).setText(LanguageSettings.isChinese(activity) ? "我要晒单" : "Show my order");
    }

    public View getView() {
        return view;
    }

    /** Visibility of the line above the header and of the write button. */
    public void setVisibilities(int topLine, int button) {
        view.findViewById(R.id.order_show_top_line).setVisibility(topLine);
        view.findViewById(R.id.order_show_button).setVisibility(button);
    }

    public void setItemOnClick(View.OnClickListener listener) {
        view.findViewById(R.id.item_order_show_root).setOnClickListener(listener);
    }

    /** The kind of the commented item. */
    public void setType(String type) {
        this.type = type;
    }

    public void setHorizontalPadding(int left, int right) {
        View root = view.findViewById(R.id.item_order_show_root);
        root.setPadding(left, root.getPaddingTop(), right, root.getPaddingBottom());
    }

    public void bindData(OrderShowLottery lottery) {
        ((TextView) view.findViewById(R.id.order_show_title)).setText(lottery.title);
        ((TextView) view.findViewById(R.id.order_show_rule)).setText(lottery.rule);
    }
}
