/*
 * Lists Black Friday guide titles from the guide-list API and opens a tapped guide's URL under its
 * title. onCreate sets the layout and calls the base init. The API answer arrives in
 * onRequestSuccess, which keeps the guide list and shows its titles in the same order, so a row's
 * position is its guide's index.
 */
package com.draleren.expressnews.bf.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Guide;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.BFApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.BFResponses;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;

/** The Black Friday shopping guides; a tap opens the guide's page. */
public class GuideListActivity extends SlideBackAppCompatActivity {

    private ListView listView;
    /**
     * Starts empty and is replaced whole by the response. Taps index into it, so it must stay
     * aligned with the title list in the adapter.
     */
    private ArrayList<Guide> guides = new ArrayList<Guide>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_simple_list_layout);
        init(0);
    }

    @Override
    protected void initViews() {
        listView = findViewById(R.id.bf_list);
        // The activity itself handles taps through its onItemClick.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        // The title is in Chinese when the app language setting is Chinese, and in English
        // otherwise.
        titleBar.setCenterText(LanguageSettings.isChinese(this) ? "黑五攻略" : "Guides");
    }

    @Override
    protected void requestData(int type) {
        new BFApi(this).getGuideList(this, null);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        // A response of another type, or one with no data, leaves the list and the adapter as they
        // were.
        if (response instanceof BFResponses.GuideListResponse
                && ((BFResponses.GuideListResponse) response).getResponseData() != null) {
            guides = ((BFResponses.GuideListResponse) response).getResponseData();
            ArrayList<String> titles = new ArrayList<String>();
            for (Guide guide : guides) {
                titles.add(guide.title);
            }
            listView.setAdapter(new ArrayAdapter<String>(this, R.layout.bf_store_list_item, titles));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DealNavigator.openUrl(guides.get(position).title, guides.get(position).url, this);
    }
}
