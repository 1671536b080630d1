/*
 * A searchable, letter-indexed pick list of stores or brands that returns the ticked entries to
 * its caller. The intent's "type" chooses brands (1) or stores (any other value). "data" holds the
 * entries as JSON, and "checked" holds those already ticked. onCreate parses these and builds
 * sectionItems and the side-bar letters. filterList narrows sectionItems into filteredItems, and a
 * handler message refreshes the list. FilterAdapter tracks the ticks and reports the count back,
 * and the done button returns the ticked list under "data" with RESULT_OK.
 */
package com.draleren.expressnews.singleproduct.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Brand;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Store;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.SideBar;
import com.mb.library.ui.widget.setionList.SectionItem;
import com.mb.library.ui.widget.setionList.SectionListAdapter;
import com.mb.library.ui.widget.setionList.SectionListView;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SPAllFiltrateListActivity extends SlideBackAppCompatActivity
        implements SideBar.OnLetterChangedListener, FilterAdapter.OnCheckedCountChangeListener {

    /** The store filter (type 0) over the stores of products, with checked already ticked. */
    public static Intent storeFilterIntent(Context context, List<SingleProduct> products, ArrayList<Store> checked) {
        // Stores are de-duplicated by name in the order the products first mention them, and
        // products with an empty store name are skipped.
        List<Store> stores = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SingleProduct sp : products) {
            if (!TextUtils.isEmpty(sp.store) && !names.contains(sp.store)) {
                names.add(sp.store);
                Store store = new Store();
                store.name = sp.store;
                stores.add(store);
            }
        }
        Intent intent = new Intent(context, SPAllFiltrateListActivity.class);
        intent.putExtra("type", 0);
        // The stores travel as a JSON string and are parsed back in onCreate, while the ticked
        // list goes as a Serializable ArrayList under "checked".
        intent.putExtra("data", JSON.toJSONString(stores));
        intent.putExtra("checked", checked);
        return intent;
    }

    private SideBar sideBar;
    private SectionListView sectionList;
    private SectionListAdapter sectionAdapter;
    /**
     * Static, so it is shared by every instance of this screen; initView rebuilds it from letters
     * each time.
     */
    private static char sideLetters[] = new char[0];
    private TextView emptyView;
    private TextView titleView;
    private TextView doneView;
    private EditText searchEdit;
    private ImageView searchCloseView;
    private RelativeLayout listLayout;
    private FilterAdapter filterAdapter;
    /**
     * Section keys in the order they first appear in the sorted list; initView turns them into the
     * side-bar letters.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * sectionItems holds every entry and filteredItems holds the subset on show; the adapter is
     * built over filteredItems, so filtering changes only that list.
     */
    private ArrayList<SectionItem> sectionItems = new ArrayList<>();
    private ArrayList<SectionItem> filteredItems = new ArrayList<>();
    private List<Store> stores = new ArrayList<>();
    private ArrayList<Store> checkedStores = new ArrayList<>();
    private List<Brand> brands = new ArrayList<>();
    private ArrayList<Brand> checkedBrands = new ArrayList<>();
    // 0商家列表；1品牌列表；2分类列表
    private int filterType = 0;
    /**
     * The ticked count shown on the done button, seeded from the "checked" list and later updated
     * by the adapter.
     */
    private int checkedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleproduct_allfiltrate_layout);

        // Any failure in this block, including a bad parse or a wrong "checked" type, is
        // printed, and the screen closes.
        try {
            // Without a "type" extra, the screen stays on the store list.
            if (getIntent().hasExtra("type")){
                filterType = getIntent().getIntExtra("type", 0);
            }
            String data = null;
            if (getIntent().hasExtra("data")){
                data = getIntent().getStringExtra("data");
            }
            // Type 1 reads Brand data. Every other type reads Store data.
            if (filterType == 1){
                // With no data, the lists stay empty and the screen shows an empty list instead of
                // closing.
                if (!TextUtils.isEmpty(data)) {
                    brands = JSON.parseArray(data, Brand.class);
                }
                if (getIntent().hasExtra("checked")){
                    checkedBrands = (ArrayList<Brand>)
                            getIntent().getSerializableExtra("checked");
                }
                // filteredItems starts as the full list, so the whole list is visible before any
                // search.
                if (brands != null) {
                    setupBrandList(brands);
                    filteredItems.clear();
                    filteredItems.addAll(sectionItems);
                }
            }else {
                if (!TextUtils.isEmpty(data)) {
                    stores = JSON.parseArray(data, Store.class);
                }
                if (getIntent().hasExtra("checked")){
                    checkedStores = (ArrayList<Store>)
                            getIntent().getSerializableExtra("checked");
                }
                if (stores != null) {
                    setupStoreList(stores);
                    filteredItems.clear();
                    filteredItems.addAll(sectionItems);
                }
            }
            // Lists and letters are built before this call, so initView, which reads letters to
            // shape the side bar, sees them filled.
            init(0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        listLayout = (RelativeLayout) findViewById(R.id.allfilters_list_layout);
        emptyView = (TextView) findViewById(R.id.allfilters_empty);
        titleView = (TextView) findViewById(R.id.img_title);
        doneView = (TextView) findViewById(R.id.img_done);
        doneView.setOnClickListener(this);
        sectionList = (SectionListView) findViewById(R.id.source_list);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        // Each key is a single character, so its first char is the side-bar letter; for example,
        // keys "#", "A", "N" give the bar # A N.
        if (letters != null) {
            sideLetters = new char[letters.size()];
            for (int i = 0; i < letters.size(); i++) {
                sideLetters[i] = letters.get(i).toCharArray()[0];
            }
        }
        // With no entries, the full # and A to Z bar is shown instead of an empty one.
        if (sideLetters.length <= 0) {
            sideLetters = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G',
                    'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
                    'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        }
        sideBar.setM_nItemLength((int) (App.density * 20));
        sideBar.setData(sideLetters);
        sideBar.setListView(this);

        searchEdit = (EditText) this.findViewById(R.id.search_edittext);
        searchEdit.setHintTextColor(getResources().getColor(R.color.dm_gary));
        searchCloseView = (ImageView) findViewById(R.id.search_close);
        searchCloseView.setOnClickListener(this);
        // The starting count comes from the ticked list that matches the type, so the done button
        // shows it before any change.
        if (filterType == 1){
            checkedCount = checkedBrands.size();
        }else {
            checkedCount = checkedStores.size();
        }
        updateConfirmButton(LanguageSettings.isChinese());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke, with the full current text as the query.
                filterList(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The adapter gets the ticked lists and the count so it can show the existing ticks and
        // report changes back through onCheckedCountChanged.
        filterAdapter = new FilterAdapter(this, 0, filterType, filteredItems);
        filterAdapter.setCheckedStores(checkedStores);
        filterAdapter.setCheckedBrands(checkedBrands);
        filterAdapter.setCheckedCount(checkedCount);
        filterAdapter.setOnCheckedCountChangeListener(this);
        sectionList.setDividerHeight(0);
        sectionAdapter = new SectionListAdapter(getLayoutInflater(), filterAdapter);
        sectionList.setAdapter(sectionAdapter);
    }

    /**
     * Keeps the done button's count in step with the adapter after each tick or untick.
     */
    @Override
    public void onCheckedCountChanged(int count) {
        checkedCount = count;
        updateConfirmButton(LanguageSettings.isChinese());
    }

    @Override
    protected void applyChineseText() {
        if (filterType == 0){
            titleView.setText("选择商家");
            searchEdit.setHint(R.string.singleproduct_category_filter_store);
        }else if (filterType == 1){
            titleView.setText("选择品牌");
            searchEdit.setHint(R.string.singleproduct_category_filter_brand);
        }else if (filterType == 2){
            titleView.setText("选择分类");
            searchEdit.setHint(R.string.singleproduct_category_filter);
        }
        updateConfirmButton(true);
    }

    /**
     * The button is shown only when at least one entry is ticked; for example, 3 ticked shows
     * "Sure(3)" in English, and 0 hides the button.
     */
    private void updateConfirmButton(boolean isChinese) {
        if (isChinese) {
            if (checkedCount > 0) {
                doneView.setVisibility(View.VISIBLE);
                doneView.setText("确定" + "(" + checkedCount + ")");
            }else {
                doneView.setVisibility(View.GONE);
            }
        }else {
            if (checkedCount > 0) {
                doneView.setVisibility(View.VISIBLE);
                doneView.setText("Sure" + "(" + checkedCount + ")");
            }else {
                doneView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void applyEnglishText() {
        if (filterType == 0){
            titleView.setText("Choose Stores");
            searchEdit.setHint("Search Stores");
        }else if (filterType == 1){
            titleView.setText("Choose Brands");
            searchEdit.setHint("Search Brands");
        }else if (filterType == 2){
            titleView.setText("Choose Categorys");
            searchEdit.setHint("Search Categorys");
        }

        searchEdit.setHint("Search");
        updateConfirmButton(false);
    }

    @Override
    public void onClick(View view) {
        // The clicked view takes focus first, so getCurrentFocus in hideKeyboard returns a view
        // and its window token can close the keyboard.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        hideKeyboard();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_done:
                Intent intent = new Intent();
                // Type 1 returns the ticked brands and every other type returns the ticked stores,
                // in both cases under the "data" key.
                intent.putExtra("data",
                        filterType == 1 ? filterAdapter.getCheckedBrands() : filterAdapter.getCheckedStores());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.search_close:
                searchEdit.setText("");
                break;
        }
    }

    /**
     * If there is no focused view or no input service, the exception is printed and ignored; the
     * method returns true in all cases.
     */
    protected boolean hideKeyboard() {
        try {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void setupStoreList(List<Store> store) {
        if (store == null) {
            return;
        }
        sectionItems.clear();
        // Names are compared ignoring case, so "adidas" sorts before "Nike". A null name makes
        // this sort throw, and onCreate's catch then closes the screen.
        Collections.sort(store, (store1, store2) -> {
            String firstName = store1.name;
            String secondName = store2.name;
            return firstName.compareToIgnoreCase(secondName);
        });
        // Stores with an empty name are left out of the list completely, whereas setupBrandList
        // keeps such brands under "#".
        for (Store s : store) {
            String key = "#";
            String name = s.name;
            if (!TextUtils.isEmpty(name)) {
                // Only a first letter from A to Z becomes its own key; digits, symbols and other
                // scripts fall under "#". For example, "7up", "adidas" and "Nike" give the keys #,
                // A and N.
                char firstLetter = Character.toUpperCase(name.charAt(0));
                if (firstLetter >= 'A' && firstLetter <= 'Z') {
                    key = String.valueOf(firstLetter);
                }
                // Because the list is already sorted, letters collects the keys in display order
                // without a separate sort.
                if (!letters.contains(key)) {
                    letters.add(key);
                }
                sectionItems.add(new SectionItem(s, key));
            }
        }
    }

    private void setupBrandList(List<Brand> brand) {
        if (brand == null) {
            return;
        }
        sectionItems.clear();
        Collections.sort(brand, (brand1, brand2) -> {
            String firstName = brand1.getName();
            String secondName = brand2.getName();
            return firstName.compareToIgnoreCase(secondName);
        });
        for (Brand s : brand) {
            String key = "#";
            String name = s.getName();
            // A brand with an empty name is still added, under the "#" key.
            if (!TextUtils.isEmpty(name)) {
                char firstLetter = Character.toUpperCase(name.charAt(0));
                if (firstLetter >= 'A' && firstLetter <= 'Z') {
                    key = String.valueOf(firstLetter);
                }
            }
            if (!letters.contains(key)) {
                letters.add(key);
            }
            sectionItems.add(new SectionItem(s, key));
        }
    }

    /**
     * A name matches when it contains the query, ignoring case: "NIKE", "nike" and "Nike" all
     * find "Nike".
     */
    private void filterList(String search) {
        // The list is rebuilt from sectionItems on every call, so narrowing and widening the query
        // both work from the full list.
        filteredItems.clear();
        // An empty query restores the full list and the side bar; a non-empty one hides the side
        // bar, because the letters would no longer line up with the filtered rows.
        if (TextUtils.isEmpty(search)) {
            setSearchCloseVisibility(View.GONE);
            if(sideBar.getVisibility() != View.VISIBLE){
                sideBar.setVisibility(View.VISIBLE);
            }
            filteredItems.addAll(sectionItems);
        } else {
            setSearchCloseVisibility(View.VISIBLE);
            if(View.GONE != sideBar.getVisibility()){
                sideBar.setVisibility(View.GONE);
            }
            // With nothing to search, this returns before the refresh message is sent, so the
            // visible list is not refreshed.
            if (sectionItems.isEmpty()) {
                return;
            }
            for (SectionItem establish : sectionItems) {
                if (filterType == 1){
                    Brand est = (Brand) establish.data;
                    if (est.getName().toLowerCase().contains(search.toLowerCase())) {
                        filteredItems.add(establish);
                    }
                }else {
                    Store est = (Store) establish.data;
                    if (est.name.toLowerCase().contains(search.toLowerCase())) {
                        filteredItems.add(establish);
                    }
                }
            }
        }
        // The refresh is posted as message 1, so handleMessage performs it on the handler's thread
        // after this method returns.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Shows either the list or the empty text, depending on whether the last filter left any
        // items, and then redraws the rows.
        if (msg.what == 1) {
            if (filteredItems.isEmpty()) {
                if(View.GONE != listLayout.getVisibility()){
                    listLayout.setVisibility(View.GONE);
                }
                if(emptyView.getVisibility() != View.VISIBLE){
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if(listLayout.getVisibility() != View.VISIBLE){
                    listLayout.setVisibility(View.VISIBLE);
                }
                if(View.GONE != emptyView.getVisibility()){
                    emptyView.setVisibility(View.GONE);
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    private void setSearchCloseVisibility(int visibility) {
        searchCloseView.setVisibility(visibility);
    }

    @Override
    public void onLetterChanged(String letter) {
        // index of the letter in the side bar, 0 when it is not there
        int letterIndex = 0;
        // The letter's position in the side bar is added to the item position below; a letter that
        // is not on the bar counts as 0.
        for (int i = 0; i < sideLetters.length; i++) {
            if (letter.equalsIgnoreCase(String.valueOf(sideLetters[i]))) {
                letterIndex = i;
                break;
            }
        }
        int position = 0;
        // This finds the first item in the letter's section. Every non-matching item before it
        // sets -1, so a letter with no items ends at -1 and does not scroll. An empty
        // filteredItems leaves position at 0.
        for (SectionItem sectionItem : filteredItems) {
            if (sectionItem.section.equalsIgnoreCase(letter)) {
                position = filteredItems.indexOf(sectionItem);
                break;
            } else {
                position = -1;
            }
        }
        // For example, with "C" third on the bar (index 2) and its first item at 5, the list is
        // scrolled to row 7.
        if (position >= 0) {
            this.sectionList.setSelection(position + letterIndex);
        }
    }

}
