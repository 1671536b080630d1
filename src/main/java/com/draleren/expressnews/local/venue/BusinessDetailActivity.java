/*
 * Shows one business. requestData, an override of the base activity's hook, asks VenueRequest for
 * the business given by the intent's businessId extra, and onResponse fills the title bar, name,
 * feature tags and logo from the reply.
 */
package com.draleren.expressnews.local.venue;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.api.venue.VenueRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/** A business's page: its logo, name and features, loaded by the "businessId" extra. */
public class BusinessDetailActivity extends SlideBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_detail_layout);
        init(0);
    }

    @Override
    protected void requestData(int type) {
        new VenueRequest(this).getBusiness(getIntent().getStringExtra("businessId"), this, null);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        VenueRequest.Response reply = (VenueRequest.Response) response;
        DealVenue venue = reply.getResponseData();
        // A failed reply, or one with no venue, shows the reply's tips and leaves the page
        // unfilled.
        if (!reply.isSuccess() || venue == null) {
            ToastUtil.show(reply.getTips());
            return;
        }
        // Falls back to the English name when the name is empty, and the same text goes to both
        // the title bar and the name view.
        String name = TextUtils.isEmpty(venue.getName()) ? venue.getNameEn() : venue.getName();
        titleBar.setCenterText(name);
        ((TextView) findViewById(R.id.business_name)).setText(name);
        ((TextView) findViewById(R.id.business_tags)).setText(venue.getFeatureTags());
        ImageLoader.load(this, R.drawable.deal_placeholder, (ImageView) findViewById(R.id.business_logo), venue.getLogo());
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        // Request failures show the message ErrorMessages gives for the error.
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
