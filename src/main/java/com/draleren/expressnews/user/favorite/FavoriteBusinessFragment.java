/*
 * Shows the user's favorited venues as a list and lets them retry or jump elsewhere when it is
 * empty. onCreateView either re-attaches the kept rootView or inflates a new one and runs
 * initList, which wires pull-refresh, the list view, the loading bar and load-more against that
 * root. loadData sends a single FavoriteRequest tagged "api_fav_list" unless one is already in
 * flight. onRequestSucceeded then replaces the shared venues list in full and binds or refreshes
 * the adapter. The failure callbacks mark the load as failed and report the current row count to
 * the list state.
 */
package com.draleren.expressnews.user.favorite;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteProtocol;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteRequest;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.draleren.expressnews.model.DealNavigator;

import java.util.ArrayList;
import java.util.List;

public class FavoriteBusinessFragment extends BaseListFragment {
    private View rootView;
    /**
     * Owned here and passed to the adapter through setData; it is cleared and refilled in place on
     * each successful response rather than reassigned.
     */
    private List<DealVenue> venues = new ArrayList<>();
    private FavoriteBusinessAdapter adapter;

    /**
     * Set in both onAttach and onCreate, so it is available before the view and the adapter are
     * created.
     */
    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // 已挂在父容器上的view先从父容器移除，否则重新创建view并初始化列表
            if (rootView != null && rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            } else {
                rootView = inflater.inflate(R.layout.fragment_favorite_business, null);
                // Runs only on a fresh inflate; a re-attached view keeps its existing list setup
                // and data.
                initList(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void initList(int firstItemDelayTimes) {
        try {
            initPullRefresh();
            initListView();
            initLoadingBar();
            setFirstItemDelay(firstItemDelayTimes);
            initLoadMore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initLoadingBar() {
        loadingBar = (CustomLoadingBar) rootView.findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_fav);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_fav_merchant));
            loadingBar.setEmptyButtonVisibility(View.VISIBLE);
            loadingBar.setEmptyButtonText(getResources().getString(R.string.no_data_view_other));
            // The empty-state button opens a deep link to the app's main screen instead of
            // reloading.
            loadingBar.setEmptyButtonListener(v -> onEmptyButtonClick(v));
            loadingBar.setRetryButtonListener(() -> retryLoad());
            loadingBar.showLoading();
        }
    }

    private void onEmptyButtonClick(View v) {
        DeepLinkModel deepLinkModel = new DeepLinkModel();
        deepLinkModel.scheme = "belvonor://home/main";
        DealNavigator.openScheme(getContext(), deepLinkModel);
    }

    /**
     * Shows the spinner at once, then waits 1500 ms before calling the base class refresh()
     * through reloadList.
     */
    private void retryLoad() {
        loadingBar.showLoading();
        loadingBar.postDelayed(() -> reloadList(), 1500L);
    }

    private void reloadList() {
        refresh();
    }

    @Override
    public void onRequestFailed(Object output, Object id) {
        super.onRequestFailed(output, id);
        String requestId = "api_fav_list";
        // This compares a String to the raw id object, so it matches only when the id is itself
        // the String "api_fav_list".
        if (requestId.equals(id)) {
            loadFailed = true;
        }
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        // Ends any pull-to-refresh and reports the rows already held, marked unsuccessful, so
        // existing data stays visible.
        super.handleErrorMessage(msg);
        stopRefreshing();
        updateListState(venues != null ? venues.size() : 0, false);
    }

    @Override
    public void onRequestSucceeded(Object output, Object id) {
        endRequest();
        stopRefreshing();

        // endRequest and stopRefreshing have already run, so an untagged response still clears the
        // busy state.
        if (id == null) {
            return;
        }

        String requestId = "api_fav_list";
        if (requestId.equals(id.toString())) {
            if (output instanceof FavoriteProtocol.VenueListResponse) {
                FavoriteProtocol.VenueListResponse response = (FavoriteProtocol.VenueListResponse) output;
                // Code 0 replaces the data and code -1 only re-reports the current size. Any other
                // code leaves the list untouched.
                if (response.getResultCode() == 0) {
                    List<DealVenue> list = null;
                    if (response.getResponseData() != null && response.getResponseData().getData() != null) {
                        list = response.getResponseData().getData();
                    }
                    // The list is cleared before refilling, so an empty or missing payload leaves
                    // zero venues and shows the empty state.
                    venues.clear();
                    if (list != null && list.size() > 0) {
                        venues.addAll(list);
                    }
                    if (adapter == null) {
                        adapter = new FavoriteBusinessAdapter(activity);
                        adapter.setData(venues);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setData(venues);
                        adapter.notifyDataSetChanged();
                    }

                    // The venue request carries no page argument, so one response is the whole
                    // list and load-more is closed straight away.
                    onNoMoreData();

                    footerView.reset();
                    updateListState(venues != null ? venues.size() : 0, true);
                } else if (response.getResultCode() == -1) {
                    updateListState(venues != null ? venues.size() : 0, true);
                }
            }
        }
    }

    @Override
    protected void initListView() {
        bindListView(rootView);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
    }

    @Override
    protected void loadData(int loadType) {
        // loadType is ignored: every load type re-requests the full list, and a call made while a
        // request is running is dropped.
        if (isRequesting()) {
            return;
        }

        beginRequest();

        FavoriteRequest request = new FavoriteRequest(activity);
        request.requestFavoriteVenues(this, "api_fav_list");
    }

    @Override
    protected void handleDataMessage(Message msg) {

    }
}
