/*
 * Shows a paged, pull-to-refresh list of articles fetched by ArticleRequest and lets the user
 * preview, edit or delete each row. A list request tagged "extra.personal.article.list" returns to
 * onSuccess, which buffers the page in loadedArticles; onArticlesLoaded then merges it into
 * articles, advances page and sets canLoadMore by comparing against the server total. Tapping a
 * row opens an action sheet whose options depend on the article's state and platform. Edit or
 * delete in some states first shows a ConfirmDialog, whose buttons reach onClick through
 * pendingAction and selectedPosition. Delete results, editor results and local broadcasts all
 * become handler messages, and handleMessage updates or reloads the list.
 */
package com.draleren.expressnews.user.usercreate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.request.base.ProtocalResponse;
import com.CalleTo.CalleTo.ProtocalProcess.request.article.ArticleRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.article.response.DeleteResponse;
import com.belvonor.android.R;
import com.mb.library.log.AppLog;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.LoadMoreListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.actionsheet.GridListActionSheet;
import com.mb.library.ui.widget.dialog.ConfirmDialog;
import com.mb.library.utils.cache.CacheFiles;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.editarticle.EditArticleActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * Acts as the listener for the adapter's footer (onLoadMore), for row taps (onItemClick) and for
 * the confirm dialog's buttons (onClick), so all user input lands in this one object.
 */
public class MyArticlesFragment extends BaseRecycleViewFragment implements AdapterView.OnItemLongClickListener, LoadMoreListener {
    private static final String TAG = "MyArticlesFragment";
    private View rootView;
    /**
     * The same list instance is handed to the adapter, so every change here needs a
     * notifyDataSetChanged call; selectedPosition indexes into it.
     */
    ArrayList<MoonShowInfo> articles = new ArrayList<MoonShowInfo>();
    /**
     * Holds only the most recent page from the server; it is cleared on each list response before
     * being refilled.
     */
    ArrayList<MoonShowInfo> loadedArticles = new ArrayList<>();
    RecyclerView recyclerView;
    MyArticlesListAdapter adapter;
    PtrFrameLayout refreshLayout;
    public ArticleCountListener listener;
    private Activity activity;
    LinearLayoutManager layoutManager;
    private String userId = "";
    /**
     * Starts true, so refreshOnPull does nothing until finishLoading has run once after the first
     * load.
     */
    protected boolean refreshing = true;
    protected boolean loadingMore = false;
    /**
     * Pushed to the adapter in initViews and onArticlesLoaded; it becomes false once
     * articles.size() reaches the server total.
     */
    protected boolean canLoadMore = true;
    /**
     * Starts equal to INVALID, so dialog buttons are ignored in onClick until a row has been
     * tapped.
     */
    private int selectedPosition = -1;
    DeleteResponse deleteResult;
    private String deletingId;
    private ConfirmDialog dialog;
    /**
     * EDIT, DELETE and PUBLISH are values for pendingAction; DELETE_RESULT through CANCEL_EDIT are
     * msg.what codes read by handleMessage.
     */
    private static final int INVALID = -1;
    private static final int EDIT = 1;
    private static final int DELETE = 2;
    private static final int PUBLISH = 3;
    private static final int DELETE_RESULT = 4;
    private static final int PUBLISH_RESULT = 5;
    private static final int EDIT_RESULT = 6;
    private static final int CANCEL_EDIT = 7;
    private int pendingAction = INVALID;        // 用来标记用户点击“编辑”or“删除”，当文章状态已通过的时候，需要弹框提示确认，点击弹框上的“确定”后，用这个标识来判断真正要执行的动作
    /**
     * Server-reported article count, updated on each successful list page and used to decide
     * whether another page exists.
     */
    private int total = 0;
    private EditArticleReceiver receiver;
    /**
     * Marks editor launches for an existing article; onActivityResult checks it. The
     * create-article path uses 2125, which this class does not check.
     */
    private static final int EDIT_REQUEST_CODE = 2126;

    /**
     * An empty arguments bundle is attached so getArguments() is non-null in onCreate and
     * onSaveInstanceState.
     */
    public static MyArticlesFragment newInstance() {
        MyArticlesFragment fragment = new MyArticlesFragment();
        AppLog.d(TAG + " newInstance activity is");
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept as the Context for requests, dialogs, the adapter and LocalBroadcastManager.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onSaveInstanceState(Bundle arguments) {
        // Writes "isCanLoadMore" and "mUserId" into the fragment's own arguments bundle, not the
        // outgoing state bundle; onCreate reads "mUserId" back from there.
        super.onSaveInstanceState(arguments);
        if (getArguments() != null) {
            arguments = getArguments();
            arguments.putBoolean("isCanLoadMore", canLoadMore);
            arguments.putString("mUserId", userId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initViews later overwrites this with UserSession.getUserId.
            userId = getArguments().getString("mUserId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recycleview_layout, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // An exception from loadData is printed and swallowed, and it also skips
        // registerEditReceiver.
        super.onActivityCreated(savedInstanceState);

        try {
            loadData(0);
            registerEditReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData(int restoredPage) {
        // Runs the setup hooks in this order; initViews rebuilds the dialog and adapter on each
        // call.
        prepareLoading();
        initViews();
        initState();
        initEvents();
        initLoadingBar();
        // A first-page request is made only when no articles are held; otherwise the retained list
        // is shown through the new adapter.
        if (articles.isEmpty()) {
            page = 1;
            if (articles.size() <= 0) {
                enableLoadMore();
                requestFirstPage(0);
            }
        }
    }

    @Override
    protected void initViews() {
        try {
            userId = UserSession.getUserId(activity);
            dialog = new ConfirmDialog(activity);
            // Both dialog buttons call back into onClick on this fragment.
            dialog.setCancelListener(this);
            dialog.setOkListener(this);
            refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout framePtrFrameLayout, View view, View view2) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(framePtrFrameLayout, view, view2);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // While a request is already running, the pull is ended at once so the header
                    // does not stay open waiting for a second response.
                    if (isRequesting()) {
                        frame.refreshComplete();
                        return;
                    }
                    // Resetting to page 1 makes onArticlesLoaded replace the list instead of
                    // appending to it.
                    page = 1;
                    enableLoadMore();
                    requestPage(0);
                }

            });
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new MyArticlesListAdapter(activity, articles);
            adapter.setCanLoadMore(canLoadMore);
            adapter.setLoadMoreListener(this);
            adapter.setFooterEnabled(true);
            adapter.setOnItemClickListener(this);
            adapter.setOnLongClickListener(this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLoadingBar() {
        // Configures the empty state with a create-article button and a retry action; the lookup
        // may return null, so every setting is guarded.
        loadingBar = (CustomLoadingBar) rootView.findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_article);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_article_list));
            loadingBar.setEmptyButtonVisibility(View.VISIBLE);
            loadingBar.setEmptyButtonText(getResources().getString(R.string.no_data_btn_new_article));
            loadingBar.setEmptyButtonListener(view -> onCreateArticleClick(view));
            loadingBar.setRetryButtonListener(() -> retryRefresh());
            loadingBar.showProgress();
        }
    }

    private void onCreateArticleClick(View view) {
        // Without a login the tap only opens LoginActivity; with one, the ARTICLE_CACHE entry is
        // cleared before the editor opens with request code 2125.
        boolean isFullLogin = UserSession.isLoggedIn();
        if (isFullLogin) {
            CacheFiles.clear(CacheFiles.ARTICLE_CACHE);
            Intent intent = new Intent(activity, EditArticleActivity.class);
            intent.putExtra("bc.request.src.key", "src.home.tab.create.article");
            getActivity().startActivityForResult(intent, 2125);
        } else {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            startActivity(loginIntent);
        }
    }

    private void retryRefresh() {
        // Shows progress at once, then waits 1500 ms before requesting page 1 again.
        loadingBar.showProgress();
        loadingBar.postDelayed(() -> reloadFirstPage(), 1500);
    }

    private void reloadFirstPage() {
        // Same reset as a pull refresh: back to page 1 with loading more enabled.
        page = 1;
        enableLoadMore();
        requestPage(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the ARTICLE_CACHE entry, then offers the actions for the tapped row.
        CacheFiles.clear(CacheFiles.ARTICLE_CACHE);
        showArticleActions(position);
    }


    private void openEditArticle(MoonShowInfo article) {
        Intent intent = new Intent(activity, EditArticleActivity.class);
        intent.putExtra("articleId", article.getId());
        intent.putExtra("myArticleEdit", true);
        // The editor receives the article id plus the flags myArticleEdit=true and articleFrom=2;
        // its result comes back under EDIT_REQUEST_CODE.
        intent.putExtra("articleFrom", 2);
        getActivity().startActivityForResult(intent, EDIT_REQUEST_CODE);
    }


    private void showArticleActions(int pos) {
        // Saved so onClick can find the same article after the confirm dialog closes.
        selectedPosition = pos;
        final MoonShowInfo article = articles.get(pos);
        ArrayList<String> actions = new ArrayList<String>();
        actions.add(LanguageSettings.isChinese(activity) ? "预览" : "Review");
        // Review is always offered. Edit needs a state other than 30, 24 or 28 and a nonzero
        // platform; Delete needs only the state test. Example: state 18 with platform 1 gives
        // Review, Edit, Delete, while platform 0 gives Review, Delete.
        if (article.state != 30 && article.platform != 0 && article.state != 24 && article.state != 28) {
            actions.add(LanguageSettings.isChinese(activity) ? "编辑" : "Edit");
        }
        if (article.state != 30 && article.state != 24 && article.state != 28) {
            actions.add(LanguageSettings.isChinese(activity) ? "删除" : "Delete");
        }

        GridListActionSheet gridListActionSheet = new GridListActionSheet(activity, new GridListActionSheet.OnActionSelectedListener() {
            @Override
            public void onCancel(int whichButton) {

            }

            @Override
            public void onSubItemSelected(int whichButton, Object item, int subPosition) {

            }

            @Override
            public void onItemSelected(int whichButton, Object item) {
                try {
                    // The choice is matched by its label text in both languages, so these strings
                    // must equal the labels added above.
                    if ("预览".equals(item) || "Review".equals(item)) {
                        DealNavigator.openPost(activity, article, null);
                    } else if ("编辑".equals(item) || "Edit".equals(item)) {
                        // States 18, 22 and 28 get the published-article warning and 13 and 16 a
                        // plain prompt; both wait for onClick. States 4 and 14 open the editor
                        // directly, and any other state does nothing.
                        pendingAction = EDIT;
                        if (article.state != -1) {
                            switch (article.state) {
                                case 18:
                                case 22:
                                case 28:
                                    if (LanguageSettings.isChinese(activity)) {
                                        dialog.setTitle("提示");
                                        dialog.setMessage("已发布文章编辑后会进入草稿箱，相应奖励将被收回，需再次提交审核，确定编辑吗？");
                                        dialog.setCancelText("取消");
                                        dialog.setOkText("确定");
                                    } else {
                                        dialog.setTitle("Prompt");
                                        dialog.setMessage("Published article will enter the draft after edit box, the corresponding reward will be back, need to resubmit audit, determine the editor?");
                                        dialog.setCancelText("Cancel");
                                        dialog.setOkText("Confirm");
                                    }
                                    dialog.setupButtons();
                                    dialog.show();
                                    return;
                                case 16:
                                case 13:
                                    if (LanguageSettings.isChinese(activity)) {
                                        dialog.setTitle("提示");
                                        dialog.setMessage("文章编辑后会进入草稿箱，需再次提交审核，确定编辑吗？");
                                        dialog.setCancelText("取消");
                                        dialog.setOkText("确定");
                                    } else {
                                        dialog.setTitle("Prompt");
                                        dialog.setMessage("Article will enter the draft after edit box, need to resubmit audit, determine the editor?");
                                        dialog.setCancelText("Cancel");
                                        dialog.setOkText("Confirm");
                                    }
                                    dialog.setupButtons();
                                    dialog.show();
                                    return;
                                case 4:
                                case 14:
                                    openEditArticle(article);
                                    return;
                                default:
                                    return;
                            }
                        }
                    } else if ("删除".equals(item) || "Delete".equals(item)) {
                        // States 4, 13, 14 and 16 get a plain confirmation and 18, 22 and 28 a
                        // reward-loss warning; the delete itself runs only from onClick. Any other
                        // state shows nothing.
                        pendingAction = DELETE;
                        if (article.state != -1) {
                            switch (article.state) {
                                case 16:
                                case 4:
                                case 14:
                                case 13:
                                    if (LanguageSettings.isChinese(activity)) {
                                        dialog.setTitle("提示");
                                        dialog.setMessage("删除该文章将不能恢复,您确定要删除吗？");
                                        dialog.setCancelText("取消");
                                        dialog.setOkText("确定");
                                    } else {
                                        dialog.setTitle("Prompt");
                                        dialog.setMessage("Delete this article will not be able to recover, are you sure you want to delete?");
                                        dialog.setCancelText("Cancel");
                                        dialog.setOkText("Confirm");
                                    }
                                    dialog.setupButtons();
                                    dialog.show();
                                    return;
                                case 22:
                                case 18:
                                case 28:
                                    if (LanguageSettings.isChinese(activity)) {
                                        dialog.setTitle("提示");
                                        dialog.setMessage("删除已发布文章，相应奖励将被收回，是否确认？");
                                        dialog.setCancelText("取消");
                                        dialog.setOkText("确定");
                                    } else {
                                        dialog.setTitle("Prompt");
                                        dialog.setMessage("Delete the published articles, the corresponding reward will be retrieved, confirm?");
                                        dialog.setCancelText("Cancel");
                                        dialog.setOkText("Confirm");
                                    }
                                    dialog.setupButtons();
                                    dialog.show();
                                    return;
                                default:
                                    return;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, actions);
        gridListActionSheet.show(rootView);
    }

    @Override
    public void onClick(View v) {            // dialog 点击事件
        // Ignores dialog buttons before any row has been chosen.
        if (selectedPosition == INVALID) {
            return;
        }
        switch (v.getId()) {
            case R.id.ok_btn:
                dialog.dismiss();
                MoonShowInfo item = articles.get(selectedPosition);
                // Only EDIT and DELETE act here; PUBLISH or INVALID just close the dialog. Cancel
                // leaves pendingAction as it is.
                switch (pendingAction) {
                    case EDIT:
                        openEditArticle(item);
                        break;
                    case DELETE:
                        deleteArticle(item.getId());
                        break;
                }
                break;
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
        }
    }


    @Override
    public void onLoadMore() {
        // Uses the current page, which onArticlesLoaded has already moved past the last page
        // loaded.
        requestPage(0);
    }

    @Override
    protected void requestPage(int restoredState) {
        // Drops the call while another request is in flight, so a footer load and a pull refresh
        // cannot overlap.
        if (isRequesting()) {
            return;
        }
        showLoading();
        ArticleRequest request = new ArticleRequest(activity);
        // Requests 10 items per page; the tag routes the reply to the list branches of onSuccess
        // and onFailure. Example: after page 1 loads, page is 2, so this asks for page 2 with size
        // 10.
        request.getArticleList(null, page, 10, this, "extra.personal.article.list");
    }

    /**
     * Only the id is sent. The row to drop on success is found later by this id, which is kept
     * in deletingId.
     */
    private void deleteArticle(String id) {
        // Only one delete is tracked: starting a second before the first replies overwrites this
        // id.
        deletingId = id;
        ArticleRequest request = new ArticleRequest(activity);
        request.deleteArticle(id, this, "extra.article.delete");
    }

    @Override
    public void onSuccess(Object result, Object tag) {                                  // 请求返回结果处理
        // Responses are told apart by the tag given when each request was made.
        if ("extra.personal.article.list".equals(tag)) {
            hideLoading();
            ProtocalResponse.ListResponse response = (ProtocalResponse.ListResponse) result;
            // Cleared before the success check, so a failed reply never merges an old page.
            loadedArticles.clear();
            if (response != null && response.isSuccess()) {
                total = response.getTotal();
                ArrayList<MoonShowInfo> list = (ArrayList<MoonShowInfo>) response.getData();
                if (list != null) {
                    loadedArticles.addAll(list);
                }
                if (listener != null) {
                    // The listener gets the server total on every successful page, not the number
                    // of rows shown.
                    listener.onCountChanged(total);
                }
                onArticlesLoaded();
            } else {
                // A response that is not a success keeps the current list and only ends the
                // loading state.
                updateLoadState(articles.size(), false);
                finishLoading();
            }
        } else if ("extra.article.delete".equals(tag)) {
            deleteResult = (DeleteResponse) result;
            // The delete reply is stored and handed to handleMessage through the handler, which
            // also ends the pull-refresh animation.
            handler.sendEmptyMessage(DELETE_RESULT);
        }
    }

    @Override
    public void onFailure(Object errorMsg, Object tag) {                                     // 请求错误处理
        // List errors end all loading indicators; delete errors only end the refresh animation and
        // leave the list unchanged.
        if ("extra.personal.article.list".equals(tag)) {
            updateLoadState(articles.size(), false);
            finishLoading();
            hideLoading();
        } else if ("extra.article.delete".equals(tag)) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void onRequestFailed(Message msg) {
        super.onRequestFailed(msg);
        // Guards against a null list when reporting the row count.
        updateLoadState(articles != null ? articles.size() : 0, false);
        refreshLayout.refreshComplete();
    }

    private void onArticlesLoaded() {                  // 加载新数据后刷新列表
        // Page 1 replaces the list and later pages append. Example: total 23 with pages of 10:
        // after the third page articles holds 23, which equals total, so loading more is turned
        // off.
        if (page == 1) {
            articles.clear();
        }
        articles.addAll(loadedArticles);
        adapter.setData(articles);
        adapter.notifyDataSetChanged();
        if (total == articles.size()) {
            disableLoadMore();
        } else {
            enableLoadMore();
        }
        adapter.setCanLoadMore(canLoadMore);
        // Advanced only after a successful load, so a failed request retries the same page.
        page += 1;
        updateLoadState(articles != null ? articles.size() : 0, true);
        finishLoading();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Consumes long presses without doing anything.
        return true;
    }

    public void enableLoadMore() {
        canLoadMore = true;
    }

    public void disableLoadMore() {
        canLoadMore = false;
    }

    protected void refreshOnPull() {
        // Skipped while a load is running; refreshing is reset by finishLoading. It calls
        // requestFirstPage rather than requestPage.
        if (!refreshing) {
            Log.i("doOnrefresh", "doOnrefresh----下拉刷新");
            enableLoadMore();
            page = 1;
            refreshing = true;
            requestFirstPage(0);
        }
    }

    protected void finishLoading() {
        // Clearing both flags lets refreshOnPull start again.
        loadingMore = false;
        refreshing = false;
        if (refreshLayout != null) refreshLayout.refreshComplete();
    }

    /**
     * Receives the server total after each successful list page.
     */
    public interface ArticleCountListener {
        void onCountChanged(int total);
    }

    public void setListener(ArticleCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Every message first ends the pull-refresh animation.
        refreshLayout.refreshComplete();
        switch (msg.what) {
            case DELETE_RESULT:
                if (deleteResult != null && deleteResult.getResult() != null) {
                    // A result code of 0 means success; other codes show the server's tips, and a
                    // missing result shows a generic server error.
                    if (deleteResult.getResult().getCode() == 0) {
                        Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
                        // Removal is by the id of the deleted article, not by index.
                        for (int i = 0; i < articles.size(); i++) {
                            if (deletingId != null && deletingId.equals(articles.get(i).getId())) {
                                articles.remove(i);
                                break;
                            }
                        }
                        // The count passed to the listener is not changed here; it changes only on
                        // the next list load.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, "" + deleteResult.getResult().getTips(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "服务器异常！", Toast.LENGTH_SHORT).show();
                }
                break;

            case PUBLISH_RESULT:
                // After a publish broadcast the list reloads, and pendingAction becomes PUBLISH,
                // so a later OK in onClick does nothing until a new action is chosen.
                refreshOnPull();
                if (dialog != null) {
                    pendingAction = PUBLISH;
                    Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case EDIT_RESULT:
                // Reached both from the save broadcast and from the editor closing with
                // isSave=true.
                refreshOnPull();
                Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
                break;
            case CANCEL_EDIT:
                refreshOnPull();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == EDIT_REQUEST_CODE) {
                if (data != null && data.hasExtra("isSave") && data.getBooleanExtra("isSave", false)) {
                    handler.sendEmptyMessage(EDIT_RESULT);
                } else {
                    handler.sendEmptyMessage(CANCEL_EDIT);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onActivityCreated; if setup failed, receiver is null
        // and nothing is unregistered.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void registerEditReceiver() {
        // Prevents a second registration if onActivityCreated runs again.
        if (receiver != null) {
            return;
        }
        receiver = new EditArticleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_edit_article");
        filter.addAction("save_edit_article");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
    }

    /**
     * Turns the editor's local broadcasts into handler messages, so the list work runs in
     * handleMessage.
     */
    private class EditArticleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("finish_edit_article".equals(action)) {
                handler.sendEmptyMessage(PUBLISH_RESULT);
            } else if ("save_edit_article".equals(action)) {
                handler.sendEmptyMessage(EDIT_RESULT);
            }
        }
    }
}
