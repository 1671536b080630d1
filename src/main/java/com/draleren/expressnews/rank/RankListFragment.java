/*
 * Shows one ranked chart of deals for a category path and time period, filled page by page from a
 * rank-list request into a three-column grid. Arguments set in newInstance are read in onCreate,
 * with defaults when empty, and onViewCreated starts the first load. Pull-to-refresh resets to
 * page 1, and load-more asks for the current page. Both go through requestData, which reports back
 * to onRequestSuccess or onRequestError. onDataLoaded pages through the response, stops at 100
 * deals and hands the list to the adapter, whose click callbacks log analytics and open the picked
 * item.
 */
package com.draleren.expressnews.rank;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.sp.SpObj;
import com.CalleTo.CalleTo.ProtocalProcess.api.rank.RankListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.rank.response.RankListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.utils.text.StringUtils;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.analytics.AnalyticsEvent;
import com.draleren.expressnews.model.DealNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseRecycleViewFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout ptrLayout;
    Unbinder unbinder;
    /**
     * The one list handed to the adapter. It is cleared on a non-empty first page, appended on
     * later pages and capped at 100 entries.
     */
    private List<Deal> deals = new ArrayList<>();
    private RankListAdapter adapter;
    private String name,categoryPath,time;
    private int padding;
    /**
     * Kept from onAttach and used for the adapter, requests and navigation. The callbacks check it
     * for null before touching the UI.
     */
    private Activity activity;

    /**
     * Keys written here must match those read back in onCreate. Null or empty values are replaced
     * there by defaults.
     */
    public static RankListFragment newInstance(String categoryPath,String name,String time) {
        RankListFragment fragment =  new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mCategoryPath",categoryPath);
        bundle.putString("mName",name);
        bundle.putString("mTime",time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ptr_to_refresh_recycler4, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The loading bar is looked up by hand, since the binding fills only the refresh layout
        // and the list.
        loadingBar = (CustomLoadingBar) view.findViewById(R.id.custom_loading_bar);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from the first load is printed and swallowed, so the view still appears.
        try {
            initData(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            categoryPath = arguments.getString("mCategoryPath");
            name = arguments.getString("mName");
            time = arguments.getString("mTime");
        }
        // An empty category falls back to "New", which onResume reports as the all-categories
        // chart.
        if (StringUtils.isEmpty(categoryPath)) {
            categoryPath = "New";
        }
        // With no time given, the helper's default for this activity is used, stored as a string.
        if (StringUtils.isEmpty(time)) {
            time = String.valueOf(RankTimeHelper.getDefaultTime(getActivity()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(tracker != null){
            // "New" gives the screen name ending in "all". Any other path is appended, so "Shoes"
            // gives "dm-deal-chart-Shoes".
            String screenName = TextUtils.equals(categoryPath, "New")?"dm-deal-chart-all":"dm-deal-chart-"+categoryPath;
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(
                    17, "dm")
                    .setCustomDimension(19, "deal")
                    .setCustomDimension(3, "deal-" + categoryPath).build());
            // The screen name is cleared once the hit is sent, so later hits from the shared
            // tracker do not carry it.
            tracker.setScreenName((String) null);
        }
    }

    @Override
    protected void initLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setEmptyButtonVisibility(View.GONE);
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_default);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_rank));
            loadingBar.setRetryButtonListener(() -> retryLoad());
            loadingBar.showLoading();

        }
    }

    /**
     * Shows the spinner at once, then reloads after 1.5 seconds.
     */
    private void retryLoad() {
        loadingBar.showLoading();
        loadingBar.postDelayed(() -> reloadData(), 1500);
    }

    private void reloadData() {
        onReLoadData();
    }

    @Override
    protected void initView() {
        ptrLayout.setBackgroundColor(getResources().getColor(R.color.dm_bg));
        // Load-more stays off until a first page with data arrives in onDataLoaded.
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        ptrLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        setupRecyclerView();
    }

    /**
     * A refresh starts over from page 1. Load-more leaves page as is, because onDataLoaded has
     * already advanced it after each full page.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestData(0);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        requestData(0);
    }


    private void trackSpClick(String pageId) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.site = "dm";
        event.contentType = "deal";
        // The event's page id comes from the chart name. The passed pageId is the action sent with
        // the event.
        event.pageId = "dp-"+name;
        Analytics.trackEvent(tracker, "dm-dealchart-sp", pageId, "dealchart", event);
    }

    private void setupRecyclerView() {
        padding = getResources().getDimensionPixelSize(R.dimen.pad6);
        adapter = new RankListAdapter(activity,name);
        adapter.setOnRankItemClickListener(new RankListAdapter.OnRankItemClickListener() {
            @Override
            public void onSpItemClick(int position, SingleProduct spObj) {
                // Only the first three products get a click event, labelled 1 to 3. A click at any
                // other position still opens the product.
                switch (position) {
                    case 0:
                        trackSpClick("dm-deal-chart-sp-click-1");
                        break;
                    case 1:
                        trackSpClick("dm-deal-chart-sp-click-2");
                        break;
                    case 2:
                        trackSpClick("dm-deal-chart-sp-click-3");
                        break;
                }
                DealNavigator.openSingleProduct(activity, String.valueOf(spObj.id));
            }

            @Override
            public void onMoreClick(DeepLinkModel deepLinkModel) {
                trackSpClick("dm-deal-chart-sp-click-more");
                DealNavigator.openScheme(activity, deepLinkModel);
            }

            @Override
            public void onDealClick(int position, Deal deal) {
                Bundle bundle = new Bundle();
                // The deal click is logged, and the same source, position and category go into the
                // bundle for the deal screen.
                new ActionTracker(activity).trackDealClick(deal.dealId, "chart_category", "");
                bundle.putString("rip", "chart_category");
                bundle.putString("rip_position", String.valueOf(position));
                bundle.putString("rip_value",categoryPath);
                DealNavigator.openDeal(activity, deal, bundle);
            }
        });

        RankItemDecoration divider = new RankItemDecoration(padding, padding);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 spans the full row, all others take one of three columns
                if (adapter.getItemViewType(position) != 1) {
                    return 1;
                }
                return 3;
            }
        });
        // Half the padding on each side of the list plus the decoration spacing frames the grid.
        mRecyclerView.setPadding(padding/2, 0, padding/2, 0);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void requestData(int delay) {
        // Only one request runs at a time: a pull or load-more during a request is dropped.
        if (isRequesting()) {
            return;
        }
        onRequestStart();
        RankListRequest request = new RankListRequest(activity);
        // The "request_ranklist" tag comes back as params in both callbacks, which act only when
        // it matches.
        request.requestRankList(categoryPath,time, page, this, "request_ranklist");
    }

    @Override
    public void onRequestError(Object result, Object params) {
        // The request state is ended before the detach check, so a later request is not blocked.
        onRequestEnd();
        if (isDetached() || activity == null) {
            return;
        }
        if ("request_ranklist".equals(params)) {
            finishRefresh();
        }
    }

    private void finishRefresh() {
        if (ptrLayout != null) {
            // Both indicators stop after 100 ms. Load-more is marked failed, but more data stays
            // possible.
            ptrLayout.finishRefresh(100);
            ptrLayout.finishLoadMore(100, false, false);
        }

        // On a failed or empty first page the empty view replaces the list.
        if (page == 1) {
            showEmptyView(0, false);
        }
    }

    @Override
    public void onRequestSuccess(Object result, Object params) {
        onRequestEnd();
        // ptrLayout is null after onDestroyView unbinds, so a late response is ignored.
        if (isDetached() || activity == null || ptrLayout == null) {
            return;
        }
        if (loadingBar != null) {
            loadingBar.hideLoading();
        }
        if ("request_ranklist".equals(params) && result instanceof RankListResponse) {
            RankListResponse response = (RankListResponse) result;
            // A failed response or missing data ends like an error and shows the empty view on
            // page 1.
            if (response.isSuccess()) {
                RankListResponse.ResponseData data = response.getResponseData();
                if (data != null) {
                    onDataLoaded(data.getDeals(), data.getSpObj());
                } else {
                    finishRefresh();
                }
            } else {
                finishRefresh();
            }
        }
    }

    private void onDataLoaded(List<Deal> dealList, SpObj spObj) {
        if (page == 1) {
            // A first page counts as empty only when there are fewer than three products and no
            // deals. Either one alone is enough to show the chart.
            if ((spObj == null || spObj.getSpList() == null || spObj.getSpList().size() < 3) &&
                    (dealList == null || dealList.size() == 0)) {
                finishRefresh();
                return;
            }
            deals.clear();
            ptrLayout.finishRefresh(100);
            ptrLayout.setEnableLoadMore(true);
            // A page of 20 or more deals means more may follow. For example, 20 deals on page 1
            // set page to 2 for the next load-more, while 12 deals end paging.
            if (dealList != null && dealList.size() >= 20) {
                ptrLayout.setNoMoreData(false);
                page++;
            } else {
                ptrLayout.finishLoadMore(100, true, true);
            }
            if (!"com.belvonor.android".equals(activity.getPackageName())) {
                // The sp section is only shown in the main app
                spObj = null;
            }
            adapter.setSpObj(spObj);
        } else {
            // Later pages follow the same 20-deal rule, but the load-more always finishes as a
            // success.
            if (dealList != null && dealList.size() >= 20) {
                ptrLayout.finishLoadMore(100, true, false);
                page++;
            } else {
                ptrLayout.finishLoadMore(100, true, true);
            }
        }

        if (dealList != null) {
            deals.addAll(dealList);
            // The chart holds at most 100 deals: what is past them is dropped and the load-more ends.
            if (deals.size() >= 100) {
                // For example, five full pages hold 100 deals: the clear removes nothing and
                // paging ends. With 110 deals, the last 10 are dropped.
                deals.subList(100, deals.size()).clear();
                ptrLayout.finishLoadMore(100, true, true);
            }
            adapter.setDeals(deals);
        }
    }

    /**
     * autoRefresh fires the refresh listener, so the chart also reloads from page 1.
     */
    public void scrollToTop() {
        if (ptrLayout != null) {
            ptrLayout.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null checks in the callbacks rely on.
        unbinder.unbind();
    }
}
