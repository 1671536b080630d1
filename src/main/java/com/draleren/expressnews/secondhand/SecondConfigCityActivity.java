/*
 * Lets the user pick a location from a list that is split into lettered sections and filtered by
 * search. The list is read from a raw resource: the car tag file for the car category, otherwise
 * the rental tag file. allCities holds the parsed list and filteredCities the rows shown. Each
 * change posts message 1, which rebuilds the adapters. Picking a row returns a "city" extra, the
 * header row returns "reloaction" set to true, and back returns RESULT_OK with no data.
 */
package com.draleren.expressnews.secondhand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.SideBar;
import com.mb.library.ui.widget.setionList.SectionListView;
import com.draleren.expressnews.model.data.CityDataUtils;
import com.draleren.expressnews.model.data.CityInfo;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

public class SecondConfigCityActivity extends SlideBackAppCompatActivity
        implements SideBar.OnLetterChangedListener {

    /**
     * Taken from the "fid" extra, and compared with ForumType.CAR_ID in loadData to choose the raw
     * file.
     */
    private String categoryId;

    private View searchCloseButton, searchStartButton;
    private EditText searchEditText;

    private SideBar sideBar;
    private SectionListView sectionListView;

    /**
     * Both lists hold SectionItem entries whose data is a CityInfo; the adapter is always built
     * over filteredCities.
     */
    private ArrayList<com.mb.library.ui.widget.setionList.SectionItem> allCities = new ArrayList<>();
    private ArrayList<com.mb.library.ui.widget.setionList.SectionItem> filteredCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_bf_store_list);

        Intent intent = getIntent();
        // A missing extra gives null.
        categoryId = intent.getStringExtra("fid");

        initPage(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                // Clearing the text fires the TextWatcher, which restores the full list and hides
                // this button.
                searchEditText.setText("");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes with RESULT_OK and no intent, so the caller receives neither "city"
            // nor "reloaction".
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadData(int page) {
        String txt = CityDataUtils.readRawFile(this,
                TextUtils.equals(categoryId, ForumType.CAR_ID) ? R.raw.car_tag : R.raw.zufang_tag);

        // Parsing replaces allCities, and filteredCities starts as a full copy.
        allCities = CityDataUtils.parseCityList(txt);
        filteredCities.addAll(allCities);

        // The list appears only when handleMessage receives message 1.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 1) {
            setupCityList();
        }
    }

    private void setupCityList() {
        // A new adapter pair is built on every message, over the current contents of
        // filteredCities.
        CityListAdapter adapter = new CityListAdapter(SecondConfigCityActivity.this, 0, filteredCities);

        com.mb.library.ui.widget.setionList.SectionListAdapter sectionAdapter = new com.mb.library.ui.widget.setionList.SectionListAdapter(getLayoutInflater(), adapter);
        sectionListView.setAdapter(sectionAdapter);
    }

    @Override
    public void onLeftTitleClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initTitleBar() {
        mTitleBar.setLeftImageRes(R.drawable.title_icon_back_pink);

        if (LanguageSettings.isChinese(this)) {
            mTitleBar.setCenterText("选择位置");
        } else {
            mTitleBar.setCenterText("Location");
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        // offset of the letter in the index, 0 if it is not there
        int selectedIndex = 0;
        for (int index = 0; index < CityDataUtils.INDEX_LETTERS.length; index++) {
            if (letter.equalsIgnoreCase(CityDataUtils.INDEX_LETTERS[index])) {
                selectedIndex = index;
                break;
            }
        }

        // After the loop, position is the first index whose sectionName matches the letter
        // ignoring case, otherwise -1. Each miss sets -1 until a match breaks out. For sections A,
        // A, B and letter "b" it ends at 2. An empty list leaves it at 0.
        int position = 0;
        for (com.mb.library.ui.widget.setionList.SectionItem city : filteredCities) {
            if (city.sectionName.equalsIgnoreCase(letter)) {
                position = filteredCities.indexOf(city);
                break;
            }
            position = -1;
        }

        if (position >= 0) {
            // Adds the list header rows and the section header rows shown above the letter's
            // section to the item position, which selects the letter's section header row.
            int sectionsBefore = 0;
            String lastSection = null;
            // Counts section changes before the target. For A, A, B with target 2: i=0 starts A
            // (1), i=1 stays A, so 1. The selection is then 1 header + 2 + 1 = 4, which is B's
            // header row.
            for (int i = 0; i < position; i++) {
                String name = filteredCities.get(i).sectionName;
                if (!TextUtils.equals(name, lastSection)) {
                    sectionsBefore++;
                    lastSection = name;
                }
            }
            sectionListView.setSelection(sectionListView.getHeaderViewsCount() + position + sectionsBefore);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for the list header, whose item is null, so only rows holding
        // a SectionItem return a result.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof com.mb.library.ui.widget.setionList.SectionItem) {
            Intent intent = new Intent();
            // The row's data must be a CityInfo; the caller reads it under "city".
            intent.putExtra("city", (CityInfo) ((com.mb.library.ui.widget.setionList.SectionItem) item).data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void finishWithReloadResult() {
        Intent intent = new Intent();
        // The caller reads this flag to tell a header tap apart from a city pick.
        intent.putExtra("reloaction", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initViews() {
        sectionListView = (SectionListView) findViewById(R.id.source_list);
        sectionListView.setOnItemClickListener(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.belvonor_select_city_header_layout, null);
        headerView.setOnClickListener(v -> SecondConfigCityActivity.this.onHeaderClicked(v));
        // The header becomes position 0, which onLetterChanged counts through getHeaderViewsCount.
        sectionListView.addHeaderView(headerView);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setListView(this);

        searchEditText = (EditText) findViewById(R.id.search_edittext);
        searchCloseButton = findViewById(R.id.search_close);
        searchCloseButton.setOnClickListener(this);
        searchStartButton = findViewById(R.id.search_start_search);
        searchStartButton.setOnClickListener(this);
        searchEditText.setHint("搜索");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every edit, including the one that empties the field.
                SecondConfigCityActivity.this.filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    private void onHeaderClicked(View v) {
        finishWithReloadResult();
    }

    private void filterCities(String text) {
        filteredCities.clear();

        if (TextUtils.isEmpty(text)) {
            filteredCities.addAll(allCities);
            setSearchCloseVisibility(View.GONE);
        } else {
            setSearchCloseVisibility(View.VISIBLE);

            // Returns before posting message 1 when nothing was parsed.
            if (allCities.isEmpty()) return;

            for (com.mb.library.ui.widget.setionList.SectionItem item: allCities) {
                CityInfo cityInfo = (CityInfo) item.data;
                // The contains test is case-sensitive, while the two startsWith tests compare
                // against the all-upper and all-lower forms. For "Oslo": "Os" matches through
                // contains, "OS" through upper case, "os" through lower case, and "oS" matches
                // none.
                if (cityInfo.city.contains(text)
                        || cityInfo.city.toUpperCase().startsWith(text)
                        || cityInfo.city.toLowerCase().startsWith(text)) {
                    filteredCities.add(item);
                }
            }
        }

        // Rebuilds the list with the filtered rows.
        mHandler.sendEmptyMessage(1);
    }

    private void setSearchCloseVisibility(int visibility) {
        searchCloseButton.setVisibility(visibility);
    }
}
