/*
 * Lists Black Friday outlet store names from the outlet API and opens the store detail screen for
 * a tapped row, passing the BFStore under the extra "cache". onCreate sets the layout and calls
 * the base init. The answer arrives in onRequestSuccess, which keeps the stores and shows their
 * names in the same order, so a row's position is its store's index.
 */
package com.draleren.expressnews.bf.out.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.BFApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.response.BFStoreListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.BFStoreDetailActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;

/** The Black Friday outlet stores; a tap opens the store. */
public class OutletListActivity extends SlideBackAppCompatActivity {

    private ListView listView;
    /**
     * Replaced by the response's store list. Taps index into it, so it must stay in step with the
     * names in the adapter.
     */
    private ArrayList<BFStore> stores = new ArrayList<BFStore>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_simple_list_layout);
        init(0);
    }

    @Override
    protected void initViews() {
        listView = findViewById(R.id.bf_list);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        // The title is in Chinese under a Chinese language setting, and in English otherwise.
        titleBar.setCenterText(LanguageSettings.isChinese(this) ? "奥特莱斯" : "Outlets");
    }

    @Override
    protected void requestData(int type) {
        new BFApi(this).getOutletList(this, null);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        // Needs both the expected response type and non-null data; otherwise the list and adapter
        // stay as they were.
        if (response instanceof BFStoreListResponse && ((BFStoreListResponse) response).getResponseData() != null) {
            stores = ((BFStoreListResponse) response).getResponseData().getStores();
            ArrayList<String> names = new ArrayList<String>();
            for (BFStore store : stores) {
                names.add(store.storeName);
            }
            listView.setAdapter(new ArrayAdapter<String>(this, R.layout.bf_store_list_item, names));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into stores because the names were built from that list in
        // order.
        startActivity(new Intent(this, BFStoreDetailActivity.class).putExtra("cache", stores.get(position)));
    }
}
