/*
 * Shows a venue's menu entries in a two-column grid. Once the activity is created, it reads the
 * venue id from its arguments and requests the menu list. On a successful, non-empty response it
 * copies the entries into menuItems and installs a new MenuListAdapter; a failure or an empty
 * result leaves the loading bar in its error state.
 */
package com.draleren.expressnews.local.venue.recommendation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.MenuInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalResponses;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.belvonor.android.R;
import com.mb.library.utils.net.NetworkUtils;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.DmDelegateAdapter;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.utils.DisplayUtils;
import com.draleren.expressnews.local.venue.VenueAnalytics;
import com.draleren.expressnews.local.venue.recommendation.adapter.MenuListAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 菜单列表
 */

public class MenuListFragment extends BaseRecycleViewFragment {
    private String businessId;

    private DelegateAdapter delegateAdapter;
    private Activity activity;
    /**
     * Refilled on each successful load and passed, along with the venue id, to the adapter in
     * setupMenuAdapter.
     */
    private ArrayList<MenuInfo> menuItems = new ArrayList<>();

    /**
     * 构造函数
     * @param venueId  商户ID
     */
    public static MenuListFragment newInstance(String venueId){
        Bundle bundle = new Bundle();
        MenuListFragment f = new MenuListFragment();
        // readArgumentsAndLoad reads this back under the same "businessId" key.
        bundle.putString("businessId",venueId );
        f.setArguments(bundle);
        return f;
    }

    /**
     * The stored activity feeds the layout manager, the network check, the API call and the
     * adapter, so it has to be set before onCreateView runs.
     */
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_list, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DmDelegateAdapter(layoutManager, false, this.getClass().getSimpleName());
        recyclerView.setAdapter(delegateAdapter);

        loadingBar = v.findViewById(R.id.custom_loading_bar);
        loadingBar.setRetryButtonListener(this::retryLoad);
        // Loading stays shown until a request callback runs or no venue id is found.
        loadingBar.showLoading();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound to the loading bar's retry button in initViews; it shows the loading state again
     * before reloading with type 0.
     */
    private void retryLoad() {
        loadingBar.showLoading();
        reload(0);
    }

    /**
     * Loading starts here, once onCreateView has set up the list and the loading bar.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArgumentsAndLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Missing arguments leave the loading bar showing with no request; an empty venue id hides the
     * bar and skips the request.
     */
    private void readArgumentsAndLoad() {
        Bundle args  = getArguments();
        if (args == null) return;
        businessId = args.getString("businessId");
        if (TextUtils.isEmpty(businessId)) {
            loadingBar.hideLoading();
            return;
        }

        requestData(0);
    }

    /**
     * Offline, it marks the loading bar as disconnected and returns; only load type 0 sends a
     * request, and while isRequesting() is true no second request is started.
     */
    @Override
    protected void requestData(int loadType) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            loadingBar.setIsConnected(false);
            return;
        }
        if (loadType == 0) {
            if (isRequesting()) return;
            beginRequest();
            new com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalApi(activity)
                    .getMenuList(businessId, this, null);
        }
    }

    @Override
    public void onRequestFailed(Object responseObj, Object extra) {
        endRequest();
        loadingBar.setLoadingState(4);
    }

    /**
     * Needs a successful MenuListResponse with at least one entry; an empty list is treated like a
     * failure and ends in loading-bar state 4, the same state onRequestFailed sets.
     */
    @Override
    public void onRequestSucceeded(Object responseObj, Object extra) {
        endRequest();
        loadingBar.hideLoading();
        if (responseObj instanceof LocalResponses.MenuListResponse
                && ((LocalResponses.MenuListResponse) responseObj).isSuccess()){
            LocalResponses.MenuListResponse response = (LocalResponses.MenuListResponse) responseObj;
            if (response.getResponseData() != null
                    && response.getResponseData().getData() != null
                    && response.getResponseData().getData().size() > 0) {
                // Clearing first makes a repeat load replace the entries rather than add to them.
                menuItems.clear();
                menuItems.addAll(response.getResponseData().getData());
                setupMenuAdapter();
                return;
            }
        }

        loadingBar.setLoadingState(4);
    }

    /**
     * Lays the entries out in two columns with 3dp gaps and 3dp top padding; setAdapters swaps in
     * the new adapter, so a reload shows only the latest entries.
     */
    private void setupMenuAdapter() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        int margin = DisplayUtils.dp2px(3);
        layoutHelper.setPadding(0,margin,0,0);
        layoutHelper.setHGap(margin);
        layoutHelper.setVGap(margin);
        layoutHelper.setBgColor(getResources().getColor(R.color.dm_bg));

        MenuListAdapter menuAdapter =
                new MenuListAdapter(activity, layoutHelper);

        menuAdapter.setMenuList(menuItems);
        menuAdapter.setBusinessId(businessId);
        LinkedList<DelegateAdapter.Adapter> list = new LinkedList<>();
        list.add(menuAdapter);
        delegateAdapter.setAdapters(list);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * The page name is the fixed prefix, then the formatted "bid:" segment with the venue id, then
     * a trailing ">", and the city and extra fields are empty.
     */
    public void trackPageView() {
        VenueAnalytics.trackPage(activity, "local-biz-menu-carte>" + VenueAnalytics.formatSegment("bid:" + businessId, true) + ">" , "", "");
    }
}
