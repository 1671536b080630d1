package com.mb.library.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.belvonor.android.R;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.OnTitleClickListener;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.FooterLoadView;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.mb.library.ui.widget.PullRefreshHelper;
import com.mb.library.ui.widget.TopTitleView;
import com.mb.library.utils.ErrorMessages;

/**
 * A paged list page on a PullToRefreshListView (id pull_refresh_list): the list, its refresh
 * header, its load-more footer and the loading view over it. A page is asked for through
 * loadData -> requestData -> requestPage; the reply and the failure arrive as the
 * ProtocolListener, a failure goes through the handler to onRequestError. Reaching the list's end
 * loads the next page (onLoadMore), a pull refreshes it (onRefresh), and after an error a tap on
 * the footer or on the loading view tries again. Subclasses name these hooks, fields and states in
 * several ways; each other name leads to the one implementation.
 */
public class BaseListFragment extends Fragment implements ProtocolListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener, LoadingView.OnReloadListener,
        View.OnClickListener, OnTitleClickListener {

    /** The handler message of a failed request; obj holds the error. */
    protected static final int MSG_REQUEST_ERROR = -1;

    protected Handler handler;
    protected Handler mHandler;

    protected ListView listView;
    protected ListView mListView;
    protected PullToRefreshListView refreshView;
    protected PullToRefreshListView refreshLayout;
    protected PullToRefreshListView pullRefreshLayout;
    protected PullToRefreshListView refreshListView;
    protected PullToRefreshListView mPullRefreshListView;
    protected FooterLoadView footerView;
    protected FooterLoadView loadMoreFooter;
    protected FooterLoadView statusView;
    protected LoadingView loadingView;
    protected CustomLoadingBar loadingBar;
    protected TopTitleView topTitleView;

    /** The page to ask for next, from 1. */
    protected int page = 1;
    protected int pageIndex = 1;
    protected boolean loadMoreEnabled = true;
    protected boolean hasMore = true;
    protected boolean canLoadMore = true;
    protected boolean isRefresh;
    protected boolean isRefreshing;
    protected boolean refreshing;
    protected boolean isLoadMore;
    protected boolean isLoadingMore;
    protected boolean loadingMore;
    protected boolean loadError;
    protected boolean requestFailed;
    protected boolean loadFailed;
    protected boolean isLoadFailed;
    private boolean loading;
    /** The page's view while it exists (null before it is created and after it is destroyed). */
    public View rootView;

    {
        initHandler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    protected void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), msg -> {
                if (msg.what == MSG_REQUEST_ERROR) {
                    if (isAdded()) {
                        onRequestError(msg);
                    }
                } else {
                    handleMessage(msg);
                }
                return true;
            });
        }
        mHandler = handler;
    }

    // ---- set-up: views and listeners, then the first page

    /** Sets the views up and asks for the first page. */
    protected void loadList(int pageTo) {
        initView();
        initListView(getView());
        initLoadingView();
        initListener();
        startRequest(pageTo);
    }

    protected void initView() {
        initHandler();
    }

    protected void initView(int type) {
        loadList(type);
    }

    protected void initViews(int type) {
        loadList(type);
    }

    protected void initList(int type) {
        loadList(type);
    }

    protected void init(int type) {
        loadList(type);
    }

    protected void initData(int type) {
        loadList(type);
    }

    protected void initData() {
        loadData(0);
    }

    protected void initViews() {
        initListView(getView());
    }

    protected void initListView() {
        initListView(getView());
    }

    protected void setupListView() {
        initListView(getView());
    }

    /** Finds the pull-to-refresh list in root, gives it a new load-more footer and the listeners. */
    protected void initListView(View root) {
        refreshView = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);
        refreshLayout = refreshView;
        pullRefreshLayout = refreshView;
        listView = refreshView.getRefreshableView();
        footerView = null;
        initFooterView();
        listView.addFooterView(footerView, null, false);
        initListener();
    }

    protected void findListView(View root) {
        initListView(root);
    }

    protected void bindViews(View root) {
        initListView(root);
    }

    protected void bindListView(View root) {
        initListView(root);
    }

    protected void setupListView(View root) {
        initListView(root);
        loadingBar = (CustomLoadingBar) root.findViewById(R.id.custom_loading_bar);
    }

    protected void initFooterView() {
        if (footerView == null) {
            footerView = new FooterLoadView(getActivity());
            footerView.setOnClickListener(v -> {
                if (loadError) {
                    clearError();
                    isLoadMore = false;
                    isLoadingMore = false;
                    loadingMore = false;
                }
                onLoadMore();
            });
        }
        loadMoreFooter = footerView;
        statusView = footerView;
    }

    protected void initLoadMore() {
        initFooterView();
    }

    protected void initListener() {
        if (refreshView != null) {
            refreshView.setOnRefreshListener(this);
        }
        if (listView != null) {
            listView.setOnScrollListener(this);
            listView.setOnItemClickListener(this);
        }
    }

    protected void initRefreshView() {
        initListener();
    }

    protected void initPullRefresh() {
        initListener();
    }

    protected void initLoadingView() {
        loadingView = new LoadingView(getActivity(), getView());
        loadingView.setListener(this);
    }

    protected void initLoadingBar() {
        if (getView() != null) {
            loadingBar = (CustomLoadingBar) getView().findViewById(R.id.custom_loading_bar);
        }
    }

    protected void initTitleView() {
        if (getView() != null) {
            topTitleView = (TopTitleView) getView().findViewById(R.id.top_title);
        }
        if (topTitleView != null) {
            topTitleView.setOnTitleClickListener(this);
        }
    }

    protected void initTitleBar() {
        initTitleView();
    }

    protected void initTitleStyle() {
    }

    protected void styleTitleView() {
        initTitleStyle();
    }

    /** In the main screen, its title bar scrolls this list back to the top while it is the page shown. */
    protected void initMainActivityViews() {
        if (getActivity() instanceof MainActivity && listView != null && getUserVisibleHint()) {
            ((MainActivity) getActivity()).setTitleTarget(listView);
        }
    }

    protected void setupHeaders() {
    }

    // ---- requests: loadData -> requestData -> requestPage

    /** Shows the loading view over an empty list and asks for a page. */
    protected void startRequest(int pageTo) {
        if (loadingView != null && !hasRows()) {
            loadingView.show();
        }
        loadData(pageTo);
    }

    protected void requestLoad(int type) {
        loadData(type);
    }

    protected void loadData(int type) {
        requestData(type);
    }

    protected void requestData(int type) {
        requestPage(type);
    }

    protected void requestPage(int offset) {
        loadRules(offset);
    }

    protected void loadRules(int type) {
    }

    public boolean isLoading() {
        return loading;
    }

    protected boolean isRequesting() {
        return isLoading();
    }

    protected boolean isRequestBlocked() {
        return isLoading();
    }

    protected void onRequestStart() {
        loading = true;
    }

    protected void beginRequest() {
        onRequestStart();
    }

    protected void onLoadStart() {
        onRequestStart();
    }

    protected void showLoading() {
        onRequestStart();
        if (loadingView != null && !hasRows()) {
            loadingView.show();
        }
    }

    /** The page is set up: in the main screen its title bar scrolls this list back to the top. */
    protected void onInitFinished() {
        initMainActivityViews();
    }

    /** A reply came: the request is over and the loading view goes. */
    protected void onRequestFinished() {
        loading = false;
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    protected void endRequest() {
        onRequestFinished();
    }

    protected void onLoadFinish() {
        onRequestFinished();
    }

    protected void finishLoading() {
        onRequestFinished();
    }

    /** Ends refreshing and loading more; the footer offers more again unless paging ended or failed. */
    protected void stopLoading() {
        loading = false;
        isRefresh = false;
        isRefreshing = false;
        refreshing = false;
        isLoadMore = false;
        isLoadingMore = false;
        loadingMore = false;
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        if (footerView != null && loadMoreEnabled && !loadError) {
            footerView.reset();
        }
    }

    protected void onLoadFinished() {
        stopLoading();
    }

    protected void onLoadComplete() {
        stopLoading();
    }

    protected void onDataRendered() {
        stopLoading();
    }

    protected void stopRefreshing() {
        stopLoading();
    }

    // ---- paging: refresh, load more, end of list

    /** Asks for the first page again; its reply replaces the list. Not while a page is on its way. */
    public void refresh() {
        if (isLoading()) {
            return;
        }
        page = 1;
        pageIndex = 1;
        enableLoadMore();
        clearError();
        isRefresh = true;
        isRefreshing = true;
        refreshing = true;
        isLoadMore = false;
        isLoadingMore = false;
        loadingMore = false;
        loadData(0);
    }

    protected void reload() {
        refresh();
    }

    @Override
    public void onRefresh() {
        onPullDownToRefresh();
    }

    public void onPullDownToRefresh() {
        refresh();
    }

    public void onLoadMore() {
        onPullUpToRefresh();
    }

    public void onPullUpToRefresh() {
        loadMore();
    }

    /** Asks for the next page, unless paging ended or a request runs. */
    protected void loadMore() {
        if (!loadMoreEnabled || isLoadMore || isLoading()) {
            return;
        }
        isLoadMore = true;
        isLoadingMore = true;
        loadingMore = true;
        if (footerView != null) {
            footerView.showLoading();
        }
        loadData(0);
        if (!isLoading()) {
            isLoadMore = false;
            isLoadingMore = false;
            loadingMore = false;
            if (footerView != null) {
                footerView.reset();
            }
        }
    }

    protected void showNoMoreData() {
        loadMoreEnabled = false;
        hasMore = false;
        canLoadMore = false;
        if (footerView != null) {
            footerView.setEmpty(LanguageSettings.isChinese(getContext()) ? "已全部加载" : "All loaded");
        }
    }

    protected void onNoMoreData() {
        showNoMoreData();
    }

    protected void showEmpty() {
        showNoMoreData();
    }

    protected void enableLoadMore() {
        loadMoreEnabled = true;
        hasMore = true;
        canLoadMore = true;
        if (footerView != null) {
            footerView.reset();
        }
    }

    protected void resetLoadMore() {
        enableLoadMore();
    }

    protected void resetFooter() {
        enableLoadMore();
    }

    protected void resetLoadState() {
        clearError();
        enableLoadMore();
    }

    /** A refreshed list starts paging over. */
    protected void resetAdapter() {
        resetLoadState();
    }

    // ---- tab pages: the pager tells a page when it is shown or its tab is asked again

    protected PullRefreshHelper pullHelper;

    protected void initPullHelper() {
        pullHelper = new PullRefreshHelper(getActivity(), getView());
        pullHelper.setListener(this);
    }

    /** The pull helper under the rule list's names. */
    protected PullRefreshHelper refreshHelper;

    protected void initRefreshHelper() {
        initPullHelper();
        refreshHelper = pullHelper;
    }

    /** A page shown with nothing in it asks for its first page. */
    public void onSelected() {
        if (!hasRows() && !isLoading()) {
            loadData(0);
        }
    }

    public void onReselected() {
        refresh();
    }

    /** The loading bar after a load: hidden when the list has rows, else empty (loaded) or failed. */
    protected void setDataState(int count, boolean loaded) {
        if (loadingBar != null) {
            loadingBar.setLoadingState(count > 0 ? View.GONE : loaded ? 2 : 1);
        }
    }

    protected void updateListState(int count, boolean loaded) {
        setDataState(count, loaded);
    }

    protected void refreshLoadingBar() {
        setDataState(hasRows() ? 1 : 0, !loadError);
    }

    private void clearError() {
        loadError = false;
        requestFailed = false;
        loadFailed = false;
        isLoadFailed = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** The last row in sight loads the next page (not after an error: the footer retries). */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasRows() && !loadError && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMore();
        }
    }

    private boolean hasRows() {
        return listView != null && listView.getAdapter() != null
                && listView.getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount();
    }

    // ---- replies and failures

    @Override
    public void onResponse(Object response, Object extra) {
        onRequestSuccess(response, extra);
    }

    public void onRequestSuccess(Object response, Object extra) {
        onRequestSucceeded(response, extra);
    }

    public void onRequestSucceeded(Object response, Object extra) {
        onRequestResult(response, extra);
    }

    public void onRequestResult(Object response, Object extra) {
        onResult(response, extra);
    }

    public void onResult(Object response, Object extra) {
        onRequestComplete(response, extra);
    }

    public void onRequestComplete(Object response, Object extra) {
        onRequestFinished();
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        onRequestFailed(error, extra);
    }

    /** Hands the failure to the handler: onRequestError gets it with the error in obj. */
    public void onRequestFailed(Object error, Object extra) {
        handler.obtainMessage(MSG_REQUEST_ERROR, error).sendToTarget();
    }

    protected void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected void onHandleMessage(Message msg) {
        handleDataMessage(msg);
    }

    protected void handleDataMessage(Message msg) {
        dispatchMessage(msg);
    }

    protected void dispatchMessage(Message msg) {
    }

    protected void onRequestError(Message msg) {
        handleErrorMessage(msg);
    }

    protected void handleErrorMessage(Message msg) {
        onHandleErrorMessage(msg);
    }

    protected void onHandleErrorMessage(Message msg) {
        onError(msg);
    }

    /**
     * A failed request: the list keeps what it shows; a failed next page turns the footer into a
     * retry, and an empty list shows the error on the loading view, which retries on a tap.
     */
    protected void onError(Message msg) {
        loading = false;
        loadError = true;
        requestFailed = true;
        loadFailed = true;
        isLoadFailed = true;
        boolean chinese = LanguageSettings.isChinese(getContext());
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        if (footerView != null && isLoadMore) {
            footerView.setEmpty(chinese ? "加载失败，点击重试" : "Error, tap to retry");
        }
        if (loadingView != null && !hasRows()) {
            loadingView.showEmpty(R.drawable.loading_error,
                    ErrorMessages.getMessage(msg.obj) + "\n" + (chinese ? "点击重试" : "Tap to retry"));
        }
    }

    /** Retry from the loading view's error state. */
    @Override
    public void onReLoadData() {
        clearError();
        if (loadingView != null) {
            loadingView.show();
        }
        refresh();
    }

    /**
     * The first page is asked for delay ms after the list is set up, unless the list already shows
     * rows or a request runs by then; a later call moves the time.
     */
    protected void setFirstItemDelay(int delay) {
        handler.removeCallbacks(firstPage);
        handler.postDelayed(firstPage, delay);
    }

    private final Runnable firstPage = () -> {
        if (isAdded() && !hasRows() && !isLoading()) {
            loadData(0);
        }
    };

    public void showEmptyView(int type) {
        showEmptyState(type);
    }

    public void showEmptyState(int type) {
        if (loadingView != null) {
            loadingView.showEmpty(0, LanguageSettings.isChinese(getContext()) ? "暂无内容" : "Nothing here yet");
        }
    }

    protected boolean isNetworkUnavailable() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
    }
}
