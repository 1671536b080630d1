/*
 * Builds its screen in code: an EditText whose editor action sends a feed request for the city and
 * keyword, and a ListView with one text per result. The reply arrives in onRequestSuccess, which
 * rebuilds results and the adapter's strings together. Because of that, each list position maps to
 * the same FeedItem when a row is tapped.
 */
package com.draleren.expressnews.local.main.search;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalProtocol;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.response.LocalFeedResponse;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;

/** Searches the local feed of a city (extra "mCityId"): a keyword field and the matching rows; a row opens its link. */
public class LocalSearchActivity extends SlideBackAppCompatActivity {

    private final ArrayList<FeedItem> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText keywordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordView = new EditText(this);
        keywordView.setSingleLine(true);
        keywordView.setHint(LanguageSettings.isChinese(this) ? "搜索本地优惠" : "Search local deals");
        keywordView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action runs a search, not only the search key, and returning true marks the
        // action as handled.
        keywordView.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> DealNavigator.openScheme(this, results.get(position).getScheme()));
        root.addView(keywordView);
        root.addView(list);
        setContentView(root);
    }

    private void search() {
        // Passes the city from the intent, the "search" type and the trimmed keyword along with
        // fixed values. This activity is passed as the listener.
        new LocalProtocol(this).requestFeed("", "", getIntent().getStringExtra("mCityId"), "search", keywordView.getText().toString().trim(),
                "", "", "", "", "1", "20", "", this, null);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        onLoadFinish();
        // A reply of another type, or one without data, leaves the previous results showing.
        if (!(response instanceof LocalFeedResponse) || ((LocalFeedResponse) response).getResponseData() == null) {
            return;
        }
        results.clear();
        adapter.clear();
        ArrayList<FeedItem> items = ((LocalFeedResponse) response).getResponseData().getObjects();
        // A null object list is treated as empty, so the earlier results are cleared and nothing
        // is added.
        for (FeedItem item : items == null ? new ArrayList<FeedItem>() : items) {
            results.add(item);
            // The text comes from the deal's title, then the business's name, then the article's
            // description, in that order.
            if (item.getLocalDeal() != null) {
                adapter.add(item.getLocalDeal().title);
            } else if (item.getBusiness() != null) {
                adapter.add(item.getBusiness().getName());
            } else if (item.getArticle() != null) {
                adapter.add(item.getArticle().getDescription());
            } else {
                // An item with none of the three is also removed from results, which keeps results
                // and the adapter's rows the same length and order.
                results.remove(item);
            }
        }
    }
}
