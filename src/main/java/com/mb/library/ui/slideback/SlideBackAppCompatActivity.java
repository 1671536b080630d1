package com.mb.library.ui.slideback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.OnTitleClickListener;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.EmptyViewHelper;
import com.mb.library.ui.widget.TopTitleView;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.mb.library.utils.ShareAction;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * The base of most screens: an AppCompat activity that closes when swiped right from its left
 * edge, with a main-thread handler, the title bar (a TopTitleView with id top_title) whose clicks
 * come to the on*TitleClick methods, a progress dialog and the loading bar, and one page set-up.
 * <p>
 * A screen calls its set-up entry once its content view is set (init(int) and the other names for
 * it): the views are looked up (initViews and its other names), then the title bar (initTitleBar
 * ...), the texts of the current language (applyChineseText / applyEnglishText ...), initData(),
 * and then loadData(type) asks for the data: requestData(type), which a screen overrides under one
 * of its names (onRequestData, fetchData, loadComments ...).
 * <p>
 * The base is the listener of the screen's requests: a reply goes to onResponse and on to the
 * first success method the screen overrides (onRequestSuccess, onDataLoaded ...); a failure ends
 * the loading state and reaches handleErrorMessage on the handler. Handler messages go to
 * handleMessage (or onHandleMessage / onMessage); message 1 left to the base builds the list
 * (setupAdapter).
 */
public class SlideBackAppCompatActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ServiceConnection, OnTitleClickListener, ProtocolListener,
        ShareAction.ShareCallback {

    /** The handler message of a failed request; obj holds the error. */
    protected static final int MSG_REQUEST_FAILED = -1;

    protected final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_REQUEST_FAILED) {
            handleErrorMessage(msg);
        } else {
            handleMessage(msg);
        }
        return true;
    });
    protected final Handler uiHandler = handler;
    protected final Handler mHandler = handler;
    /** The screen's Weibo share handler (each name), for shares that come back through onNewIntent. */
    protected WbShareHandler shareHandler;
    protected WbShareHandler mWbShareHandler;
    protected WbShareHandler wbShareHandler;
    /** A loading view a screen may show over its content; null unless the screen sets one. */
    protected Dialog loadingView;

    protected Context mContext;
    protected Tracker tracker;
    protected Tracker mTracker;
    protected InputMethodManager inputManager;
    protected String pageName;
    protected boolean isForeground;

    /** The title bar (id top_title), under each name the screens use. */
    protected TopTitleView titleBar;
    protected TopTitleView titleView;
    protected TopTitleView topTitleView;
    protected TopTitleView mTitleBar;
    /** The page's loading bar (id custom_loading_bar) when it has one. */
    protected CustomLoadingBar loadingBar;
    /** The page's empty or tips state, shown over its content. */
    protected EmptyViewHelper emptyView;

    protected ProgressDialog progressDialog;
    private boolean initialized;
    private boolean loading;
    private boolean slideBackEnabled = true;
    private float downX;
    private float downY;
    private boolean swiping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        pageName = getClass().getSimpleName();
        tracker = mTracker = App.getInstance().getTracker();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        shareHandler = mWbShareHandler = wbShareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
    }

    /**
     * The content view is set: the empty state goes over it, and the title bar is found, also for
     * screens that run their own set-up instead of init().
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        emptyView = new EmptyViewHelper(this, findViewById(android.R.id.content));
        View bar = findViewById(R.id.top_title);
        if (bar instanceof TopTitleView) {
            titleBar = titleView = topTitleView = mTitleBar = (TopTitleView) bar;
            titleBar.setOnTitleClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    // ---- page set-up: one routine under the names the screens call ----

    /** Sets the page up once (views, title bar, language texts, initData), then loadData(type). */
    protected void init(int type) {
        setUpPage();
        loadData(type);
    }

    private void setUpPage() {
        if (initialized) {
            return;
        }
        initialized = true;
        View bar = findViewById(R.id.top_title);
        if (bar instanceof TopTitleView) {
            titleBar = titleView = topTitleView = mTitleBar = (TopTitleView) bar;
            titleBar.setOnTitleClickListener(this);
        }
        View bar2 = findViewById(R.id.custom_loading_bar);
        if (bar2 instanceof CustomLoadingBar) {
            loadingBar = (CustomLoadingBar) bar2;
            loadingBar.setRetryButtonListener(this::onReLoadData);
        }
        initViews();
        initView();
        setupViews();
        findViews();
        initListView();
        initLoadingBar();
        initTitle();
        initTitleBar();
        initTitleView();
        initTopTitleView();
        setupTitleBar();
        setupTitle();
        setupBackButton();
        setupLeftIcon();
        applyLanguage();
        initListener();
        initHandler();
        initData();
    }

    protected void initialize(int type) {
        init(type);
    }

    protected void initPage(int type) {
        init(type);
    }

    protected void initUi(int type) {
        init(type);
    }

    protected void loadPage(int type) {
        init(type);
    }

    protected void startLoad(int type) {
        init(type);
    }

    protected void startLoading(int type) {
        init(type);
    }

    protected void initTitle(int type) {
        init(type);
    }

    protected void initContent(int type) {
        init(type);
    }

    protected void setPageState(int type) {
        init(type);
    }

    protected void setTitleBarMode(int mode) {
        init(mode);
    }

    /** Sets the page up if that is not done yet, and shows the loading state when asked. */
    protected void initialize(boolean showLoading) {
        setUpPage();
        if (showLoading) {
            showLoading();
        }
    }

    protected void initData(boolean showLoading) {
        initialize(showLoading);
    }

    protected void initState(boolean showLoading) {
        initialize(showLoading);
    }

    // view and title hooks, called once by the set-up in this order
    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void findViews() {
    }

    protected void initListView() {
    }

    protected void initLoadingBar() {
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void initTitleView() {
    }

    protected void initTopTitleView() {
    }

    protected void setupTitleBar() {
    }

    protected void setupTitle() {
    }

    protected void setupBackButton() {
    }

    protected void setupLeftIcon() {
    }

    protected void initListener() {
    }

    protected void initHandler() {
    }

    protected void initData() {
    }

    /** Sets the texts of the current language: the Chinese or the English hooks. */
    protected void applyLanguage() {
        if (LanguageSettings.isChinese(this)) {
            applyChineseText();
            applyChineseTitle();
            initChineseText();
            initTitleBarChinese();
            onChineseLanguage();
            onLanguageChinese();
            setChineseText();
            setChineseTexts();
            setChineseTitle();
            setCnLanguage();
            setupChineseTitle();
        } else {
            applyEnglishText();
            applyEnglishTitle();
            initEnglishText();
            initTitleBarEnglish();
            onEnglishLanguage();
            onLanguageEnglish();
            setEnglishText();
            setEnglishTexts();
            setEnglishTitle();
            setEnLanguage();
            setupEnglishTitle();
        }
    }

    protected void applyChineseText() {
    }

    protected void applyEnglishText() {
    }

    protected void applyChineseTitle() {
    }

    protected void applyEnglishTitle() {
    }

    protected void initChineseText() {
    }

    protected void initEnglishText() {
    }

    protected void initTitleBarChinese() {
    }

    protected void initTitleBarEnglish() {
    }

    protected void onChineseLanguage() {
    }

    protected void onEnglishLanguage() {
    }

    protected void onLanguageChinese() {
    }

    protected void onLanguageEnglish() {
    }

    protected void setChineseText() {
    }

    protected void setEnglishText() {
    }

    protected void setChineseTexts() {
    }

    protected void setEnglishTexts() {
    }

    protected void setChineseTitle() {
    }

    protected void setEnglishTitle() {
    }

    protected void setCnLanguage() {
    }

    protected void setEnLanguage() {
    }

    protected void setupChineseTitle() {
    }

    protected void setupEnglishTitle() {
    }

    /** Shows the page again after it comes back: the texts of the (maybe changed) language. */
    public void refreshView() {
        applyLanguage();
    }

    protected void refreshOnResume() {
        refreshView();
    }

    // ---- data: loadData -> requestData -> the screen's request hook ----

    /** Asks for the data of a page; the first call sets the page up first. */
    protected void loadData(int page) {
        if (!initialized) {
            init(page);
            return;
        }
        requestData(page);
    }

    protected void requestData(int type) {
        onRequestData(type);
    }

    // each default hands on to the next name; a screen overrides the one it uses
    protected void onRequestData(int type) {
        onLoadData(type);
    }

    protected void onLoadData(int type) {
        fetchData(type);
    }

    protected void fetchData(int type) {
        fetchForums(type);
    }

    protected void fetchForums(int type) {
        executeRequest(type);
    }

    /** Sends the request of the given type; a screen overrides this or loadComments. */
    protected void executeRequest(int type) {
        loadComments(type);
    }

    protected void loadComments(int type) {
        request(type);
    }

    protected void request(int type) {
    }

    protected void startRequest(int type) {
        requestData(type);
    }

    protected void submitRequest(int type) {
        requestData(type);
    }

    /** Loads the first page again. */
    protected void refreshData() {
        onRefreshData();
    }

    protected void onRefreshData() {
        requestData(0);
    }

    /** The next page, asked for by the page's list. */
    public void onLoadMore() {
        onLoadMoreData();
    }

    protected void onLoadMoreData() {
    }

    /** Retry after a failure. */
    public void onReLoadData() {
        requestData(0);
    }

    // loading state of the page's request
    protected void onLoadStart() {
        loading = true;
    }

    protected void onLoadFinish() {
        loading = false;
    }

    protected boolean isLoading() {
        return loading;
    }

    protected boolean isDataLoading() {
        return loading;
    }

    /** Ends the loading state; a page with nothing to show (count 0) shows its empty or failed state. */
    protected void setLoadState(int count, boolean loadingMore) {
        onLoadFinish();
        showEmptyState(count, loadingMore);
    }

    protected void showEmptyState(int count, boolean loaded) {
        hideLoading();
        if (count == 0 && loadingBar != null) {
            loadingBar.setLoadingState(loaded ? 2 : 1);
        }
    }

    protected void updateEmptyState(int count, boolean loaded) {
        showEmptyState(count, loaded);
    }

    // ---- replies: the base is the listener of the screen's requests ----

    @Override
    public void onResponse(Object response, Object extra) {
        onProtocolResponse(response, extra);
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        onProtocolError(error, extra);
    }

    // success names, each default hands on to the next
    public void onProtocolResponse(Object response, Object extra) {
        onProtocolResult(response, extra);
    }

    public void onProtocolResult(Object response, Object extra) {
        onProtocolSuccess(response, extra);
    }

    public void onProtocolSuccess(Object response, Object extra) {
        onRequestResult(response, extra);
    }

    public void onRequestResult(Object response, Object extra) {
        onRequestSuccess(response, extra);
    }

    public void onRequestSuccess(Object response, Object extra) {
        onResponseSuccess(response, extra);
    }

    public void onResponseSuccess(Object response, Object extra) {
        onEventResult(response, extra);
    }

    public void onEventResult(Object response, Object extra) {
        onDataEvent(response, extra);
    }

    public void onDataEvent(Object response, Object extra) {
        handleLoadResult(response, extra);
    }

    public void handleLoadResult(Object response, Object extra) {
        onDataLoaded(response, extra);
    }

    public void onDataLoaded(Object response, Object extra) {
        onDataReceived(response, extra);
    }

    public void onDataReceived(Object response, Object extra) {
        onResult(response, extra);
    }

    public void onResult(Object response, Object extra) {
        onLoadFinish();
    }

    // failure names, each default hands on to the next; the last posts the error message
    public void onProtocolError(Object error, Object extra) {
        onProtocolFailure(error, extra);
    }

    public void onProtocolFailure(Object error, Object extra) {
        onRequestError(error, extra);
    }

    public void onRequestError(Object error, Object extra) {
        onRequestFailed(error, extra);
    }

    public void onRequestFailed(Object error, Object extra) {
        onFailure(error, extra);
    }

    public void onFailure(Object error, Object extra) {
        onDataError(error, extra);
    }

    public void onDataError(Object error, Object extra) {
        onLoadFinish();
        handler.obtainMessage(MSG_REQUEST_FAILED, error).sendToTarget();
    }

    // ---- handler messages ----

    protected void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected void onHandleMessage(Message msg) {
        onMessage(msg);
    }

    protected void onMessage(Message msg) {
        if (msg.what == 1) {
            setupAdapter(msg);
        }
    }

    /** Message 1 left to the base: the data is in, build the list. */
    protected void setupAdapter(Message msg) {
    }

    /** A request failed (msg.obj is the error): the loading state ends and the loading bar shows its failed state. */
    protected void handleErrorMessage(Message msg) {
        dismissProgressDialog();
        showEmptyState(0, false);
        onErrorMessage(msg);
    }

    protected void onErrorMessage(Message msg) {
    }

    // ---- progress dialog and loading bar ----

    protected void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(LanguageSettings.isChinese(this) ? R.string.base_loading : R.string.en_base_loading));
        }
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    protected void showProgress() {
        showProgressDialog();
    }

    protected void hideProgress() {
        dismissProgressDialog();
    }

    protected void dismissProgress() {
        dismissProgressDialog();
    }

    protected void showLoadingDialog() {
        showProgressDialog();
    }

    protected void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    protected void hideLoadingDialog() {
        dismissProgressDialog();
    }

    protected void showCommentDialog() {
        showProgressDialog();
    }

    protected void dismissCommentDialog() {
        dismissProgressDialog();
    }

    /** The page's loading state: its loading bar when it has one, else the progress dialog. */
    protected void showLoading() {
        loading = true;
        if (loadingBar != null) {
            loadingBar.showLoading();
        } else {
            showProgressDialog();
        }
    }

    protected void hideLoading() {
        loading = false;
        if (loadingBar != null) {
            loadingBar.stopLoading();
        }
        dismissProgressDialog();
    }

    protected void dismissLoading() {
        hideLoading();
    }

    // ---- title bar clicks: the back button closes the screen ----

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    /** A row of the page's list was tapped; lists that report AdapterView-style clicks land here. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onDmItemClick(position);
    }

    public void onDmItemClick(int position) {
    }

    /** The shared item's share count after a share was reported (see ShareAction). */
    @Override
    public void responseShareResult(int shareNum) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    // ---- window ----

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    protected void setTranslucentStatusEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setStatusBarTranslucent(boolean enabled) {
        setTranslucentStatusEnabled(enabled);
    }

    protected void setImmersiveTitle(boolean enabled) {
        setTranslucentStatusEnabled(enabled);
    }

    protected void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- slide back: a swipe to the right that starts at the left edge closes the screen ----

    public void setSlideBackEnabled(boolean enabled) {
        slideBackEnabled = enabled;
    }

    public void setSlideMode(boolean enabled) {
        setSlideBackEnabled(enabled);
    }

    public boolean isSlideBackEnabled() {
        return slideBackEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideBackEnabled) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = downX <= edge;
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    int width = getWindow().getDecorView().getWidth();
                    if (swiping && dx > Math.max(width / 3f, ViewConfiguration.get(this).getScaledTouchSlop())
                            && dx > Math.abs(ev.getY() - downY)) {
                        swiping = false;
                        finish();
                        return true;
                    }
                    swiping = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
