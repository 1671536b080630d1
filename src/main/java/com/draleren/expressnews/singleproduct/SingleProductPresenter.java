/*
 * Builds the product header once in the constructor and wires every tap there, so later calls only
 * fill in text and the picture. The list shows the header through getAdapter. The caller stores
 * the publish time and view count first, then calls setDealDetail when the detail arrives, because
 * the info line is built from those stored values at that moment. setErrorText and setDealDetail
 * share one error view: a failed load shows it and a later successful load hides it again.
 */
package com.draleren.expressnews.singleproduct;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.params.ListParams;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.detail.DealDetail;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DetailPresenter;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.utils.time.TimeUtils;

import java.util.HashMap;

/**
 * The head of a single product's detail page: picture, title, price and store, when it was
 * published and how often it was seen, the buy button, the quick share buttons (handled by the
 * screen's click listener) and the comment bar. Taps on title (1), buy button (5) and picture (6)
 * are buy clicks of the Callback.
 */
public class SingleProductPresenter extends DetailPresenter {

    /**
     * Inflated with the recycler view as parent for its layout params but not attached; getAdapter
     * hands it to the list.
     */
    private final View header;
    private final TextView errorText;
    /**
     * Zero or less leaves the time out of the info line.
     */
    private long publishedTime;
    /**
     * Zero or less leaves the view count out of the info line.
     */
    private int viewNum;
    private String aggInfo;

    public SingleProductPresenter(Activity activity, ListParams listParams, Callback callback, Tracker tracker,
                                  HashMap<String, String> trackParams) {
        super(activity, callback);
        // If the activity has no view with that id, the cast gives null and the header is inflated
        // without parent layout params.
        header = LayoutInflater.from(activity).inflate(R.layout.sp_detail_header, (ViewGroup) activity.findViewById(R.id.recycler_view), false);
        errorText = header.findViewById(R.id.sp_detail_error);
        header.findViewById(R.id.sp_detail_title).setOnClickListener(v -> callback.onBuyItemClick(1));
        header.findViewById(R.id.sp_detail_buy).setOnClickListener(v -> callback.onBuyItemClick(5));
        header.findViewById(R.id.sp_detail_image).setOnClickListener(v -> callback.onBuyItemClick(6));
        header.findViewById(R.id.sp_detail_comment_bar).setOnClickListener(v -> callback.onCommentBarClick());
        // The share buttons are wired only when the activity handles clicks itself; otherwise they
        // get no listener here.
        if (activity instanceof View.OnClickListener) {
            for (int id : new int[]{R.id.wechat_share, R.id.wechat_timeline_share, R.id.sinaweibo_share}) {
                header.findViewById(id).setOnClickListener((View.OnClickListener) activity);
            }
        }
    }

    /** When the product was published (seconds), as the list knew it before the detail loads. */
    public void setPublishedTime(long publishedTime) {
        this.publishedTime = publishedTime;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setAggInfo(String aggInfo) {
        this.aggInfo = aggInfo;
    }

    /** The head as a section of the page's list. */
    public DelegateAdapter.Adapter getAdapter() {
        return DelegateAdapter.simpleAdapter(header);
    }

    @Override
    public void setErrorText(String text) {
        // A null or empty message falls back to the localized retry hint; any other text is shown
        // as it is.
        errorText.setText(TextUtils.isEmpty(text) ? (LanguageSettings.isChinese(activity) ? "加载失败，下拉重试" : "Loading failed, pull to retry") : text);
        errorText.setVisibility(View.VISIBLE);
    }

    public void setDealDetail(DealDetail detail) {
        // Marks the inherited presenter state as loaded before the views are filled.
        initialized = true;
        errorText.setVisibility(View.GONE);
        ((TextView) header.findViewById(R.id.sp_detail_title)).setText(detail.getDisplayTitle());
        // An empty discount price clears the field. Otherwise the currency is placed directly
        // before the amount, so "$" and "19.99" give "$19.99".
        String price = TextUtils.isEmpty(detail.discountPrice) ? "" : detail.discountCurrencyType + detail.discountPrice;
        ((TextView) header.findViewById(R.id.sp_detail_price)).setText(price);
        ((TextView) header.findViewById(R.id.sp_detail_store)).setText(detail.storeName);
        boolean chinese = LanguageSettings.isChinese(activity);
        // The time is given in seconds and formatTime takes milliseconds, hence the factor of
        // 1000. With time 0 and 12 views the line is "12 views". With both set it is the formatted
        // time, two spaces, then the count. With neither it is empty.
        String info = (publishedTime > 0 ? TimeUtils.formatTime(publishedTime * 1000, chinese) + "  " : "")
                + (viewNum > 0 ? viewNum + (chinese ? " 次浏览" : " views") : "");
        ((TextView) header.findViewById(R.id.sp_detail_info)).setText(info);
        ((TextView) header.findViewById(R.id.sp_detail_comment_bar)).setText((chinese ? "评论 " : "Comments ")
                + (TextUtils.isEmpty(detail.nComment) ? "0" : detail.nComment));
        // Shows the grey color while the picture loads.
        ImageLoader.load(activity, R.color.color_bfbfbf, (ImageView) header.findViewById(R.id.sp_detail_image), detail.imgUrl);
    }
}
