/*
 * Runs the tag search screen for tagging a photo. The screen is one RecyclerView split into four
 * sections: history, hot tags, price and search-result tags. An empty keyword shows hot tags and
 * any saved history; a non-empty keyword hides those two and shows price and result tags. Search
 * requests carry a sequence number, and a response is applied only if it is newer than the last
 * one applied. A tapped item is saved to history, wrapped in a TipInfoModel, and both are returned
 * to the calling activity as its result before the activity finishes.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.price.PriceModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.CheckableItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocalResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.TagResponses;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.affiliate.AffiliateModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ActTagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HashtagModel;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.mb.library.ui.adapter.DmDelegateAdapter;
import com.mb.library.ui.adapter.OnLoadMoreListener;
import com.mb.library.ui.widget.LoadingViewHelper;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.local.detail.SingleViewSubAdapter;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter.HistoryTagsAdapter;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter.HotTagSubAdapter;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter.PriceSubAdapter;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.view.TagHistoryView;
import com.draleren.expressnews.search.SearchHistoryStore;
import com.draleren.expressnews.search.SearchHostCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

public class SearchTagFragment extends BaseRecycleViewFragment implements
        BaseSubAdapter.OnItemClickListener,
        BaseSubAdapter.OnItemClick2Listener,
        OnLoadMoreListener,
        PtrHandler {
    private static final String TAG = "SearchTagFragment";

    private XPtrClassicFrameLayout refreshLayout;
    private SearchHostCallback searchHost;
    private Activity activity;
    /**
     * Draws the saved history entries inside the single view that historyAdapter hosts. It is
     * rebuilt with each new view in addHistorySection.
     */
    private TagHistoryView<HistoryTag> historyView;
    private SingleViewSubAdapter historyAdapter;

    private HotTagSubAdapter<TagModel> hotAdapter;
    private PriceSubAdapter priceAdapter;
    private HotTagSubAdapter<TagModel> tagAdapter;
    /**
     * Hot tags from the last successful hot-tag response. They are kept across view rebuilds, so a
     * new view reuses them instead of asking the server again.
     */
    private ArrayList<TagModel> topicList;
    /**
     * Stays null until loadHistory first runs, and is then filled only once per fragment instance.
     * Clearing history empties it in place.
     */
    private ArrayList<HistoryTag> historyTags;

    private String keyword = "";
    private boolean isRefreshing = false;
    private View rootView;

    public boolean canLoad = true;

    /**
     * The list given to tagAdapter. applyTagsResponse refills it in place rather than replacing
     * it, then notifies the adapter.
     */
    private final ArrayList<TagModel> tags = new ArrayList<>();

    /**
     * Price block from the latest applied search response. It is kept so that a rebuilt price
     * section starts with the last known value.
     */
    private TagResponses.TagPage.PriceInfo price;
    private MoonShowListRequest tagRequest;
    private String fromPage = "";

    /**
     * Goes up once for each search request actually sent, and also when the search is cleared. Its
     * value travels as the response tag.
     */
    private int requestSeq = 0;
    /**
     * Sequence number of the newest search response applied so far. Any response tagged with a
     * value at or below this is dropped.
     */
    private int appliedSeq = 0;

    /**
     * True while the hot and history sections are shown. While it is true, pull-to-refresh is
     * refused and a new result switches the layout over to search mode.
     */
    private boolean isEmptyState;

    /**
     * Both values go into the arguments bundle under the keys that onCreate reads back.
     */
    public static SearchTagFragment newInstance(String fromPage, String key) {
        SearchTagFragment fragment = new SearchTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fromPage", fromPage);
        bundle.putString("search_key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity instanceof SearchHostCallback) {
            searchHost = (SearchHostCallback) activity;
        }
        // Every search and hot-tag request is sent through this object, with this fragment passed
        // as the callback.
        tagRequest = new MoonShowListRequest(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, which would put null into fromPage
            // and keyword here.
            fromPage = bundle.getString("fromPage");
            keyword = bundle.getString("search_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ptr_to_refresh_recycler, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts again from the first page with loading allowed, even when the
        // fragment instance is reused.
        currentPage = 1;
        canLoad = true;
        initViews();
        initAdapters();

        // When keyword is empty, requestData(0) sends nothing, so only a preset keyword triggers a
        // search here.
        if (tags.isEmpty()) {
            requestData(0);
        }

        // Hot tags are fetched only once per fragment instance; later views reuse topicList.
        if (topicList != null) {
            refreshHotTags(topicList);
        } else {
            requestData(1);
        }

        // On the first view historyTags is still null inside initAdapters, so the history view
        // gets its data only from the setData call that follows.
        loadHistory();
        historyView.setData(historyTags);
        refreshTags();

        // keyword already holds this value, so search only sends a new request if trimming changes
        // the text. Otherwise it just scrolls to the top.
        if (!TextUtils.isEmpty(keyword)) {
            this.search(keyword);
        }
    }

    @Override
    protected void initLoadingView() {
        // The loading view sits on the inflated root, and its load-more action calls back into
        // onLoadMore.
        loadingHelper = new LoadingViewHelper(activity, rootView);
        loadingHelper.setOnLoadMoreListener(this);
        loadingHelper.setBackgroundColorRes(R.color.white);
    }

    @Override
    protected void initRecyclerView() {

        refreshLayout = rootView.findViewById(R.id.ptr_classic_frame);
        // Stops a sideways swipe from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Returning true while refreshing makes the list take every touch, so no item can be
        // tapped during a refresh.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return refreshLayout.isRefreshing();
            }
        });

        // Any change of scroll state, including the start of a drag, calls setSearchMode(0) on the
        // host if the activity provides one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (searchHost != null){
                    searchHost.setSearchMode(0);
                }
            }
        });
    }


    @Override
    protected void initData() {

    }

    private void initAdapters() {
        // The sections are built for each new view, while its RecyclerView has no adapter. The
        // order they are added here is the order they are shown: history, hot, price, tags.
        if (recyclerView.getAdapter() == null) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);

            recyclerView.setLayoutManager(layoutManager);

            final DelegateAdapter delegateAdapter = new DmDelegateAdapter(layoutManager, false, getClass().getSimpleName());
            recyclerView.setAdapter(delegateAdapter);
            final LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

            addHistorySection(adapters);
            addHotSection(adapters);
            addPriceSection(adapters);
            addTagSection(adapters);

            // historyTags is null here on the first view, because loadHistory runs only after
            // initAdapters.
            historyView.setData(historyTags);

            delegateAdapter.setAdapters(adapters);
        }
    }

    private void addHistorySection(LinkedList<DelegateAdapter.Adapter> adapters) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // A new view and adapter are made each time the sections are built, so any click listener
        // must be set again afterwards.
        historyView = new TagHistoryView<>(activity, new HistoryTagsAdapter(getContext()));
        historyAdapter = new SingleViewSubAdapter(activity, helper, 1);
        historyAdapter.setView(historyView.createView(recyclerView));

        CheckableItem item = new CheckableItem();
        item.resId = R.drawable.icon_history_small;
        item.text = "历史标签";
        historyView.setHeader(item);
        adapters.add(historyAdapter);

        historyView.setOnItemClick2Listener((position, data, view) -> onHistoryItemClick(position, data, view));
    }

    private void onHistoryItemClick(int position, Object data, View view) {
        // position -1 is the "clear history" action
        if (position == -1) {
            // Passes the same 10 that loadHistory and saveHistory use, so that all three work on
            // the same stored list.
            SearchHistoryStore.clearHistory(activity, 10);
            historyTags.clear();
            historyAdapter.hide();
            historyAdapter.notifyDataSetChanged();
        } else {
            onItemClicked(position, data);
        }
    }

    /**
     * Starts with no data; refreshHotTags fills it once topicList is known.
     */
    private void addHotSection(LinkedList<DelegateAdapter.Adapter> adapters) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        hotAdapter = new HotTagSubAdapter<>(activity, helper);

        CheckableItem item = new CheckableItem();
        item.resId = R.drawable.hot_tag_topics;
        item.text = "热门标签";
        hotAdapter.setHeader(item);
        hotAdapter.setOnItemClickListener(this);
        adapters.add(hotAdapter);
    }

    /**
     * Both listeners are this fragment: a plain click returns the chosen item, and the
     * three-argument click only logs analytics.
     */
    private void addPriceSection(LinkedList<DelegateAdapter.Adapter> adapters) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        priceAdapter = new PriceSubAdapter(activity, helper);
        // On the first build price is still null; applyTagsResponse sets it again when a result
        // arrives.
        priceAdapter.setPrice(price);

        CheckableItem item = new CheckableItem();
        item.text = "价格";
        priceAdapter.setHeader(item);
        priceAdapter.setShowDivider(true);

        priceAdapter.setOnItemClickListener(this);
        priceAdapter.setOnItemClick2Listener(this);

        adapters.add(priceAdapter);
    }

    private void addTagSection(LinkedList<DelegateAdapter.Adapter> adapters) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        tagAdapter = new HotTagSubAdapter<>(activity, helper);
        // The header set below is removed or restored later by applyTagsResponse, depending on
        // whether the price section has any items.
        tagAdapter.setData(tags);

        CheckableItem item = new CheckableItem();
        item.text = "标签";
        tagAdapter.setHeader(item);
        tagAdapter.setShowDivider(true);

        tagAdapter.setOnItemClickListener(this);
        tagAdapter.setOnItemClick2Listener(this);
        adapters.add(tagAdapter);
    }

    @Override
    public void onProtocolResponse(Object baseResponse, Object responseTag) {
        // Any success or failure response finishes the refresh with success. A failure first shows
        // its error text as a toast, if it has any.
        if (baseResponse instanceof ProtocalResponse) {
            ProtocalResponse response = (ProtocalResponse) baseResponse;
            if (!response.isSuccess()) {
                String msg = response.getError();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (baseResponse instanceof TagResponses.HotTagsResponse) {
                    topicList = (ArrayList<TagModel>) ((TagResponses.HotTagsResponse) baseResponse).getData();
                    onTopicsLoaded();
                } else if (baseResponse instanceof TagResponses.SearchTagsResponse) {
                    // The tag is the Integer boxed in requestData. Example: if "ab" (seq 2)
                    // answers before "a" (seq 1), then appliedSeq becomes 2 and the late seq-1
                    // answer is ignored.
                    int seq = (int) responseTag;
                    // ignore responses of older searches
                    if (seq > appliedSeq) {
                        appliedSeq = seq;
                        applyTagsResponse(((TagResponses.SearchTagsResponse) baseResponse).getData());
                    }
                }
            }
            // Also runs for dropped and failed responses, so the pull-to-refresh spinner always
            // stops once a response arrives.
            finishRefresh(true);
        }
    }

    @Override
    public void onProtocolError(Object msg, Object responseTag) {
        super.onProtocolError(msg, responseTag);
        // Posts the work to the handler, so the views are reset on its thread. It passes false, so
        // loadComplete is not called after an error.
        handler.post(this::requestRefreshLater);
    }

    private void requestRefreshLater() {
        finishRefresh(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list is scrolled to the top and search results
        // are showing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !isEmptyState;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // isRefreshing blocks a second request while one refresh is still pending. finishRefresh
        // clears it again.
        currentPage = 1;
        if (!isRefreshing) {
            isRefreshing = true;
            requestData(0);
        }
    }

    @Override
    public void onLoadMore() {
        // The search is always requested as page 1, so load-more sends the same query again.
        requestData(0);
    }

    @Override
    protected void requestData(int page) {
        // 0 means a keyword search and 1 means hot tags; any other value sends nothing. A search
        // is skipped when the keyword is empty, and then requestSeq does not change.
        if (page == 0) {
            if (!TextUtils.isEmpty(keyword)) {
                requestSeq++;
                tagRequest.requestSearchTags(keyword, 1, this, Integer.valueOf(requestSeq));
            }
        } else if (page == 1) {
            tagRequest.requestHotTags(this, null);
        }
    }

    private void loadHistory() {
        if (historyTags == null) {
            // Each stored entry is a JSON string written by saveHistory.
            ArrayList<String> histories = SearchHistoryStore.getHistory(activity, 10);
            historyTags = new ArrayList<>();
            if (histories != null && histories.size() > 0) {
                for (String tag : histories) {
                    try {
                        // An entry that fails to parse is skipped, so the other entries still
                        // load.
                        HistoryTag historyTag = JSON.parseObject(tag, HistoryTag.class);
                        historyTags.add(historyTag);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Hides the price and tag sections, shows hot tags, and shows the history section only if it
     * has entries.
     */
    private void showEmptyState() {
        setFilterMode(false);
        hotAdapter.show();
        hotAdapter.notifyDataSetChanged();
        if (historyTags.size() > 0) {
            historyAdapter.show();
        } else {
            historyAdapter.hide();
        }
        historyAdapter.notifyDataSetChanged();
        isEmptyState = true;
    }

    /**
     * Shows price and result tags and hides hot tags. History is hidden only when it has entries,
     * since an empty history is already hidden.
     */
    private void showSearchState() {
        setFilterMode(true);
        hotAdapter.hide();
        hotAdapter.notifyDataSetChanged();
        if (historyTags.size() > 0) {
            historyAdapter.hide();
            historyAdapter.notifyDataSetChanged();
        }
        isEmptyState = false;
    }

    /**
     * Each section is notified after show or hide so that the delegate adapter lays it out again.
     */
    private void setFilterMode(boolean filterMode) {
        if (!filterMode) {
            priceAdapter.hide();
            priceAdapter.notifyDataSetChanged();
            tagAdapter.hide();
            tagAdapter.notifyDataSetChanged();
        } else {
            priceAdapter.show();
            priceAdapter.notifyDataSetChanged();
            tagAdapter.show();
            tagAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called for each new query. A null or blank key clears the search, and a key equal to the
     * current one sends nothing.
     */
    public void search(String key) {
        currentPage = 1;
        // Trimming means " nike " and "nike" count as the same query.
        String searchKey = TextUtils.isEmpty(key) ? "" : key.trim();
        scrollToTop();
        if (!TextUtils.isEmpty(searchKey)) {
            // The old results stay on screen until the new response arrives; only the loading view
            // is shown now.
            if (!TextUtils.equals(keyword, searchKey)) {
                keyword = searchKey;
                loadingHelper.setLoadState(0, "");
                loadingHelper.showLoading();
                requestData(0);
            }
        } else {
            // Setting appliedSeq equal to the just-raised requestSeq makes every search still in
            // flight look old, so a late answer cannot refill the cleared list.
            requestSeq++;
            appliedSeq = requestSeq;
            keyword = searchKey;
            tags.clear();
            showEmptyState();
        }
    }

    private void scrollToTop() {
        // Scrolls only when the list is not already at the top, and only for the two layout
        // manager types checked here.
        if (recyclerView != null && recyclerView.computeVerticalScrollOffset() > 0) {
            if (recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
                ((VirtualLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    private void refreshHotTags(ArrayList<TagModel> newTags) {
        if (hotAdapter != null) {
            hotAdapter.setData(newTags);
        }
    }

    private void refreshTags() {
        if (TextUtils.isEmpty(keyword)) {
            tags.clear();
            showEmptyState();
        } else {
            showSearchState();
        }
    }

    /**
     * A null page leaves the tag list empty and clears the price.
     */
    private void applyTagsResponse(TagResponses.TagPage tagPage) {
        tags.clear();
        if (tagPage != null && tagPage.getTags() != null) {
            tags.addAll(tagPage.getTags());
        }

        price = tagPage != null ? tagPage.getPrice() : null;
        priceAdapter.setPrice(price);

        // In search mode only the two adapters need notifying. In empty state showSearchState
        // switches the sections over, and it also notifies them.
        if (!isEmptyState) {
            tagAdapter.notifyDataSetChanged();
            priceAdapter.notifyDataSetChanged();
        } else {
            showSearchState();
        }

        // With no price rows the tags section drops its header. When prices come back, a fresh
        // header is made, but only if none is set.
        if (priceAdapter.getItemCount() == 0) {
            tagAdapter.setHeader((CheckableItem) null);
            tagAdapter.notifyDataSetChanged();
        } else {
            if (tagAdapter.getHeader() == null) {
                CheckableItem item = new CheckableItem();
                item.text = "标签";
                tagAdapter.setHeader(item);
                tagAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * In search mode showSearchState runs, which hides the hot section again, so the new hot tags
     * are stored but stay hidden.
     */
    private void onTopicsLoaded() {
        refreshHotTags(topicList);
        // In empty state the hot section is already visible, so only a data notify is needed.
        if (isEmptyState) {
            hotAdapter.notifyDataSetChanged();
        } else {
            showSearchState();
        }
    }

    private void finishRefresh(boolean success) {
        // Resets canLoad, the refresh spinner and the isRefreshing guard in every case, whether
        // the request succeeded or failed.
        canLoad = true;
        refreshLayout.refreshComplete();
        isRefreshing = false;
        onLoadFinished();
        // loadComplete on the loading view runs only on the success path.
        if (success) {
            loadingHelper.loadComplete();
        }
    }

    @Override
    public void onItemClicked(int position, Object model) {
        // History is saved before a history entry is converted back into a model.
        saveHistory(model);
        Intent intent = new Intent();
        // A history entry is turned back into the model type it was saved from, so the result
        // always holds a model object.
        if (model instanceof HistoryTag) {
            model = toModelObject((HistoryTag) model);
        }
        intent.putExtra("extra_moon_show_tag", (Serializable) model);
        // The same object is sent twice: once as itself, and once inside a TipInfoModel that
        // records which kind it is.
        intent.putExtra("extra_moon_show_tip", toTagBundle(model));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void saveHistory(Object model) {
        HistoryTag tag = toHistoryTag(model);

        // A tapped history entry returns itself from toHistoryTag, so it is not written to the
        // store again.
        if (tag != null && model != tag) {
            try {
                // Carriage returns and line feeds become spaces, so each saved record is a single
                // line.
                String record = JSON.toJSONString(tag).replaceAll("[\r\n]", " ").replace('\r', ' ');
                SearchHistoryStore.saveKeyword(record, activity, 10);
            } catch (Exception ignored) {
            }
        }
    }

    private HistoryTag toHistoryTag(Object model) {
        HistoryTag tag = new HistoryTag();
        // Each branch records the id, a title and a type string, which toModelObject later uses to
        // choose the model class to rebuild. An unknown type returns null and nothing is saved.
        if (model instanceof BrandModel) {
            BrandModel brand = (BrandModel) model;
            tag.setId(brand.getId());
            // Uses the English title, or the Chinese title when the English one is empty.
            String title = brand.getTitleEn();
            if (TextUtils.isEmpty(title)) {
                title = brand.getTitleCn();
            }
            tag.setTitle(title);
            tag.setType("brand");
        } else if (model instanceof ProductModel) {
            ProductModel product = (ProductModel) model;
            tag.setId(product.getId());
            tag.setTitle(product.getName());
            tag.setType("label");
        } else if (model instanceof AffiliateModel) {
            AffiliateModel affiliate = (AffiliateModel) model;
            tag.setId(affiliate.getId());
            tag.setTitle(affiliate.getName());
            tag.setType("affiliate");
        } else if (model instanceof ActTagModel) {
            ActTagModel actTag = (ActTagModel) model;
            tag.setId(actTag.getId());
            tag.setTitle(actTag.getTitle());
            tag.setType("hashtag");
            tag.setSourceId(actTag.getSourceId());
        } else if (model instanceof HistoryTag) {
            return (HistoryTag) model;
        } else if (model instanceof HashtagModel) {
            HashtagModel hashtag = (HashtagModel) model;
            tag.setId(hashtag.getId());
            tag.setTitle(hashtag.getTitle());
            tag.setType("hashtag");
        } else {
            return null;
        }
        return tag;
    }

    private Object toModelObject(HistoryTag tag) {
        // tags with a source id are activity tags
        if (tag.getSourceId() > 0) {
            ActTagModel actTag = new ActTagModel();
            actTag.setId(tag.getId());
            actTag.setType(tag.getType());
            actTag.setSourceId(tag.getSourceId());
            actTag.setTitle(tag.getTitle());
            return actTag;
        } else {
            String type = tag.getType();
            switch (type) {
                case "brand":
                    BrandModel brand = new BrandModel();
                    String id = tag.getId();
                    brand.setId(id);

                    // Stays -1 when the id is not a whole number.
                    int intId = -1;
                    try {
                        intId = Integer.parseInt(id);
                    } catch (Exception ignored) {
                    }

                    String title = tag.getTitle();
                    // For id "12" the title "Nike" becomes titleEn, while a title with Chinese
                    // characters becomes titleCn. An id that is not numeric, or one at or below 0,
                    // always puts the title in titleCn.
                    if (intId > 0) {
                        if (containsChinese(title)) {
                            brand.setTitleCn(title);
                        } else {
                            brand.setTitleEn(title);
                        }
                    } else {
                        brand.setTitleCn(title);
                    }
                    return brand;
                case "label":
                    ProductModel product = new ProductModel();
                    product.setId(tag.getId());
                    product.setName(tag.getTitle());
                    return product;
                case "affiliate":
                    AffiliateModel affiliate = new AffiliateModel();
                    affiliate.setId(tag.getId());
                    affiliate.setName(tag.getTitle());
                    return affiliate;
                case "hashtag":
                    HashtagModel hash = new HashtagModel();
                    hash.setId(tag.getId());
                    hash.setTitle(tag.getTitle());
                    return hash;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Sets only the field that matches the model's class. An unknown type, or null, gives an empty
     * TipInfoModel.
     */
    private TipInfoModel toTagBundle(Object model) {
        TipInfoModel bundle = new TipInfoModel();
        if (model instanceof ActTagModel) {
            bundle.setActTag((ActTagModel) model);
        } else if (model instanceof BrandModel) {
            bundle.setBrand((BrandModel) model);
        } else if (model instanceof ProductModel) {
            bundle.setProduct((ProductModel) model);
        } else if (model instanceof AffiliateModel) {
            bundle.setAffiliate((AffiliateModel) model);
        } else if (model instanceof HashtagModel) {
            bundle.setHashtag((HashtagModel) model);
        } else if (model instanceof PriceModel) {
            bundle.setPrice((PriceModel) model);
        }
        return bundle;
    }

    @Override
    public void onItemClicked(int position, Object model, View view) {
        // Only logs an analytics event; the result itself is handled by the two-argument
        // onItemClicked.
        if (hostContext != null) {
            Analytics.trackEvent(hostContext, "dm-ugc-click", "click-dm-ugc-tagsearchresult");
        }
    }

    /**
     * Returns true as soon as one char falls in the range checked below. It returns false for null
     * or when no char falls in that range.
     */
    private static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }
        char[] chars = text.toCharArray();
        for (char c : chars) {
            if ((c >= 0x4e00) && (c <= 0x9fa5)) {
                return true;
            }
        }
        return false;
    }
}
