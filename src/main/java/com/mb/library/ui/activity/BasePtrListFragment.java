/*
 * Base list fragment that sends both pull-to-refresh and scroll-to-bottom paging through one
 * loadData hook. That hook is empty here, so loading only happens where a subclass overrides it. A
 * refresh resets page to 1 and sets needReload before loading. Reaching the last row while hasMore
 * is true asks for the next page. The flags and items list are shared state for the subclass's
 * loading code, and the other callbacks are empty defaults.
 */
package com.mb.library.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class BasePtrListFragment extends BaseFragment implements AbsListView.OnScrollListener, PtrHandler {

    protected boolean loading = false;
    protected String keyword = "";
    protected int page = 1;
    protected ArrayList<Object> items = new ArrayList<Object>();
    protected boolean loadingMore = false;
    protected boolean needReload=true;
    protected boolean hasMore = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新
        page = 1;
        needReload = true;
        loadData(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Empty lists are skipped, since 0 + 0 == 0 would otherwise look like reaching the bottom.
        if (totalItemCount > 0) {
            //当在列表底部，并且还有数据加载更多
            if (firstVisibleItem + visibleItemCount == totalItemCount && hasMore) {
                loadNextPage();
            }
        }
    }

    protected void loadNextPage() {
        // The same hook and argument as a refresh are used, and page is not advanced here, so the
        // override decides which page to fetch.
        loadData(0);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void loadData(int page) {

    }

    @Override
    public void onDataReceived(Object data, Object jobID) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onReLoadData() {

    }

    @Override
    public void onCenterTitleClick(View view) {

    }

    @Override
    public void onLeftTitleClick(View view) {

    }

    @Override
    public void onRightTitleClick(View view) {

    }

    @Override
    public void onSedRightTitleClick(View view) {

    }

    @Override
    public void onThirdRightTitleClick(View view) {

    }
}
