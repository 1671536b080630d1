/*
 * Shows one category's product lists as swipeable pages. There is one page per subcategory, plus a
 * leading "全部" page for the parent id. onCreate fills subCategories either from extras passed by
 * the caller or by searching the cached category tree for the requested id, then puts the "全部"
 * entry first. initView turns that list into the parallel tabTitles and pageFragments lists, wires
 * them to the pager and the MagicIndicator tab strip, and jumps to currentCategoryId. From then
 * on, the pager callbacks, tab callbacks, category popup and page-switch requests keep
 * selectedIndex and currentCategoryId in step.
 */
package com.draleren.expressnews.singleproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.SPCategory;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.CategorySelectListener;
import com.mb.library.ui.core.internal.TabSelectListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.MyViewPager;
import com.mb.library.ui.widget.TabPageIndicator;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.moonshow.main.MoonShowMainV2PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SPCategraySelectListActivity extends SlideBackAppCompatActivity implements ViewPager.OnPageChangeListener, CategorySelectListener, TabSelectListener, TabPageIndicator.OnTabReselectedListener, SingleProductListFragment.OnPageSwitchListener {

    /**
     * Same object as this, stored in onCreate and used as the Context when building the tab
     * navigator and converting title padding.
     */
    private Activity activity;

    //Tab布局
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.btn_rank_category)
    ImageView btnRankCategory;
    @BindView(R.id.tab_layout)
    RelativeLayout mTabLayout;
    @BindView(R.id.viewpage)
    MyViewPager mViewPager;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    /**
     * Id of the page being shown. It is passed to the category popup so the popup can mark the
     * current entry, and onPageSelected takes it from the selected fragment.
     */
    private String currentCategoryId;
    /**
     * Id given to the leading "全部" page; it comes from the intent or from loadCategoryTree.
     */
    private String parentCategoryId;
    /**
     * Id requested through the "categoryId" extra; it is read only when no parent id was passed,
     * and loadCategoryTree searches the tree for it.
     */
    private String categoryId = "";

    /**
     * Pager index that is shown or about to be shown, shared by selectCategory, the pager
     * callbacks and the tab callbacks.
     */
    private int selectedIndex = 0;

    /**
     * Set when the pager enters the settling state and cleared by onTabReselected, which skips the
     * fragment's reselect handling while it is set.
     */
    private boolean isUserDragging = false;

    public SPCategraySelectListActivity() {
        currentCategoryId = "";
        selectedIndex = 0;
        isUserDragging = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_categray_select_list);
        ButterKnife.bind(this);
        activity = this;

        Intent intent = getIntent();
        // A non-empty parent id means the caller already supplied the list of sibling categories,
        // so the cached tree is not read. Otherwise the tree is searched for the "categoryId"
        // extra.
        if (intent.hasExtra("parentCategoriesIs")) {
            parentCategoryId = intent.getStringExtra("parentCategoriesIs");
        }
        if (TextUtils.isEmpty(parentCategoryId)) {
            if (intent.hasExtra("categoryId")) {
                categoryId = intent.getStringExtra("categoryId");
            }

            loadCategoryTree();
        } else {
            if (intent.hasExtra("mSubCategories")) {
                // Clearing first makes the extra's list replace the current contents rather than
                // extend them; the cast expects the extra to be an ArrayList of SPCategory.
                if (subCategories != null)
                    subCategories.clear();
                subCategories.addAll((ArrayList<SPCategory>) getIntent().getSerializableExtra("mSubCategories"));
            }

            if (intent.hasExtra("currentCategoriesId")) {
                currentCategoryId = intent.getStringExtra("currentCategoriesId");
            }

            if (intent.hasExtra("currentCategoriesName")) {
                txtTitle.setText(intent.getStringExtra("currentCategoriesName"));
            }
        }

        // Runs after either branch has filled subCategories, so the "全部" entry always lands at
        // index 0 and carries the final parentCategoryId.
        addAllSubCategoryOption();

        init(0);
        // Clears the cached single-product list data at start-up; onPageSelected does the same on
        // each real page change.
        CacheFiles.clear(CacheFiles.SINGLE_PRODUCT_LIST);

    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.trackPage(mContext, "dm-sp-categorycatalog");

    }

    /**
     * 加载分类树
     */
    private void loadCategoryTree() {
        // Searches up to three levels of the cached tree for categoryId and stops at the first
        // match. A first- or second-level match shows that node's own children, with both ids set
        // to the match. A third-level match shows the middle node's children under the middle
        // node's title. With no match, subCategories stays empty and only "全部" will be added.
        String categoriesFile = CacheFiles.read(this, "singleproduct_category_list.json");
        List<SPCategory> onlines = SPCategoryParser.parse(categoriesFile);

        //  筛选出当前选中的分类
        for (SPCategory c : onlines) {
            SPCategory category = c;
            if (category.getId().equals(categoryId)) {
                // Both ids become categoryId, so the "全部" entry added later carries this id, and
                // selectCategory then lands on page 0.
                currentCategoryId = parentCategoryId = categoryId;
                subCategories.clear();
                List<SPCategory> subs = category.getSubcategories();
                subCategories.addAll(subs);
                txtTitle.setText(category.getName());
                return;
            } else {
                List<SPCategory> cs = category.getSubcategories();
                for (SPCategory childCategory : cs) {
                    SPCategory sc = childCategory;
                    if (sc.getId().equals(categoryId)) {
                        currentCategoryId = parentCategoryId = categoryId;
                        subCategories.clear();
                        List<SPCategory> subCs = sc.getSubcategories();
                        subCategories.addAll(subCs);

                        txtTitle.setText(sc.getName());
                        return;
                    } else {
                        List<SPCategory> cs2 = sc.getSubcategories();
                        for (SPCategory childCategory2 : cs2) {
                            SPCategory sc2 = childCategory2;
                            // Example: tree A > B > C with categoryId C gives parent B, current C,
                            // title B, and B's children as pages. After "全部" (id B) is prepended,
                            // C sits at some index of 1 or more and becomes the selected page.
                            if (sc2.getId().equals(categoryId)) {
                                parentCategoryId = sc.getId();
                                currentCategoryId = categoryId;
                                subCategories.clear();
                                // Takes the children of sc, the middle node, not of sc2, so the
                                // matched leaf appears among its siblings as a page.
                                List<SPCategory> subCs2 = sc.getSubcategories();
                                subCategories.addAll(subCs2);
                                txtTitle.setText(sc.getName());
                                return;
                            }
                        }
                    }
                }
            }

        }


    }

    /**
     * Inserts an entry named "全部" at index 0 with the parent id, shifting every real subcategory
     * one place right, so page 0 always stands for the whole parent category.
     */
    private void addAllSubCategoryOption() {
        SPCategory allCategoryOption = new SPCategory();
        allCategoryOption.setId(parentCategoryId);
        allCategoryOption.setName("全部");
        subCategories.add(0, allCategoryOption);
    }

    @Override
    protected void initView() {
        super.initView();

        // The pager is built first because it fills tabTitles, which the navigator adapter counts,
        // and sets the adapter that ViewPagerHelper.bind attaches to; selectCategory runs last
        // because it moves both.
        initViewPager();
        initMagicIndicator();

        selectCategory(currentCategoryId);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabTitles, so the strip has one title per page built in
                // initViewPager.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_bfbfbf));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ff4560));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // A title click only moves the pager; the change then reaches onPageSelected and,
                // through the binding below, the indicator.
                colorTransitionPagerTitleView.setOnClickListener(view -> onTitleClick(index, view));
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(activity, 12.5), 0, UIUtil.dip2px(activity, 12.5), 0);

                return colorTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View view) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                // The line height is 2.5 scaled by App.density and truncated: with a density of 3
                // that is (int) 7.5 = 7 pixels.
                linePagerIndicator.setLineHeight((int) (2.5 * App.density));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_ff4560));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the strip follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @OnClick(R.id.btn_rank_category)
    public void onCategoryViewClicked() {

        // The popup gets the current id and the full list, "全部" entry included, and reports the
        // choice back through onCategorySelected.
        CategorySelectPopup categoryPopup = new CategorySelectPopup(this, currentCategoryId, subCategories);
        categoryPopup.setOnCategorySelectedListener(this);
        categoryPopup.show(mTabLayout);

        Analytics.trackEvent(mContext, "dm-sp-click", "click-dm-categorycatalog-category-more", "spcategorycatalog");

    }

    @Override
    public void onCategorySelected(int index, String id, boolean clicked) {
        // Index 0, the "全部" entry, switches pages only when clicked is true; any other index
        // always switches.
        if (index != 0 || clicked) {
            selectCategory(id);
        }
    }

    private void selectCategory(String categoryId) {
        // Picks the first entry whose id, taken as a string, equals categoryId. With a null id or
        // no match, selectedIndex keeps its previous value, which is 0 on first use. The indicator
        // is also told directly, so the strip is marked even when the pager reports no change.
        for (int i = 0; i < subCategories.size(); i++) {
            if (categoryId != null && categoryId.equals("" + subCategories.get(i).getId())) {
                selectedIndex = i;
                break;
            }
        }
        mViewPager.setCurrentItem(selectedIndex);
        magicIndicator.onPageSelected(selectedIndex);
    }

    //ViewPager
    private ArrayList<String> tabTitles = new ArrayList();
    /**
     * tabTitles, pageFragments and subCategories are parallel: index i in each refers to the same
     * category, and that index is also the pager position.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    /**
     * Initialized at declaration, so the list exists before onCreate fills it.
     */
    private ArrayList<SPCategory> subCategories = new ArrayList<>();

    private void initViewPager() {
        // Rebuilds both lists from subCategories; pageFragments is cleared in place while
        // tabTitles gets a fresh list.
        pageFragments.clear();
        tabTitles = new ArrayList<>();

        for (SPCategory tempCategory : subCategories) {
            String cId = tempCategory.getId();
            tabTitles.add(tempCategory.getName());
            // Each page is a product list fragment for one category id; the "全部" entry yields a
            // page for the parent id.
            SingleProductListFragment categoryProductList = SingleProductListFragment.newInstance(cId, tempCategory.getName(), 0, "spcategorycatalog", "spflow");
            categoryProductList.setOnPageSwitchListener(this);
            categoryProductList.setCategory(null, tempCategory);
            pageFragments.add(categoryProductList);
        }

        // Drops the pager's old child views before the new adapter is set.
        mViewPager.removeAllViews();
        mViewPager.addOnPageChangeListener(this);
        MoonShowMainV2PagerAdapter fragmentAdapter = new MoonShowMainV2PagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles);
        mViewPager.setAdapter(fragmentAdapter);
        // On the first build selectedIndex is still 0; selectCategory moves to the wanted page
        // afterwards.
        mViewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Slide-back is enabled only while the pager reports position 0; on any later position
        // horizontal drags stay with the pager.
        if (position == 0) {
            setSlideBackEnabled(true);
        } else {
            setSlideBackEnabled(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Compares against the previous index before it is overwritten below, so the cache is
        // cleared only on a real page change, not when the same page is reported again.
        if (this.selectedIndex != position) {
            CacheFiles.clear(CacheFiles.SINGLE_PRODUCT_LIST);
        }
        Fragment instance = pageFragments.get(position);
        if (instance instanceof SingleProductListFragment) {
            SingleProductListFragment categoryProductList = (SingleProductListFragment) instance;
            // Tells the fragment it became visible and adopts its category id as the current one,
            // which the popup then marks.
            categoryProductList.onSelected();
            currentCategoryId = categoryProductList.getCategoryId();
        }

        Analytics.trackEvent(mContext, "dm-sp-click", "click-dm-categorycatalog-category", "spcategorycatalog");
        this.selectedIndex = position;

        // Repeats the onPageScrolled rule so slide-back is right after a jump that produced no
        // scroll callback.
        if (position == 0) {
            setSlideBackEnabled(true);
        } else {
            setSlideBackEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the settling state sets the flag, and it stays set until the next onTabReselected.
        if (ViewPager.SCROLL_STATE_SETTLING == state) {
            isUserDragging = true;
        }
    }

    @Override
    public void onTabSelected(int tabId) {
        try {
            // Tab ids at or beyond the page count are ignored; any exception from the pager or
            // indicator is printed and swallowed.
            if (tabId < pageFragments.size()) {
                this.selectedIndex = tabId;
                mViewPager.setCurrentItem(this.selectedIndex);
                magicIndicator.onPageSelected(this.selectedIndex);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onTabReselected(int position) {
        this.selectedIndex = position;

        // The fragment's reselect handling runs only if no settling has been seen since the last
        // reselect; the flag is reset in every case.
        if (!isUserDragging && pageFragments.get(position) instanceof SingleProductListFragment) {
            SingleProductListFragment categoryProductList = (SingleProductListFragment) pageFragments.get(position);
            categoryProductList.onReselected();
        }

        isUserDragging = false;
    }

    @OnClick(R.id.btn_back)
    public void onBackViewClicked() {
        finish();
    }

    @Override
    public void switchToPage(int groupId) {
        // The group id is used directly as a pager index.
        mViewPager.setCurrentItem(groupId);
    }
}
