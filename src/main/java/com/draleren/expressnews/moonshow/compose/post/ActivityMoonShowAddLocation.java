/*
 * Fetches places through MoonShowListRequest, with this activity as the callback, and fills two
 * parallel lists, places and names. The ArrayAdapter shows names, while a tap returns the entry at
 * the same index of places. The loading bar shows loading during the request, then content,
 * loading state 2 for an empty result, or loading state 1 on failure.
 */
package com.draleren.expressnews.moonshow.compose.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.PlaceListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place of a post or article from the places the server offers, nearest first to the
 * content's place (extra "coordinates"), else with extra "nearby" to the device: the one tapped comes
 * back as "extra_geo_address", its row as "extra_geo_address_index".
 */
public class ActivityMoonShowAddLocation extends SlideBackAppCompatActivity {

    /**
     * places and names stay index-aligned: row n shows names[n] and a tap on it returns places[n].
     */
    private final ArrayList<GeoAddressInfo> places = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_simple_list_activity);
        init(0);
    }

    @Override
    protected void initViews() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleBar.setCenterText(LanguageSettings.isChinese(this) ? "添加位置" : "Add location");
        ListView listView = findViewById(R.id.list_view);
        // The adapter wraps names itself, so adding to names and calling notifyDataSetChanged
        // updates the list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void requestData(int type) {
        loadingBar.showLoading();
        Coordinates near = (Coordinates) getIntent().getSerializableExtra("coordinates");
        // The content's own place comes first. The device's stored coordinates are used only when
        // there is none and "nearby" was asked for; with neither, near stays null.
        if (near == null && getIntent().getBooleanExtra("nearby", false)) {
            near = LanguageSettings.getCoordinates(this);
        }
        new MoonShowListRequest(this).requestPlaces(near, this, null);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        // A response of another type, or one without data, is handled as a failure.
        List<GeoAddressInfo> data = response instanceof PlaceListResponse ? ((PlaceListResponse) response).getResponseData() : null;
        if (data == null) {
            onRequestFailed(response, extra);
            return;
        }
        // Places are appended, so a second successful response adds to the rows already shown.
        for (GeoAddressInfo place : data) {
            places.add(place);
            names.add(place.getDisplayName());
        }
        adapter.notifyDataSetChanged();
        // An empty result sets loading state 2, and a non-empty one shows the list.
        if (places.isEmpty()) {
            loadingBar.setLoadingState(2);
        } else {
            loadingBar.showContent();
        }
    }

    @Override
    public void onRequestFailed(Object error, Object extra) {
        // Every failure, including a bad response passed on from onRequestSuccess, sets loading
        // state 1.
        loadingBar.setLoadingState(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes places, which matches the tapped row because names was filled in the
        // same order.
        setResult(RESULT_OK, new Intent().putExtra("extra_geo_address", places.get(position))
                .putExtra("extra_geo_address_index", position));
        finish();
    }
}
