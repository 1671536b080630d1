/*
 * Shows a venue's dishes and menus in one two-column list, with a row of category tabs above it
 * that stay in sync with the list both ways. Once the activity is created, it reads the venue id
 * and an optional target from its arguments and requests the full dish menu. On success it
 * flattens the response into one list item per dish image, then one per menu entry, and records
 * where each category starts. Those start positions drive the sync: tapping a tab scrolls the list
 * to that tab's start, and scrolling the list selects the tab whose range holds the first visible
 * item. The programmaticScroll flag keeps scrolls started by code from feeding back into tab
 * selection until the user touches the list again.
 */
package com.draleren.expressnews.local.venue.recommendation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.BusinessInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishMenuData;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishListItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishImage;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishCategory;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalResponses;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.belvonor.android.R;
import com.mb.library.utils.net.NetworkUtils;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.adapter.DmDelegateAdapter;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.utils.DisplayUtils;
import com.draleren.expressnews.local.venue.VenueAnalytics;
import com.draleren.expressnews.local.venue.recommendation.adapter.AllDishMenuListAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 全部菜品菜单列表
 */

public class AllDishMenuListFragment extends BaseSimpleFragment {

    private String businessId;
    /**
     * Target taken from the arguments: DEFAULT_DISH_ID (-2) means none, DEFAULT_MENU_TAG_ID (-1)
     * means the menu tab, and any other value is matched against dish ids in parseData.
     */
    private int dishId = -2;

    private MagicIndicator categoryIndicator;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private BusinessInfo businessInfo;
    /**
     * One entry per tab, in tab order, each holding the list position where that tab's items
     * begin; parseData only ever increases the running count, so these positions never decrease,
     * which the scroll listener's lookup relies on.
     */
    private ArrayList<DishCategory> categoryItems = new ArrayList<>();
    private ArrayList<DishListItem> dishItems = new ArrayList<>();
    /**
     * Set just before each scrollToPositionWithOffset call and cleared only by onListTouched, so
     * onScrolled ignores the scroll it causes, and any later scrolls, until the user touches the
     * list.
     */
    private boolean programmaticScroll = false; //是否是编程导致的滚动
    /**
     * Mirrors the RecyclerView scroll state; tab taps are ignored while it is true.
     */
    private boolean isScrolling = false;
    private Activity activity;
    /**
     * The last first-visible position the scroll listener acted on, cached so repeated callbacks
     * within the same item do not reselect the tab; -1 makes the first callback act.
     */
    private int firstVisiblePosition = -1;
    /**
     * List position to scroll to once the data is shown, paired with scrollIndex as the tab to
     * select; both stay 0 when no target is found, which means no initial scroll.
     */
    private int scrollPosition = 0;
    private int scrollIndex = 0; //标签index

    /**
     * 构造函数
     * @param venueId  商户ID
     * @param dishId 滚动到指定分类，－1为菜单分类
     */
    public static AllDishMenuListFragment newInstance(String venueId, int dishId){
        // readArgumentsAndLoad reads these back under the same "businessId" and "dishId" keys, so
        // the keys must change together.
        Bundle bundle = new Bundle();
        AllDishMenuListFragment f = new AllDishMenuListFragment();
        bundle.putString("businessId",venueId );
        bundle.putInt("dishId", dishId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * The stored activity feeds the layout manager, the network check, the API call and the
     * adapter, so it has to be set before onCreateView runs.
     */
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_dish_menu_list, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        categoryIndicator = v.findViewById(R.id.category_tab_indicator);
        recyclerView = v.findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DmDelegateAdapter(layoutManager, false, this.getClass().getSimpleName());
        recyclerView.setAdapter(delegateAdapter);
        // Any touch on the list clears programmaticScroll, handing tab selection back to the
        // scroll listener.
        recyclerView.setOnTouchListener(this::onListTouched);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls started by setupDishAdapter or by a tab tap are skipped, so they do not
                // override the tab that was just selected.
                if (programmaticScroll) return;
                RecyclerView.LayoutManager manager = AllDishMenuListFragment.this.recyclerView.getLayoutManager();

                //判断是当前layoutManager是否为VirtualLayoutManager
                if (manager instanceof VirtualLayoutManager) {

                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) manager;
                    if (firstVisiblePosition == layoutManager.findFirstVisibleItemPosition()) return;
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    //根据第一个可见view的位置找出当前分类
                    int activeIndex = 0;
                    if (firstVisiblePosition > 0 && categoryItems.size() > 0) {
                        for (int i=1; i<categoryItems.size(); i++) {
                            if (i == categoryItems.size()-1) {
                                if (firstVisiblePosition < categoryItems.get(i).position) {
                                    activeIndex = i-1;
                                } else {
                                    activeIndex = i;
                                }
                                break;
                            } else if (firstVisiblePosition < categoryItems.get(i).position) {
                                activeIndex = i-1;
                                break;
                            }
                        }
                    }
                    // With no categories, activeIndex 0 is not a valid tab, so the indicator is
                    // left alone.
                    if (activeIndex < categoryItems.size()) {
                        // The pair drives the indicator as a pager settling on that page: the
                        // title is selected and the line is moved under it with a zero offset.
                        categoryIndicator.onPageSelected(activeIndex);
                        categoryIndicator.onPageScrolled(activeIndex, 0, 0);
                    }
                }
            }
        });

        loadingBar = v.findViewById(R.id.custom_loading_bar);
        loadingBar.setRetryButtonListener(this::retryLoad);
        // The loading bar stays shown until a request callback runs or readArgumentsAndLoad finds
        // no venue id.
        loadingBar.showLoading();
    }

    /**
     * Returns false so the touch is not consumed and the list still scrolls normally.
     */
    private boolean onListTouched(View v, MotionEvent event) {
        programmaticScroll = false;
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound to the loading bar's retry button in initViews; it shows the loading state again
     * before reloading with type 0.
     */
    private void retryLoad() {
        loadingBar.showLoading();
        reload(0);
    }

    /**
     * Loading starts here, after onCreateView, so the loading bar and the list already exist when
     * results arrive.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArgumentsAndLoad();
    }

    /**
     * With no arguments, nothing is requested and the loading bar keeps showing; with an empty
     * venue id the bar is hidden and nothing is requested.
     */
    private void readArgumentsAndLoad() {
        Bundle args  = getArguments();
        if (args == null) return;
        businessId = args.getString("businessId");
        if (TextUtils.isEmpty(businessId)) {
            loadingBar.hideLoading();
            return;
        }
        // Falls back to -2, meaning no target, when the key is absent.
        dishId = args.getInt("dishId", -2);
        requestData(0);
    }

    /**
     * Only load type 0 sends a request; other types do nothing. When offline it marks the loading
     * bar as disconnected and returns, and while isRequesting() is true no second request is
     * started; both callbacks below call endRequest first.
     */
    @Override
    protected void requestData(int loadType) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            loadingBar.setIsConnected(false);
            return;
        }
        if (loadType == 0) {
            if (isRequesting()) return;
            beginRequest();
            new com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalApi(activity)
                    .getAllDishMenu(businessId, this, null);
        }
    }

    @Override
    public void onRequestFailed(Object responseObj, Object extra) {
        endRequest();
        loadingBar.setLoadingState(4);
    }

    /**
     * The list is built only for an AllDishMenuResponse that reports success and carries data; any
     * other outcome falls through to loading-bar state 4, the same state onRequestFailed sets.
     */
    @Override
    public void onRequestSucceeded(Object responseObj, Object extra) {
        endRequest();
        loadingBar.hideLoading();
        if (responseObj instanceof LocalResponses.AllDishMenuResponse
                && ((LocalResponses.AllDishMenuResponse) responseObj).isSuccess()){
            LocalResponses.AllDishMenuResponse response = (LocalResponses.AllDishMenuResponse) responseObj;
            if (response.getResponseData() != null
                    && response.getResponseData().getData() != null) {
                parseData(response.getResponseData().getData());
                return;
            }
        }

        loadingBar.setLoadingState(4);
    }

    /**
     * Rebuilds both lists from scratch, so a repeated success replaces the items rather than
     * adding to them. Each dish adds a tab at the current running count, then one list item per
     * image, each holding a clone of the dish set to that image, and count then grows by the image
     * count. For dishes with 3 and 2 images, the tabs start at 0 and 3 and the menu tab at 5. A
     * dish with no images gets a tab that starts where the next tab starts.
     */
    private void parseData(DishMenuData responseData) {
        businessInfo = responseData.businessInfo;
        dishItems.clear();
        categoryItems.clear();
        int count = 0; //记录位置
        int dishCount = 0; //菜品分类数量
        if (null != responseData.dishList && responseData.dishList.size() > 0) {
            dishCount = responseData.dishList.size();
            for (int i = 0; i < dishCount; i++) {
                DishInfo dishInfo = responseData.dishList.get(i);
                DishCategory category = new DishCategory();
                category.name = dishInfo.getName();
                category.position = count;
                categoryItems.add(category);
                // A target is remembered only for a real dish id; if several dishes share the id,
                // the last one wins.
                if (dishId != DEFAULT_DISH_ID && dishId != DEFAULT_MENU_TAG_ID) {
                    if (dishInfo.getId() == dishId) {
                        scrollPosition = count;
                        scrollIndex = i;
                    }
                }
                int size = dishInfo.getImages() == null ? 0 : dishInfo.getImages().size();
                for (int j = 0; j < size; j++) {
                    DishInfo clone = (DishInfo) dishInfo.clone();
                    if (clone == null) break;
                    clone.setUseImageBean(dishInfo.getImages().get(j));
                    DishListItem dishItem = new DishListItem();
                    dishItem.businessId = businessId;
                    dishItem.businessInfo = responseData.businessInfo;
                    dishItem.dishInfo = clone;
                    dishItem.type = 0;
                    dishItems.add(dishItem);
                }
                count += size;
            }
        }

        // Menu entries form one trailing tab. Its index equals dishCount because it is added after
        // every dish tab, which is why dishCount becomes scrollIndex for the menu target.
        if (null != responseData.menuList && responseData.menuList.size() > 0) {
            DishCategory category = new DishCategory();
            category.position = count;
            category.name = "菜单";
            categoryItems.add(category);
            if (dishId == DEFAULT_MENU_TAG_ID) {
                scrollPosition = count;
                scrollIndex = dishCount;
            }
            // Each menu entry becomes a type 1 item. Its DishInfo is built here, and its image
            // bean takes the entry's id, image URL and create time, with no likes, not recommended
            // and empty text; dish-image items are type 0.
            int size = responseData.menuList.size();
            for (int i = 0; i < size; i++) {
                DishListItem dishItem = new DishListItem();
                dishItem.businessId = businessId;
                dishItem.businessInfo = responseData.businessInfo;
                DishInfo dishInfo = new DishInfo();
                dishInfo.setName(responseData.menuList.get(i).name);
                DishImage userImage = new DishImage();
                userImage.id = responseData.menuList.get(i).id;
                userImage.imageUrl = responseData.menuList.get(i).imageUrl;
                userImage.isCommend = false;
                userImage.likeNum = 0;
                userImage.setText("");
                userImage.setCreateTime(responseData.menuList.get(i).getCreateTime());
                dishInfo.setUseImageBean(userImage);
                dishItem.dishInfo = dishInfo;

                dishItem.type = 1;

                dishItems.add(dishItem);
            }
        }

        // Tabs are built first, so the indicator already has its navigator when setupDishAdapter
        // selects scrollIndex.
        setupCategoryTabs();
        setupDishAdapter();
    }

    /**
     * Lays the items out in two columns with 3dp gaps and 3dp top padding; setAdapters replaces
     * any earlier adapter, so a reload shows only the new list.
     */
    private void setupDishAdapter() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        int margin = DisplayUtils.dp2px(3);
        layoutHelper.setPadding(0,margin,0,0);
        layoutHelper.setHGap(margin);
        layoutHelper.setVGap(margin);
        layoutHelper.setBgColor(getResources().getColor(R.color.dm_bg));

        AllDishMenuListAdapter productAdapter =
                new AllDishMenuListAdapter(activity, layoutHelper);

        productAdapter.setDishList(dishItems);

        LinkedList<DelegateAdapter.Adapter> list = new LinkedList<>();
        list.add(productAdapter);
        delegateAdapter.setAdapters(list);
        delegateAdapter.notifyDataSetChanged();

        // A target at position 0 needs no scroll because the list already starts there. For
        // example, a dish whose tab starts at item 5 selects that tab and brings item 5 to the top
        // with offset 0.
        if (scrollPosition > 0) {
            categoryIndicator.onPageSelected(scrollIndex);
            categoryIndicator.onPageScrolled(scrollIndex, 0, 0);
            if (recyclerView.getLayoutManager() != null) {
                // Raised before scrolling, so the listener does not pick a tab from the positions
                // passed along the way.
                programmaticScroll = true;
                ((VirtualLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);
            }
        }
    }

    /**
     * Builds the tab row from categoryItems; with no categories, the indicator is hidden and no
     * navigator is set.
     */
    private void setupCategoryTabs() {

        if (categoryItems == null || categoryItems.size() <= 0){
            categoryIndicator.setVisibility(View.GONE);
            return;
        }
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from categoryItems, which parseData refills before this runs.
                return categoryItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Selected titles are drawn fake-bold and deselected ones plain, on top of the
                // colour change made by super.
                SimplePagerTitleView titleView  = new SimplePagerTitleView(context) {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        TextPaint paint = getPaint();
                        if (null != paint ) {
                            paint.setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        TextPaint paint = getPaint();
                        if (null != paint ) {
                            paint.setFakeBoldText(false);
                        }
                    }
                };
                titleView.setNormalColor(getResources().getColor(R.color.text_color_66));
                titleView.setSelectedColor(getResources().getColor(R.color.dm_main));
                titleView.setTextSize(14);
                // An index outside categoryItems gets a blank title with no click action.
                if (index >= 0 && index < categoryItems.size()) {
                    titleView.setText(categoryItems.get(index).name);
                    titleView.setOnClickListener(view -> scrollToCategory(index, view));
                } else {
                    titleView.setText("");
                    titleView.setOnClickListener(null);
                }
                titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.dip15), 0, getResources().getDimensionPixelSize(R.dimen.dip15), 0);

                return titleView;
            }

            // A tap while the list is still moving does nothing. Otherwise it selects the tab at
            // once and jumps the list to the tab's start position, with programmaticScroll raised
            // so the listener does not move the selection back.
            private void scrollToCategory (int index, View view) {
                if (isScrolling) return;
                categoryIndicator.onPageSelected(index);
                categoryIndicator.onPageScrolled(index, 0, 0);
                DishCategory category = categoryItems.get(index);
                if (null != category) {
                    if (category.position >= 0) {
                        if (recyclerView.getLayoutManager() != null) {
                            programmaticScroll = true;
                            ((VirtualLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(category.position, 0);
                        }
                    }
                }
            }

            // Draws a line under the selected title in the main colour, with its height and corner
            // radius taken from dimension resources.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator titleView = new LinePagerIndicator(context);
                titleView.setMode(1);
                titleView.setLineHeight(getResources().getDimensionPixelSize(R.dimen.common_tab_indicator_height));
                titleView.setColors(getResources().getColor(R.color.dm_main));
                titleView.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.common_tab_indicator_radius));
                return titleView;
            }
        });

        categoryIndicator.setNavigator(navigator);
    }

    /**
     * City and venue name stay empty until a successful load sets businessInfo. Each segment,
     * including "bid:" plus the venue id, goes through VenueAnalytics.formatSegment and is
     * appended to the fixed page prefix.
     */
    public void trackPageView() {
        String city = "";
        String venueTitle = "";
        if (businessInfo != null) {
            city = businessInfo.getRegionName();
            venueTitle = businessInfo.getName();
        }
        VenueAnalytics.trackPage(activity, "local-biz-menu-all" + VenueAnalytics.formatSegment(city, true) + VenueAnalytics.formatSegment("bid:" + businessId, true) + VenueAnalytics.formatSegment(venueTitle, true), city, "");
    }

    /**
     * -2 means no initial scroll target and -1 means scroll to the menu tab; newInstance callers
     * pass one of these or a dish id.
     */
    private static final int DEFAULT_DISH_ID = -2;
    private static final int DEFAULT_MENU_TAG_ID = -1;

}
