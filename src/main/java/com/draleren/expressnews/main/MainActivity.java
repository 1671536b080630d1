/*
 * Builds the home pager: a first "New" page with ads, then one page per deal category, under a tab
 * row that reads the same titles list the pager adapter holds. The categories come from the app's
 * data; when that list is empty they are requested once and added into it before their pages are
 * built. A push link in the launching intent, or in a later one, is opened after the pages are set
 * up. A list page registers itself through setTitleTarget so that a tap on the title can scroll it
 * to its top.
 */
package com.draleren.expressnews.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.category.CategoryRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.category.response.DealCategoryResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.home.BelvonorListFragment;
import com.draleren.expressnews.home.BelvonorPageAdapter;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.service.NoticeService;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.ProtocolListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the home deal lists, one page per deal category under a row of tabs, "New" (with
 * its ads) first and shown at start, under the app's title bar; a tap on the title scrolls the
 * shown list back to its top. The categories are loaded once into the app's data.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null until a page calls setTitleTarget; the title's click handler checks for that.
     */
    private ListView titleTarget;
    /**
     * pages and titles stay index-aligned: each add puts a fragment and its tab title at the same
     * position, and the pager adapter and the tab navigator both read these lists as they are.
     */
    private final List<BelvonorListFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private BelvonorPageAdapter pagerAdapter;
    private CommonNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_title).setOnClickListener(v -> {
            if (titleTarget != null) {
                titleTarget.setSelection(0);
            }
        });
        // Only this page gets isShowAd in its argument bundle; addCategoryPages never sets it, so
        // category pages show no ads.
        BelvonorListFragment home = BelvonorListFragment.newInstance("New", this);
        home.getArguments().putBoolean("isShowAd", true);
        pages.add(home);
        titles.add(LanguageSettings.isChinese(this) ? "最新" : "New");
        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        pagerAdapter = new BelvonorPageAdapter(getSupportFragmentManager(), pages, titles);
        pager.setAdapter(pagerAdapter);
        // The tabs must exist before any category is added, because addCategoryPages notifies the
        // navigator, and with categories already loaded it runs at once, still inside onCreate.
        setupTabs(pager);

        List<CategoryModel> categories = ((App) getApplication()).getAppData().getCategories();
        if (categories.isEmpty()) {
            new CategoryRequest(this).requestDealCategories(new ProtocolListener() {
                @Override
                public void onResponse(Object response, Object extra) {
                    DealCategoryResponse.Data data = ((DealCategoryResponse) response).getResponseData();
                    // Skips a reply that comes after the screen is gone, and adds only while the
                    // list is still empty, so the same categories are never added twice.
                    if (!isDestroyed() && categories.isEmpty() && data != null && data.getCategories() != null) {
                        // Written into the list taken from the app's data, then the pages are
                        // built from it.
                        categories.addAll(data.getCategories());
                        addCategoryPages(categories);
                    }
                }

                @Override
                public void onProtocolFailed(Object error, Object extra) {
                }
            }, null);
        } else {
            addCategoryPages(categories);
        }
        startService(new Intent(this, NoticeService.class));
        openPushScheme(getIntent());
    }

    /** One page a category after "New", its subcategories in its chips. */
    private void addCategoryPages(List<CategoryModel> categories) {
        for (CategoryModel category : categories) {
            BelvonorListFragment page = BelvonorListFragment.newInstance(category.getCategory_id(), this);
            page.category = category;
            // a page read from its cache still reloads on a pull or a chip
            page.shouldLoad = true;
            pages.add(page);
            titles.add(category.getName());
        }
        // Both must be told: the pager about its new fragments, the navigator so that it rebuilds
        // its tabs from titles; with 5 categories, for example, getCount goes from 1 to 6.
        pagerAdapter.notifyDataSetChanged();
        navigator.notifyDataSetChanged();
    }

    /** The tab row over the pages: a tab shows its page, a swipe marks its tab. */
    private void setupTabs(ViewPager pager) {
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles.get(index));
                title.setTextSize(15);
                title.setNormalColor(getResources().getColor(R.color.color_brownishGrey));
                title.setSelectedColor(getResources().getColor(R.color.dm_main));
                // Each tab keeps its own index, so a tap on tab 3 moves the pager to page 3; the
                // other direction, a swipe marking its tab, comes from ViewPagerHelper.bind below.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setMode(1);
                // Two density-independent pixels, truncated to whole pixels: a density of 2.75
                // gives 5.5, so 5 px.
                line.setLineHeight((int) (2 * App.density));
                line.setColors(getResources().getColor(R.color.dm_main));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When Android hands this running screen a new intent instead of creating it again, the
        // push link in that intent is opened as well.
        openPushScheme(intent);
    }

    /** A tapped push opens the app here with the push's link ("dmNotifyScheme"), which opens next. */
    private void openPushScheme(Intent intent) {
        String scheme = intent.getStringExtra("dmNotifyScheme");
        // A missing or empty extra opens nothing.
        if (!TextUtils.isEmpty(scheme)) {
            DealNavigator.openScheme(this, scheme);
        }
    }

    /** The list that a tap on the title bar scrolls to its top. */
    public void setTitleTarget(ListView list) {
        titleTarget = list;
    }
}
