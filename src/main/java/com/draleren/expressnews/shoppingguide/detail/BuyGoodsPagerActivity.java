/*
 * Hosts three BuyGoodsFragment tabs in a ViewPager for one post or guide, with a tab strip above
 * it. onCreate reads the id and the MoonShow from the intent, finds the views and builds the
 * indicator. It then creates fragments for columns 1, 2 and 3 in that order, so their positions
 * match the three tab titles. The indicator is bound to the pager, so swipes move the highlight
 * and tapping a title switches the page.
 */
package com.draleren.expressnews.shoppingguide.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.SimpleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BasePagerAdapter;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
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

public class BuyGoodsPagerActivity extends SlideBackAppCompatActivity {

    private MagicIndicator indicator;
    private ViewPager pager;
    private BasePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MoonShow moonshow;

    private ArrayList<SimpleProduct> products = new ArrayList<>();
    /**
     * Passed to every fragment as its rip, so all three tabs attach the same value to their links.
     */
    private String tag = "post_sale_tag";
    /**
     * Screen density used to turn the 2dp indicator line into pixels; it is set in onCreate before
     * initIndicator runs.
     */
    private float density = 1;
    /**
     * Stays post when the intent carries neither id extra.
     */
    private String type = "post";
    private String fromPage = "";
    /**
     * Page shown first; 0 selects the all column.
     */
    private int startIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_activity_buy_goods_layout);

        Intent intent = getIntent();
        if (intent.hasExtra("key_single_product_list")) {
            products = intent.getParcelableArrayListExtra("key_single_product_list");
        }
        if (intent.hasExtra("key.moonshow.item")) {
            moonshow = (MoonShow) intent.getSerializableExtra("key.moonshow.item");
        }
        fromPage = intent.getStringExtra("key_single_product_from_page");

        String id = null;
        // A guide id wins when both extras are present; with neither, id stays null, and each
        // fragment then ends up with a resId of 0.
        if (intent.hasExtra("key_single_product_guide_id")) {
            type = "guide";
            id = intent.getStringExtra("key_single_product_guide_id");
        } else if (intent.hasExtra("key_single_product_moonshow_id")) {
            type = "post";
            id = intent.getStringExtra("key_single_product_moonshow_id");
        }

        density = getResources().getDisplayMetrics().density;
        // setupViews has to come first, because initIndicator and the pager adapter both use the
        // indicator and pager fields it looks up.
        setupViews();

        initIndicator();

        // The three fragments share type, id and rip and differ only in column type; moonshow is
        // set on each instance for analytics.
        fragments.clear();
        BuyGoodsFragment fragment0 = BuyGoodsFragment.newInstance(1, type, id, tag);
        fragment0.setMoonshow(moonshow);
        fragments.add(fragment0);
        BuyGoodsFragment fragment1 = BuyGoodsFragment.newInstance(2, type, id, tag);
        fragment1.setMoonshow(moonshow);
        fragments.add(fragment1);
        BuyGoodsFragment fragment2 = BuyGoodsFragment.newInstance(3, type, id, tag);
        fragment2.setMoonshow(moonshow);
        fragments.add(fragment2);

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(startIndex);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void setupViews() {
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackClick(v));
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    private void initIndicator() {

        indicator.setBackgroundColor(getResources().getColor(R.color.white));

        // Title order must match the fragment order built in onCreate: all, products, deals.
        final List<String> titles = Arrays.asList("全部", "商品", "折扣");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_brownishGrey));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.dm_main));
                // Tapping a title selects the pager page with the same index.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View v) {
                pager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                // A 2dp line; on a density-3 screen this is 6 pixels, with any fraction truncated
                // by the int cast.
                indicator.setLineHeight((int) (2 * density));
                indicator.setColors(getResources().getColor(R.color.dm_main));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlight follows swipes.
        ViewPagerHelper.bind(indicator, pager);
    }
}
