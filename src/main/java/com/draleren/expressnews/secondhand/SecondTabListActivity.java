/*
 * Shows a swipeable set of tabs, each backed by a SecondHandListFragment that lists posts for one
 * tag id within the forum given by the "fid" extra. loadTabData picks the tab ids and labels from
 * string arrays for the second-hand forum, or from a raw tag file for the help and chat forums.
 * buildTabs creates one fragment per id, and initView hands the fragments and labels to the pager
 * adapter before attaching the indicator. currentPage tracks the selected tab so a tap on the
 * centre title can reload that fragment. Most of the inherited callbacks are empty.
 */
package com.draleren.expressnews.secondhand;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.TabPageIndicator;
import com.draleren.expressnews.model.data.CityDataUtils;
import com.draleren.expressnews.model.data.TagItem;

import java.util.ArrayList;
import java.util.Arrays;

public class SecondTabListActivity extends SlideBackAppCompatActivity
        implements ViewPager.OnPageChangeListener,
        TabPageIndicator.OnTabReselectedListener {
    private ViewPager viewPager;
    private TabPageIndicator indicator;
    private String title;
    private String fid;
    /**
     * Index into fragments of the tab last reported by onPageSelected; it starts at 0 to match
     * setCurrentItem(0).
     */
    private int currentPage = 0;
    private ArrayList<String> tabIds = new ArrayList<String>();
    private ArrayList<String> tabNames = new ArrayList<String>();

    private ArrayList<SecondHandListFragment> fragments = new ArrayList<SecondHandListFragment>();
    /**
     * Gets the tab ids, while the labels shown come from tabNames, which is passed to the adapter.
     */
    protected ArrayList<String> tabTitles = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_bf_store_detail_layout);
        initParams();
        initialize(0);
    }

    private void initParams() {
        title = getIntent().getStringExtra("title");
        fid = getIntent().getStringExtra("fid");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on Back, but still passes the key to the superclass and returns its result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftTitleClick(View view) {
        finish();
    }

    @Override
    public void onServiceConnected(ComponentName arg0, IBinder arg1) {

    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {

    }

    @Override
    public void onRightTitleClick(View view) {
    }

    @Override
    public void onSedRightTitleClick(View view) {
    }

    @Override
    public void onThirdRightTitleClick(View view) {
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResponse(Object resultObj, Object other) {
    }

    @Override
    protected void onLoadMoreData() {
    }

    @Override
    protected void onRefreshData() {
    }

    @Override
    protected void requestData(int skip) {

    }

    @Override
    public void onCenterTitleClick(View view) {
        reloadCurrent();
    }

    @Override
    public void onTabReselected(int index) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        fragments.get(position).onSelected();
        // Swipe-back is enabled only on the first tab and disabled on every other tab.
        setSlideBackEnabled(position == 0);
    }

    private void reloadCurrent() {
        // With no tabs (fragments empty, currentPage 0), this returns instead of throwing.
        if (currentPage >= fragments.size()) {
            return;
        }
        fragments.get(currentPage).onReselected();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        viewPager.setOnPageChangeListener(this);
        // Cleared before rebuilding so a repeated initView does not double the fragments or
        // titles.
        fragments.clear();
        tabTitles.clear();
        buildTabs();

        viewPager.setAdapter(new SecondHandPageAdapter(
                getSupportFragmentManager(), fragments, tabNames));

        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setIsNeedLast(false);
        // The activity is registered as page listener on both the pager and the indicator.
        indicator.setOnPageChangeListener(this);
        indicator.setOnTabReselectedListener(this);
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void buildTabs() {
        // If fid is null or matches none of the known forums, tabIds keeps its previous contents
        // (empty at start), so no fragments or tabs are built.
        loadTabData();

        for (String id : tabIds) {
            tabTitles.add(id);
            SecondHandListFragment listFragment = new SecondHandListFragment(this, fid);
            // The tag id is stored in the fragment's keyword field; each fragment also receives
            // the forum's fid.
            listFragment.keyword = id;
            fragments.add(listFragment);
        }
    }

    private void loadTabData() {
        if (fid != null) {
            if (fid.equals(ForumType.SECOND_HAND)) {
                String[] tems = getResources().getStringArray(R.array.second_hand_id_list);
                // The id and name arrays are read separately, so the pager labels line up with the
                // fragments only when both arrays have the same order and length.
                tabIds = new ArrayList(Arrays.asList(tems));

                tems = getResources().getStringArray(R.array.second_hand_name_list);
                tabNames = new ArrayList(Arrays.asList(tems));
            } else if (fid.equals(ForumType.HELP) || fid.equals(ForumType.CHAT)) {
                ArrayList<TagItem> list = CityDataUtils.readTagList(
                        SecondTabListActivity.this, fid.equals(ForumType.HELP) ? R.raw.help_tag : R.raw.chat_tag);
                tabIds = new ArrayList<String>();
                tabNames = new ArrayList<String>();
                for (TagItem item : list) {
                    tabIds.add(item.id);
                    tabNames.add(item.name);
                }
            }
        }
    }


    @Override
    protected void initTitleView() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleBar.setCenterText(title);
    }
}
