package com.mb.library.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.LoadingStateView;
import com.mb.library.ui.widget.LoadingView;

/**
 * The base of the simple page fragments (and of BaseRecycleViewFragment). A page calls one of its
 * set-up entries once its view exists (init(int), initialize(int) ... under the names the pages
 * use): the view hooks run once (initViews, initView, initLoadingView, initPresenter,
 * initLoadingBar ...), then initData(), which asks for the first data: loadData(type) ->
 * requestData(type) -> the request hook a page overrides (onRequestData, requestPage ...).
 * initBase() and initView(int) set up without loading.
 * <p>
 * The base is the listener of the page's requests: a reply ends the request state and goes to the
 * first success method the page overrides (onProtocolSuccess, onRequestSuccess, onResult ...); a
 * failure ends it too, runs the failure methods (onProtocolFailure, onRequestFailed ...) and posts
 * MSG_REQUEST_FAILED to the handler, where handleErrorMessage shows the failure (loading state off,
 * the loading bar's failed state). Other handler messages go to handleMessage (or its other
 * names). The loading state (showLoading / hideLoading, isLoading) follows the loading bar and the
 * loading view (hideLoading also ends the loading state view's loading); a retry (the loading view's tap) comes to onReLoadData. Row taps reported AdapterView-style reach onDmItemClick.
 */
public class BaseSimpleFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ProtocolListener, LoadingView.OnReloadListener {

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

    protected Activity activity;
    protected Context hostContext;
    protected Tracker tracker;
    protected Tracker gaTracker;
    /** The page's loading bar, which a page looks up in its initLoadingBar. */
    protected CustomLoadingBar loadingBar;
    /** The loading view over the page's content, which a page sets up in its initLoadingView/initPresenter. */
    protected LoadingView loadingView;
    protected LoadingStateView loadingStateView;
    protected ProgressDialog progressDialog;
    /** The device location last reported to the page. */
    protected Location location;
    /** A request of the page is on its way. */
    protected boolean isRequesting;

    private boolean initialized;
    private int initType;
    private boolean loading;
    private boolean progressShowing;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        activity = getActivity();
        tracker = gaTracker = App.getInstance().getTracker();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    // ---- set-up entries ----

    /** Sets the page up once; when load is set, initData() then asks for the first data. */
    private void setUp(int type, boolean load) {
        if (!initialized) {
            initialized = true;
            initType = type;
            initViews();
            initView();
            initTopView(type);
            initHelper();
            initPresenter();
            initLoadingBar();
            initState();
            initEvents();
        }
        if (load) {
            initData();
        }
    }

    protected void init(int type) {
        setUp(type, true);
    }

    protected void initialize(int type) {
        setUp(type, true);
    }

    protected void initFragment(int type) {
        setUp(type, true);
    }

    protected void initData(int type) {
        setUp(type, true);
    }

    protected void setupFragment(int type) {
        setUp(type, true);
    }

    protected void initLoadingState(int type) {
        setUp(type, true);
    }

    /** Sets the views up without asking for data (the page loads when it chooses). */
    protected void initView(int type) {
        setUp(type, false);
    }

    protected void initBase() {
        setUp(0, false);
    }

    // view hooks, called once by the set-up in this order
    /** The page's views; by default its loading view, list and list view hooks. */
    protected void initViews() {
        initLoadingView();
        initRecyclerView();
        initListView();
    }

    protected void initView() {
    }

    protected void initLoadingView() {
    }

    protected void initRecyclerView() {
    }

    protected void initListView() {
    }

    protected void initTopView(int type) {
    }

    protected void initHelper() {
    }

    protected void initPresenter() {
    }

    protected void initLoadingBar() {
    }

    protected void initState() {
    }

    protected void initEvents() {
    }

    protected void initTitleBar() {
    }

    protected void initToast() {
    }

    protected void initProgressDialog() {
        if (progressDialog == null && activity != null) {
            progressDialog = new ProgressDialog(activity);
        }
    }

    /** A tap outside the text fields hides the keyboard. */
    protected void initCloseKeyboard() {
        View root = getView();
        if (root != null) {
            root.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN && activity != null
                        && activity.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            });
        }
    }

    /** The first data of the page. */
    protected void initData() {
        loadData(initType);
    }

    // ---- data: loadData -> requestData -> the page's request hook ----

    protected void loadData(int type) {
        requestData(type);
    }

    protected void startLoading(int type) {
        loadData(type);
    }

    protected void startRequest(int type) {
        requestData(type);
    }

    /** Asks again, as the retry of a failed load does. */
    protected void reload(int type) {
        requestData(type);
    }

    protected void requestData(int type) {
        onRequestData(type);
    }

    protected void onRequestData(int type) {
        requestPage(type);
    }

    protected void requestPage(int type) {
    }

    /** Retry after a failure: the page asks for its data again. */
    @Override
    public void onReLoadData() {
        loadData(0);
    }

    // request state
    protected boolean isRequesting() {
        return isRequesting;
    }

    protected void beginRequest() {
        isRequesting = true;
    }

    protected void endRequest() {
        isRequesting = false;
    }

    // ---- replies ----

    @Override
    public void onResponse(Object response, Object extra) {
        endRequest();
        onProtocolResponse(response, extra);
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        endRequest();
        onProtocolError(error, extra);
    }

    // success names, each default hands on to the next
    public void onProtocolResponse(Object response, Object extra) {
        onProtocolSuccess(response, extra);
    }

    public void onProtocolSuccess(Object response, Object extra) {
        onResponseSuccess(response, extra);
    }

    public void onResponseSuccess(Object response, Object extra) {
        onRequestSuccess(response, extra);
    }

    public void onRequestSuccess(Object response, Object extra) {
        onRequestSucceeded(response, extra);
    }

    public void onRequestSucceeded(Object response, Object extra) {
        onSuccess(response, extra);
    }

    public void onSuccess(Object response, Object extra) {
        onDataResponse(response, extra);
    }

    public void onDataResponse(Object response, Object extra) {
        onDataLoaded(response, extra);
    }

    public void onDataLoaded(Object response, Object extra) {
        onResult(response, extra);
    }

    public void onResult(Object response, Object extra) {
        onRequestFinished(response, extra);
    }

    public void onRequestFinished(Object response, Object extra) {
        onRequestResult(response, extra);
    }

    public void onRequestResult(Object response, Object extra) {
        hideLoading();
    }

    // failure names, each default hands on to the next; the last posts the error message
    public void onProtocolError(Object error, Object extra) {
        onProtocolFailure(error, extra);
    }

    public void onProtocolFailure(Object error, Object extra) {
        onResponseFailure(error, extra);
    }

    public void onResponseFailure(Object error, Object extra) {
        onRequestError(error, extra);
    }

    public void onRequestError(Object error, Object extra) {
        onRequestFailed(error, extra);
    }

    public void onRequestFailed(Object error, Object extra) {
        onFailure(error, extra);
    }

    public void onFailure(Object error, Object extra) {
        onError(error, extra);
    }

    public void onError(Object error, Object extra) {
        onRequestComplete(error, extra);
    }

    public void onRequestComplete(Object error, Object extra) {
        handler.obtainMessage(MSG_REQUEST_FAILED, error).sendToTarget();
    }

    // ---- handler messages ----

    protected void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected void onHandleMessage(Message msg) {
        handleUiMessage(msg);
    }

    protected void handleUiMessage(Message msg) {
        handleSuccessMessage(msg);
    }

    protected void handleSuccessMessage(Message msg) {
        handleMessage2(msg);
    }

    protected void handleMessage2(Message msg) {
    }

    /** A request failed (msg.obj is the error): the page shows its failed state. */
    protected void handleErrorMessage(Message msg) {
        handleLoadFailed(msg);
    }

    protected void handleLoadFailed(Message msg) {
        onRequestFailed(msg);
    }

    protected void onRequestFailed(Message msg) {
        onMessageReceived(msg);
    }

    protected void onMessageReceived(Message msg) {
        onRefreshMessage(msg);
    }

    protected void onRefreshMessage(Message msg) {
        onFooterShown(msg);
    }

    protected void onFooterShown(Message msg) {
        dismissProgress();
        showLoadError(getShownCount(), false, null);
    }

    /** How many rows the page shows; 0 makes a failure show the loading bar's failed state. */
    protected int getShownCount() {
        return 0;
    }

    // ---- loading state: the loading bar, the progress dialog ----

    protected boolean isLoading() {
        return loading;
    }

    protected void showLoading() {
        loading = true;
        if (loadingBar != null) {
            loadingBar.showLoading();
        }
        if (loadingView != null) {
            loadingView.show();
        }
    }

    protected void hideLoading() {
        loading = false;
        if (loadingBar != null) {
            loadingBar.stopLoading();
        }
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (loadingStateView != null && loadingStateView.isLoading()) {
            loadingStateView.hideLoading();
        }
    }

    protected void startLoading() {
        showLoading();
    }

    protected void stopLoading() {
        hideLoading();
    }

    protected void finishLoading() {
        hideLoading();
    }

    protected void cancelLoading() {
        hideLoading();
    }

    protected void stopRefresh() {
        hideLoading();
    }

    protected void onLoadStart() {
        showLoading();
    }

    protected void onLoadFinish() {
        hideLoading();
    }

    protected void onLoadFinished() {
        hideLoading();
    }

    protected boolean isProgressShowing() {
        return progressShowing;
    }

    protected void showProgress() {
        progressShowing = true;
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgress() {
        progressShowing = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The page's state once count rows show: the loading ends; with no row, the loading bar shows
     * its empty state (loaded) or its failed state (not loaded), and a message, when given, is
     * shown as a toast.
     */
    protected void showLoadError(int count, boolean loaded, String message) {
        hideLoading();
        if (loadingBar != null) {
            loadingBar.setLoadingState(count > 0 ? View.GONE : (loaded ? 2 : 1));
        }
        if (loadingView != null && count == 0) {
            boolean chinese = LanguageSettings.isChinese(hostContext);
            loadingView.showEmpty(0, loaded ? (chinese ? "暂无内容" : "Nothing here yet")
                    : (chinese ? "加载失败，点击重试" : "Error, tap to retry"));
        }
        if (!loaded && !TextUtils.isEmpty(message) && hostContext != null) {
            Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- location ----

    public void onLocationUpdated(Location location) {
        this.location = location;
    }

    protected void clearLocation() {
        location = null;
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onDmItemClick(position);
    }

    public void onDmItemClick(int position) {
    }
}
