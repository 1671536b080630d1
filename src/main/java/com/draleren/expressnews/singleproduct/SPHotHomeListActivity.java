/*
 * Shows a vertical list of product groups loaded by HotCategoryListRequest, with a horizontal tab
 * strip whose titles mirror the same groups. Tapping a tab scrolls the list to that group, and
 * scrolling the list moves the tab selection; navClickLocked stops the scroll listener from
 * overriding the tab during a tab-driven jump. Data is loaded from findViews, on pull-to-refresh
 * and on retry, and the callbacks fill groupList, which the adapter and the tab navigator both
 * read. Sharing fills the single shareInfo from the first group and opens a popup. Share results
 * return through onActivityResult, the Tencent listener or a local broadcast that is matched
 * against shareTag.
 */
package com.draleren.expressnews.singleproduct;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.ProductGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.singleproduct.HotCategoryListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.singleproduct.response.HotCategoryListResponse;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.ShareAction;
import com.mb.library.utils.ToastUtil;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.moonshow.share.MoonShowShareHandler;
import com.draleren.expressnews.singleproduct.adapter.SPWithRecycleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SPHotHomeListActivity extends SlideBackAppCompatActivity {

    /**
     * Token copied into App.wxShareTransaction when a share starts. ShareResultReceiver performs
     * the share only while the two values are still equal.
     */
    private String shareTag;
    private ShareResultReceiver shareReceiver;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.sp_group_sticky_layout)
    ConstraintLayout mSpGroupStickyLayout;
    @BindView(R.id.sp_indicator)
    MagicIndicator mSpMagicIndicator;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to this in onCreate before findViews runs. It serves as the context for the adapter, the
     * request and the category intent.
     */
    private Activity hostActivity;
    private SPWithRecycleAdapter recycleAdapter;
    private SharePopup sharePopup;
    private MoonShowShareHandler shareHandler;

    /**
     * Shared by the sticky bar and the indicator, so touches on either one toggle navClickLocked
     * the same way.
     */
    View.OnTouchListener touchListener = (view, motionEvent) -> onNavTouch(view, motionEvent);


    /**
     * ACTION_DOWN unlocks so scroll-driven tab syncing can run. UP, CANCEL and every other action,
     * MOVE included, lock it again. Returning false leaves normal event handling to the view.
     */
    private boolean onNavTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setNavClickLocked(false);
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                setNavClickLocked(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                setNavClickLocked(true);
        }
        return false;
    }

    private void setNavClickLocked(boolean locked) {
        navClickLocked = locked;
    }

    /**
     * Both callbacks open the same category screen for the group. Only the tracked event name
     * differs.
     */
    SPWithRecycleAdapter.OnItemMoreClickListener moreClickListener = new SPWithRecycleAdapter.OnItemMoreClickListener() {
        @Override
        public void onMoreClick(int position, ProductGroup group) {
            trackEvent("click-dm-hotsp-category");
            openCategory(group);
        }

        @Override
        public void onDetailClick(int position, ProductGroup group) {
            trackEvent("click-dm-hotsp-more");
            openCategory(group);
        }
    };

    /**
     * Pixel sizes read from resources in findViews. offset40 is the top offset for tab jumps and
     * the y of the scroll probe; offset20 is the x of the probe.
     */
    private int offset40 = 0;
    private int offset20 = 0;
    /**
     * True after a tab tap, so onScrolled does not reselect a tab while the list moves to the
     * tapped group. It is cleared by touch-down or move on the list, or touch-down on the nav
     * views.
     */
    private boolean navClickLocked = false;
    /**
     * Replaced as a whole on each successful load. The code treats index i as both tab i and
     * adapter position i.
     */
    private List<ProductGroup> groupList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_hot_home_list);
        ButterKnife.bind(this);
        // Must be set before initLoadingBar and findViews, because findViews builds the adapter
        // and sends the request with it.
        hostActivity = this;

        // Runs first so loadingBar is already spinning when findViews triggers the first loadData.
        initLoadingBar();
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreen(mTracker,"dm-sp-hot");
    }

    @Override
    protected void findViews() {

        txtTitle.setText("\u2f24\u5bb6\u90fd\u5728\u62a2");
        txtTitle2.setText("\u6700\u8fd12\u2f29\u65f6\u5546\u54c1\u4eba\u2f53\u6392\ufa08\u699c\uff0c\u6bcf10\u5206\u949f\u66f4\u65b0\u4e00\u6b21");
        txtTitle2.setVisibility(View.VISIBLE);

        // Read before the listeners that use them are attached.
        offset40 = getResources().getDimensionPixelOffset(R.dimen.pad40);
        offset20 = getResources().getDimensionPixelOffset(R.dimen.pad20);

        shareReceiver = new ShareResultReceiver();
        // Registered here and unregistered in onDestroy.
        registerShareReceiver();

        // Only pull-to-refresh is enabled, and it reloads the whole list through loadData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout->onRefresh(refreshLayout));
        // Stays hidden until onScrolled sees that the list has moved away from its top.
        mSpGroupStickyLayout.setVisibility(View.GONE);
        mSpGroupStickyLayout.setOnTouchListener(touchListener);
        mSpMagicIndicator.setOnTouchListener(touchListener);
        // One helper drives the indicator selection from both tab clicks and list scrolling.
        final FragmentContainerHelper magicHelper = new FragmentContainerHelper();
        magicHelper.attachMagicIndicator(mSpMagicIndicator);

        final CommonNavigator navigator = new CommonNavigator(this);
        // While the tab strip scrolls, the selected tab is kept near the left quarter of the
        // strip's width.
        navigator.setScrollPivotX(0.25f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from groupList, so notifying the navigator after a load rebuilds the
                // tabs.
                return groupList == null ? 0 : groupList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(groupList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.dm_main));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(view -> selectTab(magicHelper, index, view));
                return simplePagerTitleView;
            }

            // Selects tab i and locks syncing, then scrolls so that group i starts offset40 pixels
            // below the list top. For example, tapping tab 3 calls scrollToPositionWithOffset(3,
            // offset40). The bounds check skips the scroll if the index is outside the current
            // list.
            private void selectTab(FragmentContainerHelper magicHelper, int i, View view) {
                magicHelper.handlePageSelected(i);
                navClickLocked = true;
                if (navClickLocked && groupList != null && i < groupList.size() && i >= 0) {
                    // The VirtualLayoutManager set later in findViews is checked first; otherwise
                    // a plain LinearLayoutManager is handled.
                    if (mRecyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
                        VirtualLayoutManager layoutManager = (VirtualLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, offset40);
                    } else if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, offset40);
                    }
                }

                trackEvent("click-dm-hotsp-floatbar");
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Line height is 2 dp converted to pixels; at a density of 3 it is 6 px.
                indicator.setLineHeight((int) (2 * App.density));
                indicator.setColors(getResources().getColor(R.color.dm_main));
                return indicator;
            }
        });
        mSpMagicIndicator.setNavigator(navigator);

        // Touching the list clears the lock, so a user's own scrolling drives the tab selection
        // again.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> onListTouch(view, motionEvent));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!navClickLocked) {
                    // The child under the point (offset20, offset40) counts as the current group.
                    // Its adapter position becomes the selected tab when it is inside groupList.
                    View topView = mRecyclerView.findChildViewUnder(offset20, offset40);
                    if (topView != null) {
                        int position = mRecyclerView.getLayoutManager().getPosition(topView);
                        if (position >= 0 && groupList != null && position < groupList.size()) {
                            magicHelper.handlePageSelected(position);
                        }
                        // When the list cannot scroll further up it is at the top, so the sticky
                        // bar hides; otherwise it shows. This runs only when a child is found
                        // under the probe.
                        if (!mRecyclerView.canScrollVertically(-1)) {
                            mSpGroupStickyLayout.setVisibility(View.GONE);
                        } else {
                            mSpGroupStickyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        recycleAdapter = new SPWithRecycleAdapter(hostActivity, linearLayoutHelper, mTracker);
        recycleAdapter.setOnItemMoreClickListener(moreClickListener);
        // Horizontal scrolling is disabled, so the list only scrolls vertically.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(hostActivity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(recycleAdapter);

        // The first load runs last, after the adapter and layout manager are attached to the list.
        loadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * DOWN and MOVE clear navClickLocked; UP only performs the click. Returning false lets the
     * RecyclerView keep scrolling normally.
     */
    private boolean onListTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                navClickLocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                navClickLocked = false;
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                break;
        }
        return false;
    }


    /**
     * All clicks on this screen log under the same category and label. Only the action name
     * changes.
     */
    private void trackEvent(String name) {
        Analytics.logEvent(mTracker, "dm-sp-click", name, "hotsp");
    }

    /**
     * Passes the group's id and title. For the first group, the id may be "hot" after
     * onRequestSuccess has rewritten it.
     */
    private void openCategory(ProductGroup group) {
        Intent intent = new Intent(hostActivity, SPHotListActivity.class);
        intent.putExtra("categoryId", group.getId());
        intent.putExtra("name", group.getTitle());
        startActivity(intent);
    }

    @Override
    protected void initLoadingBar() {
        // loadingBar is an inherited field and may be null if the layout lacks the view, which is
        // why later callers check it.
        loadingBar = (CustomLoadingBar) findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyButtonVisibility(View.GONE);
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_default);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_sp_history));
            loadingBar.setRetryButtonListener(() -> retryLoad());
            loadingBar.startLoading();
        }
    }

    /**
     * Restarts the spinner right away, then reloads after 500 ms.
     */
    private void retryLoad() {
        loadingBar.startLoading();
        loadingBar.postDelayed(() -> reloadList(), 500L);
    }

    private void reloadList() {
        loadData();
    }

    /**
     * Returns early while a load is in progress, so taps, refreshes and retries do not stack
     * requests. Results come back to onRequestSuccess or onRequestFailed on this activity.
     */
    private void loadData() {
        if (isDataLoading()) {
            return;
        }
        showLoading();
        new HotCategoryListRequest(hostActivity).execute(this, null);
    }

    @Override
    public void onRequestSuccess(Object entity, Object request) {
        hideLoading();
        // Ends the pull-to-refresh animation after 100 ms, whatever the result.
        smartRefreshLayout.finishRefresh(100);
        if (loadingBar != null) {
            loadingBar.stopLoading();
        }
        // A failed response, a non-list response, or an empty or null list all end in the empty
        // state. An entity that is not a BaseResponse only stops the loading UI.
        if (entity instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) entity;
            if (!response.isSuccess()) {
                showEmptyState(0, false);
                return;
            }
            if (entity instanceof HotCategoryListResponse) {
                // groupList now points at the response's list, so the tab count and titles follow
                // it.
                groupList = (List<ProductGroup>) ((HotCategoryListResponse) entity).getData();
                if (groupList != null && groupList.size() > 0) {
                    ProductGroup productHistoryGroup = groupList.get(0);
                    // If the first group has an empty id or matches the fixed title, its id is set
                    // to "hot" and it stays at index 0.
                    if (TextUtils.isEmpty(productHistoryGroup.getId()) || "Top榜".equals(productHistoryGroup.getTitle())) {
                        productHistoryGroup.setId("hot");
                        groupList.remove(0);
                        groupList.add(0, productHistoryGroup);
                    }
                    // The adapter gets the new list, and the navigator is told to rebuild its tabs
                    // from groupList.
                    recycleAdapter.setItems(groupList);
                    if (mSpMagicIndicator != null) {
                        mSpMagicIndicator.getNavigator().notifyDataSetChanged();
                    }
                    return;
                }
            }
            showEmptyState(0, false);
        }
    }

    @Override
    public void onRequestFailed(Object request, Object data) {
        hideLoading();
        smartRefreshLayout.finishRefresh(100);
        showEmptyState(0, false);
    }

    @OnClick({R.id.btn_back, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                share();
                trackEvent("click-dm-hotsp-share");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sharePopup != null) {
            sharePopup.setOnItemListener(null);
        }
        sharePopup = null;
        if (shareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        }
    }

    private String getHotTitle() {
        return getResources().getString(R.string.hot_title);
    }

    /**
     * The share image is the first product of the first group, and the link is that group's
     * referUrl. If there is no link, only a toast is shown and no popup opens. The one shareInfo
     * object is filled in place on each share.
     */
    private void share() {
        String shareImg = "";
        String shareUrl = "";
        if (groupList != null && groupList.size() > 0 && groupList.get(0).getSpList() != null && groupList.get(0).getSpList().size() > 0) {
            shareImg = ((SingleProduct) groupList.get(0).getSpList().get(0)).imgUrl;
            shareUrl = groupList.get(0).getReferUrl();
        }
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtil.show("数据未初始化");
            return;
        }
        shareInfo.setImgUrl(shareImg);
        shareInfo.setTitle(getHotTitle());
        shareInfo.setTabTitle(getHotTitle());
        shareInfo.setWapUrl(shareUrl);

        ShareInfo.SharePlatform sharePlatform = new ShareInfo.SharePlatform();
        sharePlatform.setType("sp_hot");
        shareInfo.setSharePlatform(sharePlatform);

        ShareInfo.UtmParams utmParam = new ShareInfo.UtmParams();
        utmParam.type = "hotsp";
        utmParam.typeId = "0";
        shareInfo.setUtmParams(utmParam);

        // The receiver acts only when shareTag equals App.wxShareTransaction at broadcast time.
        shareTag = "WX" + System.currentTimeMillis();
        App.wxShareTransaction = shareTag;
        showSharePopup();
    }

    private void showSharePopup() {
        shareTag = "WX" + System.currentTimeMillis();

        try {
            // The popup and its handler are built once and reused. The handler is given this same
            // shareInfo object, which share() fills before each show.
            if (null == sharePopup) {
                sharePopup = new SharePopup(this);
                shareHandler = new MoonShowShareHandler(shareInfo, hostActivity, sharePopup, getApplicationContext(), null);
                shareHandler.setAnchorView(smartRefreshLayout);
                sharePopup.setOnItemListener(shareHandler);
            }
            sharePopup.setOnPlatformSelectedListener(this::onSharePlatformSelected);
            sharePopup.show(smartRefreshLayout.getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSharePlatformSelected(int row) {
        runOnUiThread(() -> ignorePosition(row));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1010 && resultCode == 1100) {
                if (null != sharePopup) {
                    ShareAction share = new ShareAction(hostActivity, smartRefreshLayout, shareInfo);
                    share.perform();
                }
            }

            com.facebook.net.FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10103 || requestCode == 10104) {
                if (resultCode == Activity.RESULT_OK) {
                    Tencent.handleResultData(data, tencentListener);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onComplete acts: it tells the popup that the share succeeded. Cancel and error are
     * ignored.
     */
    IUiListener tencentListener = new IUiListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onComplete(Object response) {
            if (null != sharePopup) {
                sharePopup.notifyShareSuccess();
            }
        }
    };

    /**
     * A single instance, filled by share() and read by the popup handler, ShareAction and the
     * receiver.
     */
    private ShareInfo shareInfo = new ShareInfo();

    private static void ignorePosition(int position) {
    }

    /**
     * Listens only for the share-success action, on the local broadcast bus.
     */
    private void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.wxop.share.success");
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
    }

    /**
     * Registered on LocalBroadcastManager in findViews and unregistered in onDestroy. Broadcasts
     * are ignored when shareTag is empty or another screen has since changed App.wxShareTransaction.
     */
    class ShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.tencent.wxop.share.success".equals(intent.getAction())) {
                if (!TextUtils.isEmpty(shareTag) && shareTag.equals(App.wxShareTransaction)) {
                    if (null != shareInfo) {
                        ShareAction shareAction = new ShareAction(hostActivity, smartRefreshLayout, shareInfo);
                        shareAction.perform();
                    }
                }
            }
        }
    }


}
