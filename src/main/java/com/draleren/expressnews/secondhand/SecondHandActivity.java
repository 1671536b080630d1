/*
 * Shows a community screen inside a pull-to-refresh scroll view: a banner strip, five fixed forum
 * entries and up to three hot threads, all filled from one ForumListResponse held in forumData.
 * onCreate builds the views, then either requests the forum list or, if data is already held,
 * posts message 1. A cached copy on disk may also be parsed on a background task and posted the
 * same way. Both the network callback onDataLoaded and message 1 end in refreshContent, which
 * stops the refresh indicators, rebuilds the banners and binds each entry by its fid. Taps on
 * entries, the hot-thread footer and banners start other activities or open scheme URLs.
 */
package com.draleren.expressnews.secondhand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.AdGallery;
import com.mb.library.ui.widget.TabPageIndicator;
import com.mb.library.ui.widget.xscroll.XScrollView;
import com.mb.library.utils.cache.CacheFiles;
import com.mb.library.utils.TaskExecutor;
import com.draleren.expressnews.banner.BannerAd;
import com.draleren.expressnews.banner.BannerAdInfo;
import com.draleren.expressnews.banner.BannerAdView;
import com.draleren.expressnews.main.EditColumnActivity;
import com.draleren.expressnews.model.DealNavigator;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the scroll view, gallery, tab indicator and pager; many of those
 * callbacks have empty bodies, and the ones with work are refresh, load-more, page selection,
 * banner item click and data loading.
 */
@SuppressLint("ValidFragment")
public class SecondHandActivity extends SlideBackAppCompatActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemSelectedListener,
        AdGallery.GalleryListener,TabPageIndicator.TabChangeListener,XScrollView.XScrollViewListener{

    private final static String TAG = "SecondHandActivity";

    private TextView centerView;
    private Button bbsButton;
    private TextView pushNewMsgView;
    private XScrollView xScrollView;
    /**
     * The five forum entries are each built with a ForumType and later bound, through their own
     * fid, to the matching ForumItem in forumData.
     */
    private ForumEntryView carForumItem;
    private ForumEntryView rentForumItem;
    private ForumEntryView marketForumItem;
    private ForumEntryView helpForumItem;
    private ForumEntryView chatForumItem;

    private BannerAdView bannerAdView;
    /**
     * Banners from the latest forumData; showBanners renders them and onItemClick indexes this
     * list by the tapped position.
     */
    private List<BannerInfo> bannerList;
    /**
     * Last forum response, from the network or from the BBS_FORUM cache file; null until one of
     * them succeeds, and refreshContent skips all binding while it is null.
     */
    private ForumListResponse forumData;

    private int currentPage = 0;

    LinearLayout forumsLayout;
    LinearLayout hotThreadsLayout;
    /**
     * Three fixed slots for the first three hot threads; a slot past the end of the list is bound
     * with null.
     */
    HotThreadItemView hotThreadViewOne;
    HotThreadItemView hotThreadViewTwo;
    HotThreadItemView hotThreadViewThree;
    private TextView allThreadsNumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_second_zufang_main_layout);
        // Views must exist before loading starts, because both load paths end in refreshContent,
        // which touches every entry view.
        initViews();
        loadForumData();
        // Runs after loadForumData and reads the disk cache only while forumData is still null, so
        // content from disk does not depend on the request.
        loadCachedForumsAsync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    protected void applyChineseTitle() {
        // Only the center title changes between the two language variants; the bbs button gets the
        // same label in both.
        centerView.setText("交流社区");
        bbsButton.setText("社区");
    }

    @Override
    protected void applyEnglishTitle() {
        centerView.setText("Community Hub");
        bbsButton.setText("社区");
    }

    /**
     * With no data yet it asks for a fresh list; otherwise it posts message 1 so handleMessage
     * redraws from the forumData already held.
     */
    private void loadForumData() {
        if(forumData == null) {
            requestData(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Parses the cache off the calling thread through TaskExecutor; skipped when data is already
     * held or the BBS_FORUM file does not exist.
     */
    private void loadCachedForumsAsync() {
        if(forumData == null && hasCachedForum()) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // load cached forum file
                    readCachedForum();
                }
            });
        }
    }

    /**
     * Runs on the executor thread: reads BBS_FORUM, decodes it as UTF-8 JSON into forumData and
     * bannerList, and then posts message 1. A parse failure is only printed and the message is
     * still posted, so the screen redraws with whatever state is held; only a failure reading the
     * file skips the message.
     */
    private void readCachedForum() {
        try {
            byte[] data = CacheFiles.readBytes(CacheFiles.cacheDir + "BBS_FORUM");
            if(data != null) {
                try {
                    String str = new String(data,"utf-8");
                    forumData = JSON.parseObject(str,ForumListResponse.class);
                    if(forumData != null) {
                        bannerList = forumData.getResponseData().getBanners();
                    }
                    AppLog.info(TAG,"load bbs hot : "+str);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // refresh the content on the UI thread
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header views come first so centerView and bbsButton exist for the title methods. The content
     * layout is inflated on its own and handed to the scroll view with setView, which is why its
     * children are looked up on contentView rather than on the activity.
     */
    @Override
    protected void initViews() {
        initHeaderViews();
        centerView = (TextView)findViewById(R.id.center_view);
        bbsButton = (Button)findViewById(R.id.bbs_btn);

        xScrollView = (XScrollView) findViewById(R.id.main_view_layout);
        // Both pull gestures are enabled: pulling down re-requests data in onRefresh, while
        // load-more only stops the indicators in onLoadMore.
        xScrollView.setPullRefreshEnable(true);
        xScrollView.setPullLoadEnable(true);
        xScrollView.setIXScrollViewListener(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.belvonor_second_zufang_content,null);
        forumsLayout = (LinearLayout)contentView.findViewById(R.id.main_layout);
        bannerAdView = (BannerAdView)contentView.findViewById(R.id.bannerAdView);

        hotThreadsLayout = (LinearLayout)contentView.findViewById(R.id.hot_threads_layout);
        // forumsLayout and hotThreadsLayout must be looked up before these calls add rows into
        // them.
        initForumEntries();
        initHotThreads();
        xScrollView.setView(contentView);
    }

    /**
     * Adds the five entries top to bottom with a separator between neighbours and none after the
     * last, then wires each tap to a list activity that carries the entry's fid.
     */
    private void initForumEntries() {
        carForumItem = new ForumEntryView(this,ForumType.CAR);
        carForumItem.setIconAndTitle(R.drawable.belvonor_forum_icon_car,"汽车买卖");

        forumsLayout.addView(carForumItem.rootView);
        forumsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));

        rentForumItem = new ForumEntryView(this, ForumType.RENT);
        rentForumItem.setIconAndTitle(R.drawable.belvonor_forum_icon_zufang,"租房信息");

        forumsLayout.addView(rentForumItem.rootView);
        forumsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));

        marketForumItem = new ForumEntryView(this, ForumType.MARKET);
        marketForumItem.setIconAndTitle(R.drawable.belvonor_forum_icon_market,"二手市场");

        forumsLayout.addView(marketForumItem.rootView);
        forumsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));

        helpForumItem = new ForumEntryView(this, ForumType.HELP);
        helpForumItem.setIconAndTitle(R.drawable.belvonor_forum_icon_help,"帮你问问");

        forumsLayout.addView(helpForumItem.rootView);
        forumsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));

        chatForumItem = new ForumEntryView(this, ForumType.CHAT);
        chatForumItem.setIconAndTitle(R.drawable.belvonor_forum_icon_chat,"闲聊");

        forumsLayout.addView(chatForumItem.rootView);

        // Car and rent open the location-based list; market, help and chat open the tab list. Each
        // listener reads fid when tapped, not when attached.
        carForumItem.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationList(carForumItem.fid,"汽车买卖");
            }
        });

        rentForumItem.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationList(rentForumItem.fid,"租房信息");
            }
        });

        marketForumItem.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket();
            }
        });

        helpForumItem.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabList(helpForumItem.fid,"帮你问问");
            }
        });

        chatForumItem.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabList(chatForumItem.fid,"闲聊灌水");
            }
        });

    }

    private void openMarket()
    {
        openTabList(marketForumItem.fid,"二手市场");
    }

    /**
     * Sends the fid and title as the "fid" and "title" extras, the same keys openLocationList
     * uses.
     */
    private void openTabList(String fid,String title)
    {
        Intent intent = new Intent(SecondHandActivity.this,SecondTabListActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("fid",fid);
        startActivity(intent);
    }

    private void openLocationList(String fid,String title)
    {
        Intent intent = new Intent(SecondHandActivity.this,SecondLocationActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("fid",fid);
        startActivity(intent);
    }


    /**
     * Builds three hot-thread rows, each followed by a separator, then a footer that shows the
     * total and opens the full list. The whole block stays hidden until refreshContent runs with
     * data.
     */
    private void initHotThreads() {
        hotThreadViewOne = new HotThreadItemView(this);
        hotThreadViewTwo = new HotThreadItemView(this);
        hotThreadViewThree = new HotThreadItemView(this);

        hotThreadsLayout.addView(hotThreadViewOne.rootView);
        hotThreadsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));
        hotThreadsLayout.addView(hotThreadViewTwo.rootView);
        hotThreadsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));
        hotThreadsLayout.addView(hotThreadViewThree.rootView);
        hotThreadsLayout.addView(LayoutInflater.from(this).inflate(R.layout.belvonor_line_layout,null));

        View allHotThreadsLayout = LayoutInflater.from(this).inflate(R.layout.belvonor_all_threads_layout,null);
        allThreadsNumText = (TextView)allHotThreadsLayout.findViewById(R.id.all_hot_thread_num);
        allHotThreadsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotThreadList();
            }
        });
        hotThreadsLayout.addView(allHotThreadsLayout);
        hotThreadsLayout.setVisibility(View.GONE);
    }

    /**
     * Checks the same path that readCachedForum reads, so the background task is only started when
     * there is a file to read.
     */
    private boolean hasCachedForum() {
        return CacheFiles.exists(CacheFiles.cacheDir+"BBS_FORUM");
    }



    /**
     * Copies the hot-thread list into an ArrayList for the "list" extra. The footer that calls
     * this is made visible only by refreshContent, after forumData has been set.
     */
    private void openHotThreadList() {
        Intent intent = new Intent(this, HotThreadListActivity.class);
        intent.putExtra("list",new ArrayList(forumData.getResponseData().getHotThreads()));
        startActivity(intent);
    }

    /**
     * Shows the header bar and routes the menu and bbs button taps to onClick.
     */
    private void initHeaderViews() {
        RelativeLayout mainHeaderLayout = (RelativeLayout) findViewById(R.id.main_header_layout);
        mainHeaderLayout.setVisibility(View.VISIBLE);

        ImageView menuBtn = (ImageView) findViewById(R.id.menu_btn);
        menuBtn.setOnClickListener(this);

        Button addButton = (Button)findViewById(R.id.bbs_btn);
        menuBtn.setOnClickListener(this);
        addButton.setOnClickListener(this);

        pushNewMsgView = (TextView) findViewById(R.id.push_new_msg);
    }

    /**
     * Header taps: menu closes the screen, bbs opens a fixed web page through DealNavigator,
     * center_view goes to onCenterClick, and add_btn opens EditColumnActivity with request code 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                finish();
                break;
            case R.id.bbs_btn:
                DealNavigator.openUrl("", "http://www.community-hub.example", this);
                break;
            case R.id.center_view:
                onCenterClick();
                break;
            case R.id.add_btn:
                startActivityForResult(new Intent(this, EditColumnActivity.class), 1);
                break;
        }
    }

    private void onCenterClick() {

    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onAdSelected(int adIndex) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Banner tap: the tapped position indexes bannerList, and any exception thrown while opening
     * the banner is caught and printed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        try {
            openBannerScheme(bannerList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network callback: only a ForumListResponse replaces forumData and bannerList and triggers a
     * redraw; any other data leaves the current content on screen.
     */
    @Override
    public void onDataLoaded(Object data,final Object extObject) {
        if(data instanceof ForumListResponse) {
            forumData = (ForumListResponse) data;
            bannerList = forumData.getResponseData().getBanners();
            refreshContent();
        }
    }

    /**
     * schemeType picks the action and is compared ignoring case. "1" opens a deal whose id is
     * schemeUrl and whose time is "0". "2" opens the URL-decoded schemeUrl through
     * DealNavigator.openUrl. "3" passes the decoded URL to the system with ACTION_VIEW. Any other
     * type does nothing.
     */
    private void openBannerScheme(BannerInfo info) {
        if("1".equalsIgnoreCase(info.schemeType)) {
            Deal deal = new Deal();
            deal.dealId =info.schemeUrl;
            deal.time = "0";
            DealNavigator.openDeal(SecondHandActivity.this,deal,null);
        } else if("2".equalsIgnoreCase(info.schemeType)) {
            DealNavigator.openUrl("",URLDecoder.decode(info.schemeUrl),SecondHandActivity.this);
        } else if("3".equalsIgnoreCase(info.schemeType)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(URLDecoder.decode(info.schemeUrl)));
            startActivity(intent);
        }
    }

    /**
     * Requests all five forums with one comma-separated fid list and the same list whatever
     * tabIndex is, with this activity passed as the listener for the reply.
     */
    @Override
    protected void fetchForums(int tabIndex) {
        ForumRequest request = new ForumRequest(this);
        request.request("46,69,48,52,41", this, null);
    }

    /**
     * Message 1 is what loadForumData and readCachedForum post; it carries the cache-thread result
     * back to the handler's thread before any view is touched.
     */
    @Override
    protected void handleMessage(final Message msg) {
        if(msg.what == 1) {
            refreshContent();
        }
    }

    /**
     * Ends both the pull-to-refresh and load-more indicators of the scroll view.
     */
    private void stopRefreshing() {
        xScrollView.stopRefresh();
        xScrollView.stopLoadMore();
    }

    /**
     * Stops both indicators and rebuilds the banners before the null check, so a cache file that
     * fails to parse still ends the refresh. An entry whose fid is missing from the response is
     * bound with null.
     */
    private void refreshContent() {
        stopRefreshing();
        showBanners(bannerList);
        if(forumData == null) {
            return;
        }
        carForumItem.bind(findForum(carForumItem.fid));
        rentForumItem.bind(findForum(rentForumItem.fid));
        marketForumItem.bind(findForum(marketForumItem.fid));
        helpForumItem.bind(findForum(helpForumItem.fid));
        chatForumItem.bind(findForum(chatForumItem.fid));

        // Rows are rebound only when the list has items. With two threads, rows one and two get
        // them, row three gets null, and the footer shows 2. With an empty list the rows keep
        // earlier content, while the section is still shown with a count of 0.
        if(!forumData.getResponseData().getHotThreads().isEmpty()) {
            hotThreadViewOne.bind(getHotThread(0));
            hotThreadViewTwo.bind(getHotThread(1));
            hotThreadViewThree.bind(getHotThread(2));
        }

        hotThreadsLayout.setVisibility(View.VISIBLE);
        allThreadsNumText.setText("查看全部热帖("+forumData.getResponseData().getHotThreads().size()+")");
    }

    /**
     * Bounds-checked lookup: returns null for an index at or past the list size instead of reading
     * past the end.
     */
    private HotThread getHotThread(int index) {
        if(forumData.getResponseData().getHotThreads().size() > index) {
            return (HotThread) forumData.getResponseData().getHotThreads().get(index);
        }
        return null;
    }

    /**
     * Linear search that compares each forum's fid with equals; returns the first match, or null
     * when none matches.
     */
    private ForumItem findForum(String fid) {
        for(ForumItem forum : forumData.getResponseData().getForums()) {
            if(forum.fid.equals(fid)) {
                return forum;
            }
        }
        return null;
    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = arg0;
    }

    /**
     * Pulling down always asks for a fresh list, even when forumData is already held.
     */
    @Override
    public void onRefresh() {

        requestData(0);
    }

    /**
     * No further page is loaded; this only ends the indicators the gesture started.
     */
    @Override
    public void onLoadMore() {
        stopRefreshing();
    }

    @Override
    public void onTouchEnd() {
    }

    @Override
    public void onPageChanged(boolean state) {
    }

    /**
     * Turns each BannerInfo into a BannerAdInfo that keeps the original in its info field, and
     * hides the banner view for a null or empty list.
     */
    public void showBanners(final List<BannerInfo> banners) {
        if(banners != null && !banners.isEmpty()) {
            bannerAdView.setVisibility(View.VISIBLE);
            List<BannerAd> adList = new ArrayList<BannerAd>();

            for(BannerInfo bi : banners) {
                // Decodes schemeUrl in place on the BannerInfo objects that bannerList shares, so
                // a later banner tap sees the decoded string.
                bi.schemeUrl = URLDecoder.decode(bi.schemeUrl);
                BannerAdInfo info = new BannerAdInfo(this);
                info.image = bi.image;
                info.height = bi.height;
                info.width = bi.width;
                info.info = bi;
                adList.add(info);
            }
            bannerAdView.setAdList(adList);
        } else {
            bannerAdView.setVisibility(View.GONE);
        }
    }

}
