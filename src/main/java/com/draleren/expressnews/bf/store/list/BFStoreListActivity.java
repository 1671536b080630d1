/*
 * Lists stores alphabetically in lettered sections, with prefix search and a letter side bar for
 * jumping. requestData starts the network request and, when a cached response file exists, also
 * parses that file on a background thread; each list that arrives is grouped into allItems by
 * buildSectionItems. filteredItems is the subset on screen: search text narrows it, and each
 * change posts handler message 1 or 6, both of which rebuild the section adapter from it. Tapping
 * a store row opens that store's detail screen with the store as the "cache" extra.
 */
package com.draleren.expressnews.bf.store.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.BFApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.response.BFStoreListResponse;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.BFStoreDetailActivity;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.SideBar;
import com.mb.library.ui.widget.setionList.SectionItem;
import com.mb.library.ui.widget.setionList.SectionListAdapter;
import com.mb.library.ui.widget.setionList.SectionListView;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.Collections;

public class BFStoreListActivity extends SlideBackAppCompatActivity implements SideBar.OnLetterSelectedListener {

    private SectionListView listView;

    private EditText searchEdit;
    private ImageView clearButton;
    private TextView searchButton;

    /**
     * Side bar letters; they match the section names buildSectionItems assigns, with "#" for names
     * that do not start with a Latin letter.
     */
    public static String[] indexLetters = new String[] { "#", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z" };

    /**
     * Every loaded store wrapped with its section and sorted by name; filteredItems holds the same
     * SectionItem objects, not copies.
     */
    private ArrayList<SectionItem> allItems = new ArrayList<>();
    private ArrayList<SectionItem> filteredItems = new ArrayList<>();

    /**
     * Set by requestData before the cache load starts and cleared by the network response;
     * loadStoresFromCache builds its list only while it is still set, and it is read across
     * threads, hence volatile.
     */
    private volatile boolean fromCache = false;

    private SideBar sideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_bf_store_list);
        init(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the text fires onTextChanged, which restores the full list and hides this
        // button.
        if (id == R.id.search_close) {
            searchEdit.setText("");
        } else if (id == R.id.search_start_search) {
            finish();
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows give their section name; a store row opens that store.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof SectionItem) {
            Intent intent = new Intent(this, BFStoreDetailActivity.class);
            intent.putExtra("cache", (BFStore) ((SectionItem) item).data);
            startActivity(intent);
        }
    }

    /**
     * The cache is used only when the file bf_store_list exists under the cache directory.
     */
    private boolean isCacheEnabled() {
        return CacheFiles.exists(CacheFiles.cacheDir + "bf_store_list");
    }

    @Override
    public void onResponseSuccess(Object result, Object param) {
        if (result instanceof BFStoreListResponse) {
            BFStoreListResponse response = (BFStoreListResponse) result;
            fromCache = false;
            // With no response data, allItems keeps whatever it already held, e.g. a cached list,
            // and that list is shown again.
            if (response.getResponseData() != null) {
                buildSectionItems(response.getResponseData().getStores());
            }

            // The network list replaces a cached one on screen, and a cache load still running
            // no longer builds its list.
            filteredItems.clear();
            filteredItems.addAll(allItems);
            handler.sendEmptyMessage(1);
        }

    }

    private void buildSectionItems(final ArrayList<BFStore> stores) {
        // A null list leaves allItems as it was.
        if (null == stores) { return; }
        allItems.clear();
        // Sorts the caller's list in place, ignoring case, so the sections come out in letter
        // order.
        Collections.sort(stores, (e1, e2) -> compareStores(e1, e2));
        for  (BFStore store : stores) {
            String sectionName = "#";
            String storeName = store.storeName;
            if (!TextUtils.isEmpty(storeName)) {
                // The section is the uppercased first character when it is A–Z, otherwise "#":
                // "apple" goes under "A", while "7-Eleven" and an empty name go under "#".
                char initial = Character.toUpperCase(storeName.charAt(0));
                if (initial >= 'A' && initial <= 'Z') {
                    sectionName = String.valueOf(initial);
                }
            }
            SectionItem item = new SectionItem(store, sectionName);
            allItems.add(item);
        }
    }

    private static int compareStores(BFStore store1, BFStore store2) {
        return store1.storeName.compareToIgnoreCase(store2.storeName);
    }

    @Override
    protected void initViews() {
        listView = (SectionListView) findViewById(R.id.source_list);
        listView.setOnItemClickListener(this);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setListView(this);

        searchEdit = (EditText) findViewById(R.id.search_edittext);
        clearButton = (ImageView) findViewById(R.id.search_close);
        clearButton.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.search_start_search);
        searchButton.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change to the text, including deletions.
                filterStores(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void filterStores(String keyword) {
        filteredItems.clear();

        // An empty keyword shows every store and hides the clear button.
        if (TextUtils.isEmpty(keyword)) {
            filteredItems.addAll(allItems);
            setClearButtonVisibility(View.GONE);
        } else {
            setClearButtonVisibility(View.VISIBLE);
            // With no stores loaded, the method returns before posting message 1, so the adapter
            // is not rebuilt.
            if (allItems.isEmpty()) {
                return;
            }
            for (SectionItem itemGroup : allItems) {
                final BFStore store = (BFStore) itemGroup.data;
                // A name matches when the keyword is a prefix of it in any case, so "ap", "Ap" and
                // "AP" all match "Apple".
                if (store.storeName.toUpperCase().startsWith(keyword.toUpperCase()) || store.storeName.toLowerCase().startsWith(keyword.toLowerCase())) {
                    filteredItems.add(itemGroup);
                }
            }
        }
        handler.sendEmptyMessage(1);
    }

    private void setClearButtonVisibility(int visibility) {
        clearButton.setVisibility(visibility);
    }

    private void startBackgroundLoad() {
        // Hands the cache read to TaskExecutor rather than running it inside requestData.
        TaskExecutor.getInstance().execute(() -> loadStoresInBackground());
    }

    private void loadStoresInBackground() {
        loadStoresFromCache();
    }

    private void loadStoresFromCache() {
        try {
            // Reads the whole cache file, then decodes the bytes as UTF-8 JSON into a
            // BFStoreListResponse.
            byte[] cacheData = CacheFiles.readBytes(CacheFiles.cacheDir + "bf_store_list");
            String cacheString = null;
            if (cacheData != null) {
                cacheString = new String(cacheData, "utf-8");
            }
            BFStoreListResponse response = null;
            if (!TextUtils.isEmpty(cacheString)) {
                response = JSON.parseObject(cacheString, BFStoreListResponse.class);
            }
            // Builds only if fromCache is still set, that is, if no network response has been
            // handled since requestData raised it.
            if (fromCache && response != null && response.getResponseData() != null) {
                buildSectionItems(response.getResponseData().getStores());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when reading or parsing failed, copying whatever allItems holds before message
        // 6 asks for a redraw.
        try {
            filteredItems.clear();
            filteredItems.addAll(allItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(6);
    }


    @Override
    protected void requestData(int requestId) {
        // The cache load starts first and runs alongside the network request; each path ends by
        // posting a refresh.
        if (isCacheEnabled()) {
            fromCache = true;
            startBackgroundLoad();
        }
        BFApi api = new BFApi(this);
        api.getStoreList(this, null);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 (network response or search) and message 6 (cache load) both rebuild the
            // adapter the same way.
            case 1:
            case 6: {
                refreshSectionAdapter();
            }
            break;
        }
    }

    private void refreshSectionAdapter() {
        // A fresh adapter is built on each refresh and wrapped in SectionListAdapter for the
        // section rows; it is given filteredItems itself, not a copy.
        BFStoreListAdapter adapter = new BFStoreListAdapter(this, 0, filteredItems);
        listView.setAdapter(new SectionListAdapter(getLayoutInflater(), adapter));
    }

    @Override
    protected void initTopTitleView() {
        topTitleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        if (LanguageSettings.isChinese(BFStoreListActivity.this)) {
            topTitleView.setCenterText("商家广告下载");
        } else {
            topTitleView.setCenterText("Stores");
        }
    }

    @Override
    protected void onChineseLanguage() {
        searchEdit.setHint(R.string.belvonor_title_push_rule_store_hint);
        searchButton.setText("取消");
    }

    @Override
    protected void onEnglishLanguage() {
        searchEdit.setHint("Search");
        searchButton.setText("Cancel");
    }

    @Override
    public void onLetterSelected(String s) {
        // Finds the first item in filteredItems whose section equals the letter, ignoring case;
        // the result is -1 when nothing matches and stays 0 when filteredItems is empty.
        int indexInSection = 0;
        for (SectionItem item : filteredItems) {
            if (item.section.equalsIgnoreCase(s)) {
                indexInSection = filteredItems.indexOf(item);
                break;
            } else {
                indexInSection = -1;
            }
        }
        if (-1 < indexInSection) {
            // The list shows one header row before each section, so the section's header row is
            // the item index plus the number of sections above it, e.g. the first C store at item
            // 10 under "#", "A" and "C" (no B) selects row 12.
            int index = 0;
            for (int i = 1; i <= indexInSection; i++) {
                if (!filteredItems.get(i).section.equals(filteredItems.get(i - 1).section)) {
                    index++;
                }
            }
            listView.setSelection(indexInSection + index);
        }
    }
}
