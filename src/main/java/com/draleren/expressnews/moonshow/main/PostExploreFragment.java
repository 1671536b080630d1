/*
 * Builds a discovery screen: a pull-to-refresh scroll view holding a stack of sections for
 * banners, hot topics, hot and new posts, guides and tag groups, separated by dividers and closed
 * by a footer tip. buildHeader creates and stacks the sections. loadData sends a discovery request
 * and an unread-message count request. onDataResponse routes each reply by its tag and hands work
 * to handleMessage through a message, and bindResponse pushes the response into the sections. A
 * share-reward reply shows a reward dialog or a toast, then possibly a delayed level-up popup, and
 * the language choice is reapplied to the sections on each resume.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.RewardInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.response.MessageCountResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.FindResponse;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.LevelUpPopup;
import com.mb.library.utils.RewardDialog;
import com.mb.library.utils.prefs.PreferenceUtils;
import com.draleren.expressnews.banner.BannerView;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PostExploreFragment extends BaseSimpleFragment {

    private String category = "recommend";
    /**
     * Read from the arguments in onCreate and written back in onSaveInstanceState, so they persist
     * through recreation.
     */
    private String type;
    private String contentType = "";
    private String extraText = "";
    XPtrClassicFrameLayout pullToRefreshLayout;
    private LinearLayout contentLayout;
    private View rootView;

    private FindResponse findResponse;

    private HotTopicsSection hotTopicsSection;
    private BannerView bannerSection;
    private TagGroupSection tagGroupSection;
    private PostSection hotPostsSection;
    private PostSection newPostsSection;
    private MoreSection moreSection;
    private GuidesSection guidesSection;

    /**
     * Looked up by onItemClick to resolve a clicked position.
     */
    private ArrayList<MoonShowInfo> postList = new ArrayList<>();
    private ArrayList<MoonShowInfo> postCache = new ArrayList<>();
    private List<BannerViewModel> bannerList = new ArrayList<>();

    private Context context;
    private float density = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The values go into the arguments bundle rather than outState, because onCreate reads them
     * back from the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            bundle.putString("type", type);
            bundle.putString("contentType", contentType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getString("type");
            contentType = bundle.getString("contentType");
        }
    }

    /**
     * Inflates without a parent, records the screen density, runs the base setup and then builds
     * the section stack. buildHeader fills contentLayout, so that field must be assigned by then.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = LayoutInflater.from(context).inflate(R.layout.ptr_to_refresh_scroll, null);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.white));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;

        initialize(0);
        buildHeader();
        return rootView;
    }

    /**
     * Binds the refresh container and the content layout from rootView, so rootView must already
     * be inflated.
     */
    @Override
    protected void initViews() {
        pullToRefreshLayout = (XPtrClassicFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.post_content);

        // Horizontal moves inside the content are kept from starting a pull-to-refresh.
        pullToRefreshLayout.disableWhenHorizontalMove(true);
        pullToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top, as decided by
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(0);

                // The indicator is closed after 800 ms whatever the requests do; handleMessage may
                // close it sooner.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshComplete();
                    }
                }, 800L);
            }
        });

    }

    /**
     * Set by the host; it receives 2 when the footer tip is tapped, and a null listener makes the
     * tap do nothing.
     */
    public com.mb.library.ui.core.internal.OnFooterTipClickListener footerClickListener;

    /**
     * Stacks the sections in a fixed order: banner, hot topics, hot posts, new posts, guides and
     * tag groups, then the no-more footer. Every section after the banner is followed by a half-dp
     * divider.
     */
    private void buildHeader() {

        View v = View.inflate(getContext(), R.layout.moonshow_category_explore_header, null);
        LinearLayout exploreLayout = (LinearLayout) v.findViewById(R.id.ms_category_explore_layout);

        bannerSection = new BannerView(getActivity());
        exploreLayout.addView(bannerSection.getView());


        hotTopicsSection = new HotTopicsSection((Activity) context);
        exploreLayout.addView(hotTopicsSection.getView());

        View divideHotTopics = LayoutInflater.from(context).inflate(R.layout.view_divider_line_halfdp, null);
        divideHotTopics.findViewById(R.id.divider_line).setBackgroundColor(getResources().getColor(R.color.line_2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exploreLayout.addView(divideHotTopics,layoutParams);

        // The hot list is built with argument 1 and the new list with 0; each "more" tap opens the
        // tab screen with "hot" or "new" as its type.
        hotPostsSection = new PostSection((Activity) context, 1);
        hotPostsSection.setOnMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoonShowTabActivity.class);
                intent.putExtra("type", "hot");
                startActivity(intent);
            }
        });
        exploreLayout.addView(hotPostsSection.getView());

        View divideHotPosts = LayoutInflater.from(context).inflate(R.layout.view_divider_line_halfdp, null);
        divideHotPosts.findViewById(R.id.divider_line).setBackgroundColor(getResources().getColor(R.color.line_2));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exploreLayout.addView(divideHotPosts,layoutParams2);

        newPostsSection = new PostSection((Activity) context, 0);
        newPostsSection.setOnMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoonShowTabActivity.class);
                intent.putExtra("type", "new");
                startActivity(intent);
            }
        });
        exploreLayout.addView(newPostsSection.getView());

        View divideNewPostslist = LayoutInflater.from(context).inflate(R.layout.view_divider_line_halfdp, null);
        divideNewPostslist.findViewById(R.id.divider_line).setBackgroundColor(getResources().getColor(R.color.line_2));
        LinearLayout.LayoutParams layoutParamsDNPL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exploreLayout.addView(divideNewPostslist,layoutParamsDNPL);

        guidesSection = new GuidesSection((Activity) context);
        exploreLayout.addView(guidesSection.getView());

        View divideGuide = LayoutInflater.from(context).inflate(R.layout.view_divider_line_halfdp, null);
        divideGuide.findViewById(R.id.divider_line).setBackgroundColor(getResources().getColor(R.color.line_2));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exploreLayout.addView(divideGuide,layoutParams3);

        // Tag groups show no "more" entry here.
        tagGroupSection = new TagGroupSection((Activity) context);
        tagGroupSection.setShowMore(false);
        exploreLayout.addView(tagGroupSection.getView());

        View divideTag = LayoutInflater.from(context).inflate(R.layout.view_divider_line_halfdp, null);
        divideTag.findViewById(R.id.divider_line).setBackgroundColor(getResources().getColor(R.color.line_2));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exploreLayout.addView(divideTag,layoutParams4);

        View tipsNomore = View.inflate(getContext(), R.layout.tips_postexplore_nomore, null);
        exploreLayout.addView(tipsNomore);

        tipsNomore.findViewById(R.id.item_footer_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (footerClickListener != null) {
                    footerClickListener.onFooterTipClick(2);
                }
            }
        });

        // Clearing first means a repeated build replaces the stack instead of adding a second
        // copy.
        contentLayout.removeAllViews();
        contentLayout.addView(exploreLayout);
    }

    /**
     * Reapplies the current language to each section that exists, on every resume; any exception
     * is printed and swallowed so the resume goes on.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            if(LanguageSettings.isChinese(getContext())) {
                if(guidesSection != null){
                    guidesSection.setChinese(true);
                }

                if(tagGroupSection != null){
                    tagGroupSection.setChinese(true);
                }

                if(moreSection != null){
                    moreSection.setChinese(true);
                }

                if(hotPostsSection != null){
                    hotPostsSection.setChinese(true);
                }

                if(newPostsSection != null){
                    newPostsSection.setChinese(true);
                }
            }
            else {
                if(guidesSection != null){
                    guidesSection.setChinese(false);
                }

                if(tagGroupSection != null){
                    tagGroupSection.setChinese(false);
                }

                if(moreSection != null){
                    moreSection.setChinese(false);
                }

                if(hotPostsSection != null){
                    hotPostsSection.setChinese(false);
                }

                if(newPostsSection != null){
                    newPostsSection.setChinese(false);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sizes each banner to the full screen width with a height of 0.36 of that width, stored as
     * strings, then hands the list to the banner view.
     */
    private void layoutBanners() {
        try {
            if (bannerList != null && this.isAdded()) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int size = bannerList.size();
                for (int i = 0; i < size; i++) {
                    bannerList.get(i).width = String.valueOf(width);
                    // The height is a double turned into text: a width of 1000 gives "1000" and
                    // "360.0".
                    bannerList.get(i).height = String.valueOf(width * 0.36);
                }
            }
            // The banner view gets the list even when the fragment is not added, in which case the
            // sizes are left as they were.
            bannerSection.setData(bannerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view is wired to rootView, so it needs onCreateView to have run.
     */
    @Override
    protected void initPresenter() {
        loadingView = new LoadingView((Activity) context, rootView);
        loadingView.setListener(this);
    }

    /**
     * Empty hook called at the end of bindResponse.
     */
    public void refreshUi() {
    }

    public void onDataLoaded() {
    }

    /**
     * Routes each reply by the tag its request was sent with. Find data and reward results are
     * handed on through the handler, while an unread count is broadcast at once. Loading is hidden
     * after every reply, even one whose handling threw.
     */
    @Override
    public void onDataResponse(Object response, Object dataObject) {
        try {
            if ("req.find.datas".equals(dataObject)) {
                if (response instanceof FindResponse) {
                    findResponse = (FindResponse) response;
                    handler.sendEmptyMessage(1);
                }
            } else if ("req.unread.msg".equals(dataObject)) {
                // The cast is unchecked: a reply of another type throws and ends in the catch,
                // which prints and reports it.
                MessageCountResponse countResp = (MessageCountResponse) response;
                if (countResp.getResponseData() != null) {
                    // A local broadcast carrying the count of new follows, for other screens
                    // listening on this action.
                    final Intent intent = new Intent("moonshow.is_have_msg");
                    intent.putExtra("newFollowed", countResp.getResponseData().getNewFollowed());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                else{
                    // Code 103 has no case in handleMessage, so it only closes the refresh
                    // indicator and hides loading.
                    handler.sendEmptyMessage(103);
                }
            } else if (dataObject != null && dataObject.equals(9) && response instanceof BaseResponse) {
                RewardResponse rewardResponse = (RewardResponse) response;
                Message message = handler.obtainMessage();
                if (rewardResponse != null && rewardResponse.getResponseData() != null && rewardResponse.getResponseData().getReward() != null) {
                    message.obj = rewardResponse.getResponseData().getReward();
                }
                message.what = 9;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        hideLoading();
    }

    @Override
    protected void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        pullToRefreshLayout.refreshComplete();
    }

    /**
     * Every message first closes the refresh indicator and hides loading, whatever its code.
     */
    @Override
    protected void handleMessage(Message msg) {
        pullToRefreshLayout.refreshComplete();
        hideLoading();
        switch (msg.what) {
            case 9:
                try {
                    RewardInfo info = (RewardInfo) msg.obj;
                    if (info != null) {
                        // A dialog shows only when score or gold is positive; for example, score 0
                        // and gold 5 shows the dialog, while 0 and 0 shows just the toast.
                        if (info.getScore() > 0 || info.getGold() > 0) {
                            rewardDialog = new RewardDialog(context, info.getScore(), info.getGold(), "分享奖励");
                            rewardDialog.show(-1);
                        } else {
                            Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
                        }
                        try {
                            // After 1.5 s, a logged-in user with a new level name gets the
                            // level-up popup, which closes the reward dialog itself; otherwise an
                            // open reward dialog is closed.
                            if (UserSession.isLoggedIn() && !TextUtils.isEmpty(info.getNewLevelName())) {
                                new Handler().postDelayed(() -> showLevelUp(info), 1500);
                            } else {
                                if (rewardDialog != null)
                                    new Handler().postDelayed(() -> dismissRewardDialog(), 1500);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (findResponse == null || findResponse.getResponseData() == null) {
                    findResponse.getResultCode();
                } else {
                    // Only result code 0 records the cache time, yet the response is bound for any
                    // code.
                    if (findResponse.getResultCode() == 0) {
                        PreferenceUtils.putLong(context, "SP_KEY_FIND_CACHE_TIME", System.currentTimeMillis());
                    }
                     bindResponse();
                }
                break;
        }
    }

    RewardDialog rewardDialog;

    /**
     * Closes the reward dialog first so the popup does not stack on it. It skips the popup when
     * the host activity is gone or finishing, since the delay may outlive it.
     */
    private void showLevelUp(RewardInfo info) {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }

        Activity activity = getActivity();

        if (activity == null || ViewTreeUtils.isDestroyed(activity) || activity.isFinishing()) {
            return;
        }

        // Anchored to the root of the window's view tree rather than to this fragment's own view.
        LevelUpPopup levelUpDialog = new LevelUpPopup(rootView.getRootView(), info.getNewLevelName());
        levelUpDialog.show();
    }

    /**
     * Resets the field even when the dialog was already hidden, so later checks see no dialog.
     */
    private void dismissRewardDialog() {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        rewardDialog = null;
    }

    /**
     * Ignores calls while a load is in progress; only position 0 sends requests, and other
     * positions do nothing.
     */
    @Override
    protected void loadData(int position) {

        if (isLoading()) {
            return;
        }
        cancelLoading();

        if (position == 0) {
            MoonShowListRequest request = new MoonShowListRequest(context);
            // The tags passed here are the ones onDataResponse matches on.
            request.requestFindData("false", this, "req.find.datas");

            App app = (App) (((Activity) context).getApplication());
            DealListRequest countRequest = new DealListRequest(context);
            // The unread count is requested with the app's current token.
            countRequest.requestMessageCount(app.getToken(), null, this, "req.unread.msg");
        }
    }

    /**
     * Pushes each part of the stored response into its section. The guides and post sections are
     * created if absent, but hot topics and tag groups are used directly and so rely on
     * buildHeader having run.
     */
    private void bindResponse() {

        if (findResponse != null) {

            if(guidesSection == null){
                guidesSection = new GuidesSection((Activity) context);
            }
            guidesSection.setChinese(LanguageSettings.isChinese(context));
            guidesSection.setData(findResponse.getResponseData().getGuides());

            // The banner list is cleared before refilling, so a response without banners leaves it
            // empty rather than stale.
            bannerList.clear();
            if (findResponse.getResponseData().getBanners() != null) {
                bannerList.addAll(findResponse.getResponseData().getBanners());
            }
            layoutBanners();

            hotTopicsSection.setData(findResponse.getResponseData().getHottopics());
            // The sections are told whether the fragment is currently visible to the user.
            hotTopicsSection.setUserVisible(getUserVisibleHint());

            tagGroupSection.setData(findResponse.getResponseData().getTagGroup());
            tagGroupSection.setUserVisible(getUserVisibleHint());

            if(hotPostsSection == null){
                hotPostsSection = new PostSection((Activity) context, 1);
            }
            hotPostsSection.setChinese(LanguageSettings.isChinese(context));
            hotPostsSection.setData(findResponse.getResponseData().getHotposts());

            if(newPostsSection == null){
                newPostsSection = new PostSection((Activity) context, 0);
            }
            newPostsSection.setChinese(LanguageSettings.isChinese(context));
            newPostsSection.setData(findResponse.getResponseData().getNewposts());

            refreshUi();
        }
    }

    /**
     * Shows a fixed share-failure toast.
     */
    public void showShareFail() {
        Toast.makeText(context, "Share ShareFail", Toast.LENGTH_LONG).show();
    }

    /**
     * Sends a click tracking event for the tapped entry when it is a post or guide; an
     * out-of-range position throws and is printed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int to, long id) {

        try {
            if (postList != null) {

                MoonShowInfo info = postList.get(to);
                if (info != null && ("post".equals(info.contentType) || "guide".equals(info.contentType))) {
                    requestPosts(ActionTracker.ACTION_ITEM_CLICK, info.contentType, info.getId(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the action with "discover_list" as its source and this fragment as the response
     * callback.
     */
    private void requestPosts(String types, String channel, String id, String referId) {
        ActionTracker actionTracker = new ActionTracker(getContext());
        actionTracker.track(types, channel, id, "discover_list", referId, this, null);
    }
}
