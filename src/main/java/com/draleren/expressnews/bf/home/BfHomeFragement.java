/*
 * A Black Friday screen built as a fragment. It shows a countdown to the sale, a banner gallery
 * with position dots, a list of featured stores, and buttons that open store, outlet and guide
 * lists, a web page, or a share popup that sends fixed promotional text to several share targets.
 * onCreateView builds the views, then either starts a pull refresh or, when data is already held,
 * posts message 1 to uiHandler. loadData starts HomeDataRequest with this fragment as listener,
 * and onDataLoaded stores banners, stores and guides and posts the same message, which
 * handleMessage2 turns into refreshData. A Timer posts to a separate handler once a minute to
 * redraw the countdown until onDestroy cancels it.
 */
package com.draleren.expressnews.bf.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import androidx.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Guide;
import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Store;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.HomeDataRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.response.HomeDataResponse;
import com.belvonor.android.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.net.FacebookShareManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.AdGallery;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.ui.widget.xscroll.XScrollView;
import com.mb.library.utils.ClipboardUtils;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.net.NetworkUtils;
import com.mb.library.utils.device.AppInfo;
import com.draleren.expressnews.bf.guide.GuideListActivity;
import com.draleren.expressnews.bf.out.list.OutletListActivity;
import com.draleren.expressnews.bf.store.list.BFStoreListActivity;
import com.draleren.expressnews.home.adapter.BannerGalleryAdapter;
import com.draleren.expressnews.model.CountdownUtils;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.WechatShareHelper;
import com.draleren.expressnews.model.TextShareHelper;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Besides the base fragment, the class is the gallery's item-select and item-click listener, the
 * AdGallery listener and the XScrollView pull-refresh listener. Click handling for every button
 * and the header menu goes through onClick.
 */
@SuppressLint("ValidFragment")
public class BfHomeFragement extends BaseSimpleFragment implements AdapterView.OnItemSelectedListener, AdGallery.GalleryListener, XScrollView.XScrollViewListener {
    /**
     * Filled only by onDataLoaded. It stays null until the first response, and loadBanners and
     * onItemSelected must tolerate that.
     */
    private ArrayList<BannerInfo> banners;
    /**
     * Null whenever no countdown timer is running. startTimer creates a timer only while this is
     * null, and stopTimer nulls it again so a later start can make a new one.
     */
    private Timer refreshTimer;

    private Activity activity;
    public XScrollView scrollView;

    private TextView lastHourText;
    private TextView lastDayText;
    private TextView lastMinText;

    private TextView toolbarTitleTextView;
    private TextView notifyText;

    private LinearLayout hotAdLayout;

    private ImageView adBtn;
    private ImageView outletBtn;

    private TextView shareTextView;

    private TextView urlTextView;
    private TextView allStoresText;
    private TextView shareImgTextView;

    ImageView guideBtn;

    HotAdHolder hotAdAdapter;

    private LinearLayout galleryPosition = null;
    private AdGallery gallery = null;

    /**
     * Index of the banner last reported by onItemSelected. It decides whether the gallery may be
     * swiped further left or right.
     */
    private int currentPosition = 0;

    /**
     * Android recreates fragments through a public no-arg constructor. In that case activity is
     * filled in later by onCreateView.
     */
    public BfHomeFragement(){

    }

    /**
     * The no-arg constructor leaves activity null. Most methods here use activity, so onCreateView
     * then takes it from getActivity().
     */
    public BfHomeFragement(Activity activity){
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.belvonor_bf_home_layout,null);

        // Falls back to the host activity, so every later use of activity after this point sees a
        // non-null value once the fragment is attached.
        if (activity == null) {
            activity = getActivity();
        }
        initBase();
        initViews(mainView);

        // featuredStores is still set when the view is rebuilt for a fragment instance that
        // already loaded data. Then the held data is redrawn through message 1 instead of starting
        // a new pull refresh.
        if (null == featuredStores) {
            scrollView.startRefresh();
        }else{
            uiHandler.sendEmptyMessage(1);
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView, after the activity exists. Both Weibo share
        // paths use this handler, so they rely on this method having run first.
        weiboShareHandler = new WbShareHandler(activity);
        weiboShareHandler.registerApp();
    }

    protected void initViews(View mainView){
        // The header must come first: refreshUi, called at the end of this method, returns early
        // while toolbarTitleTextView is still null.
        initHeader(mainView);

        scrollView = (XScrollView)mainView.findViewById(R.id.main_view_layout);
        scrollView.setPullRefreshEnable(true);
        // Load-more is switched off, which is why onLoadMore below has an empty body.
        scrollView.setPullLoadEnable(false);
        scrollView.setIXScrollViewListener(this);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.belvonor_bf_home_content,null);
        lastHourText = (TextView) contentView.findViewById(R.id.last_hour);
        lastDayText = (TextView) contentView.findViewById(R.id.last_day);
        lastMinText = (TextView) contentView.findViewById(R.id.last_min);
        notifyText = (TextView) contentView.findViewById(R.id.bf_time_notify);
        shareTextView = (TextView) contentView.findViewById(R.id.bf_share_text);
        urlTextView = (TextView) contentView.findViewById(R.id.bf_url_text);
        shareImgTextView = (TextView) contentView.findViewById(R.id.bf_share_img_text);

        adBtn = (ImageView) contentView.findViewById(R.id.bf_ad_btn);
        adBtn.setOnClickListener(this);
        outletBtn = (ImageView) contentView.findViewById(R.id.bf_outlet_btn);
        outletBtn.setOnClickListener(this);
        guideBtn = (ImageView) contentView.findViewById(R.id.bf_guide_btn);
        guideBtn.setOnClickListener(this);

        contentView.findViewById(R.id.bf_share_layout).setOnClickListener(this);
        contentView.findViewById(R.id.bf_url_layout).setOnClickListener(this);
        contentView.findViewById(R.id.bf_all_layout).setOnClickListener(this);
        contentView.findViewById(R.id.bf_share_img_layout).setOnClickListener(this);

        allStoresText = (TextView) contentView.findViewById(R.id.bf_all_text);

        initGallery(contentView);

        hotAdLayout = (LinearLayout) contentView.findViewById(R.id.hot_ad_layout);
        hotAdAdapter = new HotAdHolder(activity);
        // Clears the layout before adding the holder's view, so the container always holds exactly
        // one hot-ad view.
        hotAdLayout.removeAllViews();
        hotAdLayout.addView(hotAdAdapter.getView());

        // Runs once at once after the three countdown views are found. startTimer then also fires
        // at delay 0 and every minute after.
        updateCountdown();
        scrollView.setView(contentView);

        startTimer();
        // Passes false so this first layout pass sizes buttons and sets texts without starting a
        // network load.
        refreshUi(false);
    }

    private void initGallery(View contentView) {
        gallery = (AdGallery) contentView.findViewById(R.id.display_gallery);
        galleryPosition = (LinearLayout) contentView.findViewById(R.id.gallery_position);

        gallery.setOnItemClickListener(this);
        gallery.setOnItemSelectedListener(this);

        // Registers this fragment for the gallery's own callbacks, onTouchEnd and onPageChanged,
        // besides the standard adapter listeners set above.
        gallery.listener = this;
    }

    /**
     * Hides the dot row together with the gallery, so empty or missing banners leave no stray
     * indicator space.
     */
    public void setGalleryVisible(boolean visible){
        if (visible){
            gallery.setVisibility(View.VISIBLE);
            galleryPosition.setVisibility(View.VISIBLE);
        }else{
            gallery.setVisibility(View.GONE);
            galleryPosition.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouchEnd() {

    }

    @Override
    public void onPageChanged(boolean isLastPage) {


    }

    /**
     * Marks the dot at position as selected and every other dot as unselected. position must be
     * below the child count: getChildAt returns null beyond it and the cast then throws, which the
     * caller's try block catches.
     */
    private void updateGalleryIndicator(int position) {

        ((ImageView)galleryPosition.getChildAt(position)).setImageResource(R.drawable.gallery_selected);
        for (int i=0;i<galleryPosition.getChildCount();i++){
            if (i!=position){
                ((ImageView)galleryPosition.getChildAt(i)).setImageResource(R.drawable.gallery_item_unselected);
            }
        }
    }

    /**
     * Returns whether there is at least one banner to show, and refreshData uses the result for
     * the gallery's visibility. Null or empty banners give false and leave the adapter untouched.
     * One banner sets passThrough so no dots are drawn. For example, three banners give three
     * unselected dots and a new adapter.
     */
    private boolean loadBanners(){

        if (banners == null) {
            return false;
        }
        if (banners.size() > 0) {

            gallery.passThrough = (banners.size() == 1);
            initIndicators();
            setGalleryAdapter();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Removes old dots first, so reloading with fewer banners leaves no extra ones. With
     * passThrough set, the row stays empty.
     */
    private void initIndicators() {
        galleryPosition.removeAllViews();
        if (!gallery.passThrough) {
            for (int i = 0; i < banners.size(); i++) {
                ImageView item = new ImageView(activity);
                item.setImageResource(R.drawable.gallery_item_unselected);
                galleryPosition.addView(item);
            }
        }
    }

    private void setGalleryAdapter(){
        // A new adapter is built on every load, so the gallery always shows the current banners
        // list.
        gallery.setAdapter(new BannerGalleryAdapter(activity, banners));

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            onTouchEnd();

            currentPosition = position;
            // With a single banner there are no dots, so updating them is skipped; otherwise
            // getChildAt would return null.
            if (!gallery.passThrough) {
                updateGalleryIndicator(position);
            }
            gallery.disallowOnLeft = (currentPosition == (banners.size() - 1));
            gallery.disallowOnRight = (currentPosition == 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The TimerTask runs on the timer's own thread. It only posts message 1 to handler, so the
     * text views are changed on the thread that owns handler. A first tick comes at once because
     * the delay is 0.
     */
    public void startTimer(){
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // refresh the countdown once a minute
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message.obtain(handler, 1).sendToTarget();
                }
            }, 0, 60 * 1000);
        }

    }
    public void stopTimer(){
        if (refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Created with the no-arg Handler constructor, so it is bound to the looper of the thread that
     * builds the fragment. It handles only the timer's message 1.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateCountdown();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Writes days, hours and minutes into three text views from CountdownUtils, where index 0 is
     * days, 1 hours and 2 minutes. A null result is treated as the end of the countdown and shows
     * zero in all three. The notice text and unit words follow the language setting.
     */
    public void updateCountdown() {
        // The timer and refreshUi can call this before initViews has found the views, and this
        // guard returns quietly in that case.
        if(lastHourText==null){
            return;
        }

        String[] cds = CountdownUtils.getCountdown("2016-11-25");
        if (cds == null) {
            if (LanguageSettings.isChinese(activity)) {
                notifyText.setText(Html.fromHtml("黑色星期五<br>11月25号已到"));
                lastHourText.setText(Html.fromHtml(String.format("<big><big>%s</big></big> 小时", "0")));
                lastMinText.setText(Html.fromHtml(String.format("<big><big>%s</big></big >分", "0")));
                lastDayText.setText(Html.fromHtml(String.format("<big><big>%s</big></big> 天", "0")));
            } else {
                lastHourText.setText(Html.fromHtml(String.format("<big><big>%s</big></big><small> hour</small>", "0")));
                lastMinText.setText(Html.fromHtml(String.format("<big><big>%s</big></big><small> min</small>", "0")));
                lastDayText.setText(Html.fromHtml(String.format("<big><big>%s</big></big><small> day</small>", "0")));
                notifyText.setText(Html.fromHtml("Days Until <br>Black Friday"));
            }
        } else {

            if (LanguageSettings.isChinese(activity)) {
                lastHourText.setText(Html.fromHtml(String.format("<big><big>%s</big></big> 小时", cds[1])));
                lastMinText.setText(Html.fromHtml(String.format("<big><big>%s</big></big> 分", cds[2])));
                lastDayText.setText(Html.fromHtml(String.format("<big><big>%s</big></big> 天", cds[0])));
                notifyText.setText(Html.fromHtml("距离黑色星期五<br>11月25号还有"));
            } else {
                lastHourText.setText(Html.fromHtml(String.format("<big><big>%s</big></big><small> hours</small>", cds[1])));
                lastMinText.setText(Html.fromHtml(String.format("<big><big>%s</big></big><small> mins</small>", cds[2])));
                lastDayText.setText(Html.fromHtml(String.format("<big><big>%s</big></big><small> days</small>", cds[0])));
                notifyText.setText(Html.fromHtml("Days Until <br>Black Friday"));
            }
        }
    }

    private void initHeader(View mainView) {
        RelativeLayout header = (RelativeLayout)mainView.findViewById(R.id.main_header_layout);
        header.setVisibility(View.VISIBLE);

        ImageView menu = (ImageView)mainView.findViewById(R.id.menu_btn);

        menu.setOnClickListener(this);

        toolbarTitleTextView = (TextView) mainView.findViewById(R.id.center_view);

    }

    /**
     * Sizes the three image buttons and sets all labels for the current language, then redraws
     * store data and the countdown. When fromPull is true it also starts loading page 0. For
     * example, a 1080 px screen at density 3 leaves 1080 − 96 = 984 px. Chinese then gives 984 / 3
     * = 328 px per button with the guide button shown, and other languages 984 / 2 = 492 px with
     * it hidden.
     */
    public void refreshUi(boolean fromPull){
        if (toolbarTitleTextView == null){
            return;
        }

        // The bitmap is decoded only for its size, so the buttons keep the background image's
        // aspect ratio.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.belvonor_bf_ad_bg);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        width = width - DisplayUtils.dp2px(getActivity(),32);
        int imgW = 150;
        if (LanguageSettings.isChinese(activity)) {
            imgW = width / 3;
            guideBtn.setVisibility(View.VISIBLE);
        }else {
            guideBtn.setVisibility(View.GONE);
            imgW = width / 2;
        }
        // Height scales with width. For example, an image 600 wide and 300 high at imgW 328 gives
        // 300 × 328 / 600 = 164 px.
        int sh = (int) (h * (imgW * 1f / w));
        ViewGroup.LayoutParams lp = adBtn.getLayoutParams();
        lp.height = sh;
        lp.width = imgW;
        adBtn.setLayoutParams(lp);
        // One LayoutParams object is shared by all three buttons, so they always end up the same
        // size.
        outletBtn.setLayoutParams(lp);
        guideBtn.setLayoutParams(lp);

        if (LanguageSettings.isChinese(activity)) {
            toolbarTitleTextView.setText("黑色星期五");
            urlTextView.setText("查看黑色星期五网页版");
            shareTextView.setText("分享给好友");
            allStoresText.setText("查看全部商家");
            shareImgTextView.setText("微博有奖晒图活动");

            adBtn.setImageResource(R.drawable.belvonor_bf_ad_bg);
            outletBtn.setImageResource(R.drawable.belvonor_bf_outlet_bg);
        } else {
            allStoresText.setText("View All Stores");
            toolbarTitleTextView.setText("Black Friday");
            shareTextView.setText("Share with Friends");
            urlTextView.setText("View Black Friday Desktop Site");
            shareImgTextView.setText("Post Photo and Win Awards on Weibo");

            adBtn.setImageResource(R.drawable.belvonor_bf_store_btn_en);
            outletBtn.setImageResource(R.drawable.belvonor_bf_outlet_btn_en);
        }

        // Skips the store list when no data has arrived yet or it is empty.
        if (featuredStores != null && !featuredStores.isEmpty()) {
            refreshHotAds();
        }

        updateCountdown();

        // Starts loading page 0 inside try, so an exception there is printed instead of crashing
        // the layout pass.
        if (fromPull) {
            try {
                startLoading(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.bf_share_img_layout:
                shareWeiboPost();
                break;
            case R.id.bf_ad_btn:
            // The ad image and the all-stores row both open the same store list.
            case R.id.bf_all_layout:
                activity.startActivity(new Intent(activity, BFStoreListActivity.class));
                break;
            case R.id.bf_outlet_btn:
                activity.startActivity(new Intent(activity, OutletListActivity.class));
                break;
            case R.id.bf_url_layout:
                // The default web page is replaced by the localized one when the language setting
                // is Chinese.
                String webUrl = "http://blackfriday.example?mobile=no";

                if(LanguageSettings.isChinese(activity)){
                    webUrl = "http://blackfriday.example/cn?mobile=no";
                }

                DealNavigator.openWebPage("",webUrl,activity);

                break;
            case R.id.menu_btn:
                // The header menu button closes the whole host activity, not just this fragment.
                activity.finish();

                break;
            case R.id.bf_guide_btn:
                openGuideList();
                break;
            case R.id.bf_share_layout:
                showShareMenu();

                break;
        }
    }

    private void openGuideList() {
        startActivity(new Intent(getActivity(), GuideListActivity.class));
    }

    protected WbShareHandler weiboShareHandler;
    /**
     * Does nothing without a network connection. It sends a fixed text through the Weibo handler
     * made in onActivityCreated.
     */
    private void shareWeiboPost() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }

        new TextShareHelper(weiboShareHandler).share("#2015黑色星期五#" +
                "（分享自@好价速递Android 客户端，黑色星期五网页版：http://blackfriday.example/cn）");
    }

    /**
     * Built lazily on first use and then reused for every later share tap.
     */
    SharePopup sharePopup;

    private void showShareMenu() {
        if (null == sharePopup) {
            sharePopup = new SharePopup(activity);
            sharePopup.setOnItemListener(itemClickListener);
        }

        // The popup is anchored to the hours text view of the countdown.
        sharePopup.show(lastHourText);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the popup before running the chosen action, so it is not left open behind a
            // started activity or share screen.
            sharePopup.dismiss();
            onGuideItemSelected(position);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            openBanner(banners.get(position));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Chooses the action from schemeType, compared without case. "1" opens a deal whose id is
     * schemeUrl, "2" opens schemeUrl as an in-app web page, and "3" sends an ACTION_VIEW intent
     * for it. Any other value does nothing.
     */
    private void openBanner(BannerInfo banner) {
        if ("1".equalsIgnoreCase(banner.schemeType)){
            Deal deal = new Deal();
            deal.dealId = banner.schemeUrl;
            deal.time = "0";
            DealNavigator.openDeal(activity, deal,null);
        }else if("2".equalsIgnoreCase(banner.schemeType)){
            DealNavigator.openWebPage("Web", banner.schemeUrl, activity);
        }else if("3".equalsIgnoreCase(banner.schemeType)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse( banner.schemeUrl));
            activity.startActivity(intent);
        }
    }

    public ArrayList<Store> featuredStores;//首页商家
    public ArrayList<Guide> hotGuides;// 首页美文
    @Override
    public void onDataLoaded(Object data, Object tag) {
        if (data instanceof HomeDataResponse) {
            HomeDataResponse response = (HomeDataResponse) data;
            banners = response.getResponseData().getBanners();
            featuredStores = response.getResponseData().getFeaturedStores();
            hotGuides = response.getResponseData().getHotGuides();

            uiHandler.sendEmptyMessage(1);
        }

    }

    @Override
    protected void loadData(int pageTag) {
        // Each load sends one home request with this fragment as the callback target. pageTag is
        // not used because the page has no paging.
        new HomeDataRequest(activity).load(this, null);

    }

    @Override
    protected void handleMessage2(Message msg) {
        if(msg.what == 1){
            refreshData();
        }
    }

    /**
     * Stops the pull-refresh spinner first, then redraws the countdown, banners and stores.
     */
    private void refreshData() {
        stopXScroll();

        updateCountdown();

        setGalleryVisible(loadBanners());

        refreshHotAds();
    }

    private void refreshHotAds(){
        // Guards against running before initViews has made the holder. featuredStores itself may
        // still be null when passed on.
        if (hotAdAdapter != null) {
            hotAdAdapter.setData(featuredStores);
        }
    }

    @Override
    public void onRefresh() {
        startLoading(0);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 停止数据刷新
     */
    private void stopXScroll() {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();

    }

    /**
     * Maps the popup item type to an action. Types 0 and 1 share through WechatShareHelper to a
     * chat or to the friend circle. Type 2 goes to Weibo, 3 to shareQzone, 4 to shareQq, 5 to
     * Facebook, 6 to the system chooser, 7 to the clipboard and 8 to SMS. Any other type does
     * nothing.
     */
    private void onGuideItemSelected(int position) {
        // item types of the share popup
        int type = sharePopup.getItemType(position);
        switch (type) {
            case 0:
                shareInBackground(false);
                break;
            case 1:
                shareInBackground(true);
                break;
            case 2:
                shareWeiboPoster();
                break;
            case 3:
                shareQzone();
                break;
            case 4:
                shareQq();
                break;
            case 5:
                shareFacebook();
                break;
            case 6:
                shareByIntent();
                break;
            case 7:
                copyText();
                break;
            case 8:
                sendSms();
                break;
            default:
                break;
        }
    }

    private void sendSms() {
        // An "smsto:" URI with no number, so the user picks the recipient and the body is
        // prefilled.
        Uri smsToUri = Uri.parse("smsto:");

        Intent sendIntent = new Intent();

        sendIntent.setData(smsToUri);
        sendIntent.putExtra("sms_body", "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIntent.setAction(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
            if (defaultSmsPackageName != null)// Can be null in case that there is no default, then the user would be able to choose any app that support this intent.
            {
                sendIntent.setPackage(defaultSmsPackageName);
            }
        } else
        {
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
        }

        // An exception from starting the SMS activity, such as when no app handles the intent, is
        // printed instead of crashing.
        try {
            startActivity(sendIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The copied text is the same in every language; only the confirmation message shown by
     * ClipboardUtils follows the language setting.
     */
    private void copyText() {
        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";

        ClipboardUtils.copy(getActivity(), shareText, LanguageSettings.isChinese(getActivity()) ? "已经复制到粘贴板": "Copy success");
    }

    private void shareFacebook(){
        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(shareText)
                .setImageUrl(Uri.parse("http://img.example/share.jpg"))
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName(getContext()) + "&hl=zh-CN"))
                .build();

        // Success and cancel are ignored and errors are only printed. The share result arrives
        // through onActivityResult below.
        FacebookShareManager.getInstance().share(getActivity(), content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void shareQq(){
        // Returns only when a context exists and Wi-Fi is not available. With a null context the
        // share goes ahead.
        if ( getContext() != null && !NetworkUtils.isWifiAvailable(getContext())) {
            return;
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", activity.getString(org.insta.R.string.app_name));
        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";
        params.putString("summary", shareText);
        params.putString("targetUrl", "https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName(getContext()) + "&hl=zh-CN");

        ArrayList<String> imagePathList = new ArrayList<>();
        String imageUrl = "http://img.example/share.jpg";
        // The image goes in as a one-item list under "imageUrl". shareQzone puts the same key in
        // as a single string.
        imagePathList.add(imageUrl);
        params.putStringArrayList("imageUrl", imagePathList);


        // A new Tencent instance is created on each share. The call is posted to the UI thread, as
        // runOnUiThread does when it is called from another thread.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        activity.runOnUiThread(() -> {
            sendQqMessage(mTencent, params);
        });
    }

    private void sendQqMessage(Tencent tencent, Bundle params) {
        // All three listener callbacks are empty, so the result of the share is never acted on.
        tencent.shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {


            }
        });
    }

    private void shareQzone(){
        // Same Wi-Fi guard as shareQq: it returns only when a context exists and Wi-Fi is off.
        if ( getContext() != null && !NetworkUtils.isWifiAvailable(getContext())) {
            return;
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", activity.getString(org.insta.R.string.app_name));
        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";
        params.putString("summary", shareText);
        params.putString("targetUrl", "https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName(getContext()) + "&hl=zh-CN");

        String imageUrl = "http://img.example/share.jpg";
        params.putString("imageUrl", imageUrl);
        // Unlike shareQq, this bundle also carries the app name.
        params.putString("appName", getString(org.insta.R.string.app_name));

        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        activity.runOnUiThread(() -> {
            sendQzoneMessage(mTencent, params);
        });
    }

    private void sendQzoneMessage(Tencent tencent, Bundle params) {
        // The result is ignored here as well, because every callback is empty.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {


            }
        });
    }

    private void shareByIntent() {
        // Goes through a chooser so the user picks any app that accepts ACTION_SEND with the set
        // type. The subject is the app name and the body is the fixed promotional text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("plain/text");
        shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(org.insta.R.string.app_name));
        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        startActivity(Intent.createChooser(shareIntent, activity.getString(org.insta.R.string.app_name)));
    }

    private void shareWeiboPoster() {
        // Without a network connection it returns before building anything. Otherwise it sends
        // text and an image URL through the Weibo handler.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }

        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";

        String imageUrl = "http://img.example/share.jpg";
        new TextShareHelper(weiboShareHandler).share(shareText, imageUrl);
    }

    private void shareInBackground(boolean shareToFriendCircle) {
        // Each call starts a new thread, so the WechatShareHelper work runs off the main thread.
        new Thread(() -> {
            shareGeneric(shareToFriendCircle);
        }).start();
    }

    /**
     * Runs on the worker thread started by shareInBackground. The flag picks between a chat and
     * the friend circle, and the title is the app name.
     */
    private void shareGeneric(boolean shareToFriendCircle) {
        String shareText = "巨方便！免费下载好价速递SaleHub的移动端客户端，不错过每一个法国热门折扣，并可分享到微博/微信/脸书/qq空间/邮件。也能轻松浏览速递论坛！分享折扣到微博，每个月还能参加抽奖【安卓下载 http://dl.example/app】";
        WechatShareHelper.getInstance(activity)
                .share(shareText, activity.getString(org.insta.R.string.app_name), "http://img.example/share.jpg", shareToFriendCircle);
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown timer so its thread stops posting to handler after the fragment is
        // gone.
        stopTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results go to the same FacebookShareManager that shareFacebook passes its
            // callback to. Any exception is only logged.
            FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            // Any exception from the Facebook manager is printed, so other activity results are
            // not disturbed.
            e.printStackTrace();
        }
    }


}
