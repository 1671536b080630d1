/*
 * Shows shopping-guide categories as swipeable tabs, one ShoppingGuideListFragment per category,
 * with a sort-order popup and a category picker. onCreate reads the source id and the requested
 * category id from the intent; loadCategories builds the tabs from CategoryStore. loadData(0)
 * requests fresh categories, and onDataEvent hands the ResultEvent to handleMessage as message 1.
 * handleMessage saves the categories to the store, picks the requested tab and rebuilds the pager.
 * The activity-level rankType is shared by all pages: each page switch pushes it onto the newly
 * shown fragment.
 */
package com.draleren.expressnews.shoppingguide.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.CategoryInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.guide.DataRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.guide.ResultEvent;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.mb.library.ui.core.internal.OnTabSelectListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.SortPopupWindow;
import com.mb.library.ui.widget.TabPageIndicator;
import com.mb.library.utils.text.NumberUtils;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.CategoryPopup;
import com.draleren.expressnews.shoppingguide.CategoryStore;

import java.util.ArrayList;

public class ShoppingGuidePagerActivity extends SlideBackAppCompatActivity implements ViewPager.OnPageChangeListener, OnDmItemClickListener, OnTabSelectListener, TabPageIndicator.OnTabReselectedListener {

    ImageView btnBack;
    TextView tvTitle;
    TextView tvRank;
    RelativeLayout tabLayout;
    ImageView btnSearch;
    private ImageView btnRankCategory;
    ViewPager viewPager;
    TabPageIndicator indicator;

    /**
     * A single sort popup serves all pages; the chosen order comes back through onDmItemClick.
     */
    SortPopupWindow rankPopup;

    /**
     * Holds one fragment per category, in the same order as categories and the tab titles, so a
     * pager position indexes all three.
     */
    ArrayList<ShoppingGuideListFragment> fragments = new ArrayList<>();
    /**
     * Only a requested or picked category id moves this; swiping between pages leaves it
     * unchanged.
     */
    private int currentIndex = 0;//当前显示页面的下标
    private boolean pageScrolling = false;
    private CategoryStore categoryStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shopping_guide_viewpager_layout);

        Intent intent = getIntent();

        if (intent.hasExtra("sourceId")) {
            sourceId = intent.getStringExtra("sourceId");
        }
        // If both extras are present, "source_id" wins because it is read second.
        if (intent.hasExtra("source_id")) {
            sourceId = intent.getStringExtra("source_id");
        }
        if (intent.hasExtra("id")) {
            String id = intent.getStringExtra("id");
            // The id is used only when it is non-empty and numeric; otherwise requestedId stays
            // -1, which loadCategories treats as no requested category.
            if (!TextUtils.isEmpty(id) && NumberUtils.isNumber(id)) {
                requestedId = Integer.parseInt(id);
            }
        }

        // loadCategories reads from this store, so it has to exist before the views are built.
        categoryStore = new CategoryStore(this);
        init(0);
        initState(false);
    }

    @Override
    protected void initViews() {
        rankPopup = new SortPopupWindow(this);
        // Choosing a sort order in the popup calls back into onDmItemClick.
        rankPopup.setOnDmItemListener(this);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (LanguageSettings.isChinese(this)) {
            tvTitle.setText("攻略频道");
        } else {
            tvTitle.setText("Guides");
        }
        tvRank = (TextView) findViewById(R.id.tv_rank);
        if (LanguageSettings.isChinese(this)) {
            // rankType 0 shows the "latest" label; any other value shows the "hottest" label.
            tvRank.setText(rankType == 0 ? "最新排序" : "热门排序");
        } else {
            tvRank.setText(rankType == 0 ? "Latest" : "Hottest");
        }

        btnBack.setOnClickListener(this);
        tvRank.setOnClickListener(this);

        tabLayout = (RelativeLayout) findViewById(R.id.tab_layout);
        btnSearch = (ImageView) findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);
        btnRankCategory = (ImageView) findViewById(R.id.btn_rank_category);
        btnRankCategory.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpage);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);

        // The pager gets its adapter and tab titles before the indicator is attached to it below.
        loadCategories();

        // Page changes reach this activity through the indicator, which forwards them to
        // onPageSelected and onPageScrollStateChanged.
        indicator.setOnPageChangeListener(this);
        indicator.setOnTabReselectedListener(this);
        indicator.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                DealNavigator.openSearch(this,"");
                break;
            case R.id.btn_rank_category:
                try {
                    // Takes the current page's category id as a string for the popup to mark. If
                    // categories is empty, get throws; the catch logs it and no popup opens.
                    String curCategoryId = "" + categories.get(viewPager.getCurrentItem()).getId();
                    ArrayList<CategoryInfo> categoryInfos = new ArrayList<CategoryInfo>();
                    // The popup gets its own copy of the list, so a later clear() in
                    // loadCategories does not empty it.
                    categoryInfos.addAll(categories);
                    CategoryPopup cp = new CategoryPopup(ShoppingGuidePagerActivity.this, curCategoryId, categoryInfos);
                    cp.setListener(this);
                    cp.show(findViewById(R.id.title_line));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_rank:
                // Does nothing when there are no fragments. Otherwise the popup preselects the
                // order of the current page, not the activity-wide rankType.
                if (viewPager.getCurrentItem() < fragments.size()) {
                    rankPopup.setSelectedType(fragments.get(viewPager.getCurrentItem()).rankType);
                    rankPopup.show(v.getRootView());
                }
                break;
        }
    }

    @Override
    public void finish() {
        sourceId = "";
        super.finish();
    }

    /**
     * This list mirrors the store's categories in tab order and is cleared and refilled on each
     * load.
     */
    ArrayList<CategoryInfo> categories = new ArrayList<>();
    /**
     * Rebuilds fragments, categories and titles from the store and gives the pager a fresh
     * adapter. With no requested id, only the first fragment gets sourceId. With a requested id,
     * only the matching category gets it: ids [3,5,7] with requestedId 5 give sourceId to the
     * second fragment and "" to the others.
     */
    private void loadCategories() {
        fragments.clear();

        ArrayList<CategoryInfo> categoryInfos = categoryStore.getCategories();
        this.categories.clear();
        this.categories.addAll(categoryInfos);

        ArrayList<String> titles = new ArrayList<>();
        if (this.categories != null) {
            int count = this.categories.size();
            for (int i = 0; i < count; i++) {
                CategoryInfo categoryInfo = this.categories.get(i);
                String title = categoryInfo.getName();
                boolean needLoad = false;
                if (requestedId != -1) {
                    // only the requested category receives the source id
                    if (requestedId == categoryInfo.getId()) {
                        needLoad = true;
                    }
                } else {
                    needLoad = true;
                }
                ShoppingGuideListFragment fragment = ShoppingGuideListFragment.newInstance(this.categories.get(i).getId(), this.categories.get(i).getName(), this.categories.get(i).getLevel());
                fragment.subCategories = this.categories.get(i).getSubCategories();
                if (requestedId == -1) {
                    fragment.setSourceId(needLoad && i == 0 ? sourceId : "");
                } else {
                    fragment.setSourceId(needLoad ? sourceId : "");
                }
                fragments.add(fragment);
                titles.add(title);
            }
        }
        try {
            if (viewPager != null) {
                // Old page views are removed before the new adapter is set. The pager then jumps
                // to currentIndex, and any exception is logged without stopping the label update
                // below.
                viewPager.removeAllViews();
                viewPager.setAdapter(new ShoppingGuidePagerAdapter(getSupportFragmentManager(), fragments, titles));
                viewPager.setCurrentItem(currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Brings rankType and the sort label in line with the fragment that is now current after
        // the rebuild.
        if (null != fragments && currentIndex < fragments.size()) {
            rankType = fragments.get(currentIndex).rankType;
            if (LanguageSettings.isChinese(this)) {
                tvRank.setText(rankType == 0 ? "最新排序" : "热门排序");
            } else {
                tvRank.setText(rankType == 0 ? "Latest" : "Hottest");
            }
        }

    }

    /**
     * The indicator must re-read its tabs after loadCategories swaps the adapter; otherwise it
     * keeps showing the old titles.
     */
    private void refreshTabs() {
        loadCategories();
        indicator.notifyDataSetChanged();
    }

    @Override
    public void onReLoadData() {
        loadData(0);
    }

    int rankType = 0;
    private String sourceId = "";
    private int requestedId = -1;

    @Override
    protected void loadData(int page) {
        // Only page 0 issues a category request; any other page number does nothing.
        switch (page) {
            case 0:
                DataRequest request = new DataRequest(this);
                request.request(this, null);
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The list is cleared before the result is checked. refreshTabs below refills it
                // from the store in every case, so on an error the tabs are rebuilt from the
                // cached categories.
                categories.clear();
                ResultEvent result = (ResultEvent) msg.obj;
                if (result != null) {
                    if (result.getResultCode() == 0) {
                        if (result.getResponseData() != null) {
                            if (result.getResponseData().getItems() != null) {
                                // Fresh items are saved as JSON and then read back through the
                                // store, so fresh and cached data take the same path into the
                                // tabs.
                                CategoryStore.saveCategories(this, JSON.toJSONString(result.getResponseData().getItems()));
                                if (categoryStore == null) {
                                    categoryStore = new CategoryStore(this);
                                }
                                ArrayList<CategoryInfo> categoryInfos = categoryStore.getCategories();
                                categories.addAll(categoryInfos);
                                if (categories != null) {
                                    // If several entries match, the last one wins. With
                                    // requestedId -1 or no match, currentIndex keeps its previous
                                    // value.
                                    for (int i = 0; i < categories.size(); i++) {
                                        if (requestedId == categories.get(i).getId()) {
                                            currentIndex = i;
                                        }
                                    }
                                }
                            }
                            // Runs whenever response data exists, even when its item list is null.
                            if (currentIndex != 0) {
                                initialLoad = false;
                            } else {
                                initialLoad = true;
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "服务器数据错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-zero result code shows the tip text from the result.
                        Toast.makeText(getApplicationContext(), result.getResult().getTips(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The tabs are rebuilt even when the result was null or an error.
                refreshTabs();
                break;
        }

    }

    @Override
    public void onDataEvent(Object obj, Object obj1) {
        if (obj instanceof ResultEvent) {
            // Only a ResultEvent is forwarded; what = 1 matches the single case in handleMessage.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onEventResult(Object obj, Object obj1) {
        super.onEventResult(obj, obj1);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    boolean initialLoad = false;
    boolean initialLoadDone = false;

    @Override
    public void onPageSelected(int i) {
        // Slide-back is enabled only on the first page; on other pages the horizontal swipe is
        // left to the pager.
        if (i == 0) {
            setSlideBackEnabled(true);
        } else {
            setSlideBackEnabled(false);
        }

        if (initialLoad && !initialLoadDone) {
            initialLoadDone = true;
        }
        initialLoad = true;
        fragments.get(i).onPageShown();

        // Keeps one order across pages. If rankType is 1 and the newly shown page still has 0,
        // that page gets onDmItemClick(1).
        int type = fragments.get(i).rankType;
        if (rankType != type) {
            fragments.get(i).onDmItemClick(rankType);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // The flag stops the next reselect from scrolling to the top while a swipe finishes, and
        // that reselect resets it.
        if (ViewPager.SCROLL_STATE_SETTLING == i) {
            pageScrolling = true;
        }
    }

    @Override
    public void onTabReselected(int position) {
        // The scroll-to-top is skipped when the reselect follows a settling swipe. The flag is
        // cleared after every reselect either way.
        if (!pageScrolling) {
            fragments.get(position).scrollToTop();
        }

        pageScrolling = false;
    }

    @Override
    public void onDmItemClick(int type) {
        try {
            // A sort change is ignored while the current page is still loading. If this check
            // throws, the exception is logged and the change still goes ahead.
            if (fragments.get(viewPager.getCurrentItem()).isLoading()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Storing the type here is what lets onPageSelected apply it to pages shown later.
        rankType = type;
        fragments.get(viewPager.getCurrentItem()).onDmItemClick(type);
        if (LanguageSettings.isChinese(this)) {
            tvRank.setText(type == 0 ? "最新排序" : "热门排序");
        } else {
            tvRank.setText(type == 0 ? "Latest" : "Hottest");
        }
    }

    @Override
    public void onTabSelected(int index, String titleId, boolean forceScroll) {
        // A pick of index 0 without forceScroll is ignored; any other pick selects by category id.
        if (index != 0 || forceScroll) {
            selectCategoryById(titleId);
        }
    }

    private void selectCategoryById(String categoryId) {
        // Reloads the tabs before searching, so the match uses the store's current list. Ids are
        // compared as strings, so "12" matches a category whose id is 12. If nothing matches, the
        // pager stays on the old currentIndex.
        loadCategories();
        String currentCategoryId = categoryId;
        for (int i =0;i < categories.size();i++) {
            if (currentCategoryId != null && currentCategoryId.equals("" + categories.get(i).getId())) {
                currentIndex = i;
            }
        }

        viewPager.setCurrentItem(currentIndex);
        indicator.notifyDataSetChanged();
    }

}
