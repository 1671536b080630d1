/*
 * Shows the forum home screen: a pull-to-refresh scroll view holding banner ads, five forum entry
 * rows, up to three hot threads and a footer with the hot-thread count. onCreateView builds the
 * views first. It then either calls the base class's loadData(0) or, when a response is already
 * held, posts message 1 to redraw from it. When nothing is held and a cache file exists, a
 * background task parses the cached JSON and posts it as message 1. handleMessage adopts that
 * cached copy only while forumResponse is still null, while onResult always replaces it. Both
 * paths end in updateUi, which requires forumResponse to be non-null.
 */
package com.draleren.expressnews.secondhand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.ForumItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.ForumRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ForumListResponse;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.log.AppLog;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.AdGallery;
import com.mb.library.ui.widget.TabPageIndicator;
import com.mb.library.ui.widget.xscroll.XScrollView;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.banner.BannerAd;
import com.draleren.expressnews.banner.BannerAdInfo;
import com.draleren.expressnews.banner.BannerAdView;
import com.draleren.expressnews.main.EditColumnActivity;
import com.draleren.expressnews.model.DealNavigator;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Most listener callbacks below are empty. The ones that do work are onPageSelected, onItemClick
 * (banners), onClick, onRefresh and onLoadMore.
 */
@SuppressLint("ValidFragment")
public class SecondHandFragment extends BaseSimpleFragment
        implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemSelectedListener,
        AdGallery.GalleryListener,
        TabPageIndicator.OnTabSelectedListener,
        XScrollView.XScrollViewListener {

    private static final String TAG = "SecondHandFragment";
    private BannerAdView bannerAdView;
    private TextView pushMsgView;
    /**
     * Banner list of the current forumResponse, assigned together with it. onItemClick indexes
     * into it by gallery position, which matches because showBanners keeps the list order.
     */
    private List<BannerInfo> banners;

    /**
     * Each entry's fid is looked up among the response's forums in updateUi and passed to the list
     * screen on click.
     */
    private ForumEntryView carEntry;
    private ForumEntryView rentEntry;
    private ForumEntryView marketEntry;
    private ForumEntryView helpEntry;
    private ForumEntryView chatEntry;

    private Activity activity;
    private int currentPage = 0;
    private XScrollView scrollView;
    /**
     * Null until a network or cached response arrives. The field outlives a recreated view, so
     * loadInitialData can redraw from it instead of requesting again.
     */
    private ForumListResponse forumResponse;
    LinearLayout forumContainer;
    LinearLayout hotThreadsLayout;
    HotThreadItemView firstThread;
    HotThreadItemView secondThread;
    HotThreadItemView thirdThread;
    private TextView allThreadNumView;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Captured before initViews, because every view built there is created with this activity.
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.belvonor_second_zufang_main_layout, null);

        initTitleBar();
        initViews(rootView);

        // Both loads may run together. If the network result lands first, the later cache message
        // is ignored because forumResponse is no longer null.
        loadInitialData();
        loadCachedForum();

        return rootView;
    }

    private void loadInitialData() {
        if (forumResponse == null) {
            loadData(0);
        } else {
            // Message 1 without an object makes handleMessage simply redraw from the existing
            // forumResponse.
            handler.sendEmptyMessage(1);
        }
    }

    private void loadCachedForum() {
        if (forumResponse == null && hasCache()) {
            // File read and JSON parse run off the UI thread, and the result returns through the
            // handler.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    readCache();
                }
            });
        }
    }

    /**
     * Reads the cache file, decodes it as UTF-8 and parses it. A missing file or a failed parse
     * still posts message 1 with a null object, which only redraws if data already exists.
     */
    private void readCache() {
        try {
            byte[] data = CacheFiles.readBytes(CacheFiles.cacheDir + "BBS_FORUM");
            ForumListResponse cached = null;
            if (data != null) {
                try {
                    String hot = new String(data, "utf-8");
                    cached = JSON.parseObject(hot, ForumListResponse.class);
                    AppLog.info(TAG, "load bbs hot : " + hot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posted even when cached is null, so the handler always receives exactly one message
            // per read.
            handler.sendMessage(handler.obtainMessage(1, cached));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews(View rootView) {
        initHeader(rootView);
        scrollView = (XScrollView) rootView.findViewById(R.id.main_view_layout);
        // Pull to refresh calls onRefresh (a new request). Pull to load calls onLoadMore, which
        // only stops the indicator because this screen has no further pages.
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(true);
        scrollView.setIXScrollViewListener(this);
        // Content is inflated separately, filled by the two init calls, then handed to the scroll
        // view by setView.
        View mainView = LayoutInflater.from(activity).inflate(R.layout.belvonor_second_zufang_content, null);
        forumContainer = (LinearLayout) mainView.findViewById(R.id.main_layout);
        bannerAdView = (BannerAdView) mainView.findViewById(R.id.bannerAdView);
        hotThreadsLayout = (LinearLayout) mainView.findViewById(R.id.hot_threads_layout);

        initForumEntries();
        initHotThreads();

        scrollView.setView(mainView);
    }

    /**
     * Builds five rows with a separator after each except the last. Car and rent rows open the
     * location screen, while market, help and chat open the tab list. The chat row's click title
     * differs from its label.
     */
    private void initForumEntries() {
        carEntry = new ForumEntryView(activity, ForumType.CAR);
        carEntry.setup(R.drawable.belvonor_forum_icon_car, "汽车买卖");
        forumContainer.addView(carEntry.root);
        forumContainer.addView(LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));

        rentEntry = new ForumEntryView(activity, ForumType.RENT);
        rentEntry.setup(R.drawable.belvonor_forum_icon_zufang, "租房信息");
        forumContainer.addView(rentEntry.root);
        forumContainer.addView(LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));

        marketEntry = new ForumEntryView(activity, ForumType.MARKET);
        marketEntry.setup(R.drawable.belvonor_forum_icon_market, "二手市场");
        forumContainer.addView(marketEntry.root);
        forumContainer.addView(LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));

        helpEntry = new ForumEntryView(activity, ForumType.HELP);
        helpEntry.setup(R.drawable.belvonor_forum_icon_help, "帮你问问");
        forumContainer.addView(helpEntry.root);
        forumContainer.addView(LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));

        chatEntry = new ForumEntryView(activity, ForumType.CHAT);
        chatEntry.setup(R.drawable.belvonor_forum_icon_chat, "闲聊");
        forumContainer.addView(chatEntry.root);

        carEntry.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocation(carEntry.fid, "汽车买卖");
            }
        });
        rentEntry.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocation(rentEntry.fid, "租房信息");
            }
        });
        marketEntry.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket();
            }
        });
        helpEntry.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabList(helpEntry.fid, "帮你问问");
            }
        });
        chatEntry.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabList(chatEntry.fid, "闲聊灌水");
            }
        });
    }

    private void openMarket() {
        openTabList(marketEntry.fid, "二手市场");
    }

    /**
     * Passes the title and fid as "title" and "fid" extras; openLocation uses the same keys.
     */
    private void openTabList(String fid, String title) {
        Intent intent = new Intent(activity, SecondTabListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }

    private void openLocation(String fid, String title) {
        Intent intent = new Intent(getActivity(), SecondLocationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }

    /**
     * Builds three fixed thread rows, each followed by a separator, then the clickable count
     * footer. The whole block stays GONE until updateUi shows it.
     */
    private void initHotThreads() {
        firstThread = new HotThreadItemView(activity);
        secondThread = new HotThreadItemView(activity);
        thirdThread = new HotThreadItemView(activity);
        hotThreadsLayout.addView(firstThread.root);
        hotThreadsLayout.addView(
                LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));
        hotThreadsLayout.addView(secondThread.root);
        hotThreadsLayout.addView(
                LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));
        hotThreadsLayout.addView(thirdThread.root);
        hotThreadsLayout.addView(
                LayoutInflater.from(activity).inflate(R.layout.belvonor_line_layout, null));
        View footer = LayoutInflater.from(activity)
                .inflate(R.layout.belvonor_all_threads_layout, null);
        allThreadNumView = (TextView) footer.findViewById(R.id.all_hot_thread_num);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotThreadList();
            }
        });
        hotThreadsLayout.addView(footer);
        hotThreadsLayout.setVisibility(View.GONE);
    }

    /**
     * Checks the same path that readCache reads.
     */
    private boolean hasCache() {
        return CacheFiles.exists(CacheFiles.cacheDir + "BBS_FORUM");
    }

    /**
     * Reachable only from the footer, which becomes visible in updateUi, so forumResponse is
     * non-null here. The list is copied into a new ArrayList so it can be put as an extra.
     */
    private void openHotThreadList() {
        Intent intent = new Intent(activity, HotThreadListActivity.class);
        intent.putExtra("list", new ArrayList<HotThread>(forumResponse
                .getResponseData()
                .getHotThreads()));
        activity.startActivity(intent);
    }

    /**
     * Makes the header visible and routes its button clicks to onClick.
     */
    private void initHeader(View rootView) {
        RelativeLayout header = (RelativeLayout) rootView.findViewById(R.id.main_header_layout);
        header.setVisibility(View.VISIBLE);
        ImageView centerImage = (ImageView) rootView.findViewById(R.id.menu_btn);
        centerImage.setOnClickListener(this);
        Button bbsButton = (Button) rootView.findViewById(R.id.bbs_btn);
        centerImage.setOnClickListener(this);
        bbsButton.setOnClickListener(this);
        pushMsgView = (TextView) rootView.findViewById(R.id.push_new_msg);
    }

    private void onCenterClick() {
    }

    /**
     * Dispatches on view id. Ids not listed fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center_view:
                onCenterClick();
                break;
            case R.id.bbs_btn:
                DealNavigator.openUrl("http://www.forum.example", getActivity());
                break;
            case R.id.add_btn:
                // Request code 1 identifies the EditColumnActivity result.
                startActivityForResult(new Intent(activity, EditColumnActivity.class), 1);
                break;
        }
    }

    /**
     * Empty callbacks required by the implemented listener interfaces.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view,
            int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    /**
     * Position indexes banners directly. A null list or an out-of-range position throws and is
     * caught here, and so does a failing startActivity in onBannerClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            onBannerClick(banners.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the action by schemeType, compared case-insensitively with the constant first so a
     * null type matches nothing. "1" opens a deal by decoded id, "2" opens a link, "3" sends an
     * ACTION_VIEW intent, and any other value does nothing.
     */
    private void onBannerClick(BannerInfo bannerInfo) {
        if ("1".equalsIgnoreCase(bannerInfo.schemeType)) {
            Deal deal = new Deal();
            deal.dealId = URLDecoder.decode(bannerInfo.schemeUrl);
            deal.time = "0";
            DealNavigator.openDeal(activity, deal, null);

        } else if ("2".equalsIgnoreCase(bannerInfo.schemeType)) {
            // schemeUrl is kept encoded, so it is decoded once here.
            DealNavigator.openLink("", URLDecoder.decode(bannerInfo.schemeUrl), activity);
        } else if ("3".equalsIgnoreCase(bannerInfo.schemeType)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Log.e("url ======>", bannerInfo.schemeUrl);
            intent.setData(Uri.parse(URLDecoder.decode(bannerInfo.schemeUrl)));
            activity.startActivity(intent);
        }
    }

    /**
     * A network response always replaces the current data, including a cached copy, then redraws.
     */
    @Override
    public void onResult(Object result, Object extra) {
        if (result instanceof ForumListResponse) {
            forumResponse = (ForumListResponse) result;
            banners = forumResponse.getResponseData().getBanners();
            updateUi();
        }
    }

    @Override
    protected void requestData(int page) {
        // Initial load and pull to refresh both send this same request with a fixed
        // comma-separated id list; the result returns to onResult.
        new ForumRequest(activity).request("46,69,48,52,41", this, null);
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 1) {
            // A cached response is taken only when nothing has loaded yet, so a late cache read
            // cannot overwrite network data.
            if (forumResponse == null && msg.obj instanceof ForumListResponse) {
                forumResponse = (ForumListResponse) msg.obj;
                banners = forumResponse.getResponseData().getBanners();
            }
            if (forumResponse != null) {
                updateUi();
            }
        }
    }

    private void stopScrollRefresh() {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();
    }

    /**
     * Requires a non-null forumResponse. Stops the refresh indicators, shows the banners, then
     * binds each entry to its forum. findForum may return null, which is passed to bind as is.
     */
    private void updateUi() {
        stopScrollRefresh();
        showBanners(banners);

        carEntry.bind(findForum(carEntry.fid));
        rentEntry.bind(findForum(rentEntry.fid));
        marketEntry.bind(findForum(marketEntry.fid));
        helpEntry.bind(findForum(helpEntry.fid));
        chatEntry.bind(findForum(chatEntry.fid));

        // With, say, two hot threads, rows one and two get data, thirdThread.bind receives null
        // from getHotThread, and the footer reads "(2)".
        if (!forumResponse.getResponseData().getHotThreads().isEmpty()) {
            firstThread.bind(getHotThread(0));
            secondThread.bind(getHotThread(1));
            thirdThread.bind(getHotThread(2));
        }
        // Shown even when the list is empty, in which case the footer count is 0.
        hotThreadsLayout.setVisibility(View.VISIBLE);
        allThreadNumView
                .setText("查看全部热帖(" + forumResponse.getResponseData().getHotThreads().size() + ")");
    }

    /**
     * Returns null for an index at or beyond the list size instead of throwing.
     */
    private HotThread getHotThread(int i) {
        if (forumResponse.getResponseData().getHotThreads().size() > i) {
            return forumResponse.getResponseData().getHotThreads().get(i);
        } else {
            return null;
        }
    }

    /**
     * Linear scan; the first forum with a matching fid wins, and no match returns null.
     */
    private ForumItem findForum(String fid) {
        for (ForumItem forum : forumResponse.getResponseData().getForums()) {
            if (forum.fid.equals(fid)) {
                return forum;
            }
        }
        return null;
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    /**
     * This screen loads no extra pages, so it only stops the indicators.
     */
    @Override
    public void onLoadMore() {
        stopScrollRefresh();
    }

    @Override
    public void onTouchEnd() {
    }

    @Override
    public void onPageChanged(boolean changed) {
    }

    /**
     * A null or empty list hides the banner view. Otherwise each BannerInfo is shown as is; its
     * schemeUrl is decoded when the banner is clicked.
     */
    public void showBanners(List<BannerInfo> bannerInfoList) {
        if (bannerInfoList != null && !bannerInfoList.isEmpty()) {
            bannerAdView.setVisibility(View.VISIBLE);
            List<BannerAd> adInfoList = new ArrayList<BannerAd>();
            for (BannerInfo bannerInfo : bannerInfoList) {
                // Each ad keeps its source BannerInfo, and the list order matches banners, so
                // gallery positions line up with onItemClick.
                BannerAdInfo info = new BannerAdInfo(getActivity());
                info.image = bannerInfo.image;
                info.height = bannerInfo.height;
                info.width = bannerInfo.width;
                info.bannerInfo = bannerInfo;
                adInfoList.add(info);
            }
            bannerAdView.setAdList(adInfoList);
        } else {
            bannerAdView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTabSelected(int position) {
    }
}
