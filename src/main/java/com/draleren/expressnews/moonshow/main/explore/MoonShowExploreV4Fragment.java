/*
 * Builds the explore feed as a single RecyclerView laid out by vlayout, stacking a banner pager, a
 * four-item entrance grid, a hot-topic grid, a guide block, one grid per tag group, a paged post
 * list and a loading footer. A load starts with loadData(0), which requests the find data and an
 * unread-message count. onRequestSuccess stores each result and posts message 1, whose handling
 * fills the shared lists, rebuilds the tag adapters and then calls loadData(1) for the first page
 * of recommended posts. Each recommend page arrives as message 2, which appends to moonShowList
 * and advances page, and the footer's load-more callback asks for the next page. Follow events
 * from RxBus, share rewards and the click callbacks of every section are handled here too.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.HotTopic;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowContent;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowListItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.entrance.CheckableItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.explore.GroupTitle;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HotTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ShoppingGuideInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.recommend.RecommendResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.FindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.response.MessageCountResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.belvonor.android.R;
import com.belvonor.base.bus.RxBus;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.DmDelegateAdapter;
import com.mb.library.ui.adapter.FooterInfo;
import com.mb.library.ui.adapter.FooterLoadingSubAdapter;
import com.mb.library.ui.adapter.OnLoadMoreListener;
import com.mb.library.ui.core.internal.ItemClickListener;
import com.mb.library.ui.widget.LoadingViewHelper;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.utils.LevelUpPopup;
import com.mb.library.utils.RewardDialog;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.ShareAction;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.prefs.PreferenceUtils;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.banner.BannerAdapter;
import com.draleren.expressnews.banner.VLPagerAdapter;
import com.draleren.expressnews.dealdetail.event.FollowEvent;
import com.draleren.expressnews.home.HomeCallbacks;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.main.MoonShowNearbyActivity;
import com.draleren.expressnews.moonshow.tagdetail.TagsRecyclerViewActivity;
import com.draleren.expressnews.moonshow.tagdetail.TagListActivity;
import com.draleren.expressnews.shoppingguide.main.ShoppingGuidePagerActivity;
import com.draleren.expressnews.user.UserSession;
import com.sina.weibo.sdk.share.WbShareHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the footer's load-more listener, is passed as the post adapter's reward listener, and
 * receives the response of every request it issues, telling them apart by the tag passed with each
 * request.
 */
public class MoonShowExploreV4Fragment extends BaseRecycleViewFragment
        implements OnLoadMoreListener, ItemClickListener, HomeCallbacks.ResponseListener {
    public WbShareHandler wbShareHandler;

    /**
     * Stored in onAttach. The casts to Activity in buildMoonShowAdapter, initPresenter, loadData
     * and share rely on the host being an Activity.
     */
    private Context context;
    private View rootView;

    private DelegateAdapter delegateAdapter;

    private BannerAdapter bannerAdapter;
    private FourEntranceAdapter fourEntranceAdapter;
    private HotTopicSubAdapter hotTopicAdapter;
    private ShoppingGuideSubAdapter shoppingGuideAdapter;
    private MoonShowSubAdapter moonShowAdapter;
    private FooterLoadingSubAdapter footerAdapter;

    /**
     * Backing list of the post adapter, passed by reference, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<MoonShowListItem> moonShowList = new ArrayList<>();
    /**
     * Holds only the items of the most recent recommend page; applyRecommendData appends it to
     * moonShowList.
     */
    private final ArrayList<MoonShowListItem> followList = new ArrayList<>();
    /**
     * bannerDataList is filled and sized first in applyFindData, then copied into bannerList,
     * which the pager adapter reads.
     */
    private final ArrayList<BannerViewModel> bannerList = new ArrayList<>();
    private final List<BannerViewModel> bannerDataList = new ArrayList<>();
    private final ArrayList<HotTopic> hotTopicList = new ArrayList<>();
    private final ArrayList<MoonShowInfo> guideList = new ArrayList<>();
    private final ArrayList<ShoppingGuideInfo> tagGroupList = new ArrayList<>();
    /**
     * One TagSubAdapter per tag group, rebuilt from tagGroupList by buildTagAdapters and placed
     * between the guide block and the post list.
     */
    private final ArrayList<DelegateAdapter.Adapter> subAdapters = new ArrayList<>();

    private XPtrClassicFrameLayout refreshLayout;

    /**
     * Guards against a second find or recommend request while one is in flight; each is cleared
     * when its success message is handled or its failure arrives, and the pull-to-refresh handler
     * also clears isLoadingFind.
     */
    private boolean isLoadingFind = false;
    private boolean isLoadingRecommend = false;

    /**
     * Screen density used to turn dp values into pixels; it stays 1 until onCreateView reads the
     * real value, which happens before initRecyclerView builds the layout helpers.
     */
    private float density = 1;
    /**
     * Latest find result, written in onRequestSuccess and read when message 1 is handled.
     */
    private FindResponse findResponse;

    private RewardDialog rewardDialog;
    private Subscription subscription;

    public static MoonShowExploreV4Fragment newInstance() {
        MoonShowExploreV4Fragment instance = new MoonShowExploreV4Fragment();
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: density must be read before initRecyclerView builds the layout
        // helpers, and initRecyclerView needs recyclerView already assigned by initViews.
        rootView = LayoutInflater.from(context).inflate(R.layout.ptr_to_refresh_recycler, container, false);
        density = getResources().getDisplayMetrics().density;
        initLoadingState(0);
        initRecyclerView();
        // Follow events posted from any screen arrive on the main thread and update follow flags
        // in the post list; the subscription is released in onDestroyView.
        subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateFollowState(event));
        return rootView;
    }

    /**
     * Copies a FollowEvent's follow state onto every matching author in moonShowList: the author
     * of an article item and any author in the user list of a recommend_kol item. Other event
     * types are ignored. The adapter is redrawn only when at least one flag actually changed, so
     * an event for a user not in the list causes no rebind.
     */
    private void updateFollowState(Object event) {
        if (event instanceof FollowEvent) {
            FollowEvent ufe = (FollowEvent) event;
            boolean needRefresh = false;
            for (MoonShowListItem item : moonShowList) {
                if (item != null) {

                    if (item.getArticleInfo() != null && item.getArticleInfo().getAuthor() != null) {
                        if (TextUtils.equals(ufe.getUserId(), item.getArticleInfo().getAuthor().getId())) {
                            // Compares before writing so needRefresh reflects real changes only.
                            if (item.getArticleInfo().getAuthor().getIsFollowed() != ufe.isFollowed()) {
                                item.getArticleInfo().getAuthor().setIsFollowed(ufe.isFollowed());
                                needRefresh = true;
                            }
                        }
                    }

                    if (TextUtils.equals(item.getContentType(), "recommend_kol")) {
                        if (item.getUserList() != null) {
                            for (Author author : item.getUserList()) {
                                if (author != null && TextUtils.equals(ufe.getUserId(), author.getId())) {
                                    if (author.getIsFollowed() != ufe.isFollowed()) {
                                        author.setIsFollowed(ufe.isFollowed());
                                        needRefresh = true;
                                    }
                                }
                            }
                        }
                    }

                }
            }
            if (moonShowAdapter != null && needRefresh) {
                moonShowAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops events from touching a destroyed view; onCreateView subscribes
        // again when a new view is made.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        // Assigns recyclerView, which initRecyclerView and buildBannerPager depend on.
        refreshLayout = (XPtrClassicFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets paging to the first page and clears the find guard so a new find
                // request is issued even if an earlier one never finished; the recommend request
                // follows once message 1 is handled.
                page = 1;
                isLoadingFind = false;
                loadData(0);
            }
        });
    }

    protected void initRecyclerView() {
        VirtualLayoutManager manager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // The pool is set before the sections are built because buildBannerPager hands it to the
        // banner pager adapter. Each call caps how many recycled holders of one view type id the
        // pool keeps; ids not listed keep the pool's default of five.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 2);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 4);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(7, 1);
        viewPool.setMaxRecycledViews(5, 3);
        viewPool.setMaxRecycledViews(6, 12);
        viewPool.setMaxRecycledViews(8, 2);
        viewPool.setMaxRecycledViews(9, 2);
        viewPool.setMaxRecycledViews(10, 2);
        viewPool.setMaxRecycledViews(300, 1);
        viewPool.setMaxRecycledViews(14, 1);

        // Every section is built before refreshAdapters, so its first call, with no adapters
        // registered yet, can register them all in one setAdapters.
        delegateAdapter = new DmDelegateAdapter(manager, true, getClass().getSimpleName());
        recyclerView.setAdapter(delegateAdapter);

        buildBannerAdapter();
        buildFourEntranceAdapter();
        buildHotTopicAdapter();
        buildGuideAdapter();
        buildTagAdapters();
        buildMoonShowAdapter();
        buildFooterAdapter();

        refreshAdapters();
    }

    /**
     * Keeps the delegate adapter's order fixed: banner, entrances, hot topics, guide, the tag
     * group adapters, posts, footer. The first call sets the whole list. Later calls keep the
     * first four, remove everything after them and append the current tag adapters plus posts and
     * footer, so a change in the number of tag groups shows. For example with three tag groups
     * there are 4 + 3 + 2 = 9 adapters; if the next find result has one group, the loop removes
     * five and three are added back, leaving 7.
     */
    private void refreshAdapters() {
        int adaptersCount = delegateAdapter.getAdaptersCount();
        if (adaptersCount == 0) {
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.add(bannerAdapter);
            adapters.add(fourEntranceAdapter);
            adapters.add(hotTopicAdapter);
            adapters.add(shoppingGuideAdapter);
            adapters.addAll(subAdapters);
            adapters.add(moonShowAdapter);
            adapters.add(footerAdapter);
            delegateAdapter.setAdapters(adapters);
        } else {
            bannerAdapter.notifyDataSetChanged();
            fourEntranceAdapter.notifyDataSetChanged();
            while (adaptersCount > 4) {
                delegateAdapter.removeLastAdapter();
                adaptersCount = delegateAdapter.getAdaptersCount();
            }
            hotTopicAdapter.notifyDataSetChanged();
            shoppingGuideAdapter.notifyDataSetChanged();
            for (DelegateAdapter.Adapter adapter : subAdapters) {
                delegateAdapter.addAdapter(adapter);
            }
            delegateAdapter.addAdapter(moonShowAdapter);
            delegateAdapter.addAdapter(footerAdapter);
        }
    }

    private void buildFooterAdapter() {
        LinearLayoutHelper footerLayoutHelper = new LinearLayoutHelper();
        // Load more is on from the start; the footer calls onLoadMore, which requests the next
        // recommend page.
        footerAdapter = new FooterLoadingSubAdapter(context, footerLayoutHelper, 1);
        FooterInfo footerInfo = new FooterInfo();
        footerAdapter.setFooterInfo(footerInfo);
        footerAdapter.setLoadMoreEnabled(true);
        footerAdapter.setOnLoadMoreListener(this);
    }

    private void buildMoonShowAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(0xe0e0e0);
        // Margins are dp scaled by density and truncated by the cast: at density 3 the list gets
        // 30 px above and 3 px below, at 2.75 it gets 27 and 2.
        layoutHelper.setMarginTop((int) (10 * density));
        layoutHelper.setMarginBottom((int) (1 * density));
        // The adapter shares moonShowList, so later changes to that list show after
        // notifyDataSetChanged.
        moonShowAdapter = new MoonShowSubAdapter((Activity) context, layoutHelper, moonShowList, "explore");
        moonShowAdapter.setOnItemClickListener((position, item) -> onMoonShowClick(position, item));
        moonShowAdapter.setRewardListener(this);
    }

    /**
     * Logs a click only for content of type post or guide; other types and items that are not
     * MoonShowContent are not logged. The user id is added only while a session is logged in.
     */
    private void onMoonShowClick(int position, Object item) {
        if (item instanceof MoonShowContent) {
            MoonShowContent moonShowItem = (MoonShowContent) item;
            HashMap<String, Object> map = new HashMap<>();
            map.put("fromPage", "discover_list");
            map.put("id", moonShowItem.getId());
            if (UserSession.isLoggedIn()) {
                map.put("userId", UserSession.getUserId());
            }
            if ("post".equals(moonShowItem.contentType) || ("guide".equals(moonShowItem.contentType))) {
                map.put("type", moonShowItem.contentType);
                logEvent("fr.ugc", ActionTracker.ACTION_CLICK, map, null);
            }
        }
    }

    private void buildTagAdapters() {
        // Clearing first lets this run again after each find result without keeping adapters for
        // groups that are gone.
        subAdapters.clear();
        for (ShoppingGuideInfo item : tagGroupList) {
            GridLayoutHelper gridHelper = new GridLayoutHelper(3);
            gridHelper.setMarginTop((int) (10 * density));
            gridHelper.setPaddingLeft((int) (10 * density));
            gridHelper.setPaddingTop((int) (15 * density));
            gridHelper.setPaddingRight((int) (10 * density));
            gridHelper.setPaddingBottom((int) (8 * density));
            gridHelper.setBgColor(0xffffffff);
            gridHelper.setHGap((int) (5 * density));
            gridHelper.setVGap((int) (5 * density));
            // Three equal columns; the span lookup below gives the section's first position, the
            // group title, a whole row.
            gridHelper.setWeights(new float[]{33.333333f, 33.333333f, 33.333333f});
            gridHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getStartPosition is the global position where this section begins, so for a
                    // section starting at 12, position 12 spans all 3 columns and positions 13, 14
                    // and 15 share the next row.
                    if (position == this.getStartPosition()) {
                        return gridHelper.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            TagSubAdapter adapter = new TagSubAdapter(context, gridHelper);
            subAdapters.add(adapter);
            // Passes a new object holding only the group's id and name as the group item; the tags
            // are set separately.
            ShoppingGuideInfo tagGroup = new ShoppingGuideInfo();
            tagGroup.setId(item.getId());
            tagGroup.setName(item.getName());
            adapter.setGroupTag(tagGroup);
            adapter.setTags(item.getTags());
            adapter.setOnItemClickListener((position, item1) -> onTagClick(position, item1));
        }
    }

    /**
     * A group item opens the tag list screen with the group as an extra; a single tag opens its
     * own scheme. FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, since
     * the platform requires it to start an activity from any other context.
     */
    private void onTagClick(int position, Object item) {
        System.out.println("position : " + position);
        if (item instanceof ShoppingGuideInfo) {
            ShoppingGuideInfo tagGroup = (ShoppingGuideInfo) item;
            System.out.println("DmGroupTag : " + tagGroup.getName());
            Intent tagIntent = new Intent(context, TagsRecyclerViewActivity.class);
            tagIntent.putExtra("groupTag", tagGroup);
            if (!(context instanceof Activity)) {
                tagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(tagIntent);
        } else if (item instanceof HotTag) {
            HotTag hotTag = (HotTag) item;
            System.out.println("DmHotTag : " + hotTag.getKeyword());
            DealNavigator.openScheme(context, hotTag.getScheme());
        }
    }

    private void buildGuideAdapter() {
        // Single-cell block with a fixed title; it reads guideList by reference, so applyFindData
        // refills that list and notifies the adapter.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(0xffffffff);
        layoutHelper.setMarginTop((int) (10 * density));
        shoppingGuideAdapter = new ShoppingGuideSubAdapter(context, layoutHelper);
        ShoppingGuideInfo guideTitle = new ShoppingGuideInfo();
        guideTitle.setName("攻略频道");
        shoppingGuideAdapter.setGuide(guideTitle);
        shoppingGuideAdapter.setItems(guideList);
        shoppingGuideAdapter.setOnItemClickListener((position, item) -> onGuideClick(position, item));
    }

    /**
     * Position -1 stands for the block's header and opens the guide pager; other positions index
     * guideList, and an out-of-range or null entry is ignored rather than thrown.
     */
    private void onGuideClick(int position, Object item) {
        System.out.println("position : " + position);
        if (position == -1) {
            Intent guideIntent = new Intent(context, ShoppingGuidePagerActivity.class);
            context.startActivity(guideIntent);
        } else if (position < guideList.size()) {
            MoonShowInfo guide = guideList.get(position);
            if (guide != null) {
                DealNavigator.openGuide(context, guide, null);
            }
        }
    }

    private void buildHotTopicAdapter() {
        // Same three-column grid as each tag group, with the section's first position as a
        // full-width title.
        GridLayoutHelper gridHelper = new GridLayoutHelper(3);
        gridHelper.setMarginTop((int) (10 * density));
        gridHelper.setPaddingLeft((int) (10 * density));
        gridHelper.setPaddingTop((int) (15 * density));
        gridHelper.setPaddingRight((int) (10 * density));
        gridHelper.setPaddingBottom((int) (8 * density));
        gridHelper.setBgColor(0xffffffff);
        gridHelper.setHGap((int) (5 * density));
        gridHelper.setVGap((int) (5 * density));
        gridHelper.setWeights(new float[]{33.333333f, 33.333333f, 33.333333f});
        gridHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == this.getStartPosition()) {
                    return gridHelper.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        hotTopicAdapter = new HotTopicSubAdapter(context, gridHelper);
        GroupTitle title = new GroupTitle();
        title.setName("热门活动");
        hotTopicAdapter.setTitle(title);
        hotTopicAdapter.setHotTopics(hotTopicList);
        hotTopicAdapter.setOnItemClickListener((position, item) -> onHotTopicClick(position, item));
    }

    /**
     * The title opens the topic list screen with type 1; a topic opens its scheme, and any
     * exception from that navigation is caught and printed so a bad scheme does not end the
     * screen.
     */
    private void onHotTopicClick(int position, Object item) {
        System.out.println("position : " + position);
        if (item instanceof GroupTitle) {
            GroupTitle groupTitle = (GroupTitle) item;
            System.out.println("GroupTitle : " + groupTitle.getName());
            Intent hotTopicListIntent = new Intent(context, TagListActivity.class);
            hotTopicListIntent.putExtra("type", 1);
            context.startActivity(hotTopicListIntent);
        } else if (item instanceof HotTopic) {
            HotTopic hotTopic = (HotTopic) item;
            System.out.println("HotTopic : " + hotTopic.getKeyword());
            try {
                DealNavigator.openScheme(context, hotTopic.getScheme());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void buildFourEntranceAdapter() {
        // Four equal columns of 25 percent each; the entries come from the adapter's own
        // createEntranceItems.
        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        gridHelper.setWeights(new float[]{25, 25, 25, 25});
        fourEntranceAdapter = new FourEntranceAdapter(context, gridHelper);
        fourEntranceAdapter.setItems(fourEntranceAdapter.createEntranceItems());
        fourEntranceAdapter.setOnItemClickListener((position, item) -> onFourEntranceClick(position, item));
    }

    /**
     * Each entry carries its target Intent in extra; an entry without one does nothing. Opening
     * the nearby screen also sends an analytics event before the launch.
     */
    private void onFourEntranceClick(int position, Object item) {
        System.out.println("position : " + position);
        CheckableItem sourceModel = (CheckableItem) item;
        System.out.println("SourceModel : " + sourceModel.text);
        if (item instanceof CheckableItem) {
            CheckableItem sourceModel1 = (CheckableItem) item;
            if (sourceModel1.extra instanceof Intent) {
                Intent cpntIntent = (Intent) sourceModel1.extra;
                ComponentName componentName = cpntIntent.getComponent();
                if (componentName != null && MoonShowNearbyActivity.class.getName().equals(componentName.getShortClassName())) {
                    Analytics.sendEvent(tracker, "dm-ugchome-click", "click-dm-ugchome-nearby");
                }
                if (!(context instanceof Activity)) {
                    cpntIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(cpntIntent);
            }
        }
    }

    private void buildBannerAdapter() {
        // Built while bannerList is still empty on first use, so the banner starts hidden and
        // applyFindData shows it once banners arrive.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        double screenWidth = DisplayUtils.getScreenWidth(getResources());
        // The banner is full width with a height of 0.36 of the screen width, truncated to
        // int. For example, 1080 px gives 388.
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.36));
        bannerAdapter = new BannerAdapter(context, layoutHelper, 1, layoutParams);
        buildBannerPager();
        if (bannerList.size() == 0) {
            bannerAdapter.hideBanner();
        }
    }

    private void buildBannerPager() {
        // The pager shares bannerList and the RecyclerView's pool, and sends its clicks to
        // onBannerClick.
        VLPagerAdapter pagerAdapter = new VLPagerAdapter(getContext(), bannerAdapter, recyclerView.getRecycledViewPool());
        pagerAdapter.setData(bannerList);
        pagerAdapter.setOnItemClickListener((position, item) -> onBannerClick(position, item));
        bannerAdapter.setPagerAdapter(pagerAdapter);
    }

    /**
     * Two item kinds are handled. For BannerInfo, schemeType picks the target, compared without
     * case: 1 opens a deal whose id is schemeUrl, 2 and any unrecognised value open schemeUrl as a
     * web page, and 3 hands schemeUrl to the system with ACTION_VIEW, catching the failure when no
     * app can handle it. A BannerViewModel opens its scheme only when one is set.
     */
    private void onBannerClick(int position, Object item) {
        if (item instanceof BannerInfo) {
            BannerInfo binfo = (BannerInfo) item;
            if ("1".equalsIgnoreCase(binfo.schemeType)) {
                Deal deal = new Deal();
                deal.dealId = binfo.schemeUrl;
                deal.time = "0";
                DealNavigator.openDeal(context, deal, null);
            } else if ("2".equalsIgnoreCase(binfo.schemeType)) {
                DealNavigator.openWeb("Web", binfo.schemeUrl, context);
            } else if ("3".equalsIgnoreCase(binfo.schemeType)) {
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(binfo.schemeUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DealNavigator.openWeb("Web", binfo.schemeUrl, context);
            }
        } else if (item instanceof BannerViewModel) {
            BannerViewModel bvm = (BannerViewModel) item;
            if (bvm.scheme != null) {
                System.out.println("Banner scheme:" + bvm.scheme.scheme);
                DealNavigator.openScheme(context, bvm.scheme);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends one screen view tagged with two custom dimensions, then clears the screen name so
        // later hits sent through the tracker are not attributed to this screen.
        if (tracker != null) {
            tracker.setScreenName("dm-ugc-home");
            tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(17, "dm").setCustomDimension(19, "ugc").build());
            tracker.setScreenName((String) null);
        }
    }

    @Override	protected void initPresenter() {
        // Creates the loading overlay with this fragment as its listener and starts it hidden.
        loadingHelper = new LoadingViewHelper((Activity) context, rootView);
        loadingHelper.setListener(this);
        loadingHelper.hideLoading();
    }

    @Override
    public void onRequestSuccess(Object result, Object from) {
        try {
            if ("req.find.datas".equals(from)) {
                if (result instanceof FindResponse) {
                    findResponse = (FindResponse) result;
                    handler.sendEmptyMessage(1);
                }
            } else if ("req.post.recomment".equals(from)) {
                if (result instanceof RecommendResponse) {
                    RecommendResponse response = (RecommendResponse) result;
                    // Cleared before filling so a response without data leaves an empty page,
                    // which applyRecommendData treats as the end of the list.
                    followList.clear();
                    if (response.getData() != null) {
                        ArrayList<MoonShowListItem> follows = response.getFollowList();
                        if (follows != null) {
                            followList.addAll(follows);
                        }
                    }
                    // Message 2 is sent even when the response has no data; followList is then
                    // empty.
                    handler.sendEmptyMessage(2);
                }
            } else if ("req.unread.msg".equals(from)) {
                // The unread count is broadcast locally with the newFollowed value for other
                // screens to pick up; a response with no data posts message 103 instead.
                MessageCountResponse response = (MessageCountResponse) result;
                if (response.getResponseData() != null) {
                    Intent intent = new Intent("moonshow.is_have_msg");
                    intent.putExtra("newFollowed", response.getResponseData().getNewFollowed());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {
                    handler.sendEmptyMessage(103);
                }
            }  else if (from != null && from.equals(9)) {
                if (result instanceof BaseResponse) {
                    RewardResponse response = (RewardResponse) result;
                    Message msg = handler.obtainMessage();
                    if (response.getResponseData() != null && response.getResponseData().getReward() != null) {
                        msg.obj = response.getResponseData().getReward();
                    }
                    msg.what = 9;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(Object error, Object from) {
        // Only the find and recommend requests are handled: progress is dismissed and the
        // in-flight flag cleared so a later pull or load more can retry, then the base class does
        // its failure handling. Failures of the unread-count and reward requests are not acted on
        // here.
        if ("req.find.datas".equals(from)) {
            dismissProgress();
            isLoadingFind = false;
            super.onRequestFailed(error, from);
        } else if ("req.post.recomment".equals(from)) {
            dismissProgress();
            isLoadingRecommend = false;
            super.onRequestFailed(error, from);
        }
    }

    @Override
    protected void handleLoadFailed(Message msg) {
        super.handleLoadFailed(msg);
        loadingHelper.hideLoading();
        if (footerAdapter != null) {
            FooterInfo footerInfo = new FooterInfo();
            footerInfo.textColorRes = R.color.dm_gary;
            footerInfo.footerInfo = LanguageSettings.isChinese(getContext()) ?
                    "加载失败" : "Error ...";
            footerAdapter.setFooterInfo(footerInfo);
            footerAdapter.setLoadMoreEnabled(false);
            footerAdapter.notifyDataSetChanged();
        }
        // refreshComplete is posted to run on the layout's queue after the current work.
        refreshLayout.post(this::stopRefreshing);
    }

    private void stopRefreshing() {
        refreshLayout.refreshComplete();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1, find data arrived. The lists and adapters are updated, and the cache time
            // stored, only for result code 0 with data. Either way progress is dismissed first,
            // because loadData returns early while progress shows, and then the first recommend
            // page is requested.
            case 1:
                isLoadingFind = false;
                if (findResponse != null && findResponse.getResultCode() == 0) {
                    if (findResponse != null && findResponse.getResponseData() != null) {
                        if (findResponse.getResultCode() == 0) {
                            PreferenceUtils.putLong(context, "SP_KEY_FIND_CACHE_TIME", System.currentTimeMillis());
                        }
                        applyFindData();
                        buildTagAdapters();
                        refreshAdapters();
                    }
                }
                dismissProgress();
                loadData(1);
                break;
            // Message 2, a recommend page arrived. page is incremented after the list is updated,
            // so page 1 replaces the list and later pages append; after the first page page is 2,
            // and the next load more asks for page 2.
            case 2:
                isLoadingRecommend = false;
                if (page == 1 && followList.size() > 0) {
                    moonShowList.clear();
                }
                applyRecommendData();
                refreshLayout.refreshComplete();
                page++;
                dismissProgress();
                break;
            // Message 9, share reward. A dialog shows score and gold when either is positive,
            // otherwise a toast. After 1500 ms the dialog is dismissed, and if the user is logged
            // in and reached a new level, the level-up popup is shown in its place.
            case 9:
                try {
                    Reward rewardInfo = (Reward) msg.obj;
                    if (rewardInfo != null) {
                        if (rewardInfo.getScore() > 0 || rewardInfo.getGold() > 0) {
                            rewardDialog = new RewardDialog(context, rewardInfo.getScore(), rewardInfo.getGold(), "分享奖励");
                            rewardDialog.show(-1);
                        } else {
                            Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
                        }
                        try {
                            if (UserSession.isLoggedIn() && !TextUtils.isEmpty(rewardInfo.getNewLevelName())) {
                                new Handler().postDelayed(() -> showShareReward(rewardInfo), 1500);
                            } else {
                                if (rewardDialog != null) {
                                    new Handler().postDelayed(this::dismissRewardDialog, 1500);
                                }
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes any reward dialog first, then shows the level-up popup over the window's root view,
     * but only while the host activity is neither destroyed nor finishing, since this runs 1500 ms
     * after the reward arrived.
     */
    private void showShareReward(Reward rewardInfo) {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
        Activity activity = getActivity();
        if (activity != null
                && !ViewTreeUtils.isDestroyed(activity)
                && !activity.isFinishing()) {
            LevelUpPopup shareRewardHelper = new LevelUpPopup(rootView.getRootView(), rewardInfo.getNewLevelName());
            shareRewardHelper.show();
        }
    }

    /**
     * Clears the field even when the dialog was already closed, so the next reward starts with no
     * dialog.
     */
    private void dismissRewardDialog() {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        rewardDialog = null;
    }


    /**
     * Called by the footer when the list nears its end; asks for the next recommend page.
     */
    @Override
    public void onLoadMore() {
        loadData(1);
    }

    @Override
    protected void loadData(int type) {
        // Type 0 requests the find data together with the unread-message count; type 1 requests
        // recommend page page. A call is dropped while the progress indicator is showing, and each
        // type is skipped while its own request is in flight.
        if (isProgressShowing()) {
            return;
        }
        showProgress();
        if (0 == type) {
            if (!isLoadingFind) {
                isLoadingFind = true;
                new MoonShowListRequest(context).requestFindData("false", this, "req.find.datas");
                // The unread-count request needs the application's token, reached through the
                // hosting Activity.
                App app = (App) ((Activity) context).getApplication();
                DealListRequest request = new DealListRequest(context);
                request.requestMessageCount(app.getToken(), null, this, "req.unread.msg");
            }
        }  else if (1 == type) {
            if (!isLoadingRecommend) {
                isLoadingRecommend = true;
                new MoonShowListRequest(context).requestRecommend(page, UserSession.getUserKey(context), true, this, "req.post.recomment");
            }
        }
    }

    /**
     * Copies each section of findResponse into its backing list; a null section leaves that list
     * empty. Banner sizes are set only while the fragment is added, since getResources needs a
     * host. tagGroupList is only filled here; buildTagAdapters turns it into adapters afterwards.
     */
    private void applyFindData() {
        if (findResponse != null) {
            bannerDataList.clear();
            if (findResponse.getResponseData().getBanners() != null) {
                bannerDataList.addAll(findResponse.getResponseData().getBanners());
            }
            try {
                if (isAdded()) {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int size = bannerDataList.size();
                    for (int i = 0; i < size; i++) {
                        bannerDataList.get(i).width = String.valueOf(width);
                        // Height is 0.36 of the screen width kept as the text of a double, for
                        // example width 1000 gives "360.0", unlike the int height used for the
                        // banner layout.
                        double ss = width * 0.36;
                        bannerDataList.get(i).height = String.valueOf(ss);
                    }
                    bannerList.clear();
                    bannerList.addAll(bannerDataList);
                    if (bannerAdapter != null) {
                        if (bannerList.size() > 0) {
                            bannerAdapter.showBanner();
                        } else {
                            bannerAdapter.hideBanner();
                        }
                        bannerAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hotTopicList.clear();
            if (findResponse.getResponseData().getHottopics() != null) {
                hotTopicList.addAll(findResponse.getResponseData().getHottopics());
            }
            hotTopicAdapter.notifyDataSetChanged();
            guideList.clear();
            if (findResponse.getResponseData().getGuides() != null) {
                guideList.addAll(findResponse.getResponseData().getGuides());
            }
            shoppingGuideAdapter.notifyDataSetChanged();
            tagGroupList.clear();
            if (findResponse.getResponseData().getTagGroup() != null) {
                tagGroupList.addAll(findResponse.getResponseData().getTagGroup());
            }
        }
    }

    /**
     * Page 1 replaces the list, later pages append. An empty page means the end: the footer shows
     * its no-more text with mode 1 and stops requesting, while a non-empty page keeps load more
     * on.
     */
    private void applyRecommendData() {
        if (page == 1) {
            moonShowList.clear();
        }
        moonShowList.addAll(followList);
        if (moonShowAdapter != null) {
            moonShowAdapter.notifyDataSetChanged();
        }
        if (followList.size() > 0) {
            if (footerAdapter != null) {
                FooterInfo footerInfo = new FooterInfo();
                footerInfo.textColorRes = R.color.dm_gary;
                footerInfo.footerInfo = LanguageSettings.isChinese(getContext()) ?
                        "加载中..." : "Loading ...";
                footerAdapter.setFooterInfo(footerInfo);
                footerAdapter.setLoadMoreEnabled(true);
                footerAdapter.notifyDataSetChanged();
            }
        } else {
            if (footerAdapter != null) {
                FooterInfo footerInfo = new FooterInfo();
                footerInfo.textColorRes = R.color.dm_gary;
                footerInfo.footerInfo = LanguageSettings.isChinese(getContext()) ?
                        "没有更多..." : "Loaded";
                footerInfo.mode = 1;
                footerAdapter.setFooterInfo(footerInfo);
                footerAdapter.setLoadMoreEnabled(false);
                footerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shares the item the post adapter holds for sharing; nothing happens when there is none.
     */
    public void share() {
        if (moonShowAdapter != null && moonShowAdapter.getShareItem() != null) {
            new ShareAction((Activity) context, rootView, moonShowAdapter.getShareItem()).execute();
        }
    }

    public void shareFail() {
        Toast.makeText(context, "Share ShareFail", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Logs a click on a post that is not a KOL list, using its article id. An index
            // outside moonShowList or a missing article is caught and printed.
            MoonShowListItem moonShowItem = moonShowList.get(position);
            if (moonShowItem != null && !moonShowItem.isKolList()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("fromPage", "discover_list");
                map.put("id", moonShowItem.getArticleInfo().getId());
                if (UserSession.isLoggedIn()) {
                    map.put("userId", UserSession.getUserId());
                }
                String type = moonShowItem.getContentType();
                if ("post".equals(type) || ("guide".equals(type))) {
                    map.put("type", type);
                    logEvent("fr.ugc", ActionTracker.ACTION_CLICK, map, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logEvent(@NonNull String category, @NonNull String action,
                          @Nullable HashMap<String, Object> params,
                          @Nullable HashMap<String, Object> log) {
        // Skipped when the fragment is not attached to an activity, since the log call needs one.
        if (getActivity() == null) {
            return;
        }
        ActionTracker.log(getActivity(), category, action, params, log, MoonShowExploreV4Fragment.this, "API.LOG");
    }

    public void scrollToTop() {
        // Does nothing when the list is already at the top, that is when the scroll offset is 0.
        if (recyclerView != null && recyclerView.computeVerticalScrollOffset() != 0) {
            scrollToTopIfNeeded();
        }
    }

    private void scrollToTopIfNeeded() {
        // Skipped while the post list is empty. It jumps straight to position 0, and only when the
        // layout manager is a LinearLayoutManager.
        if (moonShowList.isEmpty() || recyclerView == null) {
            return;
        }
        try {
            if (recyclerView.computeVerticalScrollOffset() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int offset = 0;
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, offset);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }
}
