/*
 * Lets the user pick a product, optionally scoped to the brand passed in the "brandname" extra.
 * With a brand name it asks for related products tagged REQUEST_SUGGEST and shows the answer as a
 * tag cloud. Typing restarts a 600 ms delayed run(), which calls searchByName; a non-empty keyword
 * sends a product request tagged with the negated sequence number. onResponse turns the tag into a
 * Message on uiHandler, and onMessage refills the tag cloud or the list, dropping search answers
 * that are not the latest. A choice returns RESULT_OK with a ProductModel under the "product"
 * extra.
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

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.product.ProductResponse;
import com.belvonor.android.R;
import com.mb.library.log.AppLog;
import com.mb.library.utils.locale.LocaleText;
import com.mb.library.utils.text.StringFilter;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter.ProductListAdapter;
import com.ns.developer.tagview.widget.TagCloudLinkView;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoonShowAddProduct extends MoonShowBaseActivity implements TagCloudLinkView.OnTagSelectListener, Runnable {

    private static final String logTag = ActivityMoonShowAddProduct.class.getSimpleName();
    private ListView listView;
    private String searchKeyword = "";
    private EditText searchEdit;
    private ImageView searchCloseButton;
    private com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter.ProductListAdapter productAdapter;
    private TagCloudLinkView brandUsedView;
    com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest productRequest;

    private List<com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel> usedProducts = new ArrayList<>();
    private List<com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel> searchResults = new ArrayList<>();
    private Handler handler = new Handler();
    private LinearLayout usedLayout;
    private String brandName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_activity_select_brand);
        productRequest = new com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest(getApplicationContext());
        // Default result, so leaving without a choice (back, or the search_start_search button)
        // reports a cancel.
        setResult(RESULT_CANCELED, null);

        brandName = getIntent().getStringExtra("brandname");

        setTitleBarMode(0);

        // TextUtils.isEmpty also covers a missing extra (null). With a brand, the list and title
        // are hidden until suggestions arrive; refreshTagCloud shows the title again only if
        // products come back. Without a brand there is no suggestion request and the used-products
        // area stays hidden.
        if (!TextUtils.isEmpty(brandName)) {
            titleView.setText(LocaleText.pick(this, brandName + "常用的商品名", "Item related to " + brandName));
            usedLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            productRequest.request(null, brandName, 1, 10, this, REQUEST_SUGGEST);
        } else {
            titleView.setText(LocaleText.pick(this, "常用的商品名", "Item related"));
            usedLayout.setVisibility(View.GONE);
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

    TextView titleView;

    @Override
    protected void initViews() {
        super.initViews();

        usedLayout = (LinearLayout) findViewById(R.id.lin_brand_used);
        listView = (ListView) findViewById(R.id.list_brand);
        listView.setOnItemClickListener(this);
        titleView = (TextView) findViewById(R.id.usertexttitle);

        headerView = LayoutInflater.from(this).inflate(R.layout.moonshow_list_header_brand, listView, false);
        headerTitle = (TextView) headerView.findViewById(R.id.text_title);
        listView.addHeaderView(headerView);
        productAdapter = new ProductListAdapter(searchResults, getApplicationContext());
        listView.setAdapter(productAdapter);


        searchEdit = (EditText) findViewById(R.id.search_edittext);
        searchEdit.setHint(R.string.moonshow_hint_input_product);
        inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        searchCloseButton = (ImageView) findViewById(R.id.search_close);
        searchCloseButton.setOnClickListener(this);
        brandUsedView = (TagCloudLinkView) findViewById(R.id.brand_used);
        brandUsedView.setOnTagSelectListener(this);

        refreshTagCloud();

        // Debounce: each change cancels the pending run() and reposts it 600 ms later, so only
        // text left unchanged for 600 ms is searched.
        searchEdit.addTextChangedListener(new TextWatcher() {

            // setText below fires this watcher again; the flag makes that nested afterTextChanged
            // return at once instead of filtering recursively.
            private boolean updatingText = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    handler.removeCallbacks(ActivityMoonShowAddProduct.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.postDelayed(ActivityMoonShowAddProduct.this, 600);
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

    private TextView headerTitle;
    private View headerView;

    /**
     * One tag per used product, with the product id parsed as an int and its name as the text. An
     * id that is not a number throws NumberFormatException out of this method. An empty list hides
     * the used area.
     */
    private void refreshTagCloud() {
        if (null != usedProducts && usedProducts.size() > 0) {
            usedLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            brandUsedView.setVisibility(View.VISIBLE);

            List<com.ns.developer.tagview.entity.Tag> tagItems = new ArrayList<>();
            for (com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel b : usedProducts) {
                com.ns.developer.tagview.entity.Tag temp = new com.ns.developer.tagview.entity.Tag(Integer.parseInt(b.getId()), b.getName());
                tagItems.add(temp);
            }
            brandUsedView.setTags(tagItems);
            brandUsedView.drawTags();
        } else {
            usedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                searchEdit.setText("");
                searchEdit.setText("");
                searchCloseButton.setVisibility(View.GONE);
                break;
            // Closes the screen without a choice, so the RESULT_CANCELED set in onCreate is
            // returned.
            case R.id.search_start_search:
                finish();
                break;
        }
    }

    /**
     * Returned as Message.what; REQUEST_SUGGEST is also used as a request tag.
     */
    private final int REQUEST_PRODUCT = 1;
    // Product searches are tagged with their negated sequence number; only the latest is applied.
    private int productSeq = 0;
    private final int REQUEST_SUGGEST = 2;

    @Override
    public void onResponse(Object request, Object requestTag) {
        int searchType = 0;
        if (requestTag != null) {
            searchType = (int) requestTag;
        }

        if (request instanceof ProductResponse) {
            ProductResponse productResponse = (ProductResponse) request;
            if (productResponse.getResponseData() != null) {
                List<ProductModel> brandList = productResponse.getResponseData().getProducts();
                Message msg = uiHandler.obtainMessage();
                if (searchType < 0) {
                    msg.arg1 = -searchType;
                    searchType = REQUEST_PRODUCT;
                }

                msg.obj = brandList;
                switch (searchType) {
                    case REQUEST_PRODUCT:
                        msg.what = REQUEST_PRODUCT;
                        break;
                    case REQUEST_SUGGEST:
                        msg.what = REQUEST_SUGGEST;
                        break;
                }
                uiHandler.sendMessage(msg);
            }
        }

    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        ArrayList<ProductModel> brands = (ArrayList<ProductModel>) msg.obj;
        switch (msg.what) {
            case REQUEST_SUGGEST:
                // A null suggestion list keeps the previous products, and the cloud is still
                // redrawn from them.
                if (null != brands) {
                    usedProducts.clear();
                    usedProducts.addAll(brands);
                }
                refreshTagCloud();
                break;
            case REQUEST_PRODUCT:
                // Only the latest search is applied: an answer tagged for sequence 3 arriving
                // after productSeq reached 4 fails this check and is ignored.
                if (null != brands && msg.arg1 == productSeq) {
                    searchResults.clear();
                    searchResults.addAll(brands);
                    productAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent brandIntent = new Intent();

        // Returns a new ProductModel holding only the name, plus the id for real rows. Position 0
        // is the "Add" header, so it carries just the typed keyword with no id, and other rows are
        // shifted by one.
        ProductModel product = new ProductModel();
        if (position == 0) {
            product.setName(searchKeyword);
        } else {
            product.setName(searchResults.get(position - 1).getName());
            product.setId(searchResults.get(position - 1).getId());
        }

        brandIntent.putExtra("product", product);

        setResult(RESULT_OK, brandIntent);

        finish();
    }

    /**
     * Every call bumps productSeq, so clearing the text also invalidates searches still in flight.
     * Empty text only swaps the views back and sends no request.
     */
    private void searchByName(String keyword) {
        AppLog.debug(logTag, "searchByName : " + keyword);
        searchKeyword = keyword;
        productSeq++;

        String headerTitle = LanguageSettings.isChinese(this) ? String.format("添加 : “%s”", keyword) : String.format("Add : %s", keyword);
        if (TextUtils.isEmpty(keyword)) {
            //显示headerview
            usedLayout.setVisibility(View.VISIBLE);
            //隐藏列表
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            this.headerTitle.setText(headerTitle);
            usedLayout.setVisibility(View.GONE);
            productRequest.request(keyword, null, 1, 10, this, -productSeq);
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
        searchEdit.setHint(R.string.moonshow_hint_input_product);
        titleBar.setCenterText("输入商品名");
    }

    @Override
    protected void setEnglishTitle() {
        // The English title and hint both use the same English string resource.
        searchEdit.setHint(R.string.moonshow_hint_input_product_en);
        titleBar.setCenterText(R.string.moonshow_hint_input_product_en);
    }

    @Override
    public void run() {
        // Runs on the handler after the debounce delay and reads the field's current text.
        String keyword = searchEdit.getText().toString();
        searchByName(keyword);
    }


    @Override
    public void onTagSelected(TagCloudLinkView view, com.ns.developer.tagview.entity.Tag tagItem, int position) {
        Intent historyIntent = new Intent();
        // The tag position indexes usedProducts in the same order refreshTagCloud drew them, and
        // the stored model itself is returned.
        historyIntent.putExtra("product", usedProducts.get(position));
        setResult(RESULT_OK, historyIntent);

        finish();
    }
}
