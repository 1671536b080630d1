/*
 * Holds the views of one venue row, looked up once in the constructor, and fills them in bind each
 * time the row is shown again.
 */
package com.draleren.expressnews.local.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;

/** A venue row (item_voucher_layout): logo, name, its first voucher or its coupon, and the pinned tag. */
public class VoucherViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout mainView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView voucherView;
    private final TextView topTagView;

    public VoucherViewHolder(View itemView) {
        super(itemView);
        mainView = itemView.findViewById(R.id.voucher_main_view);
        logoView = itemView.findViewById(R.id.voucher_logo);
        nameView = itemView.findViewById(R.id.voucher_name);
        voucherView = itemView.findViewById(R.id.voucher_title);
        topTagView = itemView.findViewById(R.id.voucher_top_tag);
    }

    public void bind(Context context, DealVenue venue, boolean isTop) {
        ImageLoader.load(context, R.drawable.deal_placeholder, logoView, venue.getLogo());
        nameView.setText(!TextUtils.isEmpty(venue.getName()) ? venue.getName() : venue.getNameEn());
        String voucher = null;
        // The first voucher's title takes precedence. The coupon's title is used only when the
        // voucher list is null or empty, and with neither the line is hidden.
        if (venue.voucherList != null && !venue.voucherList.isEmpty()) {
            voucher = venue.voucherList.get(0).getTitle();
        } else if (venue.getCoupon() != null) {
            voucher = venue.getCoupon().getTitle();
        }
        voucherView.setVisibility(TextUtils.isEmpty(voucher) ? View.GONE : View.VISIBLE);
        voucherView.setText(voucher);
        // The tag's visibility and text are both set on every bind because the holder is reused
        // across venues.
        topTagView.setVisibility(isTop ? View.VISIBLE : View.GONE);
        topTagView.setText(LanguageSettings.isChinese(context) ? "置顶" : "Top");
    }
}
