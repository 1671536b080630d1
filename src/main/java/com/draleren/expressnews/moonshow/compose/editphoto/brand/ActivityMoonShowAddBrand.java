/*
 * Lets the user pick a brand, either from a tag cloud of earlier brands plus suggested ones, or
 * from a search list driven by the text they type. Each edit restarts a 200 ms delayed run(),
 * which calls searchByName; that sends a request tagged BRAND_SUGGEST for empty text, or the
 * negated search sequence number otherwise. onResponse turns the tag into a Message on uiHandler,
 * and onMessage either rebuilds the tag cloud or refills the list, dropping any search answer that
 * is not the latest. Choosing a row or a tag returns RESULT_OK with enname, cnname and id extras
 * and closes the screen.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.brand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.belvonor.android.R;
import com.mb.library.log.AppLog;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.text.StringFilter;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.ns.developer.tagview.widget.TagCloudLinkView;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoonShowAddBrand extends SlideBackAppCompatActivity implements TagCloudLinkView.OnTagSelectListener, Runnable {

    private static final String logTag = ActivityMoonShowAddBrand.class.getSimpleName();
    private ListView brandListView;
    private String searchKeyword = "";
    private EditText searchEdit;
    private ImageView searchCloseButton;
    private BrandAdapter brandAdapter;
    private TagCloudLinkView brandUsedView;
    com.CalleTo.CalleTo.ProtocalProcess.api.brand.BrandListRequest brandRequest;

    private ArrayList<BrandModel> searchResults = new ArrayList<>();
    private Handler handler = new Handler();
    private LinearLayout brandUsedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_activity_select_brand);
        // Default result, so leaving through back or the title bar's left button reports a cancel;
        // a selection later overwrites it with RESULT_OK.
        setResult(RESULT_CANCELED, null);

        brandRequest = new com.CalleTo.CalleTo.ProtocalProcess.api.brand.BrandListRequest(this);
        setTitleBarMode(0);

        // Brand history seeds both defaultBrands and the shown tags, and suggestions are requested
        // only when history is non-empty. Any exception here is printed and swallowed, so the
        // screen still opens without tags.
        try {
            //获取历史品牌
            List<BrandModel> historyListDatas = BrandHistoryUtil.getHistory(this);
            if (historyListDatas != null && historyListDatas.size() > 0) {
                defaultBrands.addAll(historyListDatas);
                //显示
                displayedBrands.addAll(defaultBrands);
                refreshTagCloud();

                //发起推荐请求
                brandRequest.request("", this, BRAND_SUGGEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending delayed search keeps run() from touching views after the activity
        // is gone.
        inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();

        userTextTitle = (TextView) findViewById(R.id.usertexttitle);
        brandUsedLayout = (LinearLayout) findViewById(R.id.lin_brand_used);
        brandListView = (ListView) findViewById(R.id.list_brand);
        brandListView.setOnItemClickListener(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.moonshow_list_header_brand, brandListView, false);
        headerTitleView = (TextView) headerView.findViewById(R.id.text_title);
        brandListView.addHeaderView(headerView);
        brandAdapter = new BrandAdapter(this, 0, searchResults);
        brandListView.setAdapter(brandAdapter);

        searchEdit = (EditText) findViewById(R.id.search_edittext);
        inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        searchCloseButton = (ImageView) findViewById(R.id.search_close);
        searchCloseButton.setOnClickListener(this);
        brandUsedView = (TagCloudLinkView) findViewById(R.id.brand_used);
        brandUsedView.setOnTagSelectListener(this);

        refreshTagCloud();

        // Debounce: each change cancels the pending run() and posts it again 200 ms later, so
        // typing "abc" quickly sends one search for "abc" instead of three.
        searchEdit.addTextChangedListener(new TextWatcher() {

            // setText below fires this watcher again; the flag makes that nested afterTextChanged
            // return at once, so the filter is not reapplied recursively. onTextChanged still
            // reposts the search for the rewritten text.
            private boolean updatingText = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    handler.removeCallbacks(ActivityMoonShowAddBrand.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.postDelayed(ActivityMoonShowAddBrand.this, 200);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingText) return;
                if (s.length() > 0) {
                    searchCloseButton.setVisibility(View.VISIBLE);

                    updatingText = true;

                    // The filtered text replaces the field's content, and the cursor is moved to
                    // the end so typing continues after it.
                    String ns = StringFilter.filter(s.toString() + "");
                    searchEdit.setText(ns);
                    searchEdit.setSelection(ns.length());
                    updatingText = false;
                    searchEdit.invalidate();
                } else {
                    searchCloseButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private TextView headerTitleView;
    private View headerView;

    private ArrayList<BrandModel> defaultBrands = new ArrayList<>();
    private ArrayList<BrandModel> displayedBrands = new ArrayList<>();
    private TextView userTextTitle;

    /**
     * Builds one tag per displayed brand, using id 0 and the English title, in list order.
     * onTagSelected relies on a tag's position equalling its index in displayedBrands. With no
     * brands nothing is drawn and the layout's visibility is left as it was.
     */
    private void refreshTagCloud() {
        if (null != displayedBrands && displayedBrands.size() > 0) {
            brandUsedLayout.setVisibility(View.VISIBLE);
            List<com.ns.developer.tagview.entity.Tag> tagItems = new ArrayList<>();
            for (BrandModel b : displayedBrands) {
                com.ns.developer.tagview.entity.Tag temp = new com.ns.developer.tagview.entity.Tag(0, b.getTitleEn());
                tagItems.add(temp);
            }
            brandUsedView.setTags(tagItems);
            brandUsedView.drawTags();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                searchEdit.setText("");
                searchCloseButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returned as Message.what; BRAND_SUGGEST is also used as a request tag.
     */
    private final int BRAND_SEARCH = 1;
    // Brand searches are tagged with their negated sequence number; only the latest is applied.
    private int brandSeq = 0;
    private final int BRAND_SUGGEST = 2;

    @Override
    public void onResponse(Object request, Object requestTag) {
        int searchType = 0;

        if (requestTag != null) {
            searchType = (int) requestTag;
        }

        if (request instanceof com.CalleTo.CalleTo.ProtocalProcess.api.brand.response.BrandListResponse) {
            com.CalleTo.CalleTo.ProtocalProcess.api.brand.response.BrandListResponse brandResponse = (com.CalleTo.CalleTo.ProtocalProcess.api.brand.response.BrandListResponse) request;
            if (brandResponse.getResponseData() != null) {
                Message msg = uiHandler.obtainMessage();
                if (searchType < 0) {
                    msg.arg1 = -searchType;
                    searchType = BRAND_SEARCH;
                }

                msg.obj = brandResponse.getResponseData().getBrands();
                switch (searchType) {
                    case BRAND_SEARCH:
                        msg.what = BRAND_SEARCH;
                        break;
                    case BRAND_SUGGEST:
                        msg.what = BRAND_SUGGEST;
                        break;
                }
                uiHandler.sendMessage(msg);
            }
        }
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        ArrayList<BrandModel> brands = (ArrayList<BrandModel>) msg.obj;
        switch (msg.what) {
            case BRAND_SUGGEST:
                // History brands always come first, so tags 0 to n-1 are history and suggestions
                // follow; a null suggestion list leaves only history.
                displayedBrands.clear();
                displayedBrands.addAll(defaultBrands);
                if (null != brands) {
                    displayedBrands.addAll(brands);
                }
                refreshTagCloud();

                break;
            case BRAND_SEARCH:
                // Only the latest search is applied: if "ab" went out as sequence 1 and "abc" as
                // sequence 2, a late answer with arg1 = 1 no longer equals brandSeq = 2 and is
                // ignored. Clearing the text also raises brandSeq, so answers still in flight are
                // discarded.
                if (null != brands && msg.arg1 == brandSeq) {
                    searchResults.clear();
                    searchResults.addAll(brands);
                    AppLog.debug(logTag, "mDatas : " + searchResults.size());
                    brandAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent brandIntent = new Intent();
        // Position 0 is the header added in initViews ("Add : keyword"); picking it returns the
        // typed keyword as both names with an empty id. Other rows are shifted by one because of
        // that header.
        if (position == 0) {
            brandIntent.putExtra("cnname", searchKeyword);
            brandIntent.putExtra("enname", searchKeyword);
            brandIntent.putExtra("id", "");
        } else {
            BrandModel brandModel = searchResults.get(position - 1);
            // enname falls back to the Chinese title when the English one is empty, and cnname is
            // only put when a Chinese title exists.
            brandIntent.putExtra("enname", TextUtils.isEmpty(brandModel.getTitleEn()) ? brandModel.getTitleCn() : brandModel.getTitleEn());
            if (!TextUtils.isEmpty(brandModel.getTitleCn())) {
                brandIntent.putExtra("cnname", brandModel.getTitleCn());
            }
            brandIntent.putExtra("id", brandModel.getId());
        }

        setResult(RESULT_OK, brandIntent);

        finish();
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    /**
     * Records the keyword and bumps brandSeq on every call. Empty text brings back the tag cloud,
     * hides the list and asks for suggestions with an empty keyword. Otherwise it shows the list
     * with its "Add" header, hides the cloud and sends a search tagged -brandSeq.
     */
    private void searchByName(String keyword) {
        AppLog.debug(logTag, "searchByName : " + keyword);
        searchKeyword = keyword;
        brandSeq++;

        String headerTitle = LanguageSettings.isChinese(this) ? String.format("添加 : “%s”", keyword) : String.format("Add : %s", keyword);
        if (TextUtils.isEmpty(keyword)) {
            //显示headerview
            brandUsedLayout.setVisibility(View.VISIBLE);
            //隐藏列表
            brandListView.setVisibility(View.GONE);

            brandRequest.request(keyword, this, BRAND_SUGGEST);
        } else {
            AppLog.debug(logTag, "searchByName--- : " + keyword);
            brandListView.setVisibility(View.VISIBLE);
            headerTitleView.setText(headerTitle);
            brandUsedLayout.setVisibility(View.GONE);
            brandRequest.request(keyword, this, -brandSeq);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        titleBar.setLeftImageAndBtnBg(R.drawable.back_post_icon, R.drawable.title_btn_press_post_bg);
        titleBar.setCenterTextColor(R.color.moonshow_radio_text_normal);
    }

    @Override
    protected void setChineseTitle() {
        searchEdit.setHint(R.string.moonshow_hint_input_brand);
        titleBar.setCenterText("输入品牌");
    }

    /**
     * Only the English setup relabels the popular-brands heading; in Chinese it keeps the layout's
     * text.
     */
    @Override
    protected void setEnglishTitle() {
        searchEdit.setHint("Enter brand");
        titleBar.setCenterText("Enter brand");
        userTextTitle.setText("Popular Brands");
    }

    /**
     * Runs on the handler after the debounce delay and reads the field's text at that moment, not
     * the text at the time it was posted.
     */
    @Override
    public void run() {
        String keyword = searchEdit.getText().toString();
        searchByName(keyword);
    }

    @Override
    public void onTagSelected(TagCloudLinkView view, com.ns.developer.tagview.entity.Tag tagItem, int position) {
        Intent historyIntent = new Intent();
        // The tag position indexes displayedBrands directly, matching the order refreshTagCloud
        // drew them in.
        BrandModel brandModel = displayedBrands.get(position);
        historyIntent.putExtra("enname", TextUtils.isEmpty(brandModel.getTitleEn()) ? brandModel.getTitleCn() : brandModel.getTitleEn());
        if (!TextUtils.isEmpty(brandModel.getTitleCn())) {
            historyIntent.putExtra("cnname", brandModel.getTitleCn());
        }
        historyIntent.putExtra("id", brandModel.getId());
        setResult(RESULT_OK, historyIntent);

        finish();
    }

}
