/*
 * Shows one list of hot tags under two tabs, brand and affiliate. The selected kind is kept in a
 * field; a tab tap changes it, recolors the tabs and reloads. Each request carries the kind as its
 * extra, and a reply is applied only while that extra still matches the current kind. An applied
 * reply replaces the contents of the shared item list in place and tells the adapter, and the
 * loading bar switches between loading, content, empty and failure.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.topic.TopicItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.topic.response.TagListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.TopTitleView;

import java.util.ArrayList;

/**
 * Brands and stores (the explore page's "品牌商家" entrance): two tabs, each the hot tags of its
 * kind ("brand", "affiliate"); a row opens its tag.
 */
public class BrandAffiliateTabActivity extends SlideBackAppCompatActivity {

    /**
     * The same list instance the adapter holds; it is cleared and refilled, never replaced.
     */
    private final ArrayList<TopicItem> items = new ArrayList<>();
    private HotTagAdapter adapter;
    private CustomLoadingBar loadingBar;
    private TextView brandTab;
    private TextView affiliateTab;
    /**
     * Starts on the brand tab; this value is both the request parameter and the check against
     * stale replies.
     */
    private String kind = "brand";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_simple_list_activity);
        init(0);
    }

    @Override
    protected void initViews() {
        boolean chinese = LanguageSettings.isChinese(this);
        TopTitleView titleView = findViewById(R.id.top_title);
        titleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleView.setCenterText(chinese ? "品牌商家" : "Brands & stores");
        findViewById(R.id.tab_bar).setVisibility(View.VISIBLE);
        brandTab = findViewById(R.id.tab_first);
        affiliateTab = findViewById(R.id.tab_second);
        brandTab.setText(chinese ? "品牌" : "Brands");
        affiliateTab.setText(chinese ? "商家" : "Stores");
        brandTab.setOnClickListener(v -> select("brand"));
        affiliateTab.setOnClickListener(v -> select("affiliate"));
        loadingBar = findViewById(R.id.custom_loading_bar);
        adapter = new HotTagAdapter(this, 0, items);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // Colors the tabs for the initial kind before any data arrives.
        markTabs();
    }

    private void select(String kind) {
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        if (!kind.equals(this.kind)) {
            this.kind = kind;
            markTabs();
            loadData(0);
        }
    }

    private void markTabs() {
        brandTab.setTextColor(getResources().getColor("brand".equals(kind) ? R.color.moonshow_accent : R.color.moonshow_text_light));
        affiliateTab.setTextColor(getResources().getColor("affiliate".equals(kind) ? R.color.moonshow_accent : R.color.moonshow_text_light));
    }

    @Override
    public void onLeftTitleClick(View view) {
        finish();
    }

    @Override
    protected void requestData(int type) {
        loadingBar.showLoading();
        // The kind is passed twice: as the kind of tags to fetch, and as the extra that
        // onRequestSuccess compares with the kind selected when the reply arrives.
        new MoonShowListRequest(this).requestTagList(kind, 1, 50, this, kind);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        // Drops replies for a tab that is no longer selected. For example, if a brand request is
        // out and the user taps Stores, the brand reply arrives with extra "brand" while kind is
        // "affiliate", so it is ignored and only the affiliate reply fills the list.
        if (!kind.equals(extra)) {
            return;
        }
        // A reply of another type, or one without data, is handled the same way as a failure.
        TagListResponse.Data data = response instanceof TagListResponse ? ((TagListResponse) response).getResponseData() : null;
        if (data == null) {
            onRequestFailed(response, extra);
            return;
        }
        // Cleared before refilling, so the two kinds never mix.
        items.clear();
        items.addAll(data.getHottopics());
        adapter.notifyDataSetChanged();
        // An empty result puts the loading bar in a different state from a failure.
        if (items.isEmpty()) {
            loadingBar.setLoadingState(2);
        } else {
            loadingBar.showContent();
        }
    }

    @Override
    public void onRequestFailed(Object error, Object extra) {
        // Leaves the current items in the list; only the loading bar changes.
        loadingBar.setLoadingState(1);
    }
}
