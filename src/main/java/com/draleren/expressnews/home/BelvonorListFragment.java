/*
 * Shows one category's deal list with a banner carousel, a subcategory strip or local header, and
 * inline ads, filling it from a per-category cache file or from paged network requests. Network
 * callbacks and the cache-reading task store their results in fields (newDeals, banners,
 * headerBanners, adItems). Numbered handler messages then apply those results to the views in
 * handleMessage. Deals are merged through loadedDealIds and adDealIds, which skip ids already
 * listed or already shown as ad deals. The "New" category, which is also the default for an empty
 * id, saves its newest deal time, reacts to an auto-refresh broadcast and refreshes data older
 * than 20 minutes.
 */
package com.draleren.expressnews.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.ad.AdRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.ad.response.BannerResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.response.DealListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;
import com.mb.library.log.AppLog;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.LogUtils;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.cache.CacheFiles;
import com.mb.library.utils.device.AppInfo;
import com.mb.library.utils.text.StringUtils;
import com.draleren.expressnews.banner.BannerView;
import com.draleren.expressnews.home.cache.HomeCacheUtil;
import com.draleren.expressnews.local.main.header.LocalHeaderView;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.DealRefreshTimeStore;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.main.ShoppingGuidePagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Receives network and cache responses and deal and ad click callbacks through the interfaces it
 * implements, so request classes hand results straight back to this fragment.
 */
public class BelvonorListFragment extends BaseListFragment implements ProtocolListener, DealListCallbacks.ResponseListener {

    private static final String TAG = "BelvonorListFragment";

    /**
     * Analytics tracker taken from App in onCreate; it may stay null, so the event send in
     * onSubcategorySelected checks it first.
     */
    com.google.android.gms.analytics.Tracker tracker;

    private View rootView;
    /**
     * Gate for requestPage: no network request starts while false. It is set before first loads,
     * by reloadFromCache, and for New after cached data is applied; onDetach clears it when no
     * cache file exists.
     */
    public boolean shouldLoad = false;

    /**
     * Deals currently listed and handed to the adapter when it is built; deals that appear as ads
     * are removed from it, and loadedDealIds is rebuilt from it when merging.
     */
    protected List<Deal> deals = new ArrayList<>();
    /**
     * Latest batch waiting to be merged into deals, filled by onResponse or readCache and emptied
     * once appendDeals has merged it.
     */
    protected List<Deal> newDeals = new ArrayList<>();
    /**
     * Category id. onCreate turns an empty value into "New", and onSubcategorySelected replaces it
     * with the chosen subcategory's id.
     */
    private String categoryId = "";

    /**
     * Load-more state restored from a saved instance; message 15 copies it into loadMoreEnabled.
     */
    private boolean canLoadMore = true;

    /**
     * List position restored from saved state and reapplied with setSelection when message 15
     * rebuilds the list.
     */
    private int savedFirstVisibleItem = 0;

   /**
    * Host activity kept from onAttach and used instead of getActivity in most calls;
    * initLoadingView fills it if it is still null.
    */
   private Activity activity;

    /**
     * Updated on every scroll and written out by onSaveInstanceState.
     */
    private int firstVisibleItem = 0;

    /**
     * Parent category whose subcategories feed the horizontal strip; it is not assigned in this
     * class, and when null the strip stays hidden.
     */
    public CategoryModel category;

    /**
     * Limits a failing request to at most one toast; requestPage resets it for each new request.
     */
    protected boolean errorShown = false;

    protected DealAdapter adapter;

    /**
     * Carousel entries from the deal-list response or its cached copy, turned into view models by
     * refreshBanners.
     */
    private List<BannerInfo> banners = new ArrayList<>();
    /**
     * Local-header entries from the banner response or its cache; shown only when there are at
     * least 4, and cut to 8 by updateLocalHeader.
     */
    private List<BannerItem> headerBanners = new ArrayList<>();

    /**
     * Inline ads from the latest banner response or from the ad cache, passed to the adapter.
     */
    private List<AdItem> adItems = new ArrayList<>();
    /**
     * Ids of listed deals, used to skip duplicates when appending.
     */
    LinkedHashSet<String> loadedDealIds = new LinkedHashSet<>();
    /**
     * Ids of deals that appear as ads; deals with these ids are kept out of the list or removed
     * from it.
     */
    LinkedHashSet<String> adDealIds = new LinkedHashSet<>();

    /**
     * Whether local ads are requested; restored from saved state or the "isShowAd" argument,
     * defaulting to false, and also passed to the adapter.
     */
    private boolean showAd = false;

    private int screenWidth = 0;

    /**
     * Start of the current request, used by onResponse to delay refresh and page-1 results until
     * 500 ms after the request began.
     */
    protected long requestStartTime;
   /**
    * Time string of the first deal in the latest network batch.
    */
   protected String lastTime = "";

    /**
     * Header holder for local banners, created lazily; localHeaderView is its view and is added to
     * the list only for New.
     */
    private LocalHeaderView localHeader = null;
    /**
     * Inflated once in setupHeaders and reused on later calls.
     */
    private View subcategoryView = null;
    private RecyclerView subcategoriesRecycler = null;
    View localHeaderView = null;
    private BannerView bannerView;

    /**
     * Gives each subcategory chip the dip12 dimension as a left gap, and gives the last chip the
     * same gap on the right so the strip ends with padding. With 3 items, only position 2 gets
     * both gaps.
     */
    public class CustomItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = parent.getContext().getResources().getDimensionPixelSize(com.belvonor.android.R.dimen.dip12);
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;

            // 如果是最后一个子View，则添加右边距
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = outRect.left;
            }
        }
    }

    /**
     * Stores the id under "mId", the key onCreate reads when there is no saved state; "isShowAd"
     * is not put here, so showAd stays false unless another caller adds it.
     */
    public static BelvonorListFragment newInstance(String id, Activity activity) {
        final BelvonorListFragment f = new BelvonorListFragment();
        AppLog.d(TAG + " newInstance activity is");
        Bundle args = new Bundle();
        args.putString("mId", id);
        f.setArguments(args);
        return f;
    }

    /**
     * Keeps the activity before onCreate, which needs it for the application object and for
     * registering the refresh receiver.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Saves the category, ad flag, page, load-more flag and scroll position; onCreate reads back
     * the same keys with the same spelling.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mId", categoryId);
        outState.putBoolean("isShowAd", showAd);
        outState.putInt("mPage", page);
        outState.putBoolean("isCanLoadMore", loadMoreEnabled);
        outState.putInt("firstVisiableItem", firstVisibleItem);
    }

    /**
     * Saved state takes priority over arguments, so a recreated fragment keeps its current
     * subcategory and page rather than the id it was created with; a missing page falls back to 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
           categoryId = savedInstanceState.getString("mId");
            showAd = savedInstanceState.getBoolean("isShowAd", false);
            page = savedInstanceState.getInt("mPage", 1);
            canLoadMore = savedInstanceState.getBoolean("isCanLoadMore");
            savedFirstVisibleItem = savedInstanceState.getInt("firstVisiableItem");
            if (deals == null) {
                deals = new ArrayList<>();
            }
        } else {
            Bundle args = getArguments();
            if (args != null) {
                categoryId = args.getString("mId");
                showAd = args.getBoolean("isShowAd", false);
            }
        }

        screenWidth = App.screenWidth;

        // An empty id falls back to "New", which turns on every New-only behaviour in this class.
        if (StringUtils.isEmpty(categoryId)) {
            categoryId = "New";
        }

        // Depends on activity having been set in onAttach; the cast assumes the application is
        // App.
        App application = (App) activity.getApplication();
        if (application != null) {
            tracker = application.getTracker();
        }
        // Registration failures are caught and printed so that creation continues.
        try {
            registerRefreshReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the first load when the page becomes visible, its view exists and nothing is listed
     * yet. It reads the cache file if that file has content, and otherwise requests page 1 from
     * the network. shouldLoad is set first so that requestPage passes its gate.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The shown page's list is the one the main screen's title scrolls.
            initMainActivityViews();
            boolean isPrepared;

            isPrepared = rootView != null;

            boolean shouldRefresh = deals == null || deals.size() == 0;

            if (shouldRefresh && isPrepared) {
                if(hasCachedDeals()){
                    loadCacheAsync();
                }else {//没有缓存
                    shouldLoad  = true;
                    page = 1;
                    requestPage(0);

                }
            }
        }
    }

    /**
     * Inflated without attaching to container; a non-null rootView is what setUserVisibleHint
     * treats as prepared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.belvonor.android.R.layout.pull_to_refresh_list, null);

        return rootView;
    }

    /**
     * Builds the list only once the activity exists, since setup uses the activity's resources and
     * inflater.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadList(0);
    }

    /**
     * True only when the category's cache file exists and is non-empty; a failure while reading
     * its length counts as no cache.
     */
    private boolean hasCachedDeals() {
        long length = 0;
        if (CacheFiles.exists(CacheFiles.cacheDir + categoryId)) {
            try {
                length = new File(CacheFiles.cacheDir + categoryId).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return length > 0;
    }

    /**
     * Checks only that this category's banner cache file exists, not its size.
     */
    private boolean hasCachedAds() {
        return CacheFiles.exists(CacheFiles.cacheDir + HomeCacheUtil.getBannerCacheName(this.categoryId));
    }

    /**
     * Sets up views and headers, then fills the list. It uses cached deals first, sends a network
     * request when no cache file has content, or, when deals are already held, rebuilds through
     * message 15 with a new adapter.
     */
    @Override
    protected void loadList(int pageTo) {
        initView();
        setupHeaders();
        initLoadingView();
        initListener();

        // Local ads load only inside MainActivity and only when showAd is on.
        if (getActivity() instanceof MainActivity) {
            initMainActivityViews();
            if (showAd) {
                loadLocalAds();
            }
        }

        if (deals.isEmpty()) {
            if (hasCachedDeals()) {
                loadCacheAsync();
            } else {
                shouldLoad = true;
                page = 1;
                startRequest(pageTo);
            }
        } else {
            // On page 1, held deals move into newDeals and the list is emptied before message 15
            // runs; other pages keep them. Both cases drop the adapter so that updateAdapter
            // builds a new one.
            if (page == 1) {
                newDeals.addAll(deals);
                deals.clear();
                adapter = null;
                handler.sendEmptyMessage(15);
            } else {
                adapter = null;
                handler.sendEmptyMessage(15);
            }
        }
    }

    /**
     * Runs as a TaskExecutor task. Parses the cached DealListResponse JSON into banners and
     * newDeals, and posts cached header banners to the handler so that setBanners updates views
     * there. Message 6 is sent even after a read or parse failure, so applyLoadedDeals still runs
     * whenever the fragment is added.
     */
    private void readCache() {
        try {
            byte[] bytes = CacheFiles.readBytes(CacheFiles.cacheDir + categoryId);
            String content = null;
            if (bytes != null) {
                content = new String(bytes, "utf-8");
            }

            DealListResponse response = null;
            if (!TextUtils.isEmpty(content)) {
                response = JSON.parseObject(content, DealListResponse.class);
            }

            if (response != null) {
                banners = response.getResponseData().getBanners();
                newDeals = response.getResponseData().getDeals() != null ? response.getResponseData().getDeals() : new ArrayList<>();
            }

            if (hasCachedAds()) {
                final List list = HomeCacheUtil.readBanners(categoryId);
                if (list != null) {
                    handler.post(() -> setBanners(list));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handler.sendEmptyMessage(6);
    }

    /**
     * Copies into the existing headerBanners list instead of replacing it, then updates the local
     * header.
     */
    private void setBanners(List list) {
        headerBanners.clear();
        headerBanners.addAll(list);
        updateLocalHeader();
    }

    /**
     * Hands readCache to TaskExecutor; its results come back only through the handler.
     */
    private void loadCacheAsync() {
        TaskExecutor.getInstance().execute(() -> readCache());
    }

    /**
     * The "New" id drives the local header, auto refresh, last-time saving and ad-cache loading.
     */
    private boolean isNewCategory() {
        return "New".equals(categoryId);
    }

    /**
     * Only the New category stores its newest deal time in App; other categories ignore the call,
     * and so does a call made when activity is null.
     */
    public void saveLastTime(String lastTime) {
        if (isNewCategory()) {
            if (this.activity != null) {
                ((App) activity.getApplication()).setLastDealTime(lastTime);
            }
        }
    }

    /**
     * Expired means the category's saved refresh time is more than 20 minutes (1,200,000 ms) old
     * and something is listed, so an empty list never counts as expired. Example: a refresh saved
     * 1,500,000 ms ago is expired.
     */
    private boolean isCacheExpired() {
        long time = DealRefreshTimeStore.getRefreshTime(categoryId, getActivity() == null ? activity : getActivity());
        return System.currentTimeMillis() - time > 20 * 60 * 1000 && deals.size() > 0;
    }

    /**
     * Records the current time as this category's refresh time, which isCacheExpired measures
     * against.
     */
    private void saveRefreshTime() {
        DealRefreshTimeStore.saveRefreshTime(categoryId, getActivity() == null ? activity : getActivity(), System.currentTimeMillis());
    }

    /**
     * Sends a click event with the given event id and type through ActionTracker.
     */
    private void sendEvent(String merchantId, String dealId, String evtId, String type) {
        new ActionTracker(activity)
                .trackEvent(ActionTracker.EVENT_CLICK, dealId, evtId, type, "", this, null);
    }

    /**
     * Tracks the click, then opens the deal with source fields; rip_position is 1-based, so
     * realPosition 0 is sent as "1".
     */
    @Override
    public void onDealClick(Deal deal, int adapterPosition, int realPosition) {
        new ActionTracker(getActivity()).trackDealClick(deal.dealId, "home_list", "");
        Bundle args = new Bundle();
        args.putString("rip", "home_list");
        args.putString("rip_position", String.valueOf(realPosition + 1));
        args.putString("rip_value", categoryId);
        args.putString("category", categoryId);
        DealNavigator.openDeal(activity, deal, args);
    }

    /**
     * Tracks the click according to the ad type, then stops if the ad has no scheme. Local and
     * guide ads whose scheme path starts with "/main" open in-app screens. Every other ad goes
     * through DealNavigator.openScheme with the store name added.
     */
    @Override
    public void onAdClick(AdItem adItem, int adapterPosition, int realPosition) {
        if ("deal".equals(adItem.getType())) {
            new ActionTracker(getActivity())
                    .trackDealClick(adItem.getDeal().dealId, "home_list_ad", "ad");
        } else if ("local".equals(adItem.getType())) {
            sendEvent("1", adItem.getId(), ActionTracker.EVENT_LOCAL, "ad");
        }
        if (adItem.getScheme() == null || TextUtils.isEmpty(adItem.getScheme().scheme)) {
            return;
        }

        Uri uri = Uri.parse(adItem.getScheme().scheme);
        if ("local".equals(adItem.getType()) && uri.getPath().startsWith("/main")) {
            // A local ad opens its deal as "dealId|cityId" when the city's status is "opened", and
            // otherwise opens the city page; when there is no city, nothing opens.
            LocalCity city = null;
            if (adItem.getLocalDeal() != null && adItem.getLocalDeal().local != null) {
                city = adItem.getLocalDeal().local.city;
            }
            if (city != null) {
                if ("opened".equals(city.getStatus())) {
                    DealNavigator.openLocalDeal(activity, adItem.getLocalDeal().dealId + "|" + city.getId());
                } else {
                    DealNavigator.openCity(activity, city.getId());
                }
            }
        } else if ("guide".equals(adItem.getType()) && uri.getPath().startsWith("/main")) {
            Intent intent = new Intent(activity, ShoppingGuidePagerActivity.class);
            intent.putExtra("sourceId", adItem.getGuide().getId());
            activity.startActivity(intent);
        } else {
            Bundle args = new Bundle();
            args.putString("rip", "home_list_ad");
            args.putString("rip_position", String.valueOf(realPosition + 1));
            args.putString("rip_value", categoryId);
            args.putString("category", categoryId);
            args.putString("store", adItem.getStoreName());
            DealNavigator.openScheme(activity, adItem.getScheme(), args);

        }
    }

    /**
     * Stores results, then posts handler messages. A deal list posts message 2 (banners) on page 1
     * and then message 1 (merge into the list); a banner response posts message 3 (ads and local
     * header). onRequestFinished runs for both.
     */
    @Override
    public void onResponse(Object response, Object extra) {
        if (response instanceof DealListResponse) {
            DealListResponse dealListResponse = (DealListResponse) response;
            DealListResponse.DealListResponseData data = dealListResponse.getResponseData();
            // Page 1 starts over: banners come from this response and any pending batch is
            // dropped.
            if (page == 1) {
                if (data != null) {
                    banners = data.getBanners();
                }
                newDeals.clear();
                handler.sendEmptyMessage(2);
            }

            if (data != null && data.getDeals() != null) {
                // Refreshes and page 1 take the batch as it is, because appendDeals clears the
                // list for them; later pages first drop deals that are already listed.
                if (isRefresh || page == 1) {
                    newDeals = data.getDeals();
                } else {
                    newDeals = removeDuplicateDeals(data.getDeals());
                }

                if (!newDeals.isEmpty()) {
                    Deal firstDeal = newDeals.get(0);
                    lastTime = firstDeal.time;//列表中第一条的time
                }
            }

            // Refresh and page-1 results are held until 500 ms after the request started: a
            // response after 180 ms waits another 320 ms before message 1.
            long duration = System.currentTimeMillis() - requestStartTime;
            if (duration < 500L && (isRefresh || page == 1)) {
                handler.sendEmptyMessageDelayed(1, 500L - duration);
            } else {
                handler.sendEmptyMessage(1);
            }

        } else if (response instanceof BannerResponse) {
            BannerResponse bannerResponse = (BannerResponse) response;
            BannerResponse.BannerResponseData data = bannerResponse.getResponseData();
            // Header banners are emptied even when the response has no data, but ads are replaced
            // only when data is present.
            headerBanners.clear();
            if (data != null) {
                headerBanners = data.getBanners();

                List<AdItem> items = data.getAdvertisements();
                adItems.clear();
                if (items != null && items.size() > 0) {
                    adItems.addAll(items);
                }
            }
            handler.sendEmptyMessage(3);
        }

        onRequestFinished();
    }

    /**
     * Persists banner responses for later reads: non-empty header banners and ads are saved as
     * JSON per category, and an empty set clears its cache entry so older entries are not read
     * back. Other responses go straight to the base class.
     */
    @Override
    public void onCacheResponse(Object response, Object extra) {
        if (response instanceof BannerResponse) {
            BannerResponse ad = (BannerResponse) response;
            BannerResponse.BannerResponseData data = ad.getResponseData();
            if (data != null) {
                List<BannerItem> bannerItems = data.getBanners();
                if (bannerItems != null && bannerItems.size() > 0) {
                    HomeCacheUtil.saveBanners(activity, categoryId, JSON.toJSONString(bannerItems));
                } else {
                    HomeCacheUtil.clearBanners(categoryId);
                }

                List<AdItem> items = data.getAdvertisements();
                if (items != null && items.size() > 0) {
                    HomeCacheUtil.saveAds(activity, categoryId, JSON.toJSONString(items));
                } else {
                    HomeCacheUtil.clearAds(categoryId);
                }
            }
        }
        super.onCacheResponse(response, extra);
    }

    /**
     * Removes from the given list, and returns that same list, every incoming deal whose id is
     * already listed. Example: listed ids a and b with incoming [b, c] give [c]. If matching
     * throws, the error is printed and the list comes back unchanged, because removal happens only
     * after the loop.
     */
    protected List<Deal> removeDuplicateDeals(List<Deal> newDeals) {
        try {
            List<Deal> duplicateDeals = new ArrayList<>();
            for (Deal d1 : newDeals) {
                for (Object d2 : deals) {
                    if (d2 instanceof Deal) {
                        if (((Deal) d2).dealId.equals(d1.dealId)) {
                            duplicateDeals.add(d1);
                            break;
                        }
                    }
                }
            }
            newDeals.removeAll(duplicateDeals);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDeals;
    }

    /**
     * Adds list headers in a fixed order: the banner carousel, then the subcategory strip for
     * categories other than New, then the local header for New. The local header gets banners only
     * when there are at least 4, and an empty list otherwise. Any failure is printed and the
     * remaining headers are skipped.
     */
    @Override
    protected void setupHeaders() {
        try {
            initListView(rootView);

            //add banner header view
            bannerView = new BannerView(getActivity());
            bannerView.setTrackPage(this.activity.getResources().getString(com.belvonor.android.R.string.trackEvent_dimension_pages_home_banner));
            bannerView.setCategoryId(categoryId);
            View headerView = bannerView.getView();
            listView.addHeaderView(headerView);

            if (shouldShowSubcategories()) {
                // The strip and its adapter are built once; later calls reuse the view and only
                // update its visibility.
                if (subcategoryView == null) {//设置子类型
                    subcategoryView = activity.getLayoutInflater().inflate(com.belvonor.android.R.layout.layout_subcategories, listView, false);
                    subcategoriesRecycler = (RecyclerView) subcategoryView.findViewById(com.belvonor.android.R.id.subcategories_recycler_view);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    SubcategoriesAdapter adapter = new SubcategoriesAdapter(getActivity(), category);
                    subcategoriesRecycler.setLayoutManager(layoutManager);
                    CustomItemDecoration itemDecoration = new CustomItemDecoration();
                    subcategoriesRecycler.addItemDecoration(itemDecoration);
                    subcategoriesRecycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(position -> onSubcategorySelected(position));
                }
                int count = 0;
                if (category != null && category.getSubcategories() != null) {
                    count = category.getSubcategories().size();
                }
                // Hidden when the category has no subcategories, and also when category is null.
                subcategoriesRecycler.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                listView.addHeaderView(subcategoryView);
            }

            if (localHeader == null) {
                localHeader = new LocalHeaderView(activity);
                localHeader.setType(1);
            }
            localHeaderView = localHeader.getView();

            if (shouldShowLocalHeader()) {
                listView.addHeaderView(localHeaderView);
            }
            if (headerBanners != null && headerBanners.size() >= 4) {
                localHeader.setData(headerBanners);
            } else {
                localHeader.setData(new ArrayList<BannerItem>());
            }

            listView.setDividerHeight(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CategoryModel selectedCategory;

    /**
     * Position 0 is the parent category itself; position n picks subcategory n-1, so position 3
     * selects index 2. The list then reloads for the new id, and a tracker event carries that id
     * in custom dimension 3.
     */
    private void onSubcategorySelected(int position) {
        if (position == 0) {
            selectedCategory = category;
        } else if (category != null &&
                category.getSubcategories() != null) {
            selectedCategory = (CategoryModel) category.getSubcategories().get(position - 1);
        }

        // With no selected category, the parent's id is used.
        if (selectedCategory != null) {
            categoryId = selectedCategory.getCategory_id();
        } else {
            categoryId = category.getCategory_id();
        }

        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCustomDimension(3, categoryId)
                    .setCategory("ui_action")
                    .setAction(activity.getResources().getString(com.belvonor.android.R.string.trackEvent_action_Home_DealCategory_DidSelectSubcategory))
                    .build());
        }

        // Shows the refreshing state and sets refreshing, so that updateAdapter or onRequestError
        // ends it when the reload finishes.
        finishRefresh();
        setRefreshing(true);
        refresh();
    }

    /**
     * Does nothing when loading is gated off or a request is already running. Sends the page
     * number as skip, sets needBetter only on page 1, and flags the New category in the request.
     */
    @Override
    protected void requestPage(int offset) {
        if (!shouldLoad) {
            return;
        }

        if (isLoading()) {
            return;
        }

        errorShown = false;

        onRequestStart();

        requestStartTime = System.currentTimeMillis();
        loadError = false;

        String category = categoryId;
        String skip = String.valueOf(page);

        boolean needBetter = page == 1;

        // Later pages continue from one below the time of the oldest listed deal: a last time of
        // 1700 sends "1699". Page 1, an empty list or an unparsable time send an empty string.
        String time;
        if (page == 1) {
            time = "";
        } else {
            if (deals.isEmpty()) {
                time = "";
            } else {
                try {
                    time = String.valueOf(Long.parseLong((deals.get(deals.size() - 1).time)) - 1L);
                } catch (Exception e) {
                    e.printStackTrace();
                    time = "";
                }
            }
        }

        new DealListRequest(activity).requestDeals(category, time, skip, "New".equals(category), needBetter, this, null);

    }

    private int scrollPosition = 0;

    /**
     * Returns the carousel to its first slide and defers the reload by 200 ms through message 14.
     */
    @Override
    public void onRefresh() {
        scrollPosition = 0;
        bannerView.setCurrentItem(0);
        scheduleRefresh();
    }

    /**
     * Requests local ads for every category when the package name matches; otherwise only when the
     * id is "New" (ignoring case) or the Chinese literal.
     */
    private void loadLocalAds() {
        LogUtils.log(categoryId +"-----" +getActivity() );
        if ("com.belvonor.android".equals(AppInfo.getPackageName(activity))) {
            AdRequest adRequest = new AdRequest(activity);
            adRequest.requestAds("local", categoryId, this,null);
        } else if ("最新".equals(categoryId) || "New".equalsIgnoreCase(categoryId)) {
            AdRequest adRequest = new AdRequest(activity);
            adRequest.requestAds("local", categoryId, this,null);
        }
    }

    /**
     * Central handler for posted work; messages are dropped once the fragment is no longer added.
     * Codes: 1 merges a network page, 2 rebuilds banners, 3 applies ads, 6 applies cached deals,
     * 10 reloads, 11 stops loading, 12 ends the refresh, 14 auto-refreshes, 15 rebuilds the list
     * from held deals.
     */
    @Override
    protected void handleMessage(Message msg) {

        if (!isAdded()) {
            return;
        }

        switch (msg.what) {
            case 1:
                if (refreshView != null) {
                    onPageLoaded();
                }
                break;
            case 2:
                refreshBanners();
                break;
            // Deal ads are kept once per id, and a listed deal with the same id is pulled from the
            // list so it doesn't show both as an ad and as a row. Example: ads [deal x, deal x,
            // guide y] with x listed give ads [x, y] and remove x from the list. Without an
            // adapter, ads stay in adItems for updateAdapter.
            case 3:
                if (adapter != null) {
                    ArrayList<AdItem> items = new ArrayList<>();
                    adDealIds.clear();
                    if (adItems != null && adItems.size() > 0) {
                        for (AdItem item : adItems) {
                            if ("deal".equals(item.getType())) {
                                String dealId = item.getDeal().dealId;

                                if (!adDealIds.contains(dealId)) {
                                    adDealIds.add(dealId);
                                    items.add(item);
                                }

                                if (loadedDealIds.contains(dealId)) {
                                    if (deals != null) {
                                        Iterator it = deals.iterator();
                                        while (it.hasNext()) {
                                            Deal deal = (Deal) it.next();
                                            if (dealId.equals(deal.dealId)) {
                                                it.remove();
                                            }
                                        }
                                    }
                                }
                            } else {
                                items.add(item);
                            }
                        }
                    }
                    adapter.setAds(items);
                    adapter.notifyDataSetChanged();
                }
                // Runs whether or not an adapter exists, so header banners from the response are
                // still applied.
                updateLocalHeader();
                break;
            case 6:
                applyLoadedDeals();
                break;
            case 10:
                reloadFromCache();
                break;
            case 11:
                stopLoading();
                break;
            case 12:
                setRefreshing(false);
                refreshView.onRefreshComplete();
                break;
            case 14:
                onAutoRefresh();
                break;
            // Rebuilds the adapter dropped by loadList, restores load-more from canLoadMore and
            // reapplies the saved scroll position. The footer text depends on the language setting
            // and on whether anything is listed.
            case 15:
                if (refreshView != null) {
                    showList();
                    updateAdapter(isRefresh || isLoadMore ? true : false);
                    loadMoreEnabled = canLoadMore;
                    footerView.reset();

                    if (loadMoreEnabled) {
                        enableLoadMore();
                    } else {
                        showNoMoreData();
                        if (deals != null && deals.size() > 0) {
                            footerView.setEmpty(LanguageSettings.isChinese(activity) ? activity.getResources().getString(com.belvonor.android.R.string.hint_list_loaded) : activity.getResources().getString(com.belvonor.android.R.string.hint_list_loaded_en));
                        } else {
                            footerView.setEmpty(LanguageSettings.isChinese(activity) ? activity.getResources().getString(com.belvonor.android.R.string.hint_list_empty) : activity.getResources().getString(com.belvonor.android.R.string.hint_list_empty_en));
                        }

                    }
                    stopLoading();
                    listView.setSelection(savedFirstVisibleItem);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Reloads through refresh in every case; a cache file only decides whether the refreshing
     * state is shown first.
     */
    private void reloadFromCache() {
        if (hasCachedDeals()) {// 曾经在该页面有过请求,已经有缓存数据了
            finishRefresh();
            setRefreshing(true);
        }//没有缓存数据也继续请求

        shouldLoad = true;

        refresh();
    }

    /**
     * Message-6 handler for cached data. Rebuilds loadedDealIds from the list and appends cached
     * deals that are neither listed nor ad deals. It saves the newest deal time for New, attaches
     * ads and banners, then sets page to 2 so the next load-more asks for the second page.
     */
    private void applyLoadedDeals() {
        showList();
        loadAdCacheIfFirstPage();
        loadedDealIds.clear();
        for (Deal deal : deals) {
            loadedDealIds.add(deal.dealId);
        }
        if (newDeals != null) {
            for (Deal newDeal : newDeals) {
                if (!adDealIds.contains(newDeal.dealId) && !loadedDealIds.contains(newDeal.dealId)) {
                    loadedDealIds.add(newDeal.dealId);
                    deals.add(newDeal);
                }
            }
        }

        // Saves the largest time in the batch, not the first one: times 1700, 1820 and 1650 save
        // "1820".
        if (!newDeals.isEmpty()) {
            Deal firstDeal = newDeals.get(0);
            long time = Long.parseLong(firstDeal.time);
            for (Deal deal : newDeals) {
                time = Math.max(time, Long.parseLong(deal.time));
            }
            this.saveLastTime(time + "");//刷新new的最后请求的数据时间
        }

        if (deals.size() < 1) {
            showNoMoreData();
            if (deals != null && deals.size() > 0) {
                footerView.setEmpty(LanguageSettings.isChinese(activity) ? activity.getResources().getString(com.belvonor.android.R.string.hint_list_loaded) : activity.getResources().getString(com.belvonor.android.R.string.hint_list_loaded_en));
            } else {
                footerView.setEmpty(LanguageSettings.isChinese(activity) ? activity.getResources().getString(com.belvonor.android.R.string.hint_list_empty) : activity.getResources().getString(com.belvonor.android.R.string.hint_list_empty_en));
            }
        }

        updateAdapter(false);
        ArrayList<AdItem> items = new ArrayList<>();
        items.addAll(adItems);
        adapter.setAds(items);
        adapter.notifyDataSetChanged();//更新广告

        refreshBanners();

        page = 2;

        // For New, cached data opens the gate for network loads, and a refresh starts at once when
        // the stored refresh time is more than 20 minutes old.
        if (isNewCategory()) {
            shouldLoad = true;
            isRefresh = false;
            if (isCacheExpired()) {
                finishRefresh();
                setRefreshing(true);
                refresh();
            }
        }
    }

    /**
     * Converts each non-null BannerInfo into a view model sized to the screen width at a 2.7:1
     * ratio, so a 1080-pixel width gives an image height of 400. Null banners give an empty list.
     * Failures are printed and reported to Crashlytics.
     */
    private void refreshBanners(){
        try {
            List<BannerViewModel> viewModels = new ArrayList<>();
            if (this.banners != null) {
                for (BannerInfo model : this.banners) {
                    if (model != null) {
                        BannerViewModel viewModel = new BannerViewModel();
                        viewModel.id = model.id;
                        viewModel.title = model.title;
                        viewModel.image = model.image;
                        viewModel.category = model.category;
                        DeepLinkModel schemeModel = new DeepLinkModel();
                        schemeModel.scheme = model.scheme;
                        schemeModel.schemeType = model.schemeType;
                        schemeModel.schemeUrl = model.schemeUrl;
                        viewModel.scheme = schemeModel;
                        viewModel.width = screenWidth + "";
                        viewModel.height = screenWidth / 2.7f + "";
                        viewModel.imageWidth = screenWidth;
                        viewModel.imageHeight = (int) ((float) screenWidth / 2.7f);
                        viewModels.add(viewModel);
                    }
                }
            }
            //update banner view
            bannerView.setTrackPage(this.activity.getResources().getString(com.belvonor.android.R.string.trackEvent_dimension_pages_home_banner));
            bannerView.setData(viewModels);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Message-1 handler: merges the network batch, then updates the adapter, and ends the loading
     * state for refreshes and load-more.
     */
    private void onPageLoaded() {
        showList();
        appendDeals();//列表后面添加新数据
        updateAdapter(isRefresh || isLoadMore);
    }

    /**
     * Refreshes and page 1 replace the list; other pages append to it. Deals already listed or
     * shown as ad deals are skipped, page then advances by one, and an empty batch shows the
     * no-more-data footer. newDeals is cleared at the end, so a repeated message 1 adds nothing.
     */
    private void appendDeals() {
        // A refresh also records the refresh time and turns load-more back on.
        if (isRefresh) {
            saveRefreshTime();//保存刷新时间
            loadedDealIds.clear();
            deals.clear();
            enableLoadMore();
            footerView.reset();
        }

        if (page == 1) {
            loadedDealIds.clear();
            deals.clear();
        }

        loadAdCacheIfFirstPage();// 第一页缓存原生广告

        // On page 1, New saves the largest time in the batch, as applyLoadedDeals does for cached
        // data.
        if (page == 1 && !newDeals.isEmpty()) {
            Deal firstDeal = newDeals.get(0);
            long time = Long.parseLong(firstDeal.time);
            for (Deal deal : newDeals) {
                time = Math.max(time, Long.parseLong(deal.time));
            }
            this.saveLastTime(time + "");//刷新new的最后请求的数据时间
        }

        if (newDeals != null) {
            for (Deal newDeal : newDeals) {
                if (!loadedDealIds.contains(newDeal.dealId) && !adDealIds.contains(newDeal.dealId)) {
                    loadedDealIds.add(newDeal.dealId);
                    deals.add(newDeal);
                }
            }
        }

        page += 1;
        if (newDeals.size() < 1) {
            showNoMoreData();
            if (deals != null && deals.size() > 0) {
                footerView.setEmpty(LanguageSettings.isChinese(activity) ? activity.getResources().getString(com.belvonor.android.R.string.hint_list_loaded) : activity.getResources().getString(com.belvonor.android.R.string.hint_list_loaded_en));
            } else {
                footerView.setEmpty(LanguageSettings.isChinese(activity) ? activity.getResources().getString(com.belvonor.android.R.string.hint_list_empty) : activity.getResources().getString(com.belvonor.android.R.string.hint_list_empty_en));
            }
        }

        newDeals.clear();

        // A refresh of New broadcasts a count of 0, so receivers get the has-new flag as false.
        if (isNewCategory() && isRefresh) {
            sendNewMsgBroadcast(0);
        }
    }

    /**
     * Only New on page 1 reloads ads from the cache; this runs before the batch is merged so that
     * ad deal ids are already known.
     */
    private void loadAdCacheIfFirstPage() {
        if (isNewCategory() && page == 1) {
            loadAdCache();
        }
    }

    /**
     * The has-new flag is true only for a positive count.
     */
    private void sendNewMsgBroadcast(int count) {
        Intent intent = new Intent("com.belvonor.new_msg");
        intent.putExtra("com.belvonor.ishave_new_msg", count > 0 ? true : false);
        intent.putExtra("com.belvonor.new_msg.count", count);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    private void showList() {
        refreshView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the adapter on first use or after it was dropped, and otherwise only notifies it.
     * Ends a running refresh indicator, and stops the loading state when scroll is true.
     */
    private void updateAdapter(boolean scroll) {
        if (adapter == null) {
            adapter = new DealAdapter(activity, 0, deals, showAd, tracker);
            adapter.setProtocolListener((ProtocolListener) this);
            // A new adapter gets the ads already held (received or read from the cache before
            // the first page), as message 3 gives them to an existing one.
            adapter.setAds(new ArrayList<>(adItems));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (refreshing) {
            setRefreshing(false);
            refreshView.onRefreshComplete();
        }
        if (scroll) {
            stopLoading();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * Drops list data and the adapter and resets paging flags so a later attach starts over;
     * without a cache file, network loading stays gated until a load sets shouldLoad again. Also
     * removes the receiver registered in onCreate.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (headerBanners != null) {
            headerBanners.clear();
        }
        if (deals != null) {
            deals.clear();
        }

        adapter = null;

        if (!hasCachedDeals()) {
            shouldLoad = false;
        }

        loadMoreEnabled = true;
        isRefresh = false;
        isLoadMore = false;

        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Defers the refresh by 200 ms through message 14; each call posts its own message.
     */
    public void scheduleRefresh() {
        handler.sendEmptyMessageDelayed(14, 200);
    }

    /**
     * Refreshes on return only when something is listed, loading is allowed and the cache is more
     * than 20 minutes old.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!deals.isEmpty() && shouldLoad && isCacheExpired()) {
            scheduleRefresh();
        }
    }

    /**
     * Message-14 handler: reloads local ads if enabled, jumps to position 1 when more than one
     * deal is listed, and starts a refresh with the refreshing state shown.
     */
    private void onAutoRefresh() {
        if (showAd) {
            loadLocalAds();
        }

        setRefreshing(true);

        if (deals.size() > 1) {
            listView.setSelection(1);
        }
        isRefresh = false;
        finishRefresh();
        refresh();
    }

    /**
     * Shows the pull-to-refresh view's refreshing state when that view exists; updateAdapter,
     * onRequestError or message 12 later complete it.
     */
    private void finishRefresh() {
        if (refreshView != null) {
            refreshView.showRefreshing();
        }
    }

    private void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Set before a reload; the code that finds it true on completion calls onRefreshComplete and
     * clears it.
     */
    private boolean refreshing = false;

    private RefreshReceiver refreshReceiver;

    /**
     * Only the New category reacts to the auto-refresh broadcast, by scheduling a refresh 200 ms
     * later.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNewCategory()) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Registered in onCreate with the local broadcast manager for the auto-refresh action, and
     * unregistered in onDetach.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvonor.auto_refresh.list");
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Marks the load as failed, shows a retry hint in the footer during load-more, shows the error
     * toast once per request, and ends any refresh and loading state.
     */
    @Override
    protected void onRequestError(Message msg) {
        super.onRequestError(msg);
        loadError = true;
        if (isLoadMore) {
            footerView.setEmpty(LanguageSettings.isChinese(getActivity()) ? "加载失败，点击重试" : "Error,Retry");
        }

        if (!errorShown) {
            errorShown = true;
            Toast.makeText(activity, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
        }

        if (refreshing) {
            setRefreshing(false);
            refreshView.onRefreshComplete();
        }

        stopLoading();
    }

    /**
     * Falls back to getActivity when onAttach has not set activity.
     */
    @Override
    protected void initLoadingView() {
        if (activity == null) {
            activity = getActivity();
        }

        loadingView = new LoadingView(activity, rootView);
        loadingView.setListener(this);
    }

    /**
     * If the header view does not exist yet, it is created and added for New without data.
     * Otherwise its data is set: 4 to 8 banners are shown as they are, more are cut to the first 8
     * (10 become 8), and fewer than 4 give an empty list.
     */
    private void updateLocalHeader() {
        if (localHeaderView == null) {
            if (localHeader == null) {
                localHeader = new LocalHeaderView(activity);
                localHeader.setType(1);
            }
            localHeaderView = localHeader.getView();
            if (isNewCategory()) {
                listView.addHeaderView(localHeaderView);//添加头部
            }
        } else {
            if (headerBanners != null && headerBanners.size() >= 4) {
                // show at most 8 header banners
                if (headerBanners.size() > 8) {
                    headerBanners = new ArrayList<>(headerBanners.subList(0, 8));
                }
                localHeader.setData(headerBanners);
            } else {
                localHeader.setData(new ArrayList<BannerItem>());
            }
        }
    }

    /**
     * Replaces adItems and adDealIds with this category's cached ads, and removes from the list
     * any listed deal that is now an ad deal; non-deal ads are kept as read.
     */
    protected void loadAdCache() {
        if (adItems == null) {
            adItems = new ArrayList<>();
        }

        adItems.clear();
        adDealIds.clear();
        List<AdItem> caches = HomeCacheUtil.readAds(categoryId);
        if (caches != null && caches.size() > 0) {
            for (AdItem item : caches) {
                if ("deal".equals(item.getType())) {
                    String dealId = item.getDeal().dealId;

                    adDealIds.add(dealId);
                    adItems.add(item);

                    if (loadedDealIds.contains(dealId)) {
                        if (deals != null) {
                            Iterator it = deals.iterator();
                            while (it.hasNext()) {
                                Deal deal = (Deal) it.next();
                                if (dealId.equals(deal.dealId)) {
                                    it.remove();
                                }
                            }
                        }
                    }
                } else {
                    adItems.add(item);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
        super.onScroll(absListView, first, visibleCount, totalCount);
        firstVisibleItem = first;
    }

    /**
     * Detaches the adapter from the list view when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.setAdapter(null);
        }
    }

    /**
     * New shows the local header, and every other category shows the subcategory strip instead.
     */
    protected boolean shouldShowLocalHeader() {
        return isNewCategory();
    }

    protected boolean shouldShowSubcategories() {
        return !isNewCategory();
    }

}
