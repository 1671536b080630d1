/*
 * Shows a paged, pull-to-refresh list of recommended feed items for one city, with a shopping-cart
 * badge and links to search and the cart. The city id and name arrive as intent extras.
 * requestData asks LocalProtocol for 20 items at pageNo, and the response callbacks post message 1
 * on success or 6 on failure to handleMessage. On message 1, appendFetchedItems merges the latest
 * batch into items, skips ids already in loadedIds, refreshes the adapter and advances pageNo.
 * Pull-to-refresh resets paging state and asks for page one again, while scrolling and the
 * adapter's load-more callback ask for the next page.
 */
package com.draleren.expressnews.local.main.header;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.LocalProtocol;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.ShoppingCartManager;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.response.LocalFeedResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;
import com.mb.library.ui.adapter.LoadMoreFooter;
import com.mb.library.ui.adapter.OnDmItemClickListener;
import com.mb.library.ui.core.internal.OnLoadMoreListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.utils.device.AppInfo;
import com.draleren.expressnews.local.main.search.LocalSearchActivity;
import com.draleren.expressnews.local.venue.voucher.LocalShoppingCarActivity;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class MayYouLikeListActivity extends SlideBackAppCompatActivity implements
        AbsListView.OnScrollListener, OnDmItemClickListener,
        OnLoadMoreListener {
    private Context context;
    private XPtrClassicFrameLayout ptrLayout;
    private MayYouLikeAdapter adapter;
    /**
     * Updated by the RecyclerView scroll listener on every scroll step and read only there, to
     * decide when to fetch the next page.
     */
    int firstVisiblePosition = 0;
    int lastVisiblePosition = 0;

    private String cityId = "";
    private String cityName = "";

    /**
     * Ids of every item already placed in items, with deal, article and business ids kept in one
     * set; only membership is checked. Cleared on pull-to-refresh so page one can be shown again.
     */
    private LinkedHashSet<String> loadedIds = new LinkedHashSet<>();

    /**
     * items is the list handed to the adapter and indexed by click positions; fetchedItems holds
     * only the latest response's objects until appendFetchedItems merges them.
     */
    private ArrayList<FeedItem> items = new ArrayList<>();
    private ArrayList<FeedItem> fetchedItems = new ArrayList<>();
    /**
     * Next page to request, starting at 1; advanced only by appendFetchedItems after a non-empty
     * batch.
     */
    protected int pageNo = 1;
    /**
     * hasMore gates onScroll and onLoadMore, while hasNext keeps the server's flag as text and
     * gates the RecyclerView scroll trigger; onRequestSuccess updates both together.
     */
    protected boolean hasMore = false;
    String hasNext = "true";
    private Tracker gaTracker;
    private TextView cartCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.may_youlike_recyclerview_layout);
        this.context = this;

        // The analytics tracker is optional: if the application object is not an App, the cast
        // throws, the exception is caught and gaTracker stays null, so each send on it is guarded
        // by a null check.
        try {
            App app = (App) this.getApplication();
            if (app != null) {
                gaTracker = app.getTracker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both extras are optional; without them cityId and cityName stay empty strings, and
            // the feed request and event labels use those empty values.
            if (getIntent().hasExtra("mCityId")) {
                this.cityId = getIntent().getStringExtra("mCityId");
            }
            if (getIntent().hasExtra("mCityName")) {
                this.cityName = getIntent().getStringExtra("mCityName");
            }
            this.hasMore = true;
            loadData(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        findViewById(R.id.imagebtn_back).setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.likes_title);
        // The title text is chosen by the language setting rather than taken from resources.
        titleView.setText(LanguageSettings.isChinese(context) ? "猜你喜欢" : "May You Like");
        findViewById(R.id.img_search).setOnClickListener(this);
        ptrLayout = (XPtrClassicFrameLayout) this.findViewById(R.id.ptr_layout);
        ptrLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh that starts while a request is in flight is ended at once so the pull
                // header does not keep spinning; otherwise the list is reset to page one before
                // requesting.
                if (!isLoading()) {
                    pageNo = 1;
                    hasMore = true;
                    loadedIds.clear();
                    items.clear();
                    requestData(0);
                } else {
                    frame.refreshComplete();
                }
            }
        });

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_recyclerview);
        //这里用线性显示 类似于listview
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.smoothScrollToPosition(0);
        adapter = new MayYouLikeAdapter(context, items);
        LoadMoreFooter footer = new LoadMoreFooter();
        footer.backgroundRes = R.color.white;
        adapter.setFooter(footer);
        adapter.setAllList(true);
        adapter.setLoadMoreEnabled(true);
        // viewMode is set on the class, so the value is shared by every MayYouLikeAdapter
        // instance, not just this one.
        MayYouLikeAdapter.viewMode = 10;
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //拿到当前显示的第一项
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                //拿到当前显示的最后一项
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Fetches more while the server flag reads "true" and the first plus last visible
                // positions reach the item count; with 20 items, first 8 and last 12 give 20 >= 20
                // and trigger a request. This runs on every scroll step, so requestData's loading
                // check is what stops repeated requests.
                if(TextUtils.equals(hasNext,"true") && (firstVisiblePosition+lastVisiblePosition >= items.size())){
                    requestData(0);
                }
            }
        });
        ((RelativeLayout)findViewById(R.id.buy_icon_layout)).setOnClickListener(this);
        // The cart icon is hidden unless the app runs under this exact package name.
        if (!"com.belvonor.android".equals(AppInfo.getPackageName(this))) {
            ((RelativeLayout)findViewById(R.id.buy_icon_layout)).setVisibility(View.GONE);
        }
        cartCountView = (TextView) findViewById(R.id.buy_num);
        setupCartBadge();
    }

    /**
     * Draws the badge from the current count at once, then registers under a fixed key that
     * onDestroy removes, and asks the manager to refresh its count; each listener call redraws the
     * badge.
     */
    private void setupCartBadge() {
        refreshCartBadge();
        MayYouLikeListActivity activity = this;
        ShoppingCartManager.getInstance().addListener("MayYouLikeListActivity", () -> activity.onCartChanged());
        ShoppingCartManager.getInstance().refreshCount(false);
    }

    private void onCartChanged() {
        refreshCartBadge();
    }

    private void refreshCartBadge() {
        if (cartCountView == null) {
            return;
        }
        // A count of 0 hides the badge, 42 shows "42", and 150 shows "99+", which keeps the text
        // short.
        if (ShoppingCartManager.getInstance().getCount() > 0) {
            cartCountView.setVisibility(View.VISIBLE);
            if (ShoppingCartManager.getInstance().getCount() > 99) {
                cartCountView.setText("99+");
            } else {
                cartCountView.setText(String.valueOf(ShoppingCartManager.getInstance().getCount()));
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDmItemClick(int position) {
        ActionTracker actionTracker = new ActionTracker(context);
        FeedItem item = items.get(position);
        switch (item.getType()) {
            case "guide":
                if (tracker != null) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCustomDimension(13, item.getArticle().getId())
                            .setCategory("ui_action")
                            .setAction(getResources().getString(R.string.trackEvent_action_button_press))
                            .setLabel(context.getResources().getString(R.string.trackEvent_label_localhome_likeList_cellpressed) + cityName)
                            .build());
                }
                break;
            case "post":
                if (tracker != null) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCustomDimension(7, item.getArticle().getId())
                            .setCategory("ui_action")
                            .setAction(getResources().getString(R.string.trackEvent_action_button_press))
                            .setLabel(context.getResources().getString(R.string.trackEvent_label_localhome_likeList_cellpressed) + cityName)
                            .build());
                }
                break;
            // No break here: a deal click is first recorded with ActionTracker, then falls into
            // the local cases and also sends the analytics event with the deal id as dimension 2.
            case "deal":
                actionTracker.trackDealClick(items.get(position).getLocalDeal().dealId, "deal_detail_recommend", "");
            case "local":
            case "local_activity":
            case "local_guide":
                if (tracker != null) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCustomDimension(2, item.getLocalDeal().dealId)
                            .setCategory("ui_action")
                            .setAction(getResources().getString(R.string.trackEvent_action_button_press))
                            .setLabel(context.getResources().getString(R.string.trackEvent_label_localhome_likeList_cellpressed) + cityName)
                            .build());
                }
                break;
            default:
                break;
        }

        // Deals open with a bundle naming the recommend source and the 1-based position, so
        // position 0 sends "1"; other types open their scheme without extras.
        if (item.getType().equals("deal")) {
            Bundle dealBundle = new Bundle();
            dealBundle.putString("rip", "deal_detail_recommend");
            dealBundle.putString("rip_position", String.valueOf(position + 1));
            DealNavigator.openScheme(context, item.getScheme(), dealBundle);
        } else {
            DealNavigator.openScheme(context, item.getScheme());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_icon_layout) {
            startActivity(new Intent(this, LocalShoppingCarActivity.class));
        } else if (id == R.id.imagebtn_back) {
            this.finish();
        } else if (id == R.id.img_search) {
            Intent intent = new Intent(this, LocalSearchActivity.class);
            // The search screen receives the same city id so its results stay in this city.
            intent.putExtra("mCityId", cityId);
            startActivity(intent);
        }
    }

    @Override
    protected void requestData(int what) {
        // Refresh, scroll and load-more can all call this; the guard keeps their requests from
        // overlapping.
        if (isLoading()) {
            return;
        }
        onLoadStart();
        LocalProtocol resourceSyncService = new LocalProtocol(context);
        // Requests the "like_list" feed for the city at pageNo with a page size of "20"; this
        // activity is the callback, receiving onRequestSuccess or onRequestFailed.
        resourceSyncService.requestFeed("", "", cityId, "like_list", "", "", "", "", "", pageNo + "", "20", "", this, null);
    }


    @Override
    public void onRequestSuccess(Object result, Object extra) {
        // Results of other types are ignored apart from the onLoadFinish call below.
        if (result instanceof LocalFeedResponse) {
            LocalFeedResponse response = (LocalFeedResponse) result;
            LocalFeedResponse.Data data = response.getResponseData();
            if (data != null && response.isSuccess()) {
                // fetchedItems is replaced, not accumulated, so it holds only this page until
                // handleMessage merges it into items.
                fetchedItems.clear();
                ArrayList<FeedItem> newItems = data.getObjects();
                if (newItems != null) {
                    fetchedItems.addAll(newItems);
                }
                this.hasNext = data.getHasNext();
                // Only the exact text "false" ends paging; any other value, including a null flag,
                // keeps load-more enabled.
                if ("false".equals(hasNext)) {
                    this.hasMore = false;
                    adapter.setLoadMoreEnabled(false);
                } else {
                    this.hasMore = true;
                    adapter.setLoadMoreEnabled(true);
                }
            } else {
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            }
            // Message 1 is posted after a rejected response as well, so appendFetchedItems runs in
            // both branches.
            handler.sendEmptyMessage(1);
        }
        // onLoadFinish runs for every result, paired with the onLoadStart call in requestData.
        onLoadFinish();
    }

    @Override
    public void onRequestFailed(Object result, Object extra) {
        super.onRequestFailed(result, extra);
        // Failures go through handleMessage as message 6, which closes the refresh header and
        // shows the network toast.
        handler.sendEmptyMessage(6);
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        super.handleErrorMessage(msg);
        handler.sendEmptyMessage(6);
    }

    @Override
    protected void handleMessage(Message msg) {
        // The pull-to-refresh header is closed for every message, success or failure.
        ptrLayout.refreshComplete();
        switch (msg.what) {
            case 1:
                try {
                    appendFetchedItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void appendFetchedItems() {
        if (fetchedItems != null && !fetchedItems.isEmpty()) {
            // items already shown are skipped, keyed by their id
            for (FeedItem item : fetchedItems) {
                // Each type is keyed by its own id: deal-like types by dealId, posts and guides by
                // article id, businesses by business id. Items of any other type are dropped.
                if ("deal".equals(item.getType()) || "local".equals(item.getType())
                        || "local_activity".equals(item.getType())
                        || "local_event".equals(item.getType())
                        || "local_guide".equals(item.getType())) {
                    if (!loadedIds.contains(item.getLocalDeal().dealId)) {
                        items.add(item);
                        loadedIds.add(item.getLocalDeal().dealId);
                    }
                } else if ("post".equals(item.getType()) || "guide".equals(item.getType())) {
                    if (!loadedIds.contains(item.getArticle().getId())) {
                        items.add(item);
                        loadedIds.add(item.getArticle().getId());
                    }
                } else if ("local_business".equals(item.getType())) {
                    if (!loadedIds.contains(item.getBusiness().getId())) {
                        items.add(item);
                        loadedIds.add(item.getBusiness().getId());
                    }
                }
            }
            adapter.setItems(items);
            adapter.setAllList(true);
            adapter.notifyDataSetChanged();
            // pageNo advances whenever the batch was non-empty, even if every item in it was a
            // duplicate and nothing was added.
            pageNo++;
        } else {
            // An empty first page shows the no-data tip; an empty later page leaves the list
            // unchanged.
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
                emptyView.showTips(0, LanguageSettings.isChinese(this.getApplicationContext()) ? "无相关数据" : "No Data");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeedItem item = items.get(position);
        if (item != null) {
            switch (item.getType()) {
                case "guide":
                    if (gaTracker != null) {
                        gaTracker.send(new HitBuilders.EventBuilder()
                                .setCustomDimension(13, item.getArticle().getId())
                                .setCategory("ui_action")
                                .setAction(context.getResources().getString(R.string.trackEvent_action_button_press))
                                .setLabel(context.getResources().getString(R.string.trackEvent_label_localhome_likeList_cellpressed) + cityName)
                                .build());
                    }
                    break;
                case "post":
                    if (gaTracker != null) {
                        gaTracker.send(new HitBuilders.EventBuilder()
                                .setCustomDimension(7, item.getArticle().getId())
                                .setCategory("ui_action")
                                .setAction(context.getResources().getString(R.string.trackEvent_action_button_press))
                                .setLabel(context.getResources().getString(R.string.trackEvent_label_localhome_likeList_cellpressed) + cityName)
                                .build());
                    }
                    break;
                case "deal":
                    // Falls through after recording the deal click, so a deal also sends the
                    // dimension 2 analytics event below.
                    new ActionTracker(context).trackDealClick(item.getLocalDeal().dealId, "deal_detail_recommend", "");
                case "local":
                case "local_activity":
                case "local_guide":
                case "local_event":
                    if (gaTracker != null) {
                        gaTracker.send(new HitBuilders.EventBuilder()
                                .setCustomDimension(2, item.getLocalDeal().dealId)
                                .setCategory("ui_action")
                                .setAction(context.getResources().getString(R.string.trackEvent_action_button_press))
                                .setLabel(context.getResources().getString(R.string.trackEvent_label_localhome_likeList_cellpressed) + cityName)
                                .build());
                    }
                    break;
                default:
                    break;
            }
            if (TextUtils.equals(item.getType(), "deal")) {
                Bundle dealBundle = new Bundle();
                dealBundle.putString("rip", "deal_detail_recommend");
                dealBundle.putString("rip_position", String.valueOf(position + 1));
                DealNavigator.openScheme(context, item.getScheme(), dealBundle);
            } else {
                DealNavigator.openScheme(context, item.getScheme());
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Requests the next page when the last row is visible, e.g. first 10 plus 10 visible
        // equals a total of 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (hasMore) {
                requestData(0);
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onLoadMore() {

        // Called by the adapter's load-more footer; when no pages remain it only closes the
        // refresh header.
        if (hasMore) {
            requestData(0);
        } else {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Lists are cleared and the cart listener is removed under the same key it was added with,
        // so the manager no longer calls back into this finished activity.
        fetchedItems.clear();
        items.clear();
        loadedIds.clear();
        adapter = null;
        ShoppingCartManager.getInstance().removeListener("MayYouLikeListActivity");

        super.onDestroy();
    }

}
