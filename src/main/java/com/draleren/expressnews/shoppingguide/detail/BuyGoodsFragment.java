/*
 * Shows a two-column, pull-to-refresh grid of products tied to one post or guide, filtered by
 * column type, and opens a product's buy link when it is tapped. A pull, or the automatic refresh
 * on first inflate, sets page to 1 and calls requestData, which asks MoonShowListRequest for that
 * page with a type filter chosen by columnType. onResponse copies the result into pageProducts and
 * posts a message; onHandleMessage then appends it to products, advances page and tells the
 * adapter whether more pages may exist. The adapter's load-more callback fetches the next page,
 * and taps go through onProductClick, which logs analytics first and then navigates.
 */
package com.draleren.expressnews.shoppingguide.detail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.SimpleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.product.response.ProductListResponse;
import com.belvonor.android.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.widget.GridSpacingItemDecoration;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.utils.url.UrlUtils;
import com.draleren.expressnews.analytics.AnalyticsEvent;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyGoodsFragment extends BaseRecycleViewFragment {

    private View rootView;

    private BuyGoodsRecyclerAdapter adapter;

    /**
     * Backing list given to the adapter in initRecyclerView; it gathers every page loaded since
     * the last refresh and is the list onProductClick indexes into.
     */
    ArrayList<SimpleProduct> products = new ArrayList<>();
    /**
     * Holds only the latest response's items: onResponse fills it before posting the message and
     * onHandleMessage reads it, so nothing may clear it between those two steps.
     */
    ArrayList<SimpleProduct> pageProducts = new ArrayList<>();

    private int columnType;             // 1 全部 2 商品 3 折扣
    private String pageType;            // post/guide
    /**
     * Stays 0 when the id argument is missing or not a number, and that 0 is still sent with every
     * request.
     */
    private int resId;                  // ID
    /**
     * Added to the navigation bundle and to exec URLs in onProductClick; a null or empty value is
     * left out of both.
     */
    private String rip;                 // rip

    /**
     * Set by the host through setMoonshow rather than through the arguments; it is only read when
     * building analytics events and may be null.
     */
    private MoonShow moonshow;

    /**
     * Stores the four values under the keys that onCreate reads back; resId travels as a string
     * and is parsed there.
     */
    public static BuyGoodsFragment newInstance(int columnType, String pageType, String resId, String rip) {
        BuyGoodsFragment fragment = new BuyGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("column-type", columnType);
        bundle.putString("type", pageType);
        bundle.putString("column_resId", resId);
        bundle.putString("column_rip", rip);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setMoonshow(MoonShow moonshow) {
        this.moonshow = moonshow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("type")) {
                pageType = getArguments().getString("type");
            }
            columnType = getArguments().getInt("column-type");
            if (getArguments().containsKey("column_rip")) {
                rip = getArguments().getString("column_rip");
            }
            String id = null;
            if (getArguments().containsKey("column_resId")) {
                id = getArguments().getString("column_resId");
            }
            // The id is parsed only when a page type was given; a null or non-numeric id makes
            // parseInt throw, the exception is swallowed, and resId stays 0.
            if(pageType != null) {
                try {
                    resId = Integer.parseInt(id);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation, so initViews and the first automatic
        // refresh run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_goods, container, false);
            initViews();
            ptrFrameLayout.autoRefresh();
        } else {
            // A reused view is still attached to its old container and must be detached first,
            // because a view that already has a parent cannot be added to another one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected void initRecyclerView() {
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        ptrFrameLayout.disableWhenHorizontalMove(true);
        // Each pull restarts at page 1; the new first page replaces products when its success
        // message is handled.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                dismissProgress();
                page = 1;
                loadMore();
                // Also closes the refresh header after 1200 ms, which matters when the emptyWhat
                // path skips refreshComplete because products is not empty.
                ptrFrameLayout.postDelayed(() -> refreshComplete(), 1200);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            private void refreshComplete() {
                ptrFrameLayout.refreshComplete();
            }
        });

        // The guard stops a repeated call from stacking a second spacing decoration on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dip8), true);
            itemDecoration.setHasHeader(true);
            recyclerView.addItemDecoration(itemDecoration);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Until the adapter exists, every position counts as a single cell.
                if (adapter == null) {
                    return 1;
                }
                int itemViewType = adapter.getItemViewType(position);
                // view types 0 and 2 take the full row
                if (itemViewType == 0 || itemViewType == 2) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter is built over the products list; onHandleMessage fills that same list and
        // then calls notifyDataSetChanged instead of handing over a new list.
        adapter = new BuyGoodsRecyclerAdapter(getContext(), products);
        adapter.setTrackerListener(position -> onProductClick(position));
        // Load-more requests whatever number page holds, which onHandleMessage has already
        // advanced past the last non-empty page.
        adapter.setOnLoadMoreListener(() -> loadMore());
        recyclerView.setAdapter(adapter);
    }

    private void onProductClick(int position) {

        if (position < 0 || position >= products.size()) return;

        SimpleProduct product = products.get(position);

        // In the all column, type "2" items are logged as deals with an extra event and a screen
        // view, and type "4" items as products. The products and deals columns log their own kind
        // without checking the type. Without a tracker, logging is skipped but navigation still
        // happens.
        Tracker tracker = App.getInstance().getTracker();
        if (tracker != null) {
            if (columnType == 1) {
                // 全部
                if ("2".equals(product.getType())) {
                    // 折扣
                    trackDealClick(product);
                    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.setCategory("dm-ugc-click")
                            .setAction("click-dm-ugcpicdetail-all");
                    if (!TextUtils.isEmpty(product.getTitle())) {
                        builder.setCustomDimension(5, product.getTitle());
                    }
                    tracker.send(builder.build());
                    tracker.setScreenName("dm-ugc-picdetail-all");
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                    // Clearing the screen name stops later hits from this tracker being attributed
                    // to the picture detail screen.
                    tracker.setScreenName(null);
                } else if ("4".equals(product.getType())) {
                    // 商品
                    trackAllProductClick(product);
                }
            } else if (columnType == 2) {
                // 商品
                trackAllProductClick(product);
            } else if (columnType == 3) {
                // 折扣
                trackDealClick(product);
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.setCategory("dm-ugc-click")
                        .setAction("click-dm-ugcpicdetail-deal");
                if (!TextUtils.isEmpty(product.getTitle())) {
                    builder.setCustomDimension(5, product.getTitle());
                }
                // Only the deals column adds the product id as custom dimension 2; an empty title
                // or id is left off rather than sent blank.
                if (!TextUtils.isEmpty(product.getId())) {
                    builder.setCustomDimension(2, product.getId());
                }
                tracker.send(builder.build());
            }
        }

        // The link is first offered to DealNavigator.tryOpenUrl with rip in a bundle; if that
        // handles it the method returns, otherwise the URL is opened with a built title.
        Bundle bundle = null;
        if (!TextUtils.isEmpty(rip)) {
            bundle = new Bundle();
            bundle.putString("rip", rip);
        }
        if (DealNavigator.tryOpenUrl(product.getBuyUrl(), getContext(), bundle)) return;
        String url = product.getBuyUrl();
        Uri uri = Uri.parse(url);
        // Only URLs whose path contains exec get parameters: click_page is post_buy_list for post
        // pages and guide_buy_list otherwise, including a null pageType, plus rip when present.
        if (uri != null && uri.getPath() != null && uri.getPath().contains("exec")) {
            HashMap<String, String> map = new HashMap<>();
            if ("post".equals(pageType)) {
                map.put("click_page", "post_buy_list");
            } else {
                map.put("click_page", "guide_buy_list");
            }
            if (!TextUtils.isEmpty(rip)) {
                map.put("rip", rip);
            }
            url = UrlUtils.appendParams(url, map);
        }
        // The Chinese or English app name is chosen by the language setting, and " - " plus the
        // product title is appended when the title is non-empty; a title Boots gives the app name
        // followed by " - Boots".
        String title = (LanguageSettings.isChinese(getContext())) ? getContext().getResources().getString(R.string.app_name_CN) + (TextUtils.isEmpty(product.getTitle()) ? "" : " - " + product.getTitle()) : getContext().getResources().getString(R.string.app_name_EN) + (TextUtils.isEmpty(product.getTitle()) ? "" : " - " + product.getTitle());
        DealNavigator.openBuyUrl(product.getDealSummary(), title, url, getContext());
    }

    /**
     * The request flag 0 is not read by requestData here.
     */
    private void loadMore() {
        requestData(0);
    }

    /**
     * Sends a buy event only for post pages; guide pages send nothing. product joins id and title
     * with a dash, so id 12 and title Bag give 12-Bag, and the post id, author and category path
     * come from moonshow when it is set.
     */
    private void trackAllProductClick(SimpleProduct product) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.platform = "dm";
        if ("post".equals(pageType)) {
            analyticsEvent.module = "ugc";
            analyticsEvent.product = product.getId() + "-" + product.getTitle();
            analyticsEvent.storeName = product.getStoreName();
            if (moonshow != null) {
                analyticsEvent.postId = moonshow.getId();
                if (moonshow.getAuthor() != null) {
                    analyticsEvent.author = moonshow.getAuthor().getId() + "-" + moonshow.getAuthor().getName();
                }
                if (moonshow.getGoogleAnalyticsInfo() != null && !TextUtils.isEmpty(moonshow.getGoogleAnalyticsInfo().getCategoryPath())) {
                    analyticsEvent.categoryPath = moonshow.getGoogleAnalyticsInfo().getCategoryPath();
                }
            }
            Analytics.trackEvent(activity, "dm-ugcpic-buy", "buy-dm-ugcpicdetail-allproduct", "ugcpicdetail", analyticsEvent);
        }
    }

    /**
     * Fills the same fields as trackAllProductClick, again only for post pages, but logs a deal
     * click under another category and action with no label.
     */
    private void trackDealClick(SimpleProduct product) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.platform = "dm";
        if ("post".equals(pageType)) {
            analyticsEvent.module = "ugc";
            analyticsEvent.product = product.getId() + "-" + product.getTitle();
            analyticsEvent.storeName = product.getStoreName();
            if (moonshow != null) {
                analyticsEvent.postId = moonshow.getId();
                if (moonshow.getAuthor() != null) {
                    analyticsEvent.author = moonshow.getAuthor().getId() + "-" + moonshow.getAuthor().getName();
                }
                if (moonshow.getGoogleAnalyticsInfo() != null && !TextUtils.isEmpty(moonshow.getGoogleAnalyticsInfo().getCategoryPath())) {
                    analyticsEvent.categoryPath = moonshow.getGoogleAnalyticsInfo().getCategoryPath();
                }
            }
            Analytics.trackEvent(activity, "dm-ugcpic-click", "click-dm-ugcpicdetail-deal", null, analyticsEvent);
        }
    }

    @Override
    protected void initLoadingView() {
        loadingView = new LoadingView(getActivity(), rootView);
        if (loadingView != null) {
            loadingView.setListener(this);
        }
    }

    @Override
    protected void requestData(int requestFlag) {
        // columnType picks the filter: none for 1, "4" for 2 and "2" for 3, matching the types
        // onProductClick checks. Any other value sends no request, so no response or message
        // follows.
        MoonShowListRequest request = new MoonShowListRequest(getContext());
        if (columnType == 1) {
            // 全部
            request.requestProductList(resId, pageType, null, page, this, null);
        } else if (columnType == 2) {
            // 商品
            request.requestProductList(resId, pageType, "4", page, this, null);
        } else if (columnType == 3) {
            // 折扣
            request.requestProductList(resId, pageType, "2", page, this, null);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case successWhat:
                // A first page replaces the list and always moves page to 2, reporting more only
                // if it had items. Later pages advance page only when non-empty, so an empty page
                // stops loading and the same page is asked for again next time. For example, pages
                // of 10, 10 and 0 items leave page at 3 with hasMore false.
                if (page == 1) {
                    products.clear();
                    ptrFrameLayout.refreshComplete();
                    page++;
                    adapter.setHasMore(pageProducts != null && pageProducts.size() > 0);
                } else {
                    if (pageProducts == null || pageProducts.size() == 0) {
                        adapter.setHasMore(false);
                    } else {
                        adapter.setHasMore(true);
                        page++;
                    }
                }
                if (pageProducts != null) {
                    products.addAll(pageProducts);
                }
                adapter.notifyDataSetChanged();

                // An empty list after a success shows an empty state whose message depends on the
                // column.
                if (products.isEmpty() && loadingView != null) {
                    loadingView.setLoadingState(false, "", this);

                    if (columnType == 1) {
                        loadingView.showEmpty(R.drawable.nodate_404, "没有数据");
                    } else if (columnType == 2) {
                        loadingView.showEmpty(R.drawable.nodate_404, "哎呀，没有相关商品");
                    } else if (columnType == 3) {
                        loadingView.showEmpty(R.drawable.nodate_404, "哎呀，没有相关折扣");
                    } else {
                        loadingView.showEmpty(R.drawable.nodate_404, "没有数据");
                    }
                }
                break;
            case emptyWhat:
                // Failures show the empty state only when nothing is loaded; existing items stay,
                // and the header is left to the delayed close from the pull handler.
                if (products.isEmpty()) {
                    ptrFrameLayout.refreshComplete();
                    if (loadingView != null) {
                        loadingView.showEmpty(0, "没有数据");
                    }
                }
                break;
        }
    }


    @Override
    public void onResponse(Object data, Object cache) {
        // pageProducts is filled before successWhat is posted so the handler sees this response's
        // items. A non-empty error string posts emptyWhat instead, a null data list counts as an
        // empty page, and other response types are ignored.
        dismissProgress();
        if (data instanceof ProductListResponse) {
            ProductListResponse list = (ProductListResponse) data;
            pageProducts.clear();
            if (TextUtils.isEmpty(list.getError())) {
                if (list.getData() != null) {
                    pageProducts.addAll(list.getData());
                }
                handler.sendEmptyMessage(successWhat);
            } else {
                handler.sendEmptyMessage(emptyWhat);
            }
        }
    }

    @Override
    public void onError(Object error, Object cache) {
        super.onError(error, cache);
        // After the base class handles the error, the same path runs as for an error response.
        handler.sendEmptyMessage(emptyWhat);
    }

    /**
     * Message codes posted by onResponse and onError and matched in onHandleMessage; as
     * constant-initialised finals they can serve as case labels.
     */
    private final int successWhat = 2;
    private final int emptyWhat = 6;
}
