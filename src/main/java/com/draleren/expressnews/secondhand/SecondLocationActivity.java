/*
 * Shows a paginated list of forum posts for one forum (the "fid" intent extra), filtered by a
 * city. The city comes from a per-forum cache, from device location matched against a bundled city
 * list, or from SecondConfigCityActivity. Data flows from requestData through ForumRequest to
 * onResponse, which posts message 1 so that onHandleMessage can merge the batch into items and
 * update the adapter. A list request is only sent once cityId is set, so every path that finds a
 * city ends by calling loadData or refresh.
 */
package com.draleren.expressnews.secondhand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.NewsItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.ForumRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ListResponse;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.utils.geo.GeoUtils;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.data.CityDataUtils;
import com.draleren.expressnews.model.data.CityInfo;
import com.draleren.expressnews.model.data.LocationCache;
import com.draleren.expressnews.model.location.LocationListener;
import com.draleren.expressnews.model.location.LocationTask;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

public class SecondLocationActivity extends BaseListActivity {
    private List<NewsItem> items = new ArrayList<>();

	private List<NewsItem> newItems = new ArrayList<>();
	SecondHandListAdapter listAdapter;
	private RelativeLayout locationLayout;
	String title;
	String fid;
	private TextView cityNameView;
	/**
	 * Null until a city is known; requestData refuses to load while it is null, and
	 * onLocationFailed and onActivityResult use null to mean that no city is available yet.
	 */
	private String cityId;

    /**
     * True only while a relocation asked for from the city picker is running. On failure this
     * shows the no-city state instead of reopening the picker.
     */
    boolean relocating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_second_location_layout);
        initParams();
        // initView, which sets up cityNameView, must run before initLocation, which writes to that
        // view.
        initialize(0);
        initLocation();
    }

    private void initParams() {
        title = getIntent().getStringExtra("title");
        fid = getIntent().getStringExtra("fid");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_layout:
                openCityPicker();
                break;
        }
    }

    @Override
    public void onLeftTitleClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            // Row positions are one past the index in items: position 1 opens items.get(0).
            // Position 0 throws IndexOutOfBoundsException, which the catch below swallows.
            NewsItem item = items.get(position - 1);
            DealNavigator.openUrl(item.title, item.link, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object result, Object obj) {
        if (result instanceof ListResponse) {
            ListResponse resp = (ListResponse) result;
            // Replaces the batch list rather than appending to it; appendResults copies it into
            // items and then clears it.
            newItems = resp.getResponseData().getList();
            handler.sendEmptyMessage(1);
        }
        // Runs whatever the result type is, so a non-list response still ends the loading state.
        stopLoading();
    }

    @Override
    protected void initView() {
        initListView();
        locationLayout = (RelativeLayout) findViewById(R.id.location_layout);
        locationLayout.setOnClickListener(this);
        cityNameView = (TextView) findViewById(R.id.city_name);
        cityNameView.setText("正在定位");
    }

    @Override
    protected void requestData(int skip) {
        if (cityId == null) {
            return;
        }

        // Skips the call while a request is in flight, so a scroll during loading cannot send a
        // duplicate request for the same page.
        if (isLoading()) {
            return;
        }

        startLoading();
        String cityid = cityId != null ? cityId : "1";
        ForumRequest request = new ForumRequest(this);
        // The page number sent comes from the page field, which appendResults advances after each
        // batch, not from skip.
        request.request(String.valueOf(page),
                "", "2", fid,
                cityid, this, null);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == 1) {
            refreshContent();
        }

    }

    private void refreshContent() {
        appendResults();
        showList();
    }

    private void showList() {
        // Builds a new adapter the first time and on a pull-to-refresh. Otherwise the adapter
        // already holds items, so notifying it is enough.
        if (listAdapter == null || isRefreshing) {
            listAdapter = new SecondHandListAdapter(this, 0, items);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        onLoadComplete();
    }

    private void appendResults() {
        // On refresh, earlier pages are dropped and the footer and load state are reset before the
        // new first page is added.
        if (isRefreshing) {
            items.clear();
            resetLoadState();
            footerView.reset();
        }
        items.addAll(newItems);
        page += 1;
        // An empty batch marks the end of the list. page is still incremented, but setNoMoreData
        // is called and the footer shows a language-dependent end message.
        if (newItems.isEmpty()) {
            setNoMoreData();
            if (LanguageSettings.isChinese(this)) {
                footerView.setEmpty("列表加载完毕");
            } else {
                footerView.setEmpty("Loaded");
            }
        }
        newItems.clear();
    }

    @Override
    protected void initTitleView() {
        titleBar.setCenterText(title);
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    private void initLocation() {
        // Cached cities are keyed by fid, so each forum remembers its own city.
        cityId = LocationCache.getCityId(this, fid);
        if (cityId != null) {
            cityNameView.setText(LocationCache.getCityName(this, fid));
            loadData(0);
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        new LocationTask(this, new LocationListener() {
            @Override
            public void onLocated(LocationTask.LocationResult result) {
                findNearestCity(result);
            }

            @Override
            public void onFailed() {
                onLocationFailed();
                Toast.makeText(SecondLocationActivity.this, "无法定位,请选择您的地区", Toast.LENGTH_SHORT).show();
            }
        }, 30000L).execute();
    }

    private void findNearestCity(LocationTask.LocationResult result) {
        // Walks the bundled city list in file order and takes the first entry that
        // GeoUtils.isNearby accepts. That is the first match, not the closest. One Coordinates
        // object is reused for each candidate.
        ArrayList<CityInfo> list = CityDataUtils.readCityList(SecondLocationActivity.this, R.raw.car_tag);

        Coordinates nowPoint = new Coordinates();
        nowPoint.setLat(result.getLatitude());
        nowPoint.setLon(result.getLongitude());
        Coordinates cityPoint = new Coordinates();
        for (CityInfo cityInfo : list) {
            cityPoint.setLat(Double.valueOf(cityInfo.lat));
            cityPoint.setLon(Double.valueOf(cityInfo.lng));
            if (!GeoUtils.isNearby(nowPoint, cityPoint)) {
                continue;
            }
            cityId = cityInfo.id;
            cityNameView.setText(cityInfo.city);
            loadData(0);

            cacheCity(cityInfo);
            break;
        }
        // Runs even after a match. In that case cityId is set and onLocationFailed does nothing.
        // With no match, cityId is still null and the failure path runs.
        onLocationFailed();
    }

    private void onLocationFailed() {
        // With no city during a relocation, the list is hidden and an empty tip is shown. During
        // the first lookup, the picker is opened instead.
        if (cityId == null) {
            if (relocating) {
                relocating = false;
                cityNameView.setText("无法定位,请选择您的地区");
                tipsView.showEmpty();
                listView.setVisibility(View.GONE);
                return;
            }
            openCityPicker();
        }
    }

    private void openCityPicker() {
        Intent intent2 = new Intent(SecondLocationActivity.this,
                SecondConfigCityActivity.class);
        intent2.putExtra("fid", fid);
        // Request code 1; onActivityResult does not check the request code, so any result is
        // handled as a city pick.
        startActivityForResult(intent2, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The picker can ask for a fresh location lookup instead of returning a city; the
                // extra key is spelled "reloaction".
                if (data.getBooleanExtra("reloaction", false)) {
                    relocate();
                    return;
                }

                CityInfo item = (CityInfo) data.getSerializableExtra("city");
                cityId = item.id;
                cityNameView.setText(item.city);
                isRefreshing = false;
                listView.setVisibility(View.VISIBLE);
                // The list is made visible again, because a failed relocation hid it.
                if (items != null && !items.isEmpty()) {
                    tipsView.hideEmpty();
                }
                refresh();
                // Cached after the refresh starts, so initLocation reuses this city next time.
                cacheCity(item);
            } else {
                // Both the cancel branch and the no-data branch leave an existing city and list
                // untouched. The no-city message appears only when no city is set.
                if (cityId == null) {
                    cityNameView.setText("无法定位,请选择您的地区");

                    tipsView.showEmpty();
                }
            }
        } else {
            if (cityId == null) {
                cityNameView.setText("无法定位,请选择您的地区");
                tipsView.showEmpty();
            }
        }
    }

    private void relocate() {
        relocating = true;
        // Clearing cityId blocks requestData until a new city is found and lets onLocationFailed
        // detect a miss.
        cityId = null;
        cityNameView.setText("正在定位...");
        requestLocation();
    }

    private void cacheCity(CityInfo item) {
        LocationCache.saveCity(item.id, item.city, this, fid);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("location ====", "onResume");
    }
}
