/*
 * Builds a ViewPager of SecondHandListFragment pages tied to a TabPageIndicator. Each page's
 * keyword is its tag id. currentPage follows the selected page. Tapping the centre title refreshes
 * that page, and selecting a page calls the page's onSelected. The header's search button opens
 * SearchMultiActivity, and its menu button finishes the host activity.
 */
package com.draleren.expressnews.secondhand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.TabPageIndicator;
import com.draleren.expressnews.main.EditColumnActivity;
import com.draleren.expressnews.search.SearchMultiActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The second-hand market's posts, one tab per tag id in R.array.second_hand_id_list (empty: all
 * of them). Tab titles come from R.array.second_hand_name_list, which must match it in order and
 * length.
 */
public class SHMarketFragment extends BaseSimpleFragment implements
        ViewPager.OnPageChangeListener, TabPageIndicator.OnTabReselectedListener {

    /**
     * Set in onAttach; initViews uses it for resources and the fragment manager, so it relies on
     * onAttach having run first.
     */
    private FragmentActivity activity;
    private ViewPager viewPager;

    /**
     * Index into listFragments, kept in step with the pager by onPageSelected.
     */
    private int currentPage = 0;

    private ArrayList<String> categoryIds = new ArrayList<>();
    private ArrayList<SecondHandListFragment> listFragments = new ArrayList<>();
    /**
     * Holds the same ids as categoryIds, in the same order.
     */
    protected ArrayList<String> pageIds = new ArrayList<>();
    private TabPageIndicator tabIndicator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes have no parent to resolve
        // against.
        View view = inflater.inflate(R.layout.belvonor_second_hand_main_layout,
                null);

        initViews(view);

        return view;
    }

    protected void initViews(View fragmentRootView) {
        initHeader(fragmentRootView);

        viewPager = (ViewPager) fragmentRootView.findViewById(R.id.second_viewpage);
        viewPager.setOnPageChangeListener(this);

        // Clearing first keeps a second initViews call from appending duplicate pages.
        categoryIds.clear();
        listFragments.clear();
        pageIds.clear();

        String[] layoutIds = activity.getResources().getStringArray(R.array.second_hand_id_list);
        categoryIds = new ArrayList<>(Arrays.asList(layoutIds));
        for (String categoryId: categoryIds){
            pageIds.add(categoryId);
            // As in SecondTabListActivity: the market forum's posts, filtered by the tab's tag.
            SecondHandListFragment listFragment = new SecondHandListFragment(activity, ForumType.MARKET);
            listFragment.keyword = categoryId;
            listFragments.add(listFragment);
        }

        // Pages and titles are paired by index; the adapter uses the activity's fragment manager.
        SecondHandPageAdapter mAdapter = new SecondHandPageAdapter(activity.getSupportFragmentManager(),
                listFragments,
                getCategoryNames());

        viewPager.setAdapter(mAdapter);

        tabIndicator = (TabPageIndicator) fragmentRootView.findViewById(R.id.indicator);
        tabIndicator.setIsNeedLast(false);
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setOnTabReselectedListener(this);
        tabIndicator.setViewPager(viewPager);
        // currentPage is set by hand because ViewPager does not fire onPageSelected when the item
        // is already 0.
        viewPager.setCurrentItem(0);
        currentPage = 0;

        TextView centerTitle = (TextView) fragmentRootView.findViewById(R.id.center_view);
        // A title tap goes to onClick, which refreshes the visible page.
        centerTitle.setOnClickListener(this);
    }

    private ArrayList<String> getCategoryNames() {
        String[] names = activity.getResources().getStringArray(R.array.second_hand_name_list);

        return new ArrayList<String>(Arrays.asList(names));
    }

    private void initHeader(View fragmentRootView) {
        RelativeLayout header = (RelativeLayout) fragmentRootView.findViewById(R.id.main_header_layout);
        header.setVisibility(View.VISIBLE);
        ImageView menuImg = (ImageView) fragmentRootView.findViewById(R.id.menu_btn);
        menuImg.setOnClickListener(this);
        ImageView searchImg = (ImageView) fragmentRootView.findViewById(R.id.search_btn);
        menuImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes header clicks by view id; add_btn opens EditColumnActivity for a result, with
        // request code 1.
        switch (v.getId()) {
            case R.id.search_btn:
                Intent intent = new Intent(activity, SearchMultiActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_btn:
                // The menu button closes the host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.add_btn:
                Intent intent2 = new Intent(activity, EditColumnActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.center_view:
                refreshCurrentPage();
                break;
        }
    }

    private void refreshCurrentPage() {
        // currentPage indexes listFragments directly, because pages and fragments share one order.
        SecondHandListFragment currentListFragment = listFragments.get(currentPage);
        currentListFragment.refresh();

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the new page before telling that page's fragment it is shown.
        currentPage = position;

        SecondHandListFragment currentListFragment = listFragments.get(currentPage);
        currentListFragment.onSelected();
    }

    @Override
    public void onTabReselected(int position) {

    }

}
