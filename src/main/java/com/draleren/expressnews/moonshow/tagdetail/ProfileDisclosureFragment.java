/*
 * Loads a user's deal posts page by page into a pull-to-refresh list. The fragment owns dataList
 * and gives that same list to ProfileDisclosureAdapter; appendDeals adds each successful response
 * to it, advances page and records the result in loadedPage. Pull-down resets page to 1 and
 * reloads, load-more requests the current page, and the loading bar's retry button goes through
 * onReLoadData. Results arrive in onResponseSuccess and onResponseFailure, and a failure rolls
 * page back to loadedPage so the next request asks for the same page again.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DealItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.ProfileDataService;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.ProfileResponse;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ProfileDisclosureFragment extends BaseRecycleViewFragment {

    private View rootView;
    /**
     * Read from the arguments in onCreate; it stays null without them and is passed as is to the
     * request.
     */
    private String userId;
    private ProfileDisclosureAdapter adapter;
    private ArrayList<DealItem> dataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private ProfileDataService dataService;
    /**
     * Captured in onAttach; the adapter and the loading-bar text use this context.
     */
    private Activity activity;

    public static ProfileDisclosureFragment newInstance(String userId) {
        ProfileDisclosureFragment fragment = new ProfileDisclosureFragment();
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, so userId travels in the bundle and not only in a
        // field.
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("userId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The service is created on attach, so any request made after attach has one.
        dataService = new ProfileDataService(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.ptr_to_refresh_recycler5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // initView wires the list and the loading bar, both of which need rootView to be set
        // first.
        initView(0);

        if (loadingBar != null) {
            loadingBar.reset();
        }

        // If the list already holds deals, for example when the view is recreated while the
        // fragment keeps its data, the list is shown at once instead of the loading state.
        if (!dataList.isEmpty()) {
            refreshLayout.setEnableLoadMore(true);
            hideLoading();
        }
    }

    @Override
    protected void initView(int type) {
        initListView();
        initTopView(type);
        initLoadingBar();
        initData();
    }

    @Override
    protected void initListView() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Load-more stays off until the first page arrives; appendDeals turns it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener)(refreshlayout -> {
            refreshFromStart(refreshlayout);
        }));
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener)(refreshlayout -> {
            loadMore(refreshlayout);
        }));
        setupRecyclerView();
    }

    private void refreshFromStart(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Pull-down always restarts at page 1, and appendDeals clears the old rows when that page
        // returns.
        page = 1;
        requestData(0);
    }

    private void loadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Requests the current page, which already points past the last page loaded.
        requestData(0);
    }

    private void setupRecyclerView() {
        // The adapter is reused across view recreation, so it keeps pointing at the same dataList.
        if (adapter == null) {
            adapter = new ProfileDisclosureAdapter(activity, dataList);
        }
        RecyclerViewUtils.initRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

    }

    @Override
    protected void initLoadingBar() {

        // getView() is non-null only after onCreateView has returned, so this must run from
        // onViewCreated or later.
        loadingBar = getView().findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_disclosure);
            loadingBar.setEmptyTextViewText(activity.getResources().getString(R.string.no_data_tip_no_disclosure));
            loadingBar.setEmptyButtonVisibility(View.GONE);
            loadingBar.setEmptyAlignParentTop(80);
            loadingBar.setRetryButtonListener(() -> retryLoad());
            loadingBar.showLoading();
        }

    }

    private void retryLoad() {
        loadingBar.showLoading();
        // Waits 1500 ms after showing the spinner, then reloads from page 1.
        loadingBar.postDelayed(() -> onReLoadData(), 1500);
    }

    @Override
    public void onResponseSuccess(Object code, Object obj) {

        // The response object arrives in the first parameter; results of any other type are
        // ignored.
        if (code instanceof ProfileResponse) {
            ProfileResponse response = (ProfileResponse)code;
            ArrayList<DealItem> data = (ArrayList<DealItem>)response.getData();
            hideLoading();
            // An unsuccessful response, or one with no data list, takes the error path with the
            // server's error text.
            if (!response.isSuccess() || data == null) {
                finishLoading(3, response.getError());
            } else {
                appendDeals(data);
                showDataState(dataList.size(), true);
                // An empty first page leaves load-more switched off.
                if (dataList.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onResponseFailure(Object code, Object obj) {
        finishLoading(code, null);
    }

    private void finishLoading(Object code, String msg) {
        hideLoading();
        showErrorState(dataList.size(), false, msg);
        if (refreshLayout != null) {
            if (dataList.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            }
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100, false, false);
        }
        // Rolls page back to the value stored after the last successful append, so a retry asks
        // for the same page.
        page = loadedPage;
    }

    @Override
    protected void requestData(int type) {
        // Skips the call while isRequesting reports a request in flight.
        if (isRequesting())
            return;
        setRequesting();
        dataService.getUserDisclosures(userId, page, this, null);
    }

    private void appendDeals(ArrayList<DealItem> dealList) {
        // Page 1 replaces the list: old rows are cleared and the refresh indicator is closed.
        // Example: a first page of 20 deals moves page to 2, while an empty first page leaves page
        // at 1 and marks no more data.
        if (page == 1) {
            refreshLayout.setEnableLoadMore(true);
            dataList.clear();
            refreshLayout.finishRefresh(100);
            if (dealList.isEmpty()) {
                refreshLayout.finishLoadMore(100, true, true);
            } else {
                refreshLayout.setNoMoreData(false);
                ++page;
            }
        } else {
            // A later page that is not empty keeps load-more open and advances page; an empty one
            // marks the end of the list.
            if (dealList.isEmpty()) {
                refreshLayout.finishLoadMore(100, true, true);
            } else {
                refreshLayout.finishLoadMore(100, true, false);
                ++page;
            }
        }

        // loadedPage holds the next page to request, the value finishLoading restores after a
        // failure.
        loadedPage = page;
        dataList.addAll(dealList);
        adapter.notifyDataSetChanged();
    }

    private void resetAndReload() {
        // Load-more stays off until appendDeals turns it back on for page 1.
        refreshLayout.setEnableLoadMore(false);
        if (loadingBar != null) {
            loadingBar.showProgress();
        }
        page = 1;
        requestData(0);
    }

    @Override
    public void onReLoadData() {
        // Before initListView has run there is no refresh layout, and the reload is skipped.
        if (refreshLayout != null) {
            resetAndReload();
        }
    }
}
