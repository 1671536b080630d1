package com.mb.library.ui.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.EmptyViewHelper;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.PullToRefreshListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A paged list screen: a SlideBackAppCompatActivity (its set-up, title bar, request and reply
 * hooks) whose set-up also sets up the list (initListView): the PullToRefreshListView (id
 * pull_refresh_list, else the page's first one), its load-more footer (a FooterLoadingLayout) and,
 * when the page has one, its PtrFrameLayout. A page with its own plain list keeps it as it is.
 * <p>
 * page is the page to ask for (1 first; a screen moves it on as pages come in). A pull refreshes
 * (onRefresh -> onPullDownToRefresh -> refresh: page 1 again); reaching the end of the list or a
 * tap on the footer loads more (loadMore -> onPullUpToRefresh) while hasMore; both ask through
 * loadData -> requestData. onLoadFinished ends refreshing and loading more; setNoMoreData ends the
 * paging. Handler messages go on to dispatchMessage; a failure ends the loading and reaches
 * onErrorMessage -> onMessagePostProcess, where the footer offers a retry.
 */
public class BaseListActivity extends SlideBackAppCompatActivity implements AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener {

    protected ListView listView;
    protected ListView mListView;
    protected PullToRefreshListView refreshListView;
    protected PullToRefreshListView pullToRefreshListView;
    protected PtrFrameLayout refreshLayout;
    /** The load-more footer of the list, under each name the screens use. */
    protected FooterLoadingLayout footerView;
    protected FooterLoadingLayout mFooterView;
    protected FooterLoadingLayout loadMoreFooter;
    /** The empty state of the page, under the name the location list uses. */
    protected EmptyViewHelper tipsView;

    protected int page = 1;
    protected boolean hasMore = true;
    protected boolean canLoad = true;
    protected boolean isRefreshing;
    protected boolean refreshing;
    protected boolean isLoadingMore;
    protected boolean loadingMore;

    private boolean requesting;
    private int scrollState = SCROLL_STATE_IDLE;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        tipsView = emptyView;
    }

    // ---- the list ----

    /** Finds the page's list and gives it its footer, pull-to-refresh and listeners (once). */
    @Override
    protected void initListView() {
        if (listView != null) {
            return;
        }
        View content = findViewById(android.R.id.content);
        View ptr = findViewById(R.id.pull_refresh_list);
        if (!(ptr instanceof PullToRefreshListView)) {
            ptr = findFirst(content, PullToRefreshListView.class);
        }
        if (ptr != null) {
            refreshListView = pullToRefreshListView = (PullToRefreshListView) ptr;
            refreshListView.setOnRefreshListener(this);
            listView = refreshListView.getRefreshableView();
        }
        refreshLayout = (PtrFrameLayout) findFirst(content, PtrFrameLayout.class);
        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefresh();
                }
            });
        }
        mListView = listView;
        if (listView == null) {
            return;
        }
        footerView = mFooterView = loadMoreFooter = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
        footerView.setOnClickListener(v -> loadMore());
        listView.addFooterView(footerView, null, false);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    protected void setupListView() {
        initListView();
    }

    private static View findFirst(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private PullToRefreshListView ptrList() {
        return refreshListView != null ? refreshListView : pullToRefreshListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    /** The last row (the footer) scrolled into sight loads the next page. */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    // ---- refresh and load more ----

    /** The first page is asked for with the set-up: the list loads no more until it is in. */
    @Override
    protected void init(int type) {
        isLoadingMore = loadingMore = true;
        super.init(type);
    }

    /** The list was pulled down. */
    @Override
    public void onRefresh() {
        onPullDownToRefresh();
    }

    public void onPullDownToRefresh() {
        refresh();
    }

    /** Asks for the first page again. */
    public void refresh() {
        if (isRefreshing) {
            return;
        }
        page = 1;
        isRefreshing = refreshing = true;
        resetLoadMore();
        loadData(0);
    }

    /** Shows the refresh header and refreshes. */
    protected void startRefresh() {
        if (ptrList() != null) {
            ptrList().showRefreshing();
        }
        onRefresh();
    }

    protected void completeRefresh() {
        if (ptrList() != null) {
            ptrList().onRefreshComplete();
        }
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /** Asks for the first page again, as after a log-in. */
    protected void reloadData(int type) {
        page = 1;
        isRefreshing = refreshing = true;
        resetLoadMore();
        loadData(type);
    }

    /** The footer was tapped or the end of the list reached. */
    protected void loadMore() {
        onPullUpToRefresh();
    }

    public void onPullUpToRefresh() {
        if (hasMore && canLoad && !isLoadingMore && !isRefreshing && !requesting && !isLoading()) {
            isLoadingMore = loadingMore = true;
            if (footerView != null) {
                footerView.showLoading();
            }
            loadData(0);
        }
    }

    /** No more pages: the list stops asking. */
    protected void setNoMoreData() {
        hasMore = canLoad = false;
    }

    /** More pages may come again; the footer offers them. */
    protected void resetLoadMore() {
        hasMore = canLoad = true;
        isLoadingMore = loadingMore = false;
        if (footerView != null) {
            footerView.reset();
        }
    }

    protected void resetLoadState() {
        isRefreshing = refreshing = false;
        resetLoadMore();
    }

    /** The footer shows whether more can be loaded. */
    protected void updateLoadMoreState() {
        if (footerView == null) {
            return;
        }
        if (hasMore && canLoad) {
            footerView.reset();
        } else {
            footerView.showNoMoreData();
        }
    }

    // ---- loading state ----

    protected boolean isRequesting() {
        return requesting;
    }

    protected void beginRequest() {
        requesting = true;
    }

    protected void endRequest() {
        requesting = false;
    }

    protected void startLoading() {
        onLoadStart();
    }

    protected void stopLoading() {
        onLoadFinish();
        completeRefresh();
    }

    /** A page came in: refreshing and loading more end, and the footer offers more while there is. */
    protected void onLoadFinished() {
        isRefreshing = refreshing = false;
        isLoadingMore = loadingMore = false;
        endRequest();
        onLoadFinish();
        hideProgress();
        completeRefresh();
        if (hasMore && canLoad && footerView != null) {
            footerView.reset();
        }
    }

    protected void onLoadComplete() {
        onLoadFinished();
    }

    protected void finishLoading() {
        onLoadFinished();
    }

    // ---- handler messages ----

    @Override
    protected void onMessage(Message msg) {
        dispatchMessage(msg);
    }

    protected void dispatchMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    protected void onErrorMessage(Message msg) {
        onMessagePostProcess(msg);
    }

    /** A request failed: the loading ends and the footer offers a retry (a tap loads the page again). */
    protected void onMessagePostProcess(Message msg) {
        boolean wasLoadingMore = isLoadingMore;
        onLoadFinished();
        if (footerView != null && wasLoadingMore) {
            footerView.setEmpty(LanguageSettings.isChinese(this) ? "加载失败，点击重试" : "Error, tap to retry");
        }
    }

    // ---- language: the screens' own title hooks ----

    /** The Chinese title of a list screen also comes from setupTitle. */
    @Override
    protected void applyLanguage() {
        super.applyLanguage();
        if (LanguageSettings.isChinese(this)) {
            setupTitle();
        }
    }

    /** Opens the comments of what the screen shows. */
    public void openComments() {
    }
}
