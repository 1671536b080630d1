/*
 * Shows a paged, vertically scrolling list of local deals for one city and sort order, with a file
 * cache of the first page in front of the network. On first display it either decodes the cached
 * page on a worker thread or starts a network load. Both paths end on the UI handler, where
 * appendDeals merges the latest batch into the shown list and updateAdapter redraws it. The page
 * counter, the refreshing and keepLoading flags, and cachedDeals (the batch waiting to be merged)
 * are shared by these paths. A reload of page 1 happens when the fragment is shown again more than
 * 20 minutes after the last saved refresh with a non-empty list, or when a new city comes back
 * from a picker.
 */
package com.draleren.expressnews.local.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalDealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.response.LocalDealListResponse;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.OnLoadMoreListener;
import com.mb.library.ui.core.internal.PullRefreshListener;
import com.mb.library.ui.widget.DmDividerItemDecoration;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.DealRefreshTimeStore;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

@Deprecated
public class LocalDealRVFragment extends BaseRecycleViewFragment implements OnLoadMoreListener {

    View rootView;
    RecyclerView recyclerView;
    LocalDealRVAdapter dealAdapter;
    LinearLayoutManager layoutManager;
    Context context;
    /**
     * Read from the "mId" argument; in the shown code it only serves as the prefix of the
     * refresh-time key mainId_sortOrder.
     */
    String mainId;
    /**
     * When set, visibility changes and city changes call its startRefresh instead of refreshData,
     * and finishLoading reports completion to it.
     */
    public PullRefreshListener loadListener;

    /**
     * All four values go into the arguments bundle, which onActivityCreated reads back, so they
     * survive fragment recreation.
     */
    public static LocalDealRVFragment newInstance(String mainId, String cityId, String topSourceId, String sortOrder) {
        LocalDealRVFragment frag = new LocalDealRVFragment();
        Bundle args = new Bundle();
        args.putString("mId", mainId);
        args.putString("cityId", cityId);
        args.putString("sortBy", sortOrder);
        args.putString("topSourceId", topSourceId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Overwritten in onActivityCreated by the "sortBy" argument, which becomes an empty string
     * when absent; it also names the cache file and decides whether coordinates are sent.
     */
    private String sortOrder = "add_time";
    private String topSourceId = "";
    private String cityId = "";
    /**
     * Set from hasNextPage by appendDeals and copied into the adapter by updateAdapter.
     */
    protected boolean canLoadMore = true;

    public boolean cacheRequested = false;
    /**
     * Updated on every scroll and used to restore the position after the list is redrawn, falling
     * back to 0 when it is past the end.
     */
    private int firstVisibleItem = 0;

    /**
     * The list the adapter is bound to; cachedDeals holds only the latest batch, and dealIds holds
     * the ids already in deals so that repeats across pages are dropped.
     */
    private ArrayList<FavoriteDealItem> deals = new ArrayList<FavoriteDealItem>();
    private ArrayList<FavoriteDealItem> cachedDeals = new ArrayList<FavoriteDealItem>();
    LinkedHashSet<String> dealIds = new LinkedHashSet<String>();
    /**
     * Kept as the server's text flag; only the exact string "false" turns load-more off.
     */
    private String hasNextPage = "false";

    /**
     * Starts true, so refreshData does nothing until finishLoading has cleared it after the first
     * load.
     */
    protected boolean refreshing = true;
    protected boolean keepLoading = false;
    /**
     * One-shot flag: the next updateAdapter clears it and calls onCachedDataShown on the listener.
     */
    private boolean pendingRefresh = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle args = getArguments();
        if (args != null) {
            args.putString("mId", mainId);
            args.putString("sortBy", sortOrder);
            args.putString("cityId", cityId);
            args.putString("topSourceId", topSourceId);

            args.putBoolean("isCanLoadMore", canLoadMore);
            args.putInt("firstVisiableItem", firstVisibleItem);
        }
    }

    public void setCityId(String cityId){
        // Nothing reloads here; the new id is used by the next request and selects a different
        // cache file.
        this.cityId = cityId;

        Bundle args = getArguments();
        if (args != null) {
            args.putString("cityId", this.cityId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            if (shouldRefresh()) {

                // Goes through the listener when one is attached, otherwise reloads page 1
                // directly.
                if (loadListener != null) {
                    loadListener.startRefresh();
                } else {
                    refreshData();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && rootView != null) {
            if (shouldRefresh()) {

                if (loadListener != null) {
                    loadListener.startRefresh();
                } else {
                    refreshData();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        rootView = inflater.inflate(R.layout.recyclerview_list, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            Bundle args = getArguments();
            mainId = args.getString("mId", "");
            sortOrder = args.getString("sortBy", "");
            cityId = args.getString("cityId", "");
            topSourceId = args.getString("topSourceId", "");

            if (args.containsKey("firstVisiableItem")) {
                firstVisibleItem = args.getInt("firstVisiableItem");
            }
        }
        try {
            int view = 0;
            initView(view);
            // An empty list means a fresh instance: show the cached first page if its file exists,
            // otherwise reset request state and load page 1. A non-empty list means the view was
            // rebuilt around retained data, so the adapter is dropped and message 15 creates a new
            // one.
            if (deals.isEmpty()) {
                if (hasCachedDeals()) {
                    loadLocalDealsAsync();
                } else {
                    onRequestEnd();
                    page = 1;
                    startLoading(0);
                }
            } else if(page == 1 ){
                cachedDeals.addAll(deals);
                dealAdapter = null;
                handler.sendEmptyMessage(15);
            }else if (page != 1) {
                dealAdapter = null;
                handler.sendEmptyMessage(15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DmDividerItemDecoration dividerItemDecoration = new DmDividerItemDecoration(context,
                1, R.drawable.dm_recycler_horiz_divider_1dp);
        dividerItemDecoration.setShowFirstDivider(true);
        dividerItemDecoration.setShowLastDivider(false);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll so the position can be saved and restored, and so the
                // listener learns whether the list is at its top.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                System.out.println(getClass().getSimpleName() + " firstVisiableItem " + firstVisibleItem);

                if (loadListener != null) {
                    loadListener.setAtTop(isAtTop());
                }
            }
        });

        // The adapter shares the deals list itself, so merges become visible on the next
        // notifyDataSetChanged.
        dealAdapter = new LocalDealRVAdapter(context, deals, sortOrder);
        dealAdapter.setLoadMoreListener(this);
        dealAdapter.setShowLoadMore(true);
        recyclerView.setAdapter(dealAdapter);
        dealAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        // 1 merges a network batch, 6 merges the cached batch and restores scroll, 10 refreshes
        // after showing the cache, 11 ends loading, 14 runs a delayed refresh, 15 rebuilds the
        // adapter around retained data.
        switch (msg.what) {
            case 1:
                refreshList();
                break;
            case 6:
                applyCachedDeals();
                try {
                    // A saved position beyond the current list, for example 30 when only 20 deals
                    // are cached, falls back to the top.
                    if (firstVisibleItem < deals.size()) {
                        recyclerView.scrollToPosition(firstVisibleItem);
                    } else {
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                refreshFromCache();
                break;
            case 11:
                finishLoading();
                break;
            case 14:
                handleDelayedRefresh();
                break;
            case 15:
                if (recyclerView != null) {
                    // Message 15 calls finishLoading below anyway, so the flag only decides
                    // whether it runs twice.
                    updateAdapter(refreshing || keepLoading);

                    if (canLoadMore) {
                        enableLoadMore();
                    } else {
                        disableLoadMore();
                    }

                    finishLoading();

                    try {
                        if (firstVisibleItem < deals.size()) {
                            recyclerView.scrollToPosition(firstVisibleItem);
                        } else {
                            recyclerView.scrollToPosition(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void loadLocalDealsAsync() {
        // File reading and JSON parsing run off the UI thread; the result reaches the list only
        // through message 6.
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                loadDealsFromCache();
            }
        });
    }

    private void loadDealsFromCache() {
        //if cache data
        byte[] dbbyte = null;
        // The file name combines city and sort order, e.g. city "5" sorted by "distance" reads
        // dl_local_list_file_5_distance, the same name onRequestSuccess writes.
        dbbyte = CacheFiles.readBytes(CacheFiles.cacheDir + "dl_local_list_file_"+cityId+"_" + sortOrder);
        String desString = null;
        List<FavoriteDealItem> dealsLocal = null;
        try {
            if (dbbyte != null) {
                desString = new String(dbbyte, "utf-8");
            }
            // Missing or empty content leaves cachedDeals as it was, but message 6 is still sent
            // so the UI step always runs.
            if (!TextUtils.isEmpty(desString)) {
                dealsLocal = JSON.parseArray(desString, FavoriteDealItem.class);
                if (cachedDeals == null) {
                    cachedDeals = new ArrayList<FavoriteDealItem>();
                }
                cachedDeals.clear();
                if(dealsLocal != null){
                    cachedDeals.addAll(dealsLocal);
                }
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        handler.sendEmptyMessage(6);
    }

    private void applyCachedDeals() {
        // Cached data always counts as page 1. Requests ask for 20 deals, so a smaller cached
        // batch is taken as the last page: 15 cached deals turn load-more off, 20 turn it on, and
        // appendDeals then moves page to 2.
        page = 1;
        if (cachedDeals.size() < 20) {
            hasNextPage = "false";
        } else {
            hasNextPage = "true";
        }
        appendDeals();
        // Passing false leaves the refreshing flags untouched, so a network refresh can still
        // follow.
        updateAdapter(false);
    }

    protected void refreshList() {
        appendDeals();
        updateAdapter(refreshing || keepLoading);
    }

    private void appendDeals() {
        // A refresh restarts the list and records the time that shouldRefresh compares against.
        if (refreshing) {
            saveRefreshTime();

            dealIds.clear();
            deals.clear();
            enableLoadMore();
        }

        if (page == 1) {
            dealIds.clear();
            deals.clear();
        }

        // The first occurrence of each dealId wins: a page-2 deal whose id is already shown is
        // skipped.
        if(cachedDeals != null) {
            for (FavoriteDealItem deal : cachedDeals) {
                if (!dealIds.contains(deal.dealId)) {
                    dealIds.add(deal.dealId);
                    deals.add(deal);
                }
            }
        }
        // The counter now names the next page to request: after merging page 1 it is 2.
        page++;

        if ("false".equals(hasNextPage)) {
            disableLoadMore();
        } else {
            enableLoadMore();
        }
    }

    private void updateAdapter(boolean notify) {
        // The adapter is null after onActivityCreated dropped it for a rebuilt view.
        if (this.dealAdapter == null) {
            this.dealAdapter = new LocalDealRVAdapter(context, deals, sortOrder);
            this.dealAdapter.setShowLoadMore(true);
            this.dealAdapter.setLoadMoreListener(this);
            dealAdapter.setCanLoadMore(canLoadMore);
            recyclerView.setAdapter(this.dealAdapter);
        } else {
            dealAdapter.setCanLoadMore(canLoadMore);
            this.dealAdapter.notifyDataSetChanged();
        }

        if (pendingRefresh) {
            setPendingRefresh(false);
            if (loadListener != null) {
                loadListener.onCachedDataShown();
            }
        }
        if (notify) {
            finishLoading();
        }
    }

    private boolean hasCachedDeals() {
        return CacheFiles.exists(CacheFiles.cacheDir + "dl_local_list_file_"+cityId+"_" + sortOrder);
    }

    private boolean shouldRefresh() {
        // Keyed by mainId and sort order, so each sort order keeps its own refresh time.
        long saveTime = DealRefreshTimeStore.getRefreshTime(mainId + "_" + sortOrder, getActivity() == null ? context : getActivity());
        long currentTime = System.currentTimeMillis();
        // 20 * 60 * 1000 is 1,200,000 ms: a refresh saved 21 minutes ago with 30 deals shown gives
        // true, while an empty list never does.
        return (currentTime - saveTime > 20 * 60 * 1000) && deals.size() > 0;
    }

    private void saveRefreshTime() {
        DealRefreshTimeStore.saveRefreshTime(mainId + "_" + sortOrder, getActivity() == null ? context : getActivity(), System.currentTimeMillis());
    }

    public void enableLoadMore() {
        canLoadMore = true;
    }

    public void disableLoadMore() {
        canLoadMore = false;
    }

    protected void finishLoading() {
        // Clearing refreshing here is what lets refreshData run again.
        keepLoading = false;
        refreshing = false;

        if (loadListener != null) {
            loadListener.onRefreshFinished();
        }
    }

    private void handleDelayedRefresh() {
        // Marks the next adapter update to report cached data shown, scrolls to item 1 when at
        // least two deals exist, and clears refreshing so refreshData is not skipped.
        setPendingRefresh(true);
        if (deals.size() > 1) {
            recyclerView.scrollToPosition(1);
        }
        refreshing = false;
        dismissLoading();
        refreshData();
    }

    private void dismissLoading() {
        if (loadListener != null) {
            // Despite the method name, this calls the listener's startRefresh.
            loadListener.startRefresh();
        }
    }

    private void setPendingRefresh(boolean v) {
        pendingRefresh = v;
    }

    private void refreshFromCache() {
        // When a cache file exists, the listener's startRefresh is called and the next adapter
        // update is marked to report cached data shown.
        if (hasCachedDeals()) {
            dismissLoading();
            setPendingRefresh(true);
        }
        cacheRequested = true;
        refreshData();
    }

    public void refresh() {
        refreshData();
    }

    protected void refreshData() {
        // Calls while a refresh is still in progress are dropped, so repeated pulls start at most
        // one page-1 load.
        if (!refreshing) {
            Log.i("doOnrefresh", "doOnrefresh----下拉刷新");
            page = 1;
            refreshing = true;
            startLoading(0);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page number held by page, which appendDeals advanced after the last merge.
        requestData(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // An out-of-range position throws and is caught below, so the click is ignored.
            FavoriteDealItem data = deals.get(position);
            // Items without local data open as a regular deal.
            if (data.local == null) {
                DealNavigator.openDeal(context, data.toDeal(), null);
            } else {
                DealNavigator.openLocalDeal(context, data.toLocalDeal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void requestData(int flag) {
        // Overlapping requests are dropped, for example a load-more while page 1 is still in
        // flight.
        if (isRequesting()) {
            return;
        }
        onRequestStart();
        String pageString = String.valueOf(page);

        LocalDealListRequest protocal = new LocalDealListRequest(context);
        Coordinates coordinates = null;
        // Only distance sorting sends the device coordinates from LanguageSettings.
        if ("distance".equals(sortOrder)) {
            coordinates = LanguageSettings.getCoordinates(context);
        }
        // The page size "20" matches the threshold applyCachedDeals uses to guess whether more
        // pages exist.
        protocal.requestDeals(cityId, sortOrder, pageString, "20", "", coordinates, this, null);
    }

    @Override
    public void onRequestSuccess(Object successMassage, Object errorMessage) {
        if (successMassage instanceof LocalDealListResponse){
            LocalDealListResponse result = (LocalDealListResponse) successMassage;
            LocalDealListResponse.ResponseData responseData = result.getResponseData();
            if (responseData != null){
                if (responseData.getDeals() != null){
                    // The response replaces cachedDeals; merging into the shown list waits for
                    // message 1.
                    cachedDeals = responseData.getDeals();
                    //save cache
                    if (page == 1 && (cachedDeals != null && cachedDeals.size() > 0)) {
                        String cacheDeals = JSON.toJSONString(cachedDeals);
                        CacheFiles.writeBytes(CacheFiles.cacheDir, "dl_local_list_file_"+cityId+"_" + sortOrder, cacheDeals.getBytes());
                    }
                }

                // An empty hasNext keeps the previous value, while a missing responseData ends
                // paging.
                if (!TextUtils.isEmpty(responseData.getHasNext())){
                    hasNextPage = responseData.getHasNext();
                }
            }else{
                hasNextPage = "false";
            }
            // Only this response type triggers a merge; onRequestEnd runs in every case.
            handler.sendEmptyMessage(1);

        }

        onRequestEnd();
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        super.handleErrorMessage(msg);

        boolean isRefreshing = keepLoading;

        // Resetting the flags after an error keeps later refreshes from being ignored.
        finishLoading();
    }

    private boolean isAtTop() {
        if (recyclerView != null) {
            if (layoutManager != null) {
                System.out.println("check   firstVisiableItem " + firstVisibleItem);

                // A first visible position above 0 means items are scrolled out, so the list
                // cannot be at its top.
                if (firstVisibleItem > 0) {
                    return false;
                }
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    System.out.println("Top " + view.getTop() + "  PaddingTop " + view.getPaddingTop());
                    // At position 0 the list counts as at top once the first child's top is at or
                    // above its own top padding.
                    return view.getTop() <= view.getPaddingTop();
                }
            }
            // Used when no layout manager or first child is available.
            return !recyclerView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 100 with result 101 carries a chosen LocalCity in the "city" extra.
            case 100:
                switch (resultCode) {
                    case 101:
                        try {
                            LocalCity city = (LocalCity) data.getSerializableExtra("city");
                            // A city without an id is ignored; otherwise the id is also stored in
                            // the arguments so a recreated fragment keeps it.
                            if (city != null && !TextUtils.isEmpty(city.getId())) {
                                cityId = city.getId();
                                Bundle args = getArguments();
                                if (args != null && !TextUtils.isEmpty(cityId)) {
                                    args.putString("cityId", cityId);
                                }

                                if (loadListener != null) {
                                    loadListener.startRefresh();
                                } else {
                                    refreshData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
                break;
        }
    }
}
