/*
 * Search screen fragment that switches one RecyclerView between two modes, chosen by showListTag:
 * a keyword list and a two-column staggered post grid with a tag header. The keyword list shows
 * stored history and hot keywords in a header, with server suggestions below. The host activity
 * starts searches through searchKeyword, and taps on keywords go back to the host through
 * SearchHostCallback rather than sending a request here. SearchApi results return to
 * onProtocolSuccess under a string tag; most are stored in a field and followed by a numbered
 * handler message, and handleMessage then rebuilds the matching view. The grid pages through page,
 * which is advanced after each merged page, and the mode survives recreation through the saved
 * instance state.
 */
package com.draleren.expressnews.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.SearchKeyItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.KeywordItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.bean.MoonShowListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.bean.TagListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.search.SearchApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.search.bean.HotKeywordsResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.search.bean.SearchKeywordsResponse;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belvonor.android.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.adapter.OnLoadMoreListener;
import com.mb.library.ui.widget.GridSpacingItemDecoration;
import com.mb.library.ui.widget.LoadingDialog;
import com.mb.library.ui.widget.LoadingStateView;
import com.mb.library.ui.widget.SpacesItemDecoration;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.RecyclerViewUtils;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.main.MoonShowRecyclerAdapter;
import com.draleren.expressnews.search.adapter.SearchKeyV3Adapter;
import com.ns.developer.tagview.widget.TagCloudLinkView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

import me.next.tagview.BelvonorTagView;

public class SearchPostV3Fragment extends BaseSimpleFragment implements OnLoadMoreListener, TagCloudLinkView.OnTagSelectListener {
    private static final String TAG = SearchPostV3Fragment.class.getSimpleName();
    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private Activity activity;
    /**
     * Set only when the host is a SearchMultiActivity; while it is null, keyword taps only hide
     * the keyboard and scroll changes are not reported.
     */
    private SearchHostCallback listener;
    /**
     * An empty value means no search, so loadData(0) skips the network and re-shows stored history
     * or held posts instead.
     */
    private String currentKeyword = "";
    /**
     * Next post page to request. Every new search and refresh resets it to 1, and case 1 advances
     * it by one after each merged page: a first search asks for page 1 and leaves page at 2, so
     * the next load-more asks for page 2.
     */
    protected int page = 1;
    /**
     * True from refresh() until the next handled message or error. While it is true a second
     * refresh is ignored, and the next post or suggestion result replaces the list instead of
     * adding to it.
     */
    private boolean loading = false;
    private boolean loadMoreEnabled = true;
    private int keywordPage = 1;

    /**
     * Rows of the keyword list, held by reference in keywordAdapter, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<SearchKeyItem> historyItems = new ArrayList<>();
    /**
     * Suggestions buffered by onProtocolSuccess until case 3 turns them into historyItems and
     * empties this list.
     */
    private final List<KeywordItem> searchKeywords = new ArrayList<>();
    private SearchKeyV3Adapter keywordAdapter = null;

    /**
     * Post grid rows held by postAdapter; fetchedPosts carries one raw page from onProtocolSuccess
     * to case 1.
     */
    private final ArrayList<MoonShowInfo> postItems = new ArrayList<>();
    private final ArrayList<MoonShowInfo> fetchedPosts = new ArrayList<>();
    private MoonShowRecyclerAdapter postAdapter = null;

    private final ArrayList<TagInfo> tagItems = new ArrayList<>();

    private GridSpacingItemDecoration gridSpacingDecoration;

    /**
     * True shows the keyword list and false the post grid; it decides what loadData requests and
     * whether late results are dropped.
     */
    private boolean showListTag = true;

    /**
     * Assigned only in newInstance, so it stays null for an instance built by the no-argument
     * constructor; every use checks for null.
     */
    private Tracker tracker;
    /**
     * Keys made of contentType, "_" and id for posts already in the grid, so a post returned again
     * on a later page is added once.
     */
    private final LinkedHashSet<String> seenPostKeys = new LinkedHashSet<>();
    private GuideTagHeaderHelper guideHeaderHelper;

    /**
     * Up to 10 hot keywords filled by case 5; they live with the instance, so onViewCreated can
     * reuse them without a request.
     */
    private final ArrayList<String> tagKeywords = new ArrayList<>();
    private HotKeywordsResponse keywordsResponse = null;
    private SearchKeywordsResponse searchResponse = null;

    /**
     * Snapshot from the last loadHistory call; positions from history tag clicks index into it.
     */
    private ArrayList<String> historyList;
    private KeywordHeaderHelper tagAdapter;
    private boolean toastShown = false;


    public SearchPostV3Fragment() {
    }

    /**
     * Also picks up the app-wide analytics tracker, which the no-argument constructor leaves
     * unset.
     */
    public static SearchPostV3Fragment newInstance() {
        SearchPostV3Fragment fragment = new SearchPostV3Fragment();
        fragment.tracker = App.getInstance().getTracker();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast runs only after the type check, so any other host leaves listener null.
        if (activity instanceof SearchMultiActivity) {
            listener = (SearchHostCallback) activity;
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The mode is kept across recreation, and onCreate reads it back under the same key.
        outState.putBoolean("isShowListTag", showListTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showListTag = savedInstanceState.getBoolean("isShowListTag");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before init, because initViews and initLoadingView look up their children under
        // this view.
        rootView = view;
        init(0);
        // Keyword rows or posts still held from before the view was destroyed are shown again
        // through the handler instead of being requested again.
        if (showListTag) {
            if (historyItems.isEmpty()) {
                loadData(0);
            } else {
                handler.sendEmptyMessage(4);
            }
        } else {
            if (postItems.isEmpty()) {
                loadData(0);
            } else {
                handler.sendEmptyMessage(2);
            }
        }

        // Hot keywords held from an earlier view go straight into the new header; otherwise they
        // are fetched and arrive as message 5.
        if (tagKeywords != null && tagKeywords.size() > 0) {
            tagAdapter.setHotKeywords(tagKeywords);
        } else {
            loadData(1);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            // The screen name is set for this one hit and cleared afterwards, so later hits sent
            // through the shared tracker carry no screen name.
            tracker.setScreenName("dm-ugc-pic-searchresult");
            HitBuilders.ScreenViewBuilder screen = new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(17, "dm")
                    .setCustomDimension(19, "ugc");
            tracker.send(screen.build());
            tracker.setScreenName((String) null);
        }
    }

    @Override
    protected void init(int type) {
        // Order matters: initViews builds the refresh layout, the RecyclerView and both adapters
        // used by later steps and by the message handler. An exception at any step is printed, and
        // the remaining steps are skipped.
        try {
            initData();
            initViews();
            initToast();
            initCloseKeyboard();
            initLoadingView();
            initProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the post adapter once. It reads guideHeaderHelper and recyclerView, so it has to run
     * after both exist, as initViews arranges. It is built again after onDestroyView clears it.
     */
    private void ensurePostAdapter() {
        if (postAdapter == null) {
            enableLoadMore();
            postAdapter = new MoonShowRecyclerAdapter(getActivity(), postItems, "");
            postAdapter.setLoadMoreEnabled(true);
            postAdapter.setOnLoadMoreListener(this);
            postAdapter.setOnItemClickListener(this);
            postAdapter.setHeaderView(guideHeaderHelper.inflateHeader(recyclerView, R.layout.item_search_post_guide_tag));
            postAdapter.layoutType = 1;
            postAdapter.setBackgroundRes(R.color.dm_bg);
            // Post clicks report their position in a custom dimension through trackMoonshowClick.
            postAdapter.setTrackerListener(this::trackMoonshowClick);
        }
    }

    private void trackMoonshowClick(int position) {
        if (tracker != null) {
            tracker.send(
                new HitBuilders.EventBuilder()
                    .setCategory("ui_action")
                    .setAction("Search-Moonshow-ResultClicked")
                    .setCustomDimension(5, String.valueOf(position))
                    .build());
        }
    }

    private void initKeywordAdapter() {
        // The adapter keeps historyItems itself, so later edits to that list show after
        // notifyDataSetChanged.
        keywordAdapter = new SearchKeyV3Adapter(activity, historyItems);
        keywordAdapter.setOnItemClickListener(this::onKeywordItemClick);
        recyclerView.setAdapter(keywordAdapter);
    }

    private void onKeywordItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes historyItems directly, and the search itself is left to the host,
        // because performSearch only hands the keyword over.
        performSearch(historyItems.get(position).getStr(), false);
    }

    /**
     * Turns server keywords into list rows, each flagged with isFromHistory; null or empty input
     * gives an empty list.
     */
    private ArrayList<SearchKeyItem> toHistoryItems(List<KeywordItem> keywords, boolean isFromHistory) {
        ArrayList<SearchKeyItem> items = new ArrayList<>();
        if (keywords != null && keywords.size() > 0) {
            for (KeywordItem keyword : keywords) {
                SearchKeyItem item = new SearchKeyItem();
                item.setStr(keyword.getKeyword());
                item.setHistorylist(isFromHistory);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onProtocolSuccess(Object data, Object data1) {
        // Every result, whatever its tag, stops the pull-to-refresh animation first.
        stopRefresh();
        if (data1 != null) {
            if ("TYPE_POST".equals(data1)) {
                if (data instanceof MoonShowListResponse) {
                    MoonShowListResponse response = (MoonShowListResponse) data;
                    // A failed post response adds nothing, yet message 1 is still sent; case 1
                    // then sees an empty page and turns load-more off.
                    if (response.isSuccess()) {
                        fetchedPosts.clear();
                        if (response.getData() != null) {
                            fetchedPosts.addAll(response.getData());
                        }
                    }
                    handler.sendEmptyMessage(1);
                }
            } else if ("search".equals(data1)) {
                if (data instanceof SearchKeywordsResponse) {
                    searchResponse = (SearchKeywordsResponse) data;
                    if (searchResponse.getResponseData() != null && searchResponse.getResponseData().getKeywords() != null) {
                        // Suggestions are appended to the buffer, and case 3 empties it after use.
                        searchKeywords.addAll(searchResponse.getResponseData().getKeywords());
                    }
                    handler.sendEmptyMessage(3);
                }
            } else if ("KEYWORDS".equals(data1)) {
                if (data instanceof HotKeywordsResponse) {
                    // Only stored here; case 5 checks the result code and copies the keywords.
                    keywordsResponse = (HotKeywordsResponse) data;
                    handler.sendEmptyMessage(5);
                }
            } else if ("TYPE_TAG".equals(data1)) {
                // Tag results send no message of their own. They go to the header at once, as the
                // posts of the same search may have come first, and case 1 sets them again.
                if (data instanceof TagListResponse) {
                    TagListResponse response = (TagListResponse) data;
                    tagItems.clear();
                    if (response.isSuccess() && response.getData() != null) {
                        tagItems.addAll(response.getData());
                    }
                    guideHeaderHelper.setTags(tagItems);
                }
            }
        }
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        super.handleErrorMessage(msg);
        postAdapter.setFooterText(LanguageSettings.isChinese() ? "加载失败，点击重试" : "Error,Retry");

        // Only the first error is shown as a toast
        if (!toastShown) {
            toastShown = true;
            Toast.makeText(activity, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
        }
        loading = false;
        // Errors also clear loading and stop the refresh, so a new refresh is accepted.
        refreshLayout.finishRefresh(0);
    }

    @Override
    protected void initViews() {
        gridSpacingDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dip8), true);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Every scroll state change reports state 0 to the host.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (listener != null) {
                    listener.notifyListState(0);
                }
            }

        });

        // Created before ensurePostAdapter, which inflates its header through this helper.
        guideHeaderHelper = new GuideTagHeaderHelper(activity);
        ensurePostAdapter();
        // The keyword adapter starts as the RecyclerView's adapter. Its header, built by
        // KeywordHeaderHelper, holds the history and hot keyword tags and uses the two click
        // listeners defined below.
        initKeywordAdapter();
        tagAdapter =new KeywordHeaderHelper(activity);
        keywordAdapter.addHeaderView(tagAdapter.createHeaderView(refreshLayout,historyClickListener,keywordClickListener));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    protected void initProgressDialog() {
        progressDialog = LoadingDialog.create(activity);
        progressDialog.setMessage("loading...");
    }

    /**
     * Reads saved history with the same category argument that saveKeyword uses and pushes it into
     * the header. It returns true only when there is at least one entry, and case 4 shows the
     * empty tip on false.
     */
    private boolean loadHistory() {

        historyList = SearchHistoryStore.getHistory(activity, 2);
        tagAdapter.setHistoryTags(historyList);
        if (historyList != null && historyList.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * The position indexes the snapshot taken by the last loadHistory call.
     */
    private final BelvonorTagView.OnTagClickListener historyClickListener = new BelvonorTagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position) {
            performSearch(historyList.get(position), true);
        }
    };

    /**
     * Hot keyword taps index tagKeywords, the same list shown in the header.
     */
    private final BelvonorTagView.OnTagClickListener keywordClickListener = SearchPostV3Fragment.this::searchKeywordAt;

    private void searchKeywordAt(int position) {
        performSearch(tagKeywords.get(position), true);
    }

    /**
     * Hands a tapped keyword to the host and records it; no request is sent here. Without a
     * listener nothing is saved and currentKeyword stays unchanged. Empty keywords are passed on
     * but not saved, and getTagFromNet only decides whether the soft keyboard is hidden.
     */
    private void performSearch(String keyword, boolean getTagFromNet) {
        if (listener != null) {
            page = 1;
            listener.setSearchKeyword(keyword, false);
            if (!TextUtils.isEmpty(keyword)) {
                SearchHistoryStore.saveKeyword(keyword, activity, 2);
            }
            currentKeyword = keyword;
            listener.notifyListState(0);
        }
        if (getTagFromNet) {
            hideKeyboard();
        }

    }

    /**
     * Type 0 loads the current mode's content for currentKeyword, type 1 fetches hot keywords, and
     * other values do nothing. Results return through onProtocolSuccess under the tag given as the
     * last argument.
     */
    @Override
    protected void loadData(int type) {
        try {
            if (type == 0) {
                if (!TextUtils.isEmpty(currentKeyword)) {
                    if (showListTag) {
                        new SearchApi(activity).requestSearchKeywords(currentKeyword, 20, this, "search");
                    } else {
                        SearchApi requester = new SearchApi(activity);
                        // Tags and posts for the same page are requested together; tags go
                        // straight to the header, and posts go through message 1.
                        requester.requestTags(false, currentKeyword, page, this, "TYPE_TAG");
                        requester.requestPosts(false, currentKeyword, page, this, "TYPE_POST");
                    }
                } else {
                    // With no keyword there is nothing to request. Keyword mode clears its rows,
                    // and message 4 rebuilds the list from history and hot keywords; post mode
                    // re-shows held posts through message 2.
                    if (showListTag) {
                        if (historyItems != null) {
                            historyItems.clear();
                        }
                        if (searchKeywords != null) {
                            searchKeywords.clear();
                        }
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            } else if (type == 1) {
                new SearchApi(activity).requestHotKeywords(20, this, "KEYWORDS");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public entry point for a new search. It resets both page counters, switches mode, scrolls to
     * the top and shows loading before any request. An empty or null keyword clears the rows and
     * sends message 4 whatever showListTag is.
     */
    public void searchKeyword(String keyword, Boolean showListTag) {
        try {
            page = 1;
            keywordPage = 1;
            currentKeyword = TextUtils.isEmpty(keyword) ? "" : keyword;
            scrollToTop();
            this.showListTag = showListTag;
            if (!TextUtils.isEmpty(keyword)) {
                loadingStateView.showTip(0, "");
                loadingStateView.showLoading();
                if (showListTag) {
                    // Header tags are cleared, so only suggestions show while they load.
                    tagAdapter.setHistoryTags(null);
                    tagAdapter.setHotKeywords(null);
                    refreshKeywordList();
                    new SearchApi(activity).requestSearchKeywords(keyword, 20, this, "search");
                } else {
                    SearchApi requester = new SearchApi(activity);
                    requester.requestTags(false, keyword, page, this, "TYPE_TAG");
                    requester.requestPosts(false, keyword, page, this, "TYPE_POST");
                }
            } else {
                if (historyItems != null) {
                    historyItems.clear();
                }
                if (searchKeywords != null) {
                    searchKeywords.clear();
                }
                handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message codes: 1 merges a post page, 2 re-shows held posts, 3 applies suggestions, 4
        // shows history and hot keywords, and 5 applies hot keywords.
        switch (msg.what) {
            case 4:
                if (recyclerView != null) {
                    enableLoadMore();
                    tagAdapter.setHotKeywords(tagKeywords);
                    refreshKeywordList();
                    // Besides reporting whether any history exists, loadHistory also refreshes the
                    // header's history tags.
                    if (!loadHistory()) {
                        loadingStateView.showTip(R.drawable.belvonor_empty, LanguageSettings.isChinese(activity) ? "还没有信息，随便逛逛" : "No Data");
                    }
                }
                break;
            case 2:
                if (recyclerView != null) {
                    enableLoadMore();
                    showPostList();
                    postAdapter.setLoadMoreEnabled(true);
                    // On this path load-more stays on only when at least 10 posts are held.
                    if (!postItems.isEmpty() && (postItems.size() >= 10)) {
                        postAdapter.setLoadMoreEnabled(true);
                    } else {
                        disableLoadMore();
                        postAdapter.setLoadMoreEnabled(false);
                    }

                    // The tip appears only for zero posts; 1 to 9 held posts are shown with
                    // load-more off.
                    if (postItems.isEmpty()) {
                        loadingStateView.showTip(R.drawable.belvonor_empty,
                                LanguageSettings.isChinese(activity) ? "还没有信息，随便逛逛" : "No Data");
                    }
                }
                break;
            case 1:
                // A page that comes in after the keyword list came back is dropped.
                if (showListTag) {
                    fetchedPosts.clear();
                    break;
                }
                // A refresh or a first page replaces the grid. The seen keys are cleared with it,
                // so posts in the new result are not skipped as duplicates.
                if (loading || this.page == 1) {
                    showPostList();
                    seenPostKeys.clear();

                    enableLoadMore();
                    postItems.clear();
                }
                // Skip posts that are already in the list
                for (MoonShowInfo moonShowInfo : fetchedPosts) {
                    // A post with the same contentType and id as one already held is skipped, even
                    // if its other fields differ.
                    String key = moonShowInfo.contentType + "_" + moonShowInfo.getId();
                    if (!seenPostKeys.contains(key)) {
                        postItems.add(moonShowInfo);
                        seenPostKeys.add(key);
                    }
                }
                postAdapter.notifyDataSetChanged();

                postAdapter.setBackgroundRes(R.color.dm_bg);
                postAdapter.setFooterText(LanguageSettings.isChinese() ? "加载中..." : "Loading ...");
                guideHeaderHelper.setTags(tagItems);

                // An empty page ends paging. Any non-empty page keeps load-more on, even one whose
                // posts were all duplicates.
                if (fetchedPosts.isEmpty()) {
                    disableLoadMore();
                    postAdapter.setLoadMoreEnabled(false);
                } else {
                    postAdapter.setLoadMoreEnabled(true);
                }

                // page has not been advanced yet at this point, so this tests whether the first
                // page came back with nothing.
                if (page == 1 && postItems.isEmpty()) {
                    loadingStateView.showTip(R.drawable.nodate_404, getString(R.string.moon_show_empty));
                }

                fetchedPosts.clear();
                // Advanced after every merged page, empty ones included.
                page++;
                break;
            case 5:
                if (keywordsResponse != null && keywordsResponse.getResultCode() == 0) {
                    if (keywordsResponse.getResponseData() != null && keywordsResponse.getResponseData().getKeywords() != null) {
                        List<KeywordItem> tmpKeywords = keywordsResponse.getResponseData().getKeywords();
                        if (tagKeywords != null) {
                            // tagKeywords is emptied in place through the iterator and then filled
                            // through the same iterator. add inserts at the cursor, so kept
                            // keywords stay in server order: 20 returned keywords leave the first
                            // 10.
                            ListIterator<String> i = tagKeywords.listIterator();
                            while (i.hasNext()) {
                                i.next();
                                i.remove();
                            }
                            // Keep at most 10 hot keywords
                            if (tmpKeywords != null) {
                                int count = 0;
                                for (KeywordItem keyword : tmpKeywords) {
                                    if (count >= 10) {
                                        break;
                                    }
                                    i.add(keyword.getKeyword());
                                    count++;
                                }
                            }
                        }
                        tagAdapter.setHotKeywords(tagKeywords);
                        // Hot keywords that come in after a search has shown the post grid leave
                        // the grid in place.
                        if (showListTag) {
                            refreshKeywordList();
                        }
                    }
                }
                break;

            case 3:
                // Suggestions that come in after a search has shown the post grid are dropped.
                if (!showListTag) {
                    searchKeywords.clear();
                    break;
                }
                // Only result code 0 is applied. Other codes leave the rows and the tip as they
                // were but still end the refresh below.
                if (searchResponse != null && searchResponse.getResultCode() == 0) {
                    // On a refresh or the first keyword page, suggestions replace the rows rather
                    // than being added to them.
                    if (loading || keywordPage == 1) {
                        historyItems.clear();
                    }
                    historyItems.addAll(toHistoryItems(searchKeywords, false));
                    refreshKeywordList();
                    disableLoadMore();
                    searchKeywords.clear();

                    if (historyItems == null || historyItems.size() <= 0) {
                        loadingStateView.showTip(R.drawable.belvonor_empty,
                                LanguageSettings.isChinese(activity) ? "还没有信息，随便逛逛" : "No Data");
                    }
                }
                break;
        }
        // Runs after every message, so any handled result ends the pull-to-refresh and clears
        // loading.
        refreshLayout.finishRefresh(0);
        loading = false;
    }

    /**
     * Switches the RecyclerView to the keyword list. It rebuilds the adapter with its header if
     * onDestroyView cleared it, removes item decorations added for the grid, and puts back the
     * linear layout manager.
     */
    private void refreshKeywordList() {
        if (keywordAdapter == null) {
            keywordAdapter = new SearchKeyV3Adapter(activity, historyItems);
            keywordAdapter.addHeaderView(tagAdapter.createHeaderView(refreshLayout, historyClickListener, keywordClickListener));
        }
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.removeItemDecoration(gridSpacingDecoration);
        RecyclerViewUtils.clearItemDecorations(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(keywordAdapter);
        keywordAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to the post grid: two staggered columns with spacing, and item animations off. The
     * layout manager and spacing decoration are made fresh on each call, after old decorations are
     * cleared.
     */
    private void showPostList() {
        if (postAdapter == null) {
            ensurePostAdapter();
        }
        recyclerView.setBackgroundResource(R.color.dm_bg);
        RecyclerViewUtils.clearItemDecorations(recyclerView);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dip4)));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(postAdapter);
        postAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initLoadingView() {
        // The loading view's retry action calls back into this fragment.
        loadingStateView = new LoadingStateView(activity, rootView);
        loadingStateView.setOnRetryListener(this);
        loadingStateView.setBgColor(R.color.white);
    }

    @Override
    public void onDestroyView() {
        System.out.println(TAG + "  onDestroyView");
        super.onDestroyView();
        // Adapters go with the view and are built again by onViewCreated, refreshKeywordList and
        // showPostList; the data lists and tagKeywords stay with the instance.
        postAdapter = null;
        keywordAdapter = null;
    }

    @Override
    public void onDetach() {
        System.out.println(TAG + " onDetach");
            super.onDetach();
    }

    @Override
    public void onTagSelected(TagCloudLinkView tagCloudLinkView, com.ns.developer.tagview.entity.Tag tag, int i) {
        // The index is taken as a position in tagKeywords.
        performSearch(tagKeywords.get(i), true);
    }

    private void hideKeyboard() {
        try {
            // The keyboard is hidden from the focused view's window; nothing happens when no view
            // has focus.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Restarts from page 1. A refresh while one is in flight is ignored, and with an empty keyword
     * in keyword mode hot keywords are fetched again as well.
     */
    public void refresh() {
        page = 1;
        if (!loading) {
            if (showListTag && TextUtils.isEmpty(currentKeyword)) {
                loadData(1);
            }
            loading = true;
            loadData(0);
        }
    }

    private void disableLoadMore() {
        loadMoreEnabled = false;
    }

    private void enableLoadMore() {
        loadMoreEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // Asks for the page in page, which case 1 has already advanced: after pages 1 and 2 are
        // merged, page is 3.
        loadData(0);
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            try {
                // Scrolls only when the list is not already at the top; a VirtualLayoutManager or
                // LinearLayoutManager is moved back to position 0, and any other layout manager is
                // left as it is.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    if (recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
                        ((VirtualLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
