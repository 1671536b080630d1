/*
 * Builds a discovery screen: a pull-to-refresh list whose header stacks a banner, category
 * explorer, hot topics, guides, tag groups and a section title, with a paged feed of recommended
 * posts below. A pull calls loadData(0), which asks for the find data and the unread message
 * count. onRequestResult stores each result and posts a what code, and handleMessage acts on it on
 * the handler side. Code 1 binds the header sections and then calls loadData(1) for the post feed.
 * Code 2 merges the page into posts and advances page, and load-more scrolling requests later
 * pages the same way.
 */
package com.draleren.expressnews.more.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.response.MessageCountResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.FindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.ItemClickListener;
import com.mb.library.ui.core.internal.LoadMoreListener;
import com.mb.library.ui.widget.GridSpacingItemDecoration;
import com.mb.library.ui.widget.LoadingViewHelper;
import com.mb.library.ui.widget.SectionHeaderView;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.utils.LevelUpPopup;
import com.mb.library.utils.RecyclerViewUtils;
import com.mb.library.utils.RewardPopup;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.prefs.PreferenceUtils;
import com.draleren.expressnews.banner.BannerView;
import com.draleren.expressnews.home.ProtocolCallbacks.ResponseListener;
import com.draleren.expressnews.moonshow.main.CategoryExploreView;
import com.draleren.expressnews.moonshow.main.GuidesSection;
import com.draleren.expressnews.moonshow.main.HotTopicV3RecycleAdapter;
import com.draleren.expressnews.moonshow.main.HotTopicsSection;
import com.draleren.expressnews.moonshow.main.MoonShowRecyclerAdapter;
import com.draleren.expressnews.moonshow.main.TagGroupSection;
import com.draleren.expressnews.moonshow.tagdetail.TagListActivity;
import com.draleren.expressnews.user.UserSession;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's item-click and load-more listener and as the callback that every request
 * started here reports to.
 */
public class MSEFragment extends BaseRecycleViewFragment implements ItemClickListener, LoadMoreListener, ResponseListener {

    private View rootView;
    /**
     * Sent as the list type in each recommendation request made by loadData(1).
     */
    private String recommendType = "recommend";
    private String type;
    private String contentType = "";
    private String source = "";
    private Context context;
    XPtrClassicFrameLayout ptrFrameLayout;// 下拉刷新的头部和底部
    private BannerView bannerView;
    private CategoryExploreView categoryExploreView;
    private HotTopicsSection hotTopicView;
    private TagGroupSection tagGroupView;
    /**
     * The adapter is built over this exact list, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private ArrayList<MoonShowInfo> posts = new ArrayList();
    /**
     * Holds only the posts from the latest recommendation result, and updatePostList copies them
     * into posts.
     */
    private ArrayList<MoonShowInfo> loadedPosts = new ArrayList();
    private List<BannerViewModel> banners = new ArrayList();
    /**
     * Set when a find request starts and cleared by handleMessage code 1, so a second pull cannot
     * stack another find request on top of it.
     */
    private boolean isFindLoading = false;
    /**
     * The same guard for recommendation pages, cleared by handleMessage code 2.
     */
    private boolean isRecommendLoading = false;
    private boolean hasFindData = false;
    /**
     * Remembers which hot-topic section already has grid spacing, so each rebind of the find data
     * does not add the spacing a second time.
     */
    private HotTopicsSection decoratedHotTopicView;
    private FindResponse findDataResponse;
    MoonShowRecyclerAdapter adapter;
    private GuidesSection guideView;
    /**
     * Scale factor for turning the dp margins in addHeaderViews into pixels; it is set in
     * onActivityCreated.
     */
    private float density = 1.0F;
    RewardPopup rewardPopup;
    MoonShowListResponse recommendResponse = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView inflates with it and many later calls cast it to Activity.
        this.context = context;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current type and contentType back into the arguments bundle, so onCreate
        // reads the same values after the fragment is recreated; nothing is saved when the
        // fragment has no arguments.
        if(getArguments() != null) {
            Bundle arguments = this.getArguments();
            arguments.putString("type", this.type);
            arguments.putString("contentType", this.contentType);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            this.type = arguments.getString("type");
            this.contentType = arguments.getString("contentType");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.ptr_to_refresh_recycler, container, false);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before addHeaderViews, which multiplies it into its margins.
        this.density = this.getResources().getDisplayMetrics().density;
        this.initFragment(0);
        // Runs after initFragment(0) so that the adapter exists; addHeaderViews only attaches the
        // header when adapter is non-null.
        this.addHeaderViews();
    }

    protected void initViews() {
        this.ptrFrameLayout = (XPtrClassicFrameLayout) this.rootView.findViewById(R.id.ptr_classic_frame);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        // Keeps a mostly horizontal drag, such as a swipe through the banner, from starting a
        // pull-to-refresh.
        this.ptrFrameLayout.disableWhenHorizontalMove(true);
        this.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page to 1 makes the recommendation page that follows the find data
                // replace the list rather than append to it.
                page = 1;
                loadData(0);
            }
        });
        // The adapter gets the posts list itself, so later changes to posts show up after
        // notifyDataSetChanged.
        this.adapter = new MoonShowRecyclerAdapter((Activity) this.context, this.posts, this.type);

        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setLoadMoreEnabled(true);
        this.adapter.setOnLoadMoreListener(this);
        this.adapter.setOnItemClickListener(this);
        RecyclerViewUtils.applyDefaults(this.recyclerView);
        this.adapter.styleType = 2;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    private void addHeaderViews() {
        // Each section is added to one vertical LinearLayout in turn, and that order of addView
        // calls is the order on screen.
        View headerView = View.inflate(this.getContext(), R.layout.moonshow_category_explore_header, (ViewGroup) null);

        LinearLayout ms_category_explore_layout = (LinearLayout) headerView.findViewById(R.id.ms_category_explore_layout);

        bannerView = new BannerView(this.getActivity());
        ms_category_explore_layout.addView(bannerView.getView());

        categoryExploreView = new CategoryExploreView(context);
        ms_category_explore_layout.addView(categoryExploreView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        hotTopicView = new HotTopicsSection(context);
        LinearLayout.LayoutParams hotTopicViewParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margin of 10 dp in pixels: at density 3.0 this is 30 px, and at 2.625 it is 26 px, since
        // the int cast drops the fraction.
        hotTopicViewParms.topMargin = (int) (density * 10);
        ms_category_explore_layout.addView(hotTopicView.getView(), hotTopicViewParms);

        guideView = new GuidesSection(context);
        LinearLayout.LayoutParams guideParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        guideParams.topMargin = (int) (density * 10);
        ms_category_explore_layout.addView(guideView.getView(), guideParams);

        tagGroupView = new TagGroupSection(context);
        ms_category_explore_layout.addView(tagGroupView.getView());

        SectionHeaderView sectionHeader = new SectionHeaderView(context);
        // The section title follows the language setting, like the other labels on this screen.
        sectionHeader.setTitle(LanguageSettings.isChinese(context) ? "精选晒货与文章" : "Special Posts & Articles");
        sectionHeader.getTitleLayout().setBackgroundResource(R.drawable.background_for_all);
        LinearLayout.LayoutParams moresettings_header_textview_layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moresettings_header_textview_layout_param.topMargin = (int) (density * 10);
        sectionHeader.setColorRes(R.color.white);
        ms_category_explore_layout.addView(sectionHeader.getView(), moresettings_header_textview_layout_param);

        if (adapter != null) {
            adapter.addHeaderView(headerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The language check runs on every resume, so a language changed elsewhere shows up when
        // the user comes back.
        try {
            // The guides follow the Chinese language setting.
            if (LanguageSettings.isChinese(this.getContext())) {
                if (guideView != null) {
                    guideView.setChinese(true);
                }
            } else {
                if (guideView != null) {
                    guideView.setChinese(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sizes every banner to the full screen width with a 0.36 height ratio. At 1080 px wide the
     * height is about 388.8, stored as a decimal string. The banners are then passed to the banner
     * view.
     */
    private void adjustBannerSizes() {
        try {
            if (this.banners != null) {
                // Resources can only be read while the fragment is attached, so a detached
                // fragment passes the banners unsized.
                if (this.isAdded()) {
                    int width = this.getResources().getDisplayMetrics().widthPixels;

                    for (int i = 0, s = this.banners.size(); i < s; ++i) {
                        this.banners.get(i).width = String.valueOf(width);
                        double v = (double) width * 0.36D;
                        this.banners.get(i).height = String.valueOf(v);
                    }
                }
            }
            this.bannerView.setData(this.banners);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initHelper() {
        this.loadingHelper = new LoadingViewHelper((Activity) this.context, this.rootView);
        this.loadingHelper.setListener(this);
    }

    /**
     * Sorts results by request key. Find data and recommendation pages go to the handler as codes
     * 1 and 2. A message count with data goes out as a local broadcast, and one without data posts
     * code 103. A reward result posts code 9.
     */
    public void onRequestResult(Object result, Object requestKey) {
        try {
            if ("req.find.datas".equals(requestKey)) {
                if (result instanceof FindResponse) {
                    // Stored in a field because handleMessage code 1 reads it from there, not from
                    // the message.
                    this.findDataResponse = (FindResponse) result;
                    this.handler.sendEmptyMessage(1);
                }
            } else if ("req.post.recomment".equals(requestKey)) {
                if (result instanceof MoonShowListResponse) {
                    MoonShowListResponse listResponse = (MoonShowListResponse) result;
                    // loadedPosts is emptied first and refilled only when the response carries data.
                    this.loadedPosts.clear();
                    if (listResponse != null && listResponse.getResponseData() != null) {
                        // Only getResponseData() is checked for null here, so getPosts() must
                        // return a list.
                        this.loadedPosts.addAll(listResponse.getResponseData().getPosts());
                    }

                    this.handler.sendEmptyMessage(2);
                }
            } else if ("req.unread.msg".equals(requestKey)) {
                MessageCountResponse countResponse = (MessageCountResponse) result;
                if (countResponse.getResponseData() != null) {
                    Intent broadcast = new Intent("moonshow.is_have_msg");
                    broadcast.putExtra("newFollowed", countResponse.getResponseData().getNewFollowed());
                    LocalBroadcastManager.getInstance(this.context).sendBroadcast(broadcast);
                } else {
                    // Code 103 is sent when the count response has no data.
                    this.handler.sendEmptyMessage(103);
                }
            } else if (requestKey != null && requestKey.equals(Integer.valueOf(9)) && result instanceof BaseResponse) {
                // The branch checks for BaseResponse but casts to RewardResponse, so any other
                // BaseResponse with key 9 throws here and the catch below logs it.
                RewardResponse response = (RewardResponse) result;
                Message msg = this.handler.obtainMessage();
                if (response != null && response.getResponseData() != null && response.getResponseData().getReward() != null) {
                    // msg.obj stays null when the response has no reward, and code 9 then shows
                    // only the plain success toast.
                    msg.obj = response.getResponseData().getReward();
                }
                msg.what = 9;
                this.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are reported to Crashlytics and not rethrown, so refreshList below still
            // runs after a failed result.
            Crashlytics.logException(e);
        }
        this.refreshList();
    }

    protected void onRefreshMessage(Message msg) {
        super.onRefreshMessage(msg);
        // Posted to the frame layout so refreshComplete runs on its thread after the current work
        // is done.
        ptrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Handles codes 1, 2 and 9 posted by onRequestResult; refreshList runs first for every
     * message, including codes not handled here.
     */
    protected void handleMessage(Message message) {
        this.refreshList();
        switch (message.what) {
            case 1:
                // Ends the pull indicator once the find data arrives, even before the posts
                // arrive.
                this.ptrFrameLayout.refreshComplete();
                this.isFindLoading = false;
                if (this.findDataResponse == null || this.findDataResponse.getResponseData() == null) {
                    this.findDataResponse.getResultCode();
                    break;
                }

                this.hasFindData = true;
                // A result code of 0 stores the current time under SP_KEY_FIND_CACHE_TIME,
                // recording when the find data was last fetched.
                if (0 == this.findDataResponse.getResultCode()) {
                    PreferenceUtils.putLong(this.context, "SP_KEY_FIND_CACHE_TIME", System.currentTimeMillis());
                }

                this.bindFindData();
                // Posts are requested only after the header has its data, which gives the chain
                // pull, then find data, then recommendation page 1.
                this.loadData(1);
                break;
            case 2:
                this.isRecommendLoading = false;
                // On page 1 the list is cleared only when the new page has posts; updatePostList
                // then clears it again for page 1.
                if (this.page == 1 && this.posts != null && this.loadedPosts != null && this.loadedPosts.size() > 0) {
                    this.posts.clear();
                }

                this.ptrFrameLayout.refreshComplete();
                this.updatePostList();
                // After a first page, which is a refresh, the list jumps back to the top.
                if (this.page == 1) {
                    try {
                        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The page advances only after a recommendation result with posts, so the next
                // loadData(1) asks for the following page. A refresh puts it back to 1.
                if (this.loadedPosts.size() > 0) {
                    ++this.page;
                }
                this.refreshList();
                break;
            case 9:
                try {
                    Reward result = (Reward) message.obj;
                    if (result != null) {

                        // A reward with score or gold opens a popup showing both; a reward with
                        // neither gets a toast instead.
                        if (result.getScore() > 0 || result.getGold() > 0) {
                            rewardPopup = new RewardPopup(context, result.getScore(), result.getGold(), "分享奖励");
                            rewardPopup.show(-1);
                        } else {
                            Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
                        }
                        try {
                            // After 1.5 seconds, a logged-in user who reached a new level name
                            // gets the level-up popup. Otherwise an open reward popup is closed.
                            if (UserSession.isLoggedIn() && !TextUtils.isEmpty(result.getNewLevelName())) {
                                new Handler().postDelayed(() -> showRewardDialog(result), 1500);
                            } else if (rewardPopup != null) {
                                new Handler().postDelayed(() -> dismissRewardDialog(), 1500);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
                    }
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    private void showRewardDialog(Reward result) {
        // The reward popup is closed first so the level-up popup does not appear on top of it.
        if (rewardPopup != null) {
            rewardPopup.dismiss();
            rewardPopup = null;
        }

        Activity activity = this.getActivity();
        // This runs 1.5 s after the reward, and by then the activity may be finishing or
        // destroyed; showing a popup over a dead window is skipped.
        if (activity != null && !ViewTreeUtils.isDestroyed(activity) &&
                !activity.isFinishing()) {
            LevelUpPopup levelUpPopup = new LevelUpPopup(this.rootView.getRootView(), result.getNewLevelName());
            levelUpPopup.show();
        }
    }

    private void dismissRewardDialog() {
        if (rewardPopup != null && rewardPopup.isShowing()) {
            rewardPopup.dismiss();
        }
        // Cleared whether it was showing or not, so a later reward starts with no popup.
        rewardPopup = null;
    }

    public void onLoadMore() {
        // Load more always asks for the recommendation page number held in page.
        this.loadData(1);
    }

    protected void loadData(int type) {
        // Nothing is started while the base class reports requests as blocked.
        if (this.isRequestBlocked()) {
            return;
        }
        // isRequesting is set for either type, even when the loading flag below skips sending the
        // request.
        this.beforeRequest();
        this.isRequesting = true;
        if (type == 0) {
            if (!isFindLoading) {
                isFindLoading = true;
                new MoonShowListRequest(this.context).requestFindData("false", this, "req.find.datas");
                // The auth token comes from the Application, so the context must belong to an
                // Activity whose Application is an App.
                App app = (App) ((Activity) this.context).getApplication();

                new DealListRequest(context).requestMessageCount(app.getAuthToken(), null, this, "req.unread.msg");
            }
        } else if (1 == type) {
            if (!isRecommendLoading) {
                isRecommendLoading = true;
                // Requests 20 posts for the current page; handleMessage code 2 moves page forward
                // only when the result had posts.
                new MoonShowListRequest(this.context).request(UserSession.getUserId(this.context), this.recommendType, "", this.page, 20, null, true, this, "req.post.recomment");

            }
        }
    }

    /**
     * Refills the banners and binds the hot topics, guides and tag groups from the stored find
     * response. It ends with updatePostList, which reuses whatever loadedPosts holds from the last
     * recommendation result.
     */
    private void bindFindData() {
        if (findDataResponse != null) {
            this.banners.clear();
            if (this.findDataResponse.getResponseData().getBanners() != null) {
                this.banners.addAll(this.findDataResponse.getResponseData().getBanners());
            }
            this.adjustBannerSizes();
            if (hotTopicView != null) {
                hotTopicView.setTitle(LanguageSettings.isChinese(context) ? "热门活动" : "Topics");
                HotTopicV3RecycleAdapter hottopicsAdapter = new HotTopicV3RecycleAdapter(context, findDataResponse.getResponseData().getHottopics());
                hotTopicView.setAdapter(hottopicsAdapter);
                // Hot topics show in a three-column grid, and the spacing decoration below uses
                // the same column count.
                GridLayoutManager hottopcisLayoutManger = new GridLayoutManager(context, 3);
                hotTopicView.setLayoutManager(hottopcisLayoutManger);
                // A new adapter and layout manager are set on every bind, but the decoration is
                // added only once for each section instance.
                if (decoratedHotTopicView != hotTopicView) {
                    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dip5), true);
                    hotTopicView.addItemDecoration(decoration);
                    decoratedHotTopicView = hotTopicView;
                }
                hotTopicView.setOnAllClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MSEFragment.this.context, TagListActivity.class);
                        // Opens the tag list with type 1 when the hot topics "all" link is tapped.
                        intent.putExtra("type", 1);
                        MSEFragment.this.context.startActivity(intent);
                    }
                });
            }
            if (guideView == null) {
                // A guide section created here is not added to the header layout, so its data is
                // not shown on screen.
                guideView = new GuidesSection(context);
            }
            // As in onResume, the guides follow the language setting.
            guideView.setChinese(LanguageSettings.isChinese(context));
            guideView.setData(findDataResponse.getResponseData().getGuides());
            if (tagGroupView != null) {
                tagGroupView.setData(findDataResponse.getResponseData().getTagGroup());
            }

            this.updatePostList();
        }
    }

    /**
     * Page 1 replaces the shown posts, and later pages append. With any posts in the latest page,
     * load more stays on and the footer shows the loading text (state 2). With none, load more is
     * turned off and the footer is set to state 6.
     */
    public void updatePostList() {
        if (this.page == 1) {
            this.posts.clear();
        }

        this.posts.addAll(this.loadedPosts);
        if (this.loadedPosts.size() > 0) {
            this.adapter.setLoadMoreEnabled(true);
            this.adapter.setFooterState(2);
            this.adapter.setFooterTextColor(this.getResources().getColor(R.color.dm_gary));
            this.adapter.setFooterText(LanguageSettings.isChinese(this.getContext()) ? "加载中..." : "Loading ...");
        } else {
            this.adapter.setLoadMoreEnabled(false);
            this.adapter.setFooterState(6);
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyState(boolean isEmpty) {

    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (this.posts != null) {
                // Reads posts by the clicked position; a position outside the list throws, and the
                // catch below absorbs it.
                MoonShowInfo info = (MoonShowInfo) this.posts.get(i);
                // Only post and guide items send a content-click event; other content types are
                // ignored.
                if (info != null && ("post".equals(info.contentType) || "guide".equals(info.contentType))) {
                    this.sendContentAction(ActionTracker.CONTENT_CLICK, info.contentType, info.getId(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendContentAction(String type, String contentType, String contentId, String ext) {
        ActionTracker tracker = new ActionTracker(this.getContext());
        // Every event from this fragment has the source discover_list, and results come back to
        // onRequestResult with a null key.
        tracker.track(type, contentType, contentId, "discover_list", ext, this, null);
    }
}
