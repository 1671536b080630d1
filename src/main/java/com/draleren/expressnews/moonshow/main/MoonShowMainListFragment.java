/*
 * Shows a user's favorite moonshow posts as a paged list, ten items per page, and falls back to a
 * file cache when a load fails with nothing on screen. requestData sends the favorite-list
 * request, and onRequestSuccess wraps the returned posts into netPosts and posts message 100. That
 * message's handler appends netPosts to posts, the list the adapter renders, and advances page. On
 * failure, onHandleErrorMessage may read the cache on a background task, which posts message 6 to
 * merge cachedPosts into posts. A local broadcast receiver, registered in onCreate and removed in
 * onDestroy, patches posts in place for likes, edits, deletions, new posts and comment counts.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.log.AppLog;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.core.internal.LoadListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.utils.ShareAction;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.ViewRecycler;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.home.callback.ResponseListener;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.DealRefreshTimeStore;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowListItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

public class MoonShowMainListFragment extends BaseListFragment implements ResponseListener {

    private static final String TAG = "MoonShowMainListFragment";

    /**
     * Host activity captured in onAttach. The receiver registration in onCreate and every
     * broadcast sent here use it as the context, so it must be set before onCreate runs.
     */
    private Activity activity;
    private View rootView;
    private MoonShowMainV2ListAdapter adapter;
    /**
     * Share handler given to the adapter when the list is built, after each applied network page,
     * and when the receiver rebuilds the adapter.
     */
    public WbShareHandler shareHandler;
    private MoonShowListHeader headerHelper;
    private MoonShowBroadcastReceiver receiver;
    private LoadListener adapterListener;
    private boolean loaded = false;
    /**
     * Items from the latest network page only; the list is cleared before each successful response
     * is copied in.
     */
    private final ArrayList<MoonShowListItem> netPosts = new ArrayList<>();
    /**
     * Items read back from the cache file; the list is cleared at the start of every read.
     */
    private final ArrayList<MoonShowListItem> cachedPosts = new ArrayList<>();
    /**
     * Rows on screen, given to the adapter; edits here are followed by notifyDataSetChanged so the
     * list redraws.
     */
    private final ArrayList<MoonShowListItem> posts = new ArrayList<>();
    private String userId = "";

    /**
     * A null or empty userid becomes "" both in the field and in the "userid" argument, so the
     * argument that onCreate reads back is never null.
     */
    public static MoonShowMainListFragment newInstance(String userid) {
        MoonShowMainListFragment fragment = new MoonShowMainListFragment();
        fragment.userId = TextUtils.isEmpty(userid) ? "" : userid;
        Bundle args = new Bundle();
        args.putSerializable("userid", TextUtils.isEmpty(userid) ? "" : userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("userid", userId);

    }

    @Override
    public void onAttach(Activity acty) {
        this.activity = acty;
        super.onAttach(acty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver lives from onCreate until onDestroy, outliving the view. Its branches check
        // adapter and listView for null because onDestroyView clears adapter.
        receiver = new MoonShowBroadcastReceiver();
        registerReceiver2();

        // The stored "userid" argument overrides the field set by newInstance.
        Bundle bdl = getArguments();
        if (bdl != null) {
            userId = bdl.getString("userid", null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.moonshow_mainlistfragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(0);
        // Posts are cleared only in onDestroy, so they survive view recreation. A rebuilt view
        // re-renders them through message 2 instead of requesting again; with nothing held, it
        // shows the refresh spinner and loads from page 1.
        if (posts.size() > 0) {
            handler.sendEmptyMessage(2);
        } else {
            refreshLayout.showRefreshing();
            loadData(0);
        }
    }

    @Override
    protected void initView(int type) {
        loaded = true;

        page = 1;
        isRefreshing = false;
        // The handler is set up first because onActivityCreated posts message 2 right after
        // initView returns, and the request callbacks post messages too.
        initHandler();
        initListView();
        initRefreshView();
        initFooterView();
        initLoadingBar();
    }

    /**
     * Must build the same path as readCachedPosts, since this check decides whether
     * onHandleErrorMessage starts the cache read.
     */
    private boolean hasCachedData() {
        String pathCached = CacheFiles.cacheDir + "msl_mypostfavoritelist_" + userId;
        return CacheFiles.exists(pathCached);
    }

    private void loadCacheAsync() {
        // Runs the file read and JSON parse off the calling thread; the result comes back through
        // message 6.
        TaskExecutor.getInstance().execute(this::loadCache);
    }

    private void loadCache() {
        readCachedPosts();
    }

    private void readCachedPosts() {
        cachedPosts.clear();
        try {
            AppLog.debug(TAG, "getDataFromCache");
            String pathCached = CacheFiles.cacheDir + "msl_mypostfavoritelist_" + userId;
            byte[] data_ = CacheFiles.readBytes(pathCached);
            // Bytes are decoded as UTF-8. A missing file gives null json, which skips parsing and
            // leaves cachedPosts empty.
            String json = data_ != null ? new String(data_, "utf-8") : null;
            MoonShowListResponse rslt = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, MoonShowListResponse.class);
            if (rslt != null && rslt.getResponseData() != null) {
                List<MoonShowInfo> mslists = rslt.getResponseData().getPosts();
                if (mslists != null) {
                    // This appends to cachedPosts, which is cleared at the start of each read.
                    cachedPosts.addAll(wrapArticles(mslists));
                }
            }
        } catch (Exception ex) {
            // Any read or parse failure is swallowed so the message below is still sent.
            // applyCachedPosts then sees no cached items and marks the end of data.
            ex.printStackTrace();
        }
        handler.sendEmptyMessage(6);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header added in initListView takes list position 0, so position 1 maps to posts
        // index 0. A tap on the header gives -1 and is ignored.
        int idx = position - listView.getHeaderViewsCount();
        if (idx > -1 && posts.size() > idx) {
            MoonShowListItem mslitem = posts.get(idx);
            MoonShowInfo moonInfo = mslitem.getArticleInfo();
            if (moonInfo != null) {
                DealNavigator.openMoonShow(this.activity, moonInfo, "mypostfavoritelist");
            }
        }
    }

    @Override
    public void onRequestSuccess(Object result, Object tag) {
        /** 刷新 mslist */
        if (result instanceof MoonShowListResponse) {
            MoonShowListResponse rslt = (MoonShowListResponse) result;

            if (rslt.getResponseData() != null) {

                netPosts.clear();

                List<MoonShowInfo> mslists = rslt.getResponseData().getPosts();
                if (mslists != null) {
                    netPosts.addAll(wrapArticles(mslists));
                }
            }
            // Message 100 is posted for every MoonShowListResponse, even one without data, so the
            // footer and refresh state are always settled on the handler.
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    protected void initListView() {
        try {
            // bindViews must run first, so that listView is set from the inflated root before it
            // is used below.
            bindViews(rootView);

            // The adapter is given the fragment's posts list; the rest of the class edits posts
            // and then calls notifyDataSetChanged.
            adapter = new MoonShowMainV2ListAdapter(this.activity, posts, "mypostfavoritelist");
            listView.setAdapter(adapter);
            adapter.setShareHandler(shareHandler);

            headerHelper = new MoonShowListHeader(this.activity);
            listView.addHeaderView(headerHelper.getView());
            listView.setHeaderDividersEnabled(false);

            // Each row that leaves the screen has its child views passed to ViewRecycler.
            listView.setRecyclerListener(itemView -> {
                recycleView(itemView);
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Resets paging, matching initView, so a rebuilt list asks for page 1.
        page = 1;
    }

    private static void recycleView(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewRecycler.recycle((ViewGroup) view);
            }
            try {
                System.gc();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void requestData(int delay) {
        String pageNo = String.valueOf(page);
        if (isRequestBlocked()) {
            return;
        }
        onRequestStart();
        // The page number goes out as a string, with a fixed page size of "10". The tag
        // "extra.fav.list" is what onRequestFailed matches, so the two must stay in step.
        new MoonShowListRequest(activity).requestFavoriteList(userId, pageNo, "10", true, this, "extra.fav.list");
    }

    @Override
    public void onLoadMore() {
        // If a load is already running or hasMore is false, only the pull indicator is stopped. On
        // page 1 the footer is hidden; from page 2 on it shows a spinner, because the first
        // applied response moved page past 1.
        if (!isLoadingMore && hasMore) {
            if (page > 1) {
                loadMoreFooter.show();
                loadMoreFooter.showLoading();
            } else {
                loadMoreFooter.hide();
            }
            loadData(0);
        } else {
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Re-renders the retained posts without touching paging.
            case 2:
                /** 渲染列表 */
                if (refreshLayout != null) {
                    adapter.notifyDataSetChanged();
                    refreshLoadingBar();
                    refreshLayout.onRefreshComplete();
                }
                onDataRendered();
                break;
            // After the network page is merged, the data state is recomputed from the adapter's
            // item count.
            case 100:
                /** 网络回调 */
                if (refreshLayout != null) {
                    showNetworkResult();
                }
                onDataRendered();
                if (adapter != null) {
                    setDataState(adapter.getCount(), true);
                }

                break;
            case 14:
                /** 重置 top */
                resetToTop();
                break;
            case 6:
                /** 加载缓存数据后渲染列表 */
                applyCachedPosts();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Each manual refresh broadcasts "messageclear" with the clear_follow extra, as
        // setUserVisibleHint and reloadOnLoginChange also do.
        Intent intent = new Intent("messageclear");
        intent.putExtra("clear_follow", "clear_follow");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        page = 1;

        // isRefreshing blocks a second request while one is marked running; resetToTop clears it
        // first to force a reload.
        if (!isRefreshing) {
            refreshList();
        }
    }

    private void refreshList() {
        resetLoadState();
        isRefreshing = true;

        if (page > 1) {
            loadMoreFooter.reset();
            loadMoreFooter.show();
            loadMoreFooter.showLoading();
        } else {
            loadMoreFooter.hide();
        }

        // Goes straight to the request, with page already set to 1 by onRefresh.
        requestData(0);

    }

    private void showNetworkResult() {
        showLoadingIndicator();
        applyNetworkPosts();
    }

    private void showLoadingIndicator() {
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void applyNetworkPosts() {

        // Page 1 replaces the list and later pages append. For example, a first response with 10
        // items gives 10 rows and page 2; a next response with 4 items gives 14 rows and page 3.
        if (page == 1) {
            posts.clear();
        }

        recordViewTime();

        posts.addAll(netPosts);

        // An empty page ends paging. The footer shows a blank empty marker if rows exist, or is
        // hidden if the list is empty.
        if (netPosts.size() < 1) {
            onNoMoreData();
            if (posts.size() > 0) {
                loadMoreFooter.setEmpty(" ");
            } else {
                loadMoreFooter.hide();
            }
        }

        updateListState();

        refreshLayout.onRefreshComplete();
        // Advances to the next page number for the following load, whether or not this page had
        // items.
        page++;
        if (adapter != null) {
            adapter.setShareHandler(shareHandler);
            adapter.notifyDataSetChanged();
        }
    }

    private void resetToTop() {

        // With the single header, list position 1 is the first post; the jump happens only when
        // there is more than one post.
        if (posts.size() > 1) {
            listView.setSelection(1);
        }
        // Clears the guard so the onRefresh call below always issues a new request, even if one
        // was marked running.
        isRefreshing = false;
        refreshLayout.showRefreshing();
        onRefresh();

    }

    private void applyCachedPosts() {

        showLoadingIndicator();

        // Cached items are appended without clearing. This path is reached only when
        // onHandleErrorMessage found posts empty.
        posts.addAll(cachedPosts);

        if (cachedPosts.size() < 1) {
            onNoMoreData();
            if (posts.size() > 0) {
                loadMoreFooter.setEmpty(" ");
            } else {
                loadMoreFooter.hide();
            }
        }

        // page stays 1 after the cache is shown, so the next load asks the server for page 1
        // again.
        page = 1;
        updateListState();
        loaded = true;
        isRefreshing = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Used by both the network path and the cache path to sync the data state, loading bar and
     * pull indicator with the number of rows.
     */
    private void updateListState() {
        setDataState(posts != null ? posts.size() : 0, true);
        refreshLoadingBar();
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text is refreshed on every resume to follow the current language setting.
        if (headerHelper != null) {
            headerHelper.setLanguage(LanguageSettings.getLanguageCode());
        }
    }

    private void recordViewTime() {
        // Stores the current time under the "mypostfavoritelist" key. It falls back to the cached
        // activity when getActivity() is null.
        DealRefreshTimeStore.saveRefreshTime("mypostfavoritelist",
                getActivity() == null ? activity : getActivity(),
                System.currentTimeMillis());
    }

    @Override
    public void onRequestFailed(Object obj, Object tag) {
        // Failures with other tags are dropped, so only the favorite-list request reaches the
        // shared error handling.
        if ("extra.fav.list".equals(tag)) {
            super.onRequestFailed(obj, tag);
        }
    }

    @Override
    protected void onHandleErrorMessage(Message msg) {
        super.onHandleErrorMessage(msg);
        isLoadFailed = true;
        // Falls back to the cache only when no rows are shown. Otherwise the existing rows stay,
        // and the state is set as failed with their count.
        if (posts.size() == 0 && hasCachedData()) {
            /** 列表为空且有缓存时，显示缓存数据 */
            loadCacheAsync();
        } else {
            setDataState(posts.size(), false);
        }
        refreshLoadingBar();
        refreshLayout.onRefreshComplete();
    }

    @Override
    protected void initLoadingBar() {
        // Falls back to getActivity() when onAttach left activity unset.
        if (activity == null) {
            activity = getActivity();
        }
        loadingBar = (CustomLoadingBar) rootView.findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_fav);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_fav_post_or_article));
            loadingBar.setEmptyButtonVisibility(View.VISIBLE);
            loadingBar.setEmptyButtonText(getResources().getString(R.string.no_data_view_other));
            /** 空页面的按钮，打开 moonshow 主页 */
            loadingBar.setEmptyButtonListener(this::openMainScheme);

            /** loading bar的重试按钮 */
            loadingBar.setRetryButtonListener(this::retryLoading);
            loadingBar.showLoading();
        }
    }

    /**
     * The empty-state button opens the moonshow main screen through a deep link scheme.
     */
    private void openMainScheme(View v) {
        DeepLinkModel dlModel = new DeepLinkModel();
        dlModel.scheme = "belvonor://moonshow/main";
        DealNavigator.openScheme(getContext(), dlModel);
    }

    private void retryLoading() {
        loadingBar.showLoading();
        // Keeps the spinner showing for 1500 ms before reloading.
        loadingBar.postDelayed(this::retryLoad, 1500);
    }

    private void retryLoad() {
        reload();
    }

    /**
     * Registers for the actions handled in MoonShowBroadcastReceiver. The same receiver and
     * activity context are used to unregister in onDestroy.
     */
    private void registerReceiver2() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("api_like");
        intentFilter.addAction("loginstatechange");
        intentFilter.addAction("api_delmoonshow");
        intentFilter.addAction("commentnum");
        intentFilter.addAction("api_editmoonshow");
        intentFilter.addAction("api_creatmoonshow");
        intentFilter.addAction("com.belvonor.action.change.lang");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped with the view, but posts stay; onActivityCreated then builds a
        // new adapter over them.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        posts.clear();
        netPosts.clear();
        cachedPosts.clear();
        adapter = null;
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the fragment becomes visible and attached: it sends the same messageclear
        // broadcast and marks the header visible. It then restarts from the top when
        // App.needRefresh is set or no rows are loaded.
        if (isVisibleToUser) {
            if (activity != null) {
                Intent intent = new Intent("messageclear");
                intent.putExtra("clear_follow", "clear_follow");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                if (headerHelper != null) {
                    headerHelper.setUserVisible(true);
                }
                if (listView != null && (App.needRefresh || posts.isEmpty())) {
                    resetToTop();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 1010 with result 1100 reopens the share dialog for the adapter's stored
            // share data. Results are also passed on to the share manager.
            if (requestCode == 1010 && resultCode == 1100) {

                showShareDialog();

            }
            com.facebook.net.FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void showShareDialog() {
        if (adapter != null && adapter.getShareData() != null) {
            new ShareAction(activity, rootView, adapter.getShareData()).show();
        }
    }

    /**
     * Each action is tested in its own if rather than an else chain. The commentnum, like/edit and
     * delete branches match posts by article id, skipping "recommend_kol" items before reading
     * getArticleInfo.
     */
    class MoonShowBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String moonshowid = intent.getStringExtra("moonshowid");
            if ("commentnum".equals(action)) {
                if (moonshowid != null) {
                    for (int i = 0; i < posts.size(); i++) {
                        MoonShowListItem msitem = posts.get(i);
                        if (msitem.getContentType().equals("recommend_kol")) {
                            continue;
                        }
                        String postId = msitem.getArticleInfo().getId();
                        if (moonshowid.equals(postId)) {
                            // Adds one to the first matching post's comment count. The adapter is
                            // notified even when nothing matched.
                            msitem.getArticleInfo().setCommentNum(msitem.getArticleInfo().getCommentNum() + 1);
                            break;
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if ("api_like".equals(action) || "api_editmoonshow".equals(action)) {
                MoonShowInfo mMoonShow = (MoonShowInfo) intent.getSerializableExtra("mMoonShow");
                if (mMoonShow != null) {
                    for (int i = 0; i < posts.size(); i++) {
                        MoonShowListItem msitem = posts.get(i);
                        if (msitem.getContentType().equals("recommend_kol")) {
                            continue;
                        }
                        String postId = msitem.getArticleInfo().getId();
                        // Replaces the matching row at the same index with a fresh item wrapping
                        // the broadcast MoonShowInfo, so the row keeps its place in the list.
                        if (mMoonShow.getId().equals(postId)) {
                            posts.remove(i);
                            MoonShowListItem newMSitem = new MoonShowListItem();
                            newMSitem.setContentType(mMoonShow.contentType);
                            newMSitem.setArticleInfo(mMoonShow);
                            posts.add(i, newMSitem);
                            break;
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            if ("api_delmoonshow".equals(action)) {
                MoonShowInfo mMoonShow = (MoonShowInfo) intent.getSerializableExtra("mMoonShow");
                if (mMoonShow != null) {
                    for (int i = 0; i < posts.size(); i++) {
                        MoonShowListItem msitem = posts.get(i);
                        if (msitem.getContentType().equals("recommend_kol")) {
                            continue;
                        }
                        String postId = msitem.getArticleInfo().getId();
                        if (mMoonShow.getId().equals(postId)) {
                            // Removes only the first match, then stops.
                            posts.remove(i);
                            break;
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            if ("loginstatechange".equals(action)) {
                reloadOnLoginChange();
            }

            if ("api_creatmoonshow".equals(action)) {
                MoonShowInfo mMoonShow = (MoonShowInfo) intent.getSerializableExtra("mMoonShow");
                if (mMoonShow != null) {
                    MoonShowListItem msitem = new MoonShowListItem();
                    msitem.setContentType(mMoonShow.contentType);
                    msitem.setArticleInfo(mMoonShow);
                    // New posts go to the top of the list. If onDestroyView dropped the adapter, a
                    // new one is bound to listView over the same posts before scrolling to
                    // position 0.
                    posts.add(0, msitem);
                }
                if (listView != null) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new MoonShowMainV2ListAdapter(activity, posts, "mypostfavoritelist");
                        adapter.setShareHandler(shareHandler);
                        listView.setAdapter(adapter);
                        adapter.setLoadListener(adapterListener);
                    }
                    listView.setSelection(0);
                }
            }

            // A language change only redraws the rows; nothing is reloaded.
            if ("com.belvonor.action.change.lang".equals(action) && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void reloadOnLoginChange() {
        Intent intent = new Intent("messageclear");
        intent.putExtra("clear_follow", "clear_follow");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        // isRefreshing is set before the reload, so a pull refresh started during it does not
        // issue a second request through onRefresh.
        isRefreshing = true;

        resetLoadState();
        refreshLayout.showRefreshing();

        page = 1;
        loadData(0);

        listView.setSelection(0);
    }

    private ArrayList<MoonShowListItem> wrapArticles(List<MoonShowInfo> data) {
        // Returns a new list; the local name shadows the posts field, which stays untouched. Null
        // or empty input gives an empty list, and each item copies its MoonShowInfo's contentType.
        ArrayList<MoonShowListItem> posts = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return posts;
        }
        for (MoonShowInfo moonShowResult : data) {
            MoonShowListItem articleResult = new MoonShowListItem();
            articleResult.setContentType(moonShowResult.contentType);
            articleResult.setArticleInfo(moonShowResult);
            posts.add(articleResult);
        }
        return posts;
    }
}
