/*
 * Shows a city's local deals and businesses in a pull-to-refresh list, sorted either by add time
 * or by distance. refreshList resets paging. For the distance sort outside a deal category, it
 * first requests the city config (categories, entrances, scenes, liked items); that response fills
 * three list headers, caches categories and scenes, and then chains into the item request.
 * Otherwise refreshList requests items directly. Item pages arrive in onRequestComplete, which
 * clears the list on page 1, merges rows with pinned ones kept on top and duplicates dropped, and
 * advances currentCounter while the server reports more pages. Scrolling to the end while idle
 * loads the next page, and failures go through handler message 6.
 */
package com.draleren.expressnews.local.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.LocalCategory;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalScene;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.ListResponses;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalListRequest;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.adapter.ListAdapterOptions;
import com.mb.library.ui.core.internal.DmItemClickListener;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.mb.library.utils.PermissionUtils;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.local.main.LocalListAdapter;
import com.draleren.expressnews.local.main.LocalMainActivity;
import com.draleren.expressnews.local.main.header.LocalHeaderInfoView;
import com.draleren.expressnews.local.main.header.LocalHeaderView;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.DealRefreshTimeStore;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 首页
 */
public class LocalHomeListFragment extends BaseListFragment implements
        AbsListView.OnScrollListener,
        DmItemClickListener {

    private Context context;
    private Activity activity;

    /**
     * Sort key. Only "distance" and "add_time" lead to an item request in loadData, and this value
     * also starts the refresh-time key used by isCacheExpired and updateCacheTime.
     */
    private String mSortBy = "add_time";
    /**
     * Set by setCityId and cleared after a successful item page. While it is true, refreshIfStale
     * reloads instead of only redrawing the headers.
     */
    private boolean mNeedReload=true;
    private View view;

    protected LocalListAdapter mAdapter;
    /**
     * Backing list shared with the adapter, holding the merged pages with pinned rows first.
     */
    protected ArrayList<FeedItem> items=new ArrayList<FeedItem> ();
    /**
     * Ids already shown, used by addListItems to drop duplicates across pages: deal ids for
     * non-business rows and business ids for "local_business" rows. Both sets are cleared together
     * with items on page 1.
     */
    private LinkedHashSet<String> dealsIds=new LinkedHashSet<>();
    private LinkedHashSet<String> businessIds=new LinkedHashSet<>();
    /**
     * Page number sent with the next item request. 1 means a fresh load, and it grows by one after
     * each successful page that reports more.
     */
    private int currentCounter = 1;
    /**
     * Taken from the last item response's hasNext string; only the exact value "true" makes it
     * true.
     */
    private boolean hasNext = false;

    private LocalHeaderView headerDealView=null;
    private LocalHeaderInfoView headerView;
    private LocalAdapterHeader localAdapterHeader;

    private Tracker mTracker;
    /**
     * When this is empty or null, loadData returns without sending anything.
     */
    private String currentCityId;
    /**
     * Position just past the last visible row, counting header rows, updated by onScroll and read
     * when scrolling stops.
     */
    private int currentLastVisiblePos;
    private String mCityUrl;
    private String mSourceIdCityId = "";
    private ArrayList<LocalCategory> categories=new ArrayList<>();
    private ArrayList<LocalCategory> entrances=new ArrayList<>();
    private ArrayList<LocalScene> scenes=new ArrayList<>();
    private ArrayList<FeedItem> recommendItems=new ArrayList<>();
    private boolean isFromDealCate=false;
    /**
     * The parts of mSourceIdCityId before and after its first '|', filled by parseSourceId.
     */
    private String sourceCityPrefix = "";
    private String sourceCitySuffix = "";
    /**
     * When true, currentCityId is replaced by the default city on restore, and the refresh-time
     * key gets the ".home.category.list" suffix.
     */
    private boolean isHomeListCategoryCityList=false;

    /**
     * Keeps the sort both in the field and in the arguments, so it survives when the system
     * recreates the fragment from its arguments alone.
     */
    public static LocalHomeListFragment newInstance(String sortBy) {
        LocalHomeListFragment fragment = new LocalHomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sortBy", sortBy);
        fragment.setArguments(bundle);
        fragment.mSortBy = sortBy;
        return fragment;
    }

    public static LocalHomeListFragment newInstanceWithCategoryFlag(String sortBy, boolean isHomeListCategoryCityList) {
        LocalHomeListFragment fragment = new LocalHomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sortBy", sortBy);
        bundle.putBoolean("isHomeListCategoryCityList", isHomeListCategoryCityList);
        fragment.setArguments(bundle);
        fragment.mSortBy = sortBy;
        fragment.isHomeListCategoryCityList = isHomeListCategoryCityList;
        return fragment;
    }

    /**
     * Each setter also writes into the arguments bundle when one exists. onActivityCreated reads
     * the arguments last, so without this they would bring back the older values.
     */
    public void setFromDealCate(boolean fromDealCate){
        this.isFromDealCate=fromDealCate;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isFromDealCate", isFromDealCate);
        }
    }

    /**
     * Marks the data stale so that the next refreshIfStale reloads for the new city.
     */
    public void setCityId(String cityId){
        this.currentCityId = cityId;
        mNeedReload=true;
        Bundle bundle = getArguments();
        if(bundle!=null){
            bundle.putString("cityId",this.currentCityId);
        }
    }

    public void setCityUrl(String cityUrl) {
        mCityUrl = cityUrl;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("mCityUrl", mCityUrl);
        }
    }

    public void setSourceIdCityId(String sourceIdCityId){
        this.mSourceIdCityId = sourceIdCityId;

        Bundle bundle = getArguments();
        if(bundle!=null){
            bundle.putString("sourceIdCityId", mSourceIdCityId);
        }
    }
    /**
     * Writes the values to both the saved state and the arguments. onActivityCreated applies the
     * arguments after the saved state, so the arguments copy wins whenever both hold a key. Only
     * the arguments copy keeps isHomeListCategoryCityList.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sortBy", mSortBy);
        outState.putString("cityId",this.currentCityId);
        outState.putString("mCityUrl", mCityUrl);
        outState.putString("sourceIdCityId", mSourceIdCityId);
        outState.putBoolean("isFromDealCate", isFromDealCate);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("cityId", this.currentCityId);
            bundle.putString("mCityUrl", mCityUrl);
            bundle.putString("sortBy", mSortBy);
            bundle.putString("sourceIdCityId", mSourceIdCityId);
            bundle.putBoolean("isFromDealCate", isFromDealCate);
            bundle.putBoolean("isHomeListCategoryCityList", isHomeListCategoryCityList);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the sort is read here; the city and the other flags are restored later in
        // onActivityCreated, after initViews has already run.
        Bundle bundle = getArguments();


        if (bundle != null) {
            if (bundle.containsKey("sortBy")) {
                mSortBy = bundle.getString("sortBy");
            }
        }

        view=inflater.inflate(R.layout.local_home_list_fragment,null);

        // The analytics tracker comes from the application; while it is null, trackItemClick sends
        // nothing.
        App app = (App) activity.getApplication();
        if (app != null) {
            mTracker = app.getTracker();
        }

        initViews();
        return view;
    }

    @Override
    protected void initViews() {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; further pages are loaded from onScrollStateChanged
        // instead.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mListView = mPullRefreshListView.getRefreshableView();

        mListView.setDividerHeight(0);

        mListView.setOnItemClickListener(this);
        mListView.setFooterDividersEnabled(false);
        mListView.setHeaderDividersEnabled(false);
        mListView.setOnScrollListener(this);

        initAdapter();

        // Headers are added only outside a deal category, so the header count that onItemClick
        // subtracts is zero there.
        if(!this.isFromDealCate) {
            initHeaderViews();
        }

    }

    /**
     * Adds three header rows in this order: the entrance header, the info header fed with
     * recommended items, and the header above the list rows. The first two are created once and
     * reused across view recreation, while the last is rebuilt each time.
     */
    private void initHeaderViews() {

        if(headerDealView==null){
            headerDealView=new LocalHeaderView(this.getActivity());
        }

        mListView.addHeaderView(headerDealView.getView());

        if(headerView==null){
            headerView=new LocalHeaderInfoView(this.getActivity());
            headerView.setCityId(currentCityId);
        }

        mListView.addHeaderView(headerView.getView());

        localAdapterHeader = new LocalAdapterHeader(context);
        mListView.addHeaderView(localAdapterHeader.getView());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values are applied first; any key present in the arguments then overrides them.
        if (savedInstanceState != null) {

            mSortBy = savedInstanceState.getString("sortBy");
            currentCityId = savedInstanceState.getString("cityId");
            mCityUrl = savedInstanceState.getString("mCityUrl");
            mSourceIdCityId = savedInstanceState.getString("sourceIdCityId");
        }
        Bundle argc = getArguments();
        if (argc != null) {
            if (argc.containsKey("sortBy")) {
                mSortBy = argc.getString("sortBy");
            }
            if (argc.containsKey("cityId")) {
                currentCityId = argc.getString("cityId");
            }
            if (argc.containsKey("mCityUrl")) {
                mCityUrl = argc.getString("mCityUrl");
            }
            if (argc.containsKey("sourceIdCityId")) {
                mSourceIdCityId = argc.getString("sourceIdCityId");
            }
            if (argc.containsKey("isFromDealCate")) {
                isFromDealCate = argc.getBoolean("isFromDealCate");
            }
            if (argc.containsKey("isHomeListCategoryCityList")) {
                isHomeListCategoryCityList = argc.getBoolean("isHomeListCategoryCityList");
                // A category city list always starts from the default city, replacing any stored
                // city id.
                if(isHomeListCategoryCityList){
                    currentCityId = LanguageSettings.getDefaultCityId();
                }
            }
        }
        // The first load runs once the saved state and the arguments have set the city and flags.
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isCacheExpired()){
            if(items!=null&&items.size()<=0) {
                refreshList();
            }
        }
    }

    /**
     * ListView positions include header rows, so the header count is subtracted; with three
     * headers, a tap at position 5 opens items.get(2). A tap on a header gives a negative index,
     * items.get throws, and the catch logs it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            // 减去列表头部的个数
            position = position - this.mListView.getHeaderViewsCount();
            FeedItem item = getItemAt(position);
            trackItemClick(item);

            // Tracking happens for any item, but only items that carry a scheme navigate.
            if (item != null && item.getScheme() != null) {
                DealNavigator.openScheme(context, item.getScheme());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onReLoadData() {
        refreshList();
    }

    /**
     * The adapter is created once over the shared items list and is reattached to each new
     * ListView.
     */
    protected void initAdapter(){
        if(this.mAdapter==null) {

            this.mAdapter = new LocalListAdapter(activity, 0, items);
            ListAdapterOptions localListAdapterOptions = new ListAdapterOptions();
            localListAdapterOptions.backgroundRes = R.color.white;
            this.mAdapter.setOptions(localListAdapterOptions);
            this.mAdapter.setTrackerListener(this);
            this.mAdapter.setItemClickListener(this);
        }
        this.mListView.setAdapter(mAdapter);
    }

    @Override
    protected void handleMessage(Message msg) {

        // Message 6 is posted by onRequestComplete for an unsuccessful item response and by
        // onRequestFailed.
        switch (msg.what) {
            case 6:
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.onRefreshComplete();

                // The toast appears only when the first page fails; a failed later page only
                // changes the footer.
                if (currentCounter == 1) {
                    hasNext = false;

                    Toast.makeText(activity, LanguageSettings.isChinese()?"网络不给力啊":"error", Toast.LENGTH_SHORT).show();
                }
                mAdapter.setFooterMode(5);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Stores categories and scenes as JSON in files under the cache directory. When
     * WRITE_EXTERNAL_STORAGE is not granted, an internal-storage copy with the same name is
     * written too.
     */
    private void saveListCache(){
        //缓存分类 类目
        String cateJson = JSON.toJSONString(categories);
        if (!TextUtils.isEmpty(cateJson)) {
            CacheFiles.writeBytes(CacheFiles.cacheDir, "local_cate_list_file", cateJson.getBytes());
            if (!com.yanzhenjie.permission.AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CacheFiles.writeInternal(context, "local_cate_list_file", cateJson);
            }
        }

        //缓存专题
        String scenesJson = JSON.toJSONString(scenes);
        if (!TextUtils.isEmpty(scenesJson)) {
            CacheFiles.writeBytes(CacheFiles.cacheDir, "local_scence_list_file", scenesJson.getBytes());
            if (!com.yanzhenjie.permission.AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CacheFiles.writeInternal(context, "local_scence_list_file", scenesJson);
            }
        }

    }

    /**
     * Saves the cached lists, then fills the headers. The headers get data only for the distance
     * sort outside a deal category; otherwise they receive null and the adapter header is hidden.
     */
    private void refreshHeaderData(){
        saveListCache();

        if("distance".equals(mSortBy)&&!isFromDealCate){
            if (headerDealView != null) {
                // With two entrances an empty list is passed instead; three or more pass through
                // as they are.
                if(entrances.size()<3) { //入口数不足3个，也不显示
                    headerDealView.setData(this.mCityUrl, new ArrayList<LocalCategory>());
                }else{
                    headerDealView.setData(this.mCityUrl, entrances);
                }
            }

            if(headerView!=null){
                headerView.setData(currentCityId, this.mCityUrl, recommendItems);
            }

            if(localAdapterHeader != null) {
                // The adapter header is shown only when there are list rows under it.
                if (items.size() <= 0) {
                    localAdapterHeader.setVisible(false);
                } else {
                    localAdapterHeader.setVisible(true);
                }
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }else{

            if (headerDealView != null) {
                headerDealView.setData(this.mCityUrl, null);
            }
            if(headerView!=null){
                headerView.setData(currentCityId, this.mCityUrl, null);
            }

            if(localAdapterHeader!=null){
                localAdapterHeader.setVisible(false);
            }

        }

    }

    /**
     * Merges one response page into items. Rows of type "local_business" are keyed by business id
     * and every other type by deal id, and an id already seen is skipped. Pinned rows (isTop
     * exactly "true") go right after the rows already pinned; the rest are appended.
     */
    private void addListItems(ArrayList<FeedItem> objects) {
        //记录缓存时间
        updateCacheTime();

        if(objects!=null&&objects.size()>0){
            for (Iterator<FeedItem> it = objects.iterator(); it.hasNext(); ) {
                FeedItem item = it.next();
                String isTop = item.isTop;
                if(!"local_business".equals(item.getType())) {
                    if ("true".equals(isTop)) {
                        if (!dealsIds.contains(item.getLocalDeal().dealId)) {

                            //加入 之前已有的item 置顶个数
                            int position = 0;
                            // Counts the pinned rows to find the insert point. With items [topA,
                            // topB, c], a new pinned row lands at index 2, before c.
                            for (int i1 = 0; i1 < items.size(); i1++) {
                                if ("true".equals(items.get(i1).isTop)) {
                                    position++;
                                }
                            }
                            items.add(position, item);
                            dealsIds.add(item.getLocalDeal().dealId);
                        }
                        // Pinned rows are removed from the passed response list, including ones
                        // skipped as duplicates.
                        it.remove();
                    }else{
                        if(!dealsIds.contains(item.getLocalDeal().dealId)){
                            items.add(item);
                            dealsIds.add(item.getLocalDeal().dealId);
                        }
                    }
//                    如果是商家
                }else {
                    if ("true".equals(isTop)) {
                        if (!businessIds.contains(item.getBusiness().getId())) {

                            //加入 之前已有的item 置顶个数
                            int position = 0;
                            for (int i1 = 0; i1 < items.size(); i1++) {
                                if ("true".equals(items.get(i1).isTop)) {
                                    position++;
                                }
                            }
                            items.add(position, item);
                            businessIds.add(item.getBusiness().getId());
                        }
                        it.remove();
                    }else{
                        if(!businessIds.contains(item.getBusiness().getId())){
                            items.add(item);
                            businessIds.add(item.getBusiness().getId());
                        }
                    }

                }

            }
        }

        // Footer mode and adapter-header visibility are chosen from hasNext and from whether any
        // rows exist.
        if (hasNext) {
            if (null != localAdapterHeader && !isFromDealCate) {
                localAdapterHeader.setVisible(items.size() > 0);
            }
            mAdapter.setFooterMode(0);
        } else {
            //没有更多
            if(items.size()<=0){
                if(localAdapterHeader != null) {
                    localAdapterHeader.setVisible(false);
                }

                // For an empty distance list the footer depends on location. With no saved
                // location it is mode 3 when location permission is granted and 4 without it; a
                // saved location gives mode 1.
                if (mSortBy.equals("distance")) {
                    if (LanguageSettings.getLocation(context) == null) {
                        if (PermissionUtils.hasLocationPermission(context)) {
                            mAdapter.setFooterMode(3);
                        } else {
                            mAdapter.setFooterMode(4);
                        }
                    } else {
                        mAdapter.setFooterMode(1);
                    }
                    
                } else {
                    mAdapter.setFooterMode(1);
                }
            }else{
                if (null != localAdapterHeader && !isFromDealCate) {
                    localAdapterHeader.setVisible(true);
                }
                mAdapter.setFooterMode(1);
            }

        }
    }

    /**
     * Handles both chained responses. The config response stores each non-null list, updates the
     * headers, ends the config load and starts the item request. The item response merges a page,
     * or posts message 6 when it is unsuccessful.
     */
    @Override
    public void onRequestComplete(Object request, Object result) {
        mPullRefreshListView.onRefreshComplete();
        mPullRefreshListView.onRefreshComplete();


        if (request instanceof ListResponses.CategoryResponse) {
            //categories
            ListResponses.CategoryResponse response=(ListResponses.CategoryResponse) request;
            if(response.isSuccess()&&response.getResponseData()!=null){
                if(response.getResponseData().getCategories()!=null) {
                    categories = response.getResponseData().getCategories();
                }
                if(response.getResponseData().getEntrances()!=null){
                    entrances = response.getResponseData().getEntrances();
                }

                if(response.getResponseData().getScenes()!=null){
                    scenes = response.getResponseData().getScenes();
                }

                if(response.getResponseData().getLikes()!=null){
                    recommendItems = response.getResponseData().getLikes();
                }

                refreshHeaderData();
            }
            // loadData returns at once while isLoading() reports true, so the config load is ended
            // before the item request is started.
            onLoadFinish();
            loadData(0x00);
        }
        else if(request instanceof ListResponses.ItemsResponse){
            ListResponses.ItemsResponse response=(ListResponses.ItemsResponse) request;
            if (response.isSuccess()&&response.getResponseData()!=null) {
                //刷新
                if(currentCounter==1) {
                    // Page 1 replaces the list: rows and both id sets are cleared, and the list
                    // scrolls back to the top.
                    items.clear();
                    dealsIds.clear();
                    businessIds.clear();
                    mListView.setSelection(0);
                }

                hasNext = android.text.TextUtils.equals(response.getResponseData().getHasNext(), "true");
                if(response.getResponseData().getObjects()!=null) {
                    addListItems(response.getResponseData().getObjects());
                }
                if (activity instanceof LocalMainActivity) {
                    ((LocalMainActivity) activity).showCityName(currentCityId, items);
                }

                mAdapter.setData(items);
                mAdapter.notifyDataSetChanged();

                // The counter moves only while more pages exist, so the next request asks for the
                // following page; after the last page it stays where it is.
                if(hasNext) {
                    currentCounter++;
                }
                mNeedReload = false;

            }else{

                mHandler.sendEmptyMessage(6);
            }
            onLoadFinish();
        }
    }

    @Override
    public void onRequestFailed(Object request, Object result) {
        super.onRequestFailed(request, result);
        mHandler.sendEmptyMessage(6);
    }

    /**
     * Starts over from page 1. Types 2 and 0 match the config and list branches of loadData, and
     * the config response then requests the list itself.
     */
    public void refreshList(){
        mPullRefreshListView.showRefreshing();
        currentCounter = 1;
        
        // 距离排序且不是从分类进入时先请求本地配置(2)，否则直接请求列表(0)
        if("distance".equals(mSortBy)&&!isFromDealCate) {
                requestLoad(2);
        }else{
            requestLoad(0);
        }

    }

    /**
     * Reloads when the city changed or the cached list has expired; otherwise it only pushes the
     * current data to the headers.
     */
    public void refreshIfStale() {
        if (mNeedReload || isCacheExpired()) { // data need reload or cache is expired
            refreshList();
        } else {
            refreshHeaderData();
        }
    }

    /**
     * Only entrances and liked items are emptied here; categories and scenes keep their last
     * values until a response replaces them.
     */
    private void clearCachedLists(){
        entrances.clear();
        recommendItems.clear();
    }

    /**
     * Splits mSourceIdCityId at its first '|', so "abc|42" gives prefix "abc" and suffix "42". A
     * string that starts with '|' or has none leaves both parts empty.
     */
    private void parseSourceId(){
        sourceCityPrefix = "";
        sourceCitySuffix = "";
        if (!TextUtils.isEmpty(mSourceIdCityId) && mSourceIdCityId.length() > 0) {
            int suffixIndex = mSourceIdCityId.indexOf("|");
            if (suffixIndex > 0) {
                sourceCityPrefix = mSourceIdCityId.substring(0, suffixIndex);
                sourceCitySuffix = mSourceIdCityId.substring(suffixIndex + 1, mSourceIdCityId.length());
            }
        }
    }

    /**
     * Returns without any request when no city is set or a load is already running. Paging type 2
     * asks for the city config. Type 0 asks for item page currentCounter with 20 rows per page,
     * and the kind of list follows the sort; any other sort value sends no request.
     */
    @Override
    protected void loadData(final int pagingType) {
        if (TextUtils.isEmpty(currentCityId)) {
            return;
        }

        if (isLoading()){
            return;
        }

        onLoadStart();

        if(pagingType==2){

            clearCachedLists();

            LocalListRequest request=new LocalListRequest(this.context);
            request.requestConfig(currentCityId, LanguageSettings.getLanguageCode(), this, null);

        }else if(pagingType==0){


            //刷新列表
            switch (mSortBy) {
                case "distance":
                    if (items != null && items.size() <= 0) {
                        this.mAdapter.setLoadingText(LanguageSettings.isChinese()?"加载中...":"loading...");
                        this.mAdapter.notifyDataSetChanged();
                    }
                    String currentCounterString = String.valueOf(currentCounter);

                    LocalListRequest request = new LocalListRequest(this.context);

                    // The source id is parsed only while both of its parts are still empty.
                    if (TextUtils.isEmpty(sourceCitySuffix) && TextUtils.isEmpty(sourceCityPrefix)) {
                        parseSourceId();
                    }
                    
                    // The source prefix is sent only when the suffix names the current city. For
                    // example, "abc|42" with city 42 sends "abc", while any other city sends an
                    // empty string.
                    if ((!TextUtils.isEmpty(sourceCitySuffix) && sourceCitySuffix.equals(currentCityId) && !TextUtils.isEmpty(sourceCityPrefix)) || TextUtils.isEmpty(currentCityId)) {
                        request.requestList("", "", currentCityId, "home_nearby", "", "", "", "", "", currentCounterString, "20", sourceCityPrefix, this, null);
                    } else {
                        request.requestList("", "", currentCityId, "home_nearby", "", "", "", "", "", currentCounterString, "20", "", this, null);
                    }

                    break;
                case "add_time":
                    if (items != null && items.size() <= 0) {

                        this.mAdapter.setLoadingText(LanguageSettings.isChinese()?"加载中...":"loading...");
                        this.mAdapter.notifyDataSetChanged();
                    }

                    String current = String.valueOf(currentCounter);

                    // The add-time sort requests "home_new" items and always sends an empty source
                    // prefix.
                    new LocalListRequest(this.context).requestList("", "", currentCityId, "home_new", "", "", "", "", "", current, "20", "", this, null);

                    break;

            }
        }
    }

    /**
     * Ends any running load first so that the isLoading() check in loadData does not block a
     * pull-down refresh.
     */
    @Override
    public void onRefresh() {
        onLoadFinish();
        refreshList();
    }

    /**
     * When scrolling stops, the next page loads if more pages exist and the visible end has
     * reached the item count. For example, first visible 10 with 8 visible gives 18, which reaches
     * 15 items.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (hasNext && currentLastVisiblePos >= items.size() && !isLoading()) {
                loadData(0);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        currentLastVisiblePos = firstVisibleItem + visibleItemCount ;
    }

    /**
     * Request 100 with result 101 reads a LocalCity extra and always refreshes, even without a
     * usable city. Request 200 with RESULT_OK takes the city id and URL extras and refreshes only
     * when data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                LocalCity city = (LocalCity) data.getSerializableExtra("city");
                if (city != null && !TextUtils.isEmpty(city.getId())) {
                    currentCityId = city.getId();
                    mCityUrl = city.getUrl();

                }
            }

            refreshList();
        }else if(200==requestCode&&Activity.RESULT_OK==resultCode){
            if (data != null){
                if(data.hasExtra("mCityId")){
                    currentCityId = data.getStringExtra("mCityId");
                }
                if(data.hasExtra("mCityUrl")){
                    mCityUrl = data.getStringExtra("mCityUrl");
                }
                refreshList();
            }
        }
    }

    /**
     * Expired means more than 600000 ms (ten minutes) since the last saved refresh time with at
     * least one row loaded. An empty list never counts as expired, and any exception counts as not
     * expired.
     */
    private boolean isCacheExpired() {
        try {
            // The key is the sort, plus ".home.category.list" for category city lists, for example
            // "distance.home.category.list"; updateCacheTime builds the same key.
            StringBuilder key = new StringBuilder();
            key.append(mSortBy);
            if(isHomeListCategoryCityList) {
                key.append(".home.category.list");
            }
            long lastUpdateTime = DealRefreshTimeStore.getRefreshTime(key.toString(), this.getActivity()!=null?this.getActivity():this.context);
            return System.currentTimeMillis() - lastUpdateTime > 600000 && items.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called at the start of addListItems, so every successful item page that carries an object
     * list resets the expiry clock, even an empty one.
     */
    private void updateCacheTime() {
        StringBuilder key = new StringBuilder();
        key.append(mSortBy);
        if(isHomeListCategoryCityList) {
            key.append(".home.category.list");
        }
        DealRefreshTimeStore.saveRefreshTime(key.toString(), this.getActivity()!=null?this.getActivity():this.context, System.currentTimeMillis());
    }

    public void onDataChanged(String data) {

    }

    @Override
    public void onDmItemClick(int pos) {
        FeedItem item = getItemAt(pos);
        trackItemClick(item);
    }

    private FeedItem getItemAt(int index) {
        FeedItem item = items.get(index);
        return item;
    }

    /**
     * Sends one analytics event per tap, labelled with the nearby-cell label followed by mCityUrl.
     * Deal-like types use the deal id, or the business id when no deal is attached. Posts and
     * guides use the article id under different custom dimensions, and other types send nothing.
     */
    private void trackItemClick(FeedItem item) {
        if (mTracker == null || item == null)
            return;
        switch (item.getType()) {
            case "local":
            case "deal":
            case "local_activity":
            case "local_guide":
            case "local_business":
                String dealID = item.getLocalDeal() != null ? item.getLocalDeal().dealId : item.getBusiness().getId();
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                        .setCustomDimension(2, dealID)
                        .setCategory("ui_action")
                        .setAction(context.getResources().getString(R.string.trackEvent_action_img_press))
                        .setLabel(context.getResources().getString(R.string.trackEvent_label_local_cellpressed_Nearby) + mCityUrl);
                mTracker.send(builder.build());
                break;
            case "local_event":
                String eventID = item.getLocalDeal().dealId;
                HitBuilders.EventBuilder event_builder = new HitBuilders.EventBuilder()
                        .setCustomDimension(2, eventID)
                        .setCategory("ui_action")
                        .setAction(context.getResources().getString(R.string.trackEvent_action_LocalDealsView_Nearby))
                        .setLabel(context.getResources().getString(R.string.trackEvent_label_local_cellpressed_Nearby) + mCityUrl);
                mTracker.send(event_builder.build());

                break;

            case "post":
                HitBuilders.EventBuilder builder1 = new HitBuilders.EventBuilder()
                        .setCustomDimension(7, item.getArticle().getId())
                        .setCategory("ui_action")
                        .setAction("img_press")
                        .setLabel(context.getResources().getString(R.string.trackEvent_label_local_cellpressed_Nearby) + mCityUrl);
                mTracker.send(builder1.build());

                break;
            case "guide":
                HitBuilders.EventBuilder builder2 = new HitBuilders.EventBuilder()
                        .setCustomDimension(13, item.getArticle().getId())
                        .setCategory("ui_action")
                        .setAction("img_press")
                        .setLabel(context.getResources().getString(R.string.trackEvent_label_local_cellpressed_Nearby) + mCityUrl);
                mTracker.send(builder2.build());
                break;
            default:
                break;
        }
    }

}
