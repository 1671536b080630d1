package com.mb.library.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.library.ui.widget.EmptyViewHelper;
import com.mb.library.ui.widget.LoadingViewHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The base of the paged list fragments: a BaseSimpleFragment with the page's RecyclerView and its
 * paging state. page is the next page to ask for (1 first; a page that comes in moves it on);
 * requestFirstPage starts over. resetPosts sets the list's views up again and asks for the first
 * page while nothing came in yet. The state after a page (updateLoadState and its other names)
 * shows the loading bar's empty or failed state when the list is empty, and tells setEmptyState.
 */
public class BaseRecycleViewFragment extends BaseSimpleFragment {

    protected RecyclerView recyclerView;
    protected PtrFrameLayout ptrFrameLayout;
    protected LoadingViewHelper loadingHelper;
    /** The page's empty state, when a page sets one up (else the loading bar shows it). */
    protected EmptyViewHelper emptyView;
    /** The next page to ask for, under each name the pages use; loadedPage is the last one in. */
    protected int page = 1;
    protected int currentPage = 1;
    protected int loadedPage = 1;

    /** Starts the list over: page 1 is asked for. */
    protected void requestFirstPage(int type) {
        page = 1;
        requestData(type);
    }

    /** The list's views are set up again; while nothing came in yet, the first page is asked for. */
    protected void resetPosts() {
        initViews();
        initLoadingBar();
        if (page == 1) {
            loadData(0);
        }
    }

    /**
     * The loading ends once the messages the reply sent (the page it brought) are handled, so the
     * list asks for no page again before the page moves on.
     */
    @Override
    protected void finishLoading() {
        handler.post(super::finishLoading);
    }

    /** Readies the page for its first load: no request counts as on its way. */
    protected void prepareLoading() {
        endRequest();
    }

    protected void onRequestStart() {
        beginRequest();
    }

    protected void onRequestEnd() {
        endRequest();
    }

    protected void setRequesting() {
        beginRequest();
    }

    /** A page asked for under showLoading counts as on its way until its loading ends. */
    @Override
    protected boolean isRequesting() {
        return super.isRequesting() || isLoading();
    }

    protected boolean isRequestBlocked() {
        return isRequesting();
    }

    protected void beforeRequest() {
        beginRequest();
    }

    /** A reply came in: the request state ends and the list shows the data it holds. */
    protected void refreshList() {
        endRequest();
        if (loadingHelper != null) {
            loadingHelper.loadComplete();
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected int getShownCount() {
        return recyclerView != null && recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
    }

    // the state after a page: count rows show, loaded or failed; each name hands on to the next
    protected void updateLoadState(int count, boolean loaded) {
        updateEmptyState(count, loaded);
    }

    protected void updateEmptyState(int count, boolean loaded) {
        showEmptyView(count, loaded);
    }

    protected void showEmptyView(int count, boolean loaded) {
        showDataState(count, loaded);
    }

    protected void showDataState(int count, boolean loaded) {
        updateFooter(count, loaded);
    }

    protected void updateFooter(int count, boolean loaded) {
        showErrorState(count, loaded, null);
    }

    protected void showErrorState(int count, boolean loaded, String message) {
        setEmptyState(count == 0);
        showLoadError(count, loaded, message);
    }

    /** Told whether the list is empty after a page. */
    public void setEmptyState(boolean isEmpty) {
    }

    /** Told when the list's display mode (large or small rows) changes. */
    public void onLayoutModeChanged(boolean isLarge) {
    }

    /** Told when the page is shown or hidden (a tab switch). */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /** Whether the list is in its edit (select) mode, in which a tab's row taps edit. */
    public boolean isEditMode() {
        return false;
    }

    @Override
    protected void showLoadError(int count, boolean loaded, String message) {
        super.showLoadError(count, loaded, message);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        if (emptyView != null && count > 0) {
            emptyView.hide();
        }
    }
}
