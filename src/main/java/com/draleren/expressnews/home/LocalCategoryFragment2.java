/*
 * Fragment with two tabs, nearest-distance and newest, each a LocalHomeListFragment shown in a
 * ViewPager, plus a button that opens city selection. onCreateView inflates the layout, paints the
 * tab colours and builds both pages through setupPagerAdapter. Tab taps, page swipes in
 * onPageSelected, and refreshCurrentPage each keep currentPage, the highlighted tab and the pager
 * in step. onCreate restores categoryId and topSourceId from saved state and arguments. setCityId
 * pushes the city into this fragment's arguments and into every page, and a city chosen in
 * LocalChangeActivity comes back through onActivityResult.
 */
package com.draleren.expressnews.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.BFStorePagerAdapter;
import com.draleren.expressnews.local.city.LocalChangeActivity;
import com.draleren.expressnews.local.main.home.LocalHomeListFragment;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

public class LocalCategoryFragment2 extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ViewPager viewPager;
    BFStorePagerAdapter pagerAdapter;
    View rootView;

    ArrayList<Fragment> fragments = new ArrayList<>();
    Context context;
    ArrayList<String> titles = new ArrayList<>();
    CategoryModel callback;
    String cityId;    //城市id
    String categoryId;
    public boolean loaded = false;
    /**
     * Starts empty and is written into both the saved state and the arguments, so it survives the
     * fragment being recreated.
     */
    private String topSourceId = "";

    RelativeLayout nearTab,newTab;
    String sourceId;
    LocalHomeListFragment distanceFragment;
    LocalHomeListFragment addTimeFragment;

    /**
     * Page that should be showing: 0 is distance, 1 is newest. Tab clicks and onPageSelected set
     * it, and refreshCurrentPage moves the pager back to it.
     */
    private int currentPage = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ids also go into the arguments, because after recreation onCreate reads the
        // arguments last and lets them overwrite the saved values.
        outState.putString("mId", categoryId);
        outState.putString("topSourceId", topSourceId);
        Bundle args = getArguments();
        if (args != null) {
            args.putString("mId", categoryId);
            args.putString("topSourceId", topSourceId);
        }
    }

    public static LocalCategoryFragment2 newInstance(String categoryId) {
        LocalCategoryFragment2 fragment = new LocalCategoryFragment2();
        Bundle args = new Bundle();
        args.putString("mId", categoryId);
        fragment.setArguments(args);
        // Also set directly, so getCategoryId returns the id before onCreate has run.
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key yields an empty string rather than null.
            categoryId = savedInstanceState.getString("mId", "");
            topSourceId = savedInstanceState.getString("topSourceId", "");
            // Here the arguments still win. categoryId is always reread from them, while
            // topSourceId is replaced only when the arguments hold that key.
            if (getArguments() != null) {
                Bundle args = getArguments();
                categoryId = args.getString("mId", "");
                if(args.containsKey("topSourceId")) {
                    topSourceId = args.getString("topSourceId", "");
                }
            }
        } else if (getArguments() != null) {
            Bundle args = getArguments();
            categoryId = args.getString("mId", "");
            if(args.containsKey("topSourceId")) {
                topSourceId = args.getString("topSourceId", "");
            }
        }
    }

    public String getCityId() {
        return cityId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
        // If called before onCreateView, fragments is still empty and the loop does nothing. Pages
        // built later get cityId in createDefaultFragments.
        Bundle args = getArguments();
        if (args != null) {
            args.putString("cityId", cityId);
        }
        // The first failure, such as a page that is not a LocalHomeListFragment, is only logged
        // and ends the loop, so later pages keep the old city.
        try {
            for(int i = 0; i < fragments.size(); ++i){
                Bundle arg = fragments.get(i).getArguments();
                if (arg != null) {
                    arg.putString("cityId", cityId);
                } else {
                    // A page without arguments gets a new bundle that also carries
                    // isHomeListCategoryCityList set to true.
                    arg = new Bundle();
                    arg.putString("cityId", cityId);
                    arg.putBoolean("isHomeListCategoryCityList", true);
                    fragments.get(i).setArguments(arg);
                }
                ((LocalHomeListFragment)fragments.get(i)).setCityId(cityId);
                ((LocalHomeListFragment)fragments.get(i)).setFromDealCate(true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setCallback(CategoryModel callback) {
        this.callback = callback;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abs_category_layout_tabs, null);
        rootView.findViewById(R.id.tab_change_city).setOnClickListener(this);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        nearTab = (RelativeLayout) rootView.findViewById(R.id.tab_near);
        nearTab.setOnClickListener(this);
        newTab = (RelativeLayout) rootView.findViewById(R.id.tab_new);
        newTab.setOnClickListener(this);
        // Tab 0 is highlighted first, matching the pager's first page.
        updateTabColors(0);
        setupPagerAdapter();
        return rootView;
    }

    private void updateTabColors(int position) {
        //        ( 0最近距离，1最新推荐）

        if (position==0) {
            // Any position other than 0 highlights the newest tab.
            nearTab.setBackgroundColor(getResources().getColor(R.color.dm_bg_for_all));
            newTab.setBackgroundColor(getResources().getColor(R.color.white));
        }
        else {
            nearTab.setBackgroundColor(getResources().getColor(R.color.white));
            newTab.setBackgroundColor(getResources().getColor(R.color.dm_bg_for_all));
        }
    }

    private void createDefaultFragments(){
        distanceFragment = LocalHomeListFragment.newInstanceWithCategoryFlag("distance", true);
        distanceFragment.setCityId(cityId);
        distanceFragment.setFromDealCate(true);

        addTimeFragment = LocalHomeListFragment.newInstanceWithCategoryFlag("add_time", true);
        addTimeFragment.setCityId(cityId);
        addTimeFragment.setFromDealCate(true);
    }

    /**
     * Rebuilds both pages from scratch and replaces the adapter. Distance always lands at index 0
     * and newest at 1, which onClick, onPageSelected and refreshCurrentPage all rely on.
     */
    private void setupPagerAdapter(){
        if(fragments == null)
            fragments = new ArrayList<>();
        fragments.clear();
        createDefaultFragments();
        fragments.add(distanceFragment);
        fragments.add(addTimeFragment);
        if(titles == null) {
            titles = new ArrayList<>();
        }
        titles.clear();
        titles.add("最近距离");
        titles.add("最新推荐");
        pagerAdapter = new BFStorePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // This setter replaces any earlier listener, so repeated rebuilds leave this fragment
        // registered only once.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 刷新当前位置
     */
    public void refreshCurrentPage() {
        try {
            if(viewPager != null) {
                // Order matters: the pager returns to currentPage and the adapter refreshes first;
                // if the page has no view, every page is rebuilt and reselected; only then is the
                // list refreshed.
                if (currentPage != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(currentPage);
                }

                if(pagerAdapter != null)
                    pagerAdapter.notifyDataSetChanged();
                //当前页面相关fragment修改flag

                LocalHomeListFragment fragment = (LocalHomeListFragment)fragments.get(currentPage);
                // A null rootView means the page has no view, so the adapter is rebuilt and the
                // new fragment at the same index is refreshed instead.
                if (fragment.rootView == null) {
                    if (currentPage==0) {
                        updateTabColors(0);
                    }
                    else {
                        updateTabColors(1);
                    }
                    setupPagerAdapter();
                    viewPager.setCurrentItem(currentPage);
                    fragment = (LocalHomeListFragment)fragments.get(currentPage);
                }
                fragment.setFromDealCate(true);
                fragment.refreshList();
            }
        }catch (Exception ex){
            // Any exception, for example currentPage lying outside the list, is only logged.
            ex.printStackTrace();
        }
    }

    public void refresh() {
        refreshCurrentPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_change_city:
                // Request code 100 ties this launch to onActivityResult, which acts only on result
                // code 101. The city currently selected in settings is passed as mCityId.
                Intent intent = new Intent(context, LocalChangeActivity.class);
                intent.putExtra("select_city", 1);
                intent.putExtra("mCityId", LanguageSettings.getSelectedCityId(getContext()));
                startActivityForResult(intent, 100);
                break;
            case R.id.tab_near:
                if(viewPager != null) {
                    // currentPage is set before the pager moves, because selecting a page that is
                    // already showing does not trigger onPageSelected.
                    currentPage = 0;
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tab_new:
                if(viewPager != null) {
                    currentPage = 1;
                    viewPager.setCurrentItem(1);
                }
                break;
              default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every page gets the same result, so both lists learn the new city. The base call runs
        // whatever the codes are.
        if (requestCode == 100 && resultCode == 101) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof LocalHomeListFragment) {
                    LocalHomeListFragment fragment = (LocalHomeListFragment) fragments.get(i);
                    if (fragment != null)
                        fragment.onActivityResult(requestCode, resultCode, data);
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        System.out.print("localp=========" + position);
        // currentPage and the tab colours follow the page swiped to. The index used below is read
        // back from the pager.
        currentPage = position;
        if (position==0) {
            updateTabColors(0);
        }
        else {
            updateTabColors(1);
        }
        int index = viewPager.getCurrentItem();

//        ( 0最近距离，1最新推荐）
        if (distanceFragment == null) {
            distanceFragment = LocalHomeListFragment.newInstanceWithCategoryFlag("distance", true);
            distanceFragment.setFromDealCate(true);
        }
        if (addTimeFragment == null) {
            addTimeFragment = LocalHomeListFragment.newInstanceWithCategoryFlag("add_time", true);
            addTimeFragment.setFromDealCate(true);
        }

        LocalHomeListFragment fragment = (LocalHomeListFragment)fragments.get(index);
        LocalHomeListFragment currentFragment = fragment;

        if (fragment.rootView == null) {
            if (position==0) {
                distanceFragment = LocalHomeListFragment.newInstanceWithCategoryFlag("distance", true);
                distanceFragment.setFromDealCate(true);
            }
            else {
                addTimeFragment = LocalHomeListFragment.newInstanceWithCategoryFlag("add_time", true);
                addTimeFragment.setFromDealCate(true);
            }
        }
        // Only a page whose view exists is refreshed, and through refreshIfStale rather than a
        // forced refreshList.
        if (currentFragment.rootView != null) {
            currentFragment.setFromDealCate(true);
            currentFragment.refreshIfStale();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onTabShown() {

    }

    public void onTabHidden() {

    }

}
