/*
 * Shows one deal: the deal passed in the "deal" extra, replaced by the deal loaded when a "dealId"
 * extra is given. The request's success callback stores the deal, and for a request without a
 * "type" extra also its DealDetail, then redraws through showDeal. The buy button opens the deal's
 * buy URL in WebViewActivity. The comments button appears only once a DealDetail is held and opens
 * DealCommentsActivity for that deal.
 */
package com.draleren.expressnews.dealdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.response.DealDetailResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.comment.DealCommentsActivity;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.web.WebViewActivity;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.ErrorMessages;

/**
 * A deal: the "deal" extra, or the deal loaded by "dealId" ("type" local for a local deal). Its
 * buy button opens the deal's buy link in the web page; a deal's comments entry (once its
 * DealDetail is loaded) opens its comments.
 */
public class DealDetailActivity extends SlideBackAppCompatActivity {

    private Deal deal;
    /**
     * Stays null for a request made with a "type" extra, which keeps the comments button hidden.
     */
    private DealDetail dealDetail;
    private ImageView image;
    private TextView title;
    private TextView titleEx;
    private TextView store;
    private TextView desc;
    private TextView buy;
    private TextView comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        // Read before init, so showDeal called from initViews can show a deal that was passed in
        // directly.
        deal = (Deal) getIntent().getSerializableExtra("deal");
        init(0);
    }

    @Override
    protected void initViews() {
        topTitleView.leftView.setImageResource(R.drawable.title_back);
        image = (ImageView) findViewById(R.id.deal_detail_image);
        title = (TextView) findViewById(R.id.deal_detail_title);
        titleEx = (TextView) findViewById(R.id.deal_detail_title_ex);
        store = (TextView) findViewById(R.id.deal_detail_store);
        desc = (TextView) findViewById(R.id.deal_detail_desc);
        buy = (TextView) findViewById(R.id.deal_detail_buy);
        buy.setText(LanguageSettings.isChinese(this) ? "去购买" : "Go to buy");
        // This activity handles the clicks of both the buy and the comments buttons in onClick.
        buy.setOnClickListener(this);
        comments = (TextView) findViewById(R.id.deal_detail_comments);
        comments.setOnClickListener(this);
        showDeal();
    }

    @Override
    protected void requestData(int type) {
        String dealId = getIntent().getStringExtra("dealId");
        // Nothing is requested without a dealId, leaving only the passed deal on screen.
        if (!TextUtils.isEmpty(dealId)) {
            new DealListRequest(this).requestDeal(dealId, getIntent().getStringExtra("type"), this, null);
        }
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        if (response instanceof DealDetailResponse) {
            DealDetailResponse detail = (DealDetailResponse) response;
            if (detail.isSuccess() && detail.getResponseData() != null) {
                deal = detail.getResponseData();
                // The DealDetail is kept only when no "type" extra was given; with a type such as
                // local, only the deal itself is shown.
                if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    dealDetail = detail.getDealDetail();
                }
                showDeal();
            } else {
                // A reply that failed, or that carries no deal, leaves the screen as it was and
                // shows the error text.
                Toast.makeText(this, ErrorMessages.getMessage(detail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorMessage(android.os.Message msg) {
        Toast.makeText(this, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
    }

    private void showDeal() {
        // Without a deal there is nothing to fill, and the views keep their layout defaults.
        if (deal == null) {
            return;
        }
        topTitleView.centerView.setText(deal.store);
        title.setText(deal.title);
        titleEx.setText(deal.titleEx);
        store.setText(deal.store);
        desc.setText(deal.shortDesc);
        // The buy button is shown only when the deal has a buy URL.
        buy.setVisibility(TextUtils.isEmpty(deal.buyUrl) ? View.GONE : View.VISIBLE);
        comments.setVisibility(dealDetail == null ? View.GONE : View.VISIBLE);
        if (dealDetail != null) {
            // With nComment 12 this reads "Comments 12", or "评论 12" in Chinese.
            comments.setText((LanguageSettings.isChinese(this) ? "评论 " : "Comments ") + dealDetail.nComment);
        }
        ImageLoader.load(this, R.drawable.deal_image_placeholder, image, deal.imgUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deal_detail_buy) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The store name becomes the web page's title.
            intent.putExtra("url", deal.buyUrl);
            intent.putExtra("title", deal.store);
            startActivity(intent);
        } else if (v.getId() == R.id.deal_detail_comments) {
            // Passes the loaded DealDetail along, so the comments screen receives the deal's
            // detail together with its id.
            Intent intent = new Intent(this, DealCommentsActivity.class);
            intent.putExtra("type", "deal");
            intent.putExtra("dealId", deal.dealId);
            intent.putExtra("DealDetail", dealDetail);
            startActivity(intent);
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }
}
