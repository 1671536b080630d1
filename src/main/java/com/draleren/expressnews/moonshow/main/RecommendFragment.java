/*
 * Shows the recommend feed of MoonShowInfo posts in a two-column staggered grid, with
 * pull-to-refresh, load-more paging and share rewards. requestData sends one request for 20 posts
 * at the current page. onRequestFinished copies the reply into fetchedPosts and posts message 1 to
 * the handler. handleSuccessMessage then merges that page into posts through refreshPosts and
 * advances page. isLoading blocks overlapping requests, and refreshPending remembers a refresh
 * that arrived while a page was in flight, so that it can be re-sent. Reward replies tagged 9
 * become a dialog or a toast, plus an optional level-up popup.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.RewardInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.OnLoadMoreListener;
import com.mb.library.ui.core.internal.OnRecyclerItemClickListener;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.ui.widget.SpacesItemDecoration;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.utils.LevelUpPopup;
import com.mb.library.utils.RecyclerViewUtils;
import com.mb.library.utils.RewardDialog;
import com.mb.library.utils.ShareAction;
import com.mb.library.utils.ViewTreeUtils;
import com.draleren.expressnews.home.callback.ResponseListener;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.sina.weibo.sdk.share.WbShareHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class RecommendFragment extends BaseRecycleViewFragment implements OnLoadMoreListener,
        OnRecyclerItemClickListener, ResponseListener {

    public RecommendFragment() {
    }

    /**
     * No arguments bundle is set, so onCreate and onSaveInstanceState find none: type stays null
     * and contentType stays empty.
     */
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflation, toasts and the adapter; onCreateView relies on it, which holds
        // because onAttach runs before onCreateView.
        this.context = context;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The values go back into the arguments bundle rather than outState, so onCreate reads
        // them from the same place after recreation; without arguments nothing is saved.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            bundle.putString("type", this.type);
            bundle.putString("contentType", this.contentType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            this.type = bundle.getString("type");
            this.contentType = bundle.getString("contentType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = LayoutInflater.from(context).inflate(R.layout.ptr_to_refresh_recycler, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentView from onCreateView exists by now, which the view lookups in initRecyclerView
        // and initLoadingView need.
        initialize(0);
    }

    private Context context;
    private String type;
    private View contentView;
    private RewardDialog rewardDialog;
    private XPtrClassicFrameLayout ptrLayout;
    private MoonShowRecyclerAdapter adapter;
    /**
     * Sent as the feed type of every list request.
     */
    private final String feedType = "recommend";
    private String contentType = "";
    private final ArrayList<MoonShowInfo> posts = new ArrayList<>();
    /**
     * Holds only the latest reply page; refreshPosts copies it into posts, the list the adapter
     * renders.
     */
    private final ArrayList<MoonShowInfo> fetchedPosts = new ArrayList<>();
    /**
     * Set when a pull-to-refresh starts while a request is in flight, so its own request was
     * dropped by requestData; the next reply or error clears it and re-sends page 1.
     */
    private boolean refreshPending;


    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.setScreenName("dm-ugc-feed-category");
            tracker.send(
                    new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()
                            .setCustomDimension(17, "dm")
                            .setCustomDimension(19, "ugc")
                            .setCustomDimension(3, "ugc-recommend").build()
            );
            // The tracker keeps a screen name for later hits, so it is cleared once this screen
            // view is sent.
            tracker.setScreenName((String) null);
        }
    }

    @Override
    protected void initRecyclerView() {
        ptrLayout = (XPtrClassicFrameLayout) contentView.findViewById(R.id.ptr_classic_frame);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page first makes the reply count as page 1, which replaces the list.
                page = 1;
                refreshPending = isLoading();
                requestData(0);
                // The spinner closes after 800 ms whether or not the reply has come; reply
                // handling also calls refreshComplete.
                ptrLayout.postDelayed(() -> finishRefresh(), 800);
            }

            private void finishRefresh() {
                ptrLayout.refreshComplete();
            }
        });

        // The host must be an Activity for this cast; the adapter shares the posts list that this
        // fragment fills.
        adapter = new MoonShowRecyclerAdapter((Activity) context, posts, this.type);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        RecyclerViewUtils.setup(recyclerView);
        adapter.displayMode = 1;

        //自定义分割线
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dip4)));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void initLoadingView() {
        loadingView = new LoadingView((Activity) context, contentView);
        loadingView.setOnRetryListener(this);
    }

    @Override
    public void onRequestFinished(Object responseObject, Object tag) {
        try {
            // Click-log replies return before finishLoading runs, so they never change the feed's
            // loading state.
            if ("req.post.ugcLog".equals(tag)) return;
            if ("req.post.recomment".equals(tag)) {

                if (responseObject instanceof MoonShowListResponse) {

                    MoonShowListResponse moonShowListResponse = (MoonShowListResponse) responseObject;
                    // The previous page is always cleared, so a response without data adds nothing.
                    fetchedPosts.clear();
                    if (moonShowListResponse.getResponseData() != null) {
                        fetchedPosts.addAll(moonShowListResponse.getResponseData().getPosts());
                    }
                    // What code 1 is the one handleSuccessMessage treats as a feed page.
                    handler.sendEmptyMessage(1);

                }


            } else if (tag != null && tag.equals(9)) {

                if (responseObject instanceof BaseResponse) {

                    // The reward can stay null in the message, and handleSuccessMessage then shows
                    // only the success toast.
                    RewardResponse response = (RewardResponse) responseObject;
                    Message m = handler.obtainMessage();
                    if (response.getResponseData() != null && response.getResponseData().getReward() != null) {

                        m.obj = response.getResponseData().getReward();
                    }
                    m.what = 9;
                    handler.sendMessage(m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached for feed and reward replies, even when the code above threw, so the loading flag
        // is always released for them.
        finishLoading();

    }

    @Override
    protected void handleErrorMessage(Message msg) {
        super.handleErrorMessage(msg);
        ptrLayout.refreshComplete();
        // A refresh was waiting on the failed request, so page 1 is requested again instead of
        // showing an error.
        if (refreshPending) {
            refreshPending = false;
            page = 1;
            requestData(0);
            return;
        }
        // With nothing on screen the whole view shows the failure state; otherwise the list stays
        // and only load-more stops.
        if (posts.isEmpty()) {
            loadingView.handleFailure();
        } else {
            adapter.setLoadMoreEnabled(false);
            adapter.setFooterState(6);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void handleSuccessMessage(Message msg) {

        ptrLayout.refreshComplete();
        finishLoading();
        switch (msg.what) {
            case 9:
                try {
                    RewardInfo rewardInfo = (RewardInfo) msg.obj;
                    if (rewardInfo != null) {
                        // A reward with any score or gold opens the dialog; one with neither gets
                        // only the toast.
                        if (rewardInfo.getScore() > 0 || rewardInfo.getGold() > 0) {
                            rewardDialog = new RewardDialog(
                                    context,
                                    rewardInfo.getScore(), rewardInfo.getGold(),
                                    "分享奖励");
                            rewardDialog.show(-1);

                        } else {
                            Toast.makeText(context, "分享成功！", Toast
                                    .LENGTH_LONG).show();

                        }

                        try {
                            if (UserSession.isLoggedIn() && !TextUtils.isEmpty(rewardInfo.getNewLevelName())) {
                                // 1.5 s later a logged-in user with a new level name sees the
                                // level-up popup, which also closes the dialog; otherwise an open
                                // dialog is just closed.
                                new Handler().postDelayed(() -> showLevelUpTip(rewardInfo), 1500);
                            } else if (rewardDialog != null) {
                                new Handler().postDelayed(() -> dismissRewardDialog(), 1500);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(context, "分享成功！", Toast
                                .LENGTH_LONG).show();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 1:
                if (refreshPending) {
                    // This reply belongs to a load-more sent before the refresh began.
                    refreshPending = false;
                    page = 1;
                    handler.post(() -> requestData(0));
                    break;
                }
                // Worked case: page 1 with 20 posts replaces the list, and page becomes 2; the
                // next onLoadMore then asks for page 2 and appends to the list.
                if (page == 1 && fetchedPosts.size() > 0) {
                    posts.clear();
                }
                refreshPosts();
                page++;
                finishLoading();
                break;


            default:
                break;

        }
    }

    private void showLevelUpTip(RewardInfo rewardInfo) {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }

        Activity activity = getActivity();
        // The delayed popup is skipped once the activity is finishing or destroyed.
        if (activity != null && !ViewTreeUtils.isDestroyed(activity) && !activity.isFinishing()) {
            new LevelUpPopup(contentView.getRootView(), rewardInfo.getNewLevelName()).display();
        }
    }

    private void dismissRewardDialog() {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so a later reward starts without it.
        rewardDialog = null;
    }

    @Override
    public void onLoadMore() {
        // Asks for the current page, which handleSuccessMessage advanced after the last reply.
        requestData(0);
    }

    @Override
    protected void requestData(int offset) {
        // Overlapping requests are dropped. A pull-to-refresh during a load-more has already set
        // page to 1, and its own request is sent once the load-more reply arrives.
        if (isLoading())
            return;
        startLoading();
        // Only offset 0 sends a request, and every caller in this class passes 0.
        if (offset == 0) {
            MoonShowListRequest request = new MoonShowListRequest(context);
            // Page size is 20, and the tag routes the reply in onRequestFinished.
            request.request(
                    UserSession.getUserId(context),
                    feedType,
                    "",
                    page, 20, null,
                    true, this, "req.post.recomment");
        }

    }

    @Override
    public void onLayoutModeChanged(boolean isLarge) {
    }

    private void refreshPosts() {
        // Page 1 replaces the list even when the reply is empty; later pages append.
        if (page == 1) {
            posts.clear();
        }
        posts.addAll(fetchedPosts);
        // An empty page ends paging: load-more turns off and the footer goes to state 6, the same
        // state used after an error.
        if (fetchedPosts.size() > 0) {
            //让它有加载更多的效果
            adapter.setLoadMoreEnabled(true);
            adapter.setFooterState(2);
            adapter.setFooterTextColor(getResources().getColor(R.color.dm_gary));
            // The footer text follows the app language setting.
            adapter.setFooterText(LanguageSettings.isChinese(getContext()) ? "加载中..." : "Loading ...");
        } else {
            adapter.setLoadMoreEnabled(false);
            adapter.setFooterState(6);
        }

        adapter.notifyDataSetChanged();
    }

    public WbShareHandler shareHandler;

    public void share() {
        if (adapter != null && adapter.getShareInfo() != null) {
            new ShareAction((Activity) context, contentView, adapter.getShareInfo()).execute();
        }
    }

    public void onShareFail() {
        Toast.makeText(context, "Share ShareFail", Toast
                .LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions beyond posts are ignored.
        if (position < posts.size()) {
            MoonShowInfo post = posts.get(position);
            if (post != null) {
                // Only post and guide items send a click log; its reply is dropped in
                // onRequestFinished by the ugcLog tag.
                if ("post".equals(post.contentType) || "guide".equals(post.contentType)) {
                    logUgcClick(ActionTracker.ACTION_CLICK, post.contentType, post.getId(), "");
                }
                // Promoted items also send an analytics event whose action ends with their fixed
                // position.
                if (post.getUgcFixPosition() != null) {
                    App.getInstance().getTracker()
                            .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                    .setCategory("ui_action")
                                    .setAction("MoonshowDiscovery-PromoPosition" + post.getUgcFixPosition())
                                    .build());
                }
            }
        }
    }


    private void logUgcClick(String action, String contentType, String postId, String deepLink) {
        ActionTracker actionTracker = new ActionTracker(getContext());
        actionTracker.sendLog(action, contentType, postId, "discover_list", deepLink, this, "req.post.ugcLog");
    }

    public void scrollToTop() {
        // Does nothing before data or a view exists.
        if (posts.isEmpty() || recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);

    }
}
