/*
 * Shows the user's viewing history of posts as a two-column staggered grid, with a horizontal
 * category tag bar that filters it, pull-to-refresh, load-more paging and a dialog that clears the
 * whole history. loadData sends a list request tagged "HISTORY.DATAS" for the current page and
 * category, and a clear request is tagged "HISTORY.CLEAR". onResult turns each result into a
 * handler message by its tag. handleMessage then updates the total, merges the batch into posts
 * through appendPosts, or empties the list. The page counter, hasMore and selectedCategory are
 * shared by all of these paths. Each successful append advances the page by one.
 */
package com.draleren.expressnews.moonshow.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.AdapterListener;
import com.mb.library.ui.core.internal.FragmentListener;
import com.mb.library.ui.core.internal.PageCallback;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.DmDividerItemDecoration;
import com.mb.library.ui.widget.FooterLoadView;
import com.mb.library.ui.widget.SpacesItemDecoration;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.utils.RecyclerViewUtils;
import com.mb.library.utils.ViewTreeUtils;
import com.draleren.expressnews.home.listener.ResponseListener;
import com.draleren.expressnews.shoppingguide.main.GuideCategoryRecyclerAdapter;
import com.draleren.expressnews.shoppingguide.main.HorizontalScrollTagGroup;
import com.draleren.expressnews.user.UserSession;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.category.MoonShowCategory;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowPostsResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.sina.weibo.sdk.share.WbShareHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own adapter item clicks, adapter response callbacks and tag-bar animation events.
 * The four animator callbacks are empty, so the slide animations are not followed up.
 */
public class HistoryPostsFragment extends BaseRecycleViewFragment implements AdapterListener, FragmentListener, com.nineoldandroids.animation.Animator.AnimatorListener,ResponseListener {

    private MoonShowRecyclerAdapter postAdapter;
    /**
     * Backing list for the grid. It is cleared and appended in place rather than replaced, and the
     * adapter is notified after each change.
     */
    private ArrayList<MoonShowInfo> posts = new ArrayList();
    /**
     * Last batch received from the server. handleMessage stores it here so that appendPosts can
     * merge it into posts.
     */
    private ArrayList<MoonShowInfo> newPosts = new ArrayList<>();
    private Activity activity;
    private TextView totalText;
    private TextView clearText;
    private boolean hasMore = true;
    /**
     * Record count reported by the server. It is reset to 0 when the history is cleared.
     */
    private int total = 0;
    private View contentLayout;
    /**
     * Category used to filter requests. Null sends an empty category id. Matching in initViews is
     * by reference, not by id.
     */
    MoonShowCategory selectedCategory = null;
    private int topCategoryId;
    private int topCategoryLevel;
    private String topCategoryName;
    /**
     * Supplied by the caller before the views are built. The tag bar treats a first entry named
     * "全部" as the unfiltered choice.
     */
    public ArrayList<MoonShowCategory> categories;
    private HorizontalScrollTagGroup tagGroup;
    XPtrClassicFrameLayout ptrLayout;
    public PageCallback callback;
    public static HistoryPostsFragment newInstance(){
        HistoryPostsFragment fragment = new HistoryPostsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Writes the values into the arguments bundle rather than outState, and only when arguments
     * exist. onActivityCreated reads them back from the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(getArguments() != null) {
            Bundle saveState = getArguments();
            saveState.putString("sourceId", sourceId);
            saveState.putInt("topCategoryId", topCategoryId);
            saveState.putInt("topCategoryLevel", topCategoryLevel);
            saveState.putString("topCategoryName", topCategoryName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root does not take layout params from the container.
        View v = LayoutInflater.from(activity).inflate(R.layout.fragment_history_post_tab, null);
        v.setBackgroundColor(getResources().getColor(R.color.dm_bg));

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null) {
            Bundle saveState = getArguments();
            // getInt yields 0 when a key is absent. sourceId is only replaced when its key is
            // present and otherwise keeps its empty default.
            topCategoryId = saveState.getInt("topCategoryId");
            topCategoryLevel = saveState.getInt("topCategoryLevel");
            topCategoryName = saveState.getString("topCategoryName");
            if(saveState.containsKey("sourceId")) {
                sourceId = saveState.getString("sourceId");
            }
        }
        // setupRecyclerView resets hasMore to true when it builds a new adapter, and the adapter
        // is nulled just below. The old value is kept here and restored afterwards.
        boolean keptHasMore = hasMore;
        postAdapter = null;
        resetPosts();
        if(posts != null && !posts.isEmpty()) {
            if (loadingBar != null) {
                loadingBar.stopLoading();
            }
            hideLoading();

            setupRecyclerView();
            hasMore = keptHasMore;
            postAdapter.setHasMore(hasMore);
            ptrLayout.refreshComplete();
            int number = posts.size();
            // Shows the larger of the server total and the loaded count. For example, a total of 5
            // with 20 posts loaded reads "共20条记录".
            totalText.setText(String.format("共%s条记录", (total>number?total+"":number+"")));
            if(page>=2 && (posts==null || posts.isEmpty())) {
                showEmptyState();
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                updateFooter(posts.size(), true);
            }
        } else {
            // With nothing loaded, the loading bar is started and the pull header is put into its
            // error state.
            if (loadingBar != null) {
                loadingBar.startLoading();
            }
            ptrLayout.refreshError();
        }

        // Waits for the tag bar's first layout with a non-zero height, because the slide offset is
        // that height. It then places the bar down or up with no delay and removes itself, so this
        // runs once per call.
        tagGroup.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                         ViewTreeObserver.OnGlobalLayoutListener() {
                                                                             @Override
                                                                             public void onGlobalLayout() {
                                                                                 int h = tagGroup.getHeight();
                                                                                 if(h > 0) {
                                                                                     System.out.println("isDown::  "+scrollDown);
                                                                                     System.out.println("h::  "+h);
                                                                                     if(scrollDown) {
                                                                                         slideTagGroupDown(0);
                                                                                     } else  {
                                                                                         slideTagGroupUp(0);
                                                                                     }
                                                                                     ViewTreeUtils.removeOnGlobalLayoutListener(tagGroup.getViewTreeObserver(), this);
                                                                                 }
                                                                             }
                                                                         });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 23 and above, a logged-out user without READ_PHONE_STATE is asked once. The flag
        // set below makes later onStart calls skip the check.
        if (!permissionChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !com.yanzhenjie.permission.AndPermission.hasPermission(activity, new String[]{Manifest.permission.READ_PHONE_STATE}) && !UserSession.isLoggedIn()) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                com.yanzhenjie.permission.AndPermission.with(activity.getApplicationContext())
                        .requestCode(100)
                        .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                        .callback(new com.yanzhenjie.permission.PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                // When the permission is granted, the list is reloaded from page
                                // 1.
                                page = 1;loadData(0);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        })
                        .start();
            } else {
                // When no rationale should be shown, the settings dialog with code 404 is opened
                // instead of a direct request.
                com.yanzhenjie.permission.AndPermission.defaultSettingDialog(activity, 404)
                        .setTitle("提示").setMessage("为给您提供更优质的信息服务，请授予手机状态码权限\n是否重新设置权限？")
                        .setPositiveButton("OK")
                        .show();
            }
            permissionChecked = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    protected void initViews() {
        // Returns early when the view is not created yet. onActivityCreated relies on totalText,
        // ptrLayout and tagGroup being assigned here.
        View v = getView();
        if(v == null) {
            return;
        }
        totalText = v.findViewById(R.id.tv_total);
        clearText = v.findViewById(R.id.tv_clear);
        clearText.setOnClickListener(this);
        contentLayout = v.findViewById(R.id.content_layout);
        ptrLayout = v.findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.ptr_recyclerview);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list content can be pulled down, meaning it
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh shows the footer with retry disabled and restarts from page 1.
                if (postAdapter != null) {
                    FooterLoadView.FooterStatus status = new FooterLoadView.FooterStatus();
                    status.retryEnabled = false;
                    status.visibility = View.VISIBLE;
                    postAdapter.setFooterStatus(status);
                }
                page = 1;
                loadData(0);
            }
        });
        ptrLayout.setRefreshEnabled(true);
        tagGroup = v.findViewById(R.id.horiz_taggroup);

        final GuideCategoryRecyclerAdapter adapter = new GuideCategoryRecyclerAdapter(activity, categories);
        tagGroup.setAdapter(adapter);
        // Preselection applies only when the list starts with "全部". With no selection, that first
        // entry is selected. Otherwise only the entry identical to selectedCategory is marked.
        if (categories != null && categories.size()>0 && "全部".equals(categories.get(0).getName())) {
            if (selectedCategory == null) {
                categories.get(0).isSelected = true;
                selectedCategory = categories.get(0);
            } else {
                int size = categories.size();
                for(int i=0;i<size;i++) {
                    if(selectedCategory == categories.get(i)) {
                        categories.get(i).isSelected = true;
                    } else {
                        categories.get(i).isSelected = false;
                    }
                }
            }
        }
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // pos ends as the index of the last selected entry, or -1 if none is selected.
            int size = categories.size();
            int pos = -1;
            for (int i=0;i<size;i++) {
                if (categories.get(i).isSelected) pos = i;
            }
            int size2 = categories.size();
            boolean needLoadData = false;
            for (int i=0;i<size2;i++) {
                if (i == position) {
                    if ("全部".equals(categories.get(0).getName())) {
                        /*
                         * 初始是全部
                         * 然后选择其他
                         * 然后选择全部
                         */
                        if (pos >= 0 && pos!=i) needLoadData = true;
                    } else {
                        /*
                         * 初始是其他
                         * 然后选择全部
                         * 或者选择了其他一个
                         */
                        if (pos == -1 || (pos >= 0 && pos!=i)) needLoadData = true;
                    }
                    // Marks the tapped entry and clears every other one. selectedCategory becomes
                    // the tapped category, since the flag was just set.
                    categories.get(i).isSelected = true;
                    if (categories.get(i).isSelected) {
                        selectedCategory = categories.get(i);
                    } else {
                        selectedCategory = null;
                    }
                } else {
                    categories.get(i).isSelected = false;
                }
            }
            adapter.notifyDataSetChanged();
            // Reloads only on a real change. For [全部, A, B] with 全部 selected, tapping A sets
            // needLoadData, while tapping 全部 again does not. A list without 全部 also reloads when
            // nothing was selected before.
            if(needLoadData) {
                recyclerView.scrollToPosition(0);
                resetAndReload();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagGroup.setLayoutManager(mLayoutManager);
        tagGroup.setBackgroundColor(getResources().getColor(R.color.gray_251));
        DmDividerItemDecoration itemDecoration = new DmDividerItemDecoration(activity, 0, R.drawable.dm_recycler_horiz_divider_10dp);
        // The divider is also drawn after the last tag, so the last tag gets the same trailing
        // gap.
        itemDecoration.setShowLastDivider(true);
        tagGroup.getRecyclerView().addItemDecoration(itemDecoration);
        tagGroup.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        setupRecyclerView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_Or_Find: {
                // 逛一逛
                PageCallback callback = this.callback;
                if(callback != null) {
                    callback.loadPage(1);
                }
                break;
            }
            case R.id.tv_clear:
                // 清空所有
                showClearDialog();
                break;
        }
    }

    @Override
    protected void initLoadingBar() {
        // Configures the empty state with an explore button that asks the callback for page 1, and
        // a retry button that reloads after a delay.
        loadingBar = (CustomLoadingBar) getView().findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_default);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_history_moonshow));
            loadingBar.setEmptyButtonVisibility(View.VISIBLE);
            loadingBar.setEmptyButtonText(getResources().getString(R.string.no_data_btn_view_explore));
            loadingBar.setEmptyButtonListener(this::onEmptyButtonClick);
            loadingBar.setRetryButtonListener(this::retryLoadWithDelay);
            loadingBar.startLoading();
        }
    }

    private void onEmptyButtonClick(View v) {
        PageCallback callback = this.callback;
        if(callback != null) {
            callback.loadPage(1);
        }
    }

    /**
     * Restarts the loading bar animation right away, then fetches page 1 after 1500 ms.
     */
    private void retryLoadWithDelay() {
        loadingBar.startLoading();
        loadingBar.postDelayed(this::reloadFirstPage, 1500);
    }

    private void reloadFirstPage() {
        page = 1;
        loadData(0);
    }
    /**
     * showLoadingBar is posted through runOnUiThread, which runs it at once when already on the UI
     * thread. hideLoading runs before loadData because loadData returns early while isLoading() is
     * true. Without that step, a category switch during a pending request would be dropped.
     */
    private void resetAndReload() {
        if (loadingBar!=null) {
            activity.runOnUiThread(this::showLoadingBar);
        }
        page = 1;
        hideLoading();
        loadData(0);
    }

    private void showLoadingBar() {
        loadingBar.startLoading();
    }

    @Override
    protected void loadData(int delay) {
        // Only one list request runs at a time. Load-more and refresh calls made while one is
        // pending are ignored.
        if (isLoading()) {
            return;
        }
        showLoading();
        // Timestamp of this request. onResult and onRequestComplete compare Long tags against it
        // so that only the newest such reply is processed.
        requestTime = System.currentTimeMillis();
        MoonShowListRequest request = new MoonShowListRequest(activity);
        // Requests the "history" list for the current page and 20 items, filtered by the selected
        // category or by an empty id. The reply comes back through onResult with the tag
        // "HISTORY.DATAS".
        request.request(UserSession.getUserId(activity), "history",
                selectedCategory == null ? "" : selectedCategory.getId(), page, pageSize, null,
                true,this, "HISTORY.DATAS");
    }

    private void showClearDialog() {
        final Dialog dialog = new Dialog(activity, R.style.DialogUpdateStyle);
        dialog.setContentView(R.layout.popu_clear_history_posts);
        // The dialog cannot be dismissed by back or by tapping outside. Only the two buttons close
        // it.
        dialog.setCancelable(false);

        final TextView btn_cancle = (TextView) dialog.findViewById(R.id.btn_cancle);
        final TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);

        btn_cancle.setOnClickListener(view -> dialog.dismiss());
        btn_ok.setOnClickListener(view -> {
            // The clear request is sent before the dialog closes. Its result arrives as message 4.
            requestClearHistory();
            dialog.dismiss();
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 75% of the screen width. For example, a 1080 px screen gives 810 px.
        p.width = (int) (dm.widthPixels * 0.75);
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    private void requestClearHistory() {
        MoonShowListRequest request = new MoonShowListRequest(activity);
        request.clear(this, "HISTORY.CLEAR");
    }

    @Override
    protected void handleMessage(Message msg) {
        ArrayList<MoonShowInfo> newPosts;
        switch (msg.what) {
            // Reply to a list request. On success, the total and posts are updated and break skips
            // the failure handling below. On a missing body, the server tip is shown, or "Server
            // Err" when the response is null. In both failure cases the footer is hidden with
            // retry enabled, and the empty state appears if nothing is loaded.
            case 3:
                MoonShowListResponse listResponse = (MoonShowListResponse)msg.obj;
                if(listResponse != null) {
                    if(listResponse.getResponseData() != null) {
                        total = listResponse.getResponseData().getTotal();
                        totalText.setText("共" + total + "条记录");
                        newPosts = listResponse.getResponseData().getPosts();
                        this.newPosts = newPosts;
                        appendPosts();
                        break;
                    } else if(!TextUtils.isEmpty(listResponse.getTips())) {
                        Toast.makeText(activity, listResponse.getTips(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Server Err", Toast.LENGTH_SHORT).show();
                }
                if (postAdapter != null) {
                    FooterLoadView.FooterStatus status = new FooterLoadView.FooterStatus();
                    status.retryEnabled = true;
                    status.visibility = View.GONE;
                    postAdapter.setFooterStatus(status);
                }
                if(posts == null || posts.isEmpty()) {
                    showEmptyState();
                }
                break;
            // Reply to a clear request. The count, the list and the grid are emptied, and the
            // empty state is shown.
            case 4:
                total = 0;
                totalText.setText("共0条记录");
                posts.clear();
                postAdapter.notifyDataSetChanged();
                showEmptyState();
                break;
            // Reply matched by a Long request-time tag. Posts are appended without updating the
            // total.
            case 1:
                MoonShowPostsResponse response = (MoonShowPostsResponse)msg.obj;
                if(response != null) {
                    if(response.getResponseData() != null) {
                        newPosts = response.getResponseData().posts;
                        this.newPosts = newPosts;
                        appendPosts();
                    } else if(!TextUtils.isEmpty(response.getTips())) {
                        Toast.makeText(activity, response.getTips(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Server Err", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs after every message, including message 2, which has no case of its own. This ends
        // the pull refresh and the loading state.
        ptrLayout.refreshComplete();
        hideLoading();
    }

    private void appendPosts() {
        // Page 1 replaces the list. Later pages are appended.
        if (page == 1) {
            posts.clear();
        }
        posts.addAll(newPosts);
        // A batch of fewer than 10 posts ends paging. For example, 7 posts set hasMore to false
        // and install a hidden footer whose click scrolls back to the top.
        if(newPosts.isEmpty() || newPosts.size()<10) {
            hasMore = false;
            postAdapter.setHasMore(false);
            if (postAdapter != null) {
                FooterLoadView.FooterStatus status = new FooterLoadView.FooterStatus();
                status.retryEnabled = true;
                status.visibility = View.GONE;
                status.setLoadedClicklistener(this::onLoadedClick);
                postAdapter.setFooterStatus(status);
            }
        } else {
            hasMore = true;
            postAdapter.setHasMore(true);
        }
        postAdapter.notifyDataSetChanged();
        // The page advances after each append, so the next loadData, such as from onLoadMore, asks
        // for the following page. After the first page, page is 2.
        page++;
        // If the list is still empty, the content is hidden and the footer is updated. Otherwise
        // the content is shown and the loading bar is hidden.
        if(page>=2 && (posts==null || posts.isEmpty())) {
            contentLayout.setVisibility(View.GONE);
            updateFooter(posts.size(), true);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            if(loadingBar != null) {
                loadingBar.setLoadingState(View.GONE);
            }
        }
    }

    private void onLoadedClick(View v) {
        recyclerView.scrollToPosition(0);
    }

    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        if(loadingBar != null) {
            // Loading state 2 is passed to the bar as the empty-state display.
            loadingBar.setLoadingState(2);
        }
    }

    private void setupRecyclerView() {
        // The adapter is built only once over posts. Later calls reuse it and keep its paging
        // state.
        if (postAdapter == null) {
            postAdapter = new MoonShowRecyclerAdapter(activity, posts, "");
            hasMore = true;
            postAdapter.setHasMore(true);
            postAdapter.setResponseListener(this);
            postAdapter.setOnItemClickListener(this);

            FooterLoadView.FooterStatus status = new FooterLoadView.FooterStatus();
            status.retryEnabled = false;
            postAdapter.setFooterStatus(status);
            postAdapter.setLoadMoreEnabled(true);
            postAdapter.displayMode = 1;
        }

        RecyclerViewUtils.prepare(recyclerView);
        recyclerView.setAdapter(postAdapter);
        SpacesItemDecoration decoration=new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dip4));
        // Old decorations are cleared before the spacing is added, so repeated calls do not stack
        // extra gaps between items.
        RecyclerViewUtils.clearItemDecorations(recyclerView);
        recyclerView.addItemDecoration(decoration);
        // Two vertical columns. Item animations are turned off.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        ptrLayout.refreshComplete();
    }

    @Override
    public void onResult(Object result, Object o) {
        // Routes each reply by its tag. List and clear replies map to messages 3 and 4. A Long tag
        // equal to requestTime maps to message 1, and a stale Long tag is dropped. Any other tag
        // sends message 2 and stops the loading bar.
        if("HISTORY.DATAS".equals(o)) {
            Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.obj = result;
            handler.sendMessage(msg);
        } else if("HISTORY.CLEAR".equals(o)) {
            Message msg = handler.obtainMessage();
            msg.what = 4;
            handler.sendMessage(msg);
        } else {
            // a Long tag is the time of the request; only the latest one is handled
            if(o instanceof Long) {
                if(((Long)o).longValue() == requestTime) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);

                    if (loadingBar!=null) {
                        loadingBar.stopLoading();
                    }
                }
            } else {
                handler.sendEmptyMessage(2);

                if (loadingBar != null) {
                    loadingBar.stopLoading();
                }
            }
        }
    }

    @Override
    public void onRequestComplete(Object result, Object o) {
        // The list tag defers to the base handling and then ends the loading state. A Long tag
        // ends it only when it matches requestTime.
        if("HISTORY.DATAS".equals(o)) {
            super.onRequestComplete(result, o);
            hideLoading();
        } else if("HISTORY.CLEAR".equals(o)) {
            // nothing to do when a clear request fails
        } else {
            if(o instanceof Long) {
                if(((Long)o).longValue() == requestTime) {
                    hideLoading();
                }
            }
        }
    }

    @Override
    protected void onFooterShown(Message msg) {
        // Uses 0 as the item count when posts is null.
        updateFooter(posts==null?0:posts.size(), false);
    }

    @Override
    public void onLoadMore() {
        // Requests the current value of page, which appendPosts already advanced past the last
        // loaded page.
        loadData(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map directly into posts. An out-of-range position throws, and the catch below
        // only prints the trace.
        try {
            if(posts != null) {
                MoonShowInfo post = posts.get(position);
                if(post != null) {
                    // Only "post" and "guide" content types open a detail page. Other types are
                    // ignored.
                    if("post".equals(post.contentType)) {
                        requestContentDetail(ActionTracker.PAGE_HISTORY, "post", post.getId(), "");
                    } else if("guide".equals(post.contentType)) {
                        requestContentDetail(ActionTracker.PAGE_HISTORY, "guide", post.getId(), "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestContentDetail(String page, String type, String id, String title) {
        ActionTracker tracker = new ActionTracker(getContext());
        // Sends the detail request from the history page with "category_list" as the source. No
        // tag is passed.
        tracker.requestDetail(page, type, id, "category_list", title, this, null);
    }

    public WbShareHandler shareHandler;

    private String sourceId = "";
    boolean pendingRefresh = false;

    private long requestTime = 0;

    private int pageSize = 20;

    private boolean permissionChecked;

    /**
     * Negative delays are treated as 0. The bar slides from its place to minus its own height,
     * moving it up out of view.
     */
    private void slideTagGroupUp(int delay) {
        if (delay < 0) {
            delay = 0;
        }
        com.nineoldandroids.animation.ObjectAnimator objectAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tagGroup, "translationY", new float[]{0f, -tagGroup.getHeight()});
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.start();

        objectAnimator.addListener(this);
    }

    /**
     * The reverse of slideTagGroupUp: the bar slides from minus its height back to 0.
     */
    private void slideTagGroupDown(int delay) {
        if (delay < 0) {
            delay = 0;
        }
        com.nineoldandroids.animation.ObjectAnimator objectAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tagGroup, "translationY", new float[]{-tagGroup.getHeight(), 0f});
        objectAnimator.setStartDelay(delay);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        objectAnimator.addListener(this);
    }

    /**
     * Starts true, so the first layout pass slides the tag bar into view.
     */
    private boolean scrollDown = true;

    @Override
    public void onTabVisibilityChanged(boolean visible) {

    }
    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }

    /**
     * Does nothing when the list is empty or the grid has not been created.
     */
    public void scrollToTop() {
        if(posts!=null && !posts.isEmpty()) {
            if(recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
