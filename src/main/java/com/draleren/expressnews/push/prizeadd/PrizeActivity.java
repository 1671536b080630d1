/*
 * Lists the user's prizes with their codes. onCreate sets the layout and hands over to the base
 * class's initPage. requestData starts a PrizeRequest with this activity as its callback, and the
 * reply comes back in onDataReceived. That method turns the prizes into text rows, sets the empty
 * text and installs a fresh adapter.
 */
package com.draleren.expressnews.push.prizeadd;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.api.prize.PrizeRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** Personal center > gift cards / coupons: the user's prizes, each with its code. */
public class PrizeActivity extends SlideBackAppCompatActivity {

    private ListView prizeList;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_prize_list_layout);
        initPage(0);
    }

    @Override
    protected void initViews() {
        prizeList = findViewById(R.id.prize_list);
        emptyText = findViewById(R.id.prize_empty);
        // While the adapter is empty, the list hides itself and shows emptyText; that text is set
        // only once a reply arrives.
        prizeList.setEmptyView(emptyText);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleBar.setCenterText(LanguageSettings.isChinese(this) ? "礼品卡/优惠券" : "Gift cards / coupons");
    }

    @Override
    protected void requestData(int type) {
        // The activity is passed as the listener, so the reply comes back through onDataReceived.
        new PrizeRequest(this).getPrizes(this, null);
    }

    @Override
    public void onDataReceived(Object response, Object extra) {
        super.onDataReceived(response, extra);
        // Cast without a check: this activity starts only this one request, so the reply is taken
        // to be a PrizesResponse.
        PrizeRequest.PrizesResponse reply = (PrizeRequest.PrizesResponse) response;
        List<String> rows = new ArrayList<>();
        // A failed reply, a missing body or a null prize list all leave rows empty, so the empty
        // view shows.
        if (reply.isSuccess() && reply.getResponseData() != null && reply.getResponseData().getPrizes() != null) {
            for (PrizeRequest.Prize prize : reply.getResponseData().getPrizes()) {
                // The newline shows the name and the code on two lines within the one text view of
                // simple_list_item_1.
                rows.add(prize.name + "\n" + prize.code);
            }
        }
        // On success an empty list means the user has no prizes. On failure the server's tips are
        // shown, and a failed reply always leaves rows empty, so the tips are always visible.
        emptyText.setText(reply.isSuccess() ? (LanguageSettings.isChinese(this) ? "还没有奖品" : "No prizes yet") : reply.getTips());
        // A new adapter on each reply replaces whatever list was shown before.
        prizeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
