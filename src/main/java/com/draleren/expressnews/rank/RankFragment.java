/*
 * Ranking screen made of a header with back, search and title controls, and a ViewPager with one
 * CategroyRankListFragment per RankCategory, labeled by a tab indicator. The host sets categories
 * and initialIndex before adding the fragment, and onActivityCreated calls initViews, which builds
 * the pages from categories and moves to initialIndex. Display mode 1 hides the tabs and the
 * search button. Page changes update currentPosition, notify the selected page and enable the
 * host's slide-back only on the first page.
 */
package com.draleren.expressnews.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.rank.RankCategory;
import com.belvonor.android.R;
import com.mb.library.log.AppLog;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.TabPageIndicator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.search.SearchMultiActivity;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class RankFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, TabPageIndicator.OnTabReselectedListener{

    /**
     * Must be set before onActivityCreated; with a null list, initViews throws, and
     * onActivityCreated only prints the exception, leaving the views unset.
     */
    public ArrayList<RankCategory> categories;
    public int initialIndex;

    private ViewPager viewPager;
    private PagerTabStrip pagerTabStrip;
    private TabPageIndicator tabIndicator;
    private int displayMode = 0;
    private int currentPosition = 0;
    private ArrayList<String> categoryPaths = new ArrayList<String>();
    private ArrayList<CategroyRankListFragment> fragments = new ArrayList<CategroyRankListFragment>();
    /**
     * Context used to build the pages, launch search and send the refresh broadcast; initViews
     * falls back to getActivity() when it is null.
     */
    private Activity activity;
    protected ArrayList<String> tabPaths = new ArrayList<String>();
    /**
     * Starts false; it gates onTabReselected and the refresh in onPageSelected.
     */
    private boolean autoRefresh = false;
    public boolean isFirstTab = true;
    public FragmentActivity hostActivity;
    private String time;

    public RankFragment() {
        activity = getActivity();
    }

    /**
     * These arguments are held only in fields, not in a Bundle, so a fragment the system recreates
     * through the no-argument constructor does not have them.
     */
    public RankFragment(FragmentActivity activity, int displayMode, String time) {
        hostActivity = activity;
        this.displayMode = displayMode;
        this.time = time;
        this.activity = hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.belvonor_rank_tab_layout, null);
        return view;
    }

    private ArrayList<String> getCategoryNames() {
        ArrayList<String> names = new ArrayList<String>();
        for(RankCategory category : categories) {
            names.add(category.categoryName);
        }
        return names;
    }



    protected void initViews(View rootView){
        if (activity == null) {
            activity = getActivity();
        }

        // Without a context no pages can be built, so the views are left uninitialized.
        if (activity == null) {
            return;
        }
        FragmentActivity activity_ = hostActivity;

        initHeader(rootView);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpage);
        viewPager.addOnPageChangeListener(this);

        pagerTabStrip = (PagerTabStrip) rootView.findViewById(R.id.pagetab);
        pagerTabStrip.setVisibility(View.GONE);

        // The lists are cleared first so that calling initViews again does not duplicate pages.
        categoryPaths.clear();
        fragments.clear();
        tabPaths.clear();
        for (RankCategory category : categories) {
            categoryPaths.add(category.categoryPath);
        }
        // fragments, tabPaths and the names from getCategoryNames all follow the order of
        // categories, so index i means the same category everywhere.
        for (String path : categoryPaths) {
            tabPaths.add(path);
            CategroyRankListFragment fragment = new CategroyRankListFragment(activity,path, time);
            fragments.add(fragment);
        }
        PagerAdapter adapter = new CategroyRankPageAdaper(
                getActivity().getSupportFragmentManager(),
                fragments,
                getCategoryNames());
        viewPager.setAdapter(adapter);

        View tabLayout = rootView.findViewById(R.id.tab_layout);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setOnTabReselectedListener(this);
        tabIndicator.setIsNeedLast(false);
        tabIndicator.setViewPager(viewPager);

        // ViewPager clamps an out-of-range initialIndex into the valid page range.
        viewPager.setCurrentItem(initialIndex);

        if (displayMode == 1) {
            tabIndicator.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        }
        // The header title is also a tap target that refreshes the visible page.
        TextView middle_tv = (TextView) rootView.findViewById(R.id.center_view);
        middle_tv.setOnClickListener(RankFragment.this);

    }

    private void initHeader(View rootView) {
        RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(R.id.main_header_layout);
        headerLayout.setVisibility(View.VISIBLE);
        ImageView leftButton = (ImageView) rootView.findViewById(R.id.menu_btn);
        leftButton.setOnClickListener(this);
        ImageView rightButton = (ImageView) rootView.findViewById(R.id.search_btn);
        if (displayMode == 1) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
        }
        TextView headerTitle = (TextView) rootView.findViewById(R.id.center_view);
        headerTitle.setText(LanguageSettings.isChinese(getContext()) ? "排行榜" : "Charts");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("MainFragment.onActivityCreated()");

        try {
            View rootView = getView();
            initViews(rootView);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                getActivity().finish();
                break;
            case R.id.search_btn:
            {
                Intent intent = new Intent(activity, SearchMultiActivity.class);
                intent.putExtra("fromPage", "rank_index");
                startActivity(intent);
            }
            break;
            case R.id.center_view:
                // A title tap refreshes the visible page, then goes through the same path as
                // reselecting the first tab.
                refreshCurrentTab();
                onTabReselected(0);
                break;
        }
    }

    private void refreshCurrentTab() {
        // Guards against currentPosition pointing past the built pages, e.g. when no categories
        // were given.
        if(fragments != null
                && fragments.size() > currentPosition) {
            CategroyRankListFragment currentFragment = fragments.get(currentPosition);
            currentFragment.refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onTabReselected(int position) {
        // Does nothing unless autoRefresh is on and the reselected tab is the first one.
        if(!autoRefresh || position != 0) {
            return;
        }

        // On the first page it broadcasts a refresh at once; otherwise it scrolls to the first
        // page, and onPageSelected starts the refresh there while autoRefresh is on.
        if(viewPager.getCurrentItem() == 0) {
            startAutoRefresh();
        } else {
            viewPager.setCurrentItem(0, true);
        }

    }
    @Override
    public void onPageSelected(int i) {
        currentPosition = i;
        // Index i matches fragments because the adapter was built from that same list.
        fragments.get(i).onSelected();

        if(autoRefresh) {
            startAutoRefresh();
        }

        if (i != 0) {
            isFirstTab = false;
        } else {
            isFirstTab = true;
        }

        FragmentActivity act_ = hostActivity;
        // Slide-back is enabled only on the first page, so on the other pages horizontal swipes
        // are left to the pager.
        if (act_ instanceof SlideBackAppCompatActivity) {
            if (i == 0) {
                ((SlideBackAppCompatActivity)act_).setSlideBackEnabled(true);
            } else {
                ((SlideBackAppCompatActivity)act_).setSlideBackEnabled(false);
            }
        }

    }

    private void startAutoRefresh() {
        AppLog.d("startAutoRefresh");
        // The refresh is sent only while the first page is shown.
        if(viewPager.getCurrentItem() != 0) {
            return;
        }

        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // for this action receive it.
        Intent refresh = new Intent("com.belvonor.auto_refresh.list");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(refresh);
    }
}
