/*
 * Lists either favorited deals (listType 0) or purchased-deal records (listType 1), fetched 20 per
 * request via FavoriteRequest with the current page. loadData sends the request, and
 * onRequestSucceeded stores the returned page in deals and posts message 1. handleDataMessage then
 * appends deals to items, which the adapter displays, advances page and chooses between list and
 * empty state. Message 2 rebinds items already held when the view is rebuilt, without a request.
 * The title bar's right button toggles the adapter's edit mode for logged-in users, and all texts
 * switch between Chinese and English through LanguageSettings.
 */
package com.draleren.expressnews.user.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteProtocol.FavoriteResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.TopTitleView;
import com.mb.library.utils.ErrorMessages;
import com.draleren.expressnews.adapter.DealListAdapter;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FavoriteDealFragment extends BaseListFragment implements DealListAdapter.FavoriteAdapterListener {
    private TextView emptyTextView;
    private View topTitleLayout;

    /**
     * The framework recreates fragments through this constructor, so activity, listType and
     * hideTitleOnStart then fall back to null, 0 and false.
     */
    public FavoriteDealFragment() {
    }

    private Activity activity;
    private LinearLayout emptyLayout;
    /**
     * Every row shown so far, shared by reference with the adapter; it is cleared only when a
     * refresh is in progress.
     */
    private List<FavoriteDealItem> items = new ArrayList<>();
    /**
     * Holds only the most recent page, between the response and its merge into items, and is
     * emptied right after merging.
     */
    private List<FavoriteDealItem> deals = new ArrayList<>();
    private boolean editMode = false;
    private boolean hideTitleOnStart = false;
    private int listType = 0;//0:收藏的折扣；1:购买过的折扣

    String hint = "请在折扣详情页右上角点击...\r\n选择“添加到我购买过的折扣”";
    String englishHint = "Press ... in deal detail page\r\n" +
            "Select Add to History ";
    private DealListAdapter adapter;
    /**
     * Limits the error toast to one per loadData call; loadData resets it.
     */
    private boolean errorShown = false;
    private boolean initialized = false;

    public FavoriteDealFragment(Activity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    public FavoriteDealFragment(boolean hideTitleOnStart) {
        this.hideTitleOnStart = hideTitleOnStart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_store_list_layout, null);
        emptyLayout = (LinearLayout) view.findViewById(R.id.discount_null);
        emptyTextView = (TextView) view.findViewById(R.id.discount_null_text);
        topTitleLayout = view.findViewById(R.id.top_title_layout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (activity == null) activity = getActivity();
        // Delay 400 is the default for the first item; it is set to 0 below when the list starts
        // empty and a refresh is shown.
        initList(400);

        if (hideTitleOnStart) hideTitleBar();

        // Items survive a view rebuild, since onDestroyView drops only the adapter, so message 2
        // redraws them without refetching.
        if (items != null && items.size() > 0) {
            handler.sendEmptyMessage(2);
        } else {
            setFirstItemDelay(0);
            if (pullRefreshLayout != null) pullRefreshLayout.startRefreshing();
            if (loadingBar != null) loadingBar.showLoading();
        }

        setTitleByLanguage();
    }

    /**
     * 初始化列表
     */
    @Override
    protected void initList(int firstItemDelayTimes) {
        // Order matters: styleTitleView dereferences topTitleView found by initTitleView, and any
        // exception stops the remaining steps and is only printed.
        try {
            initPullRefresh();
            initListView();
            initTitleView();
            setFirstItemDelay(firstItemDelayTimes);
            styleTitleView();
            initLoadMore();
            initLoadingBar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化上边界的View
     */
    @Override
    protected void initTitleView() {
        // getView() is non-null here because this runs from onActivityCreated, after onCreateView
        // has returned the layout.
        topTitleView = (TopTitleView) getView().findViewById(R.id.top_title);
        if (topTitleView != null) {
            topTitleView.setOnTitleClickListener(this);
        }
    }

    public void hideTitleBar() {
        if (topTitleLayout != null) topTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        super.handleErrorMessage(msg);
        loadFailed = true;

        // Only a failed load-more turns the footer into a tap-to-retry label; a failed refresh
        // leaves the footer alone.
        if (isLoadingMore) {
            footerView.setEmpty(LanguageSettings.isChinese(getActivity()) ? "加载失败，点击重试" : "Error,Retry");
        }

        if (!errorShown) {
            errorShown = true;
            Toast.makeText(activity, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
        }
        // Reports the rows already held as a failure, so earlier pages stay on screen.
        updateListState(items != null ? items.size() : 0, false);
        stopRefreshing();
    }

    @Override
    protected void initLoadingBar() {
        loadingBar = (CustomLoadingBar) getView().findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            // The favorites list gets an empty-state button leading to the main screen. The
            // purchase list gets a language-specific hint and no button.
            if (listType == 0) {
                loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_fav);
                loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_fav_deal));
                loadingBar.setEmptyButtonVisibility(View.VISIBLE);
                loadingBar.setEmptyButtonText(getResources().getString(R.string.no_data_view_other));
                loadingBar.setEmptyButtonListener(v -> onEmptyButtonClick(v));
            } else if (listType == 1) {
                loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_deal_history_buy);
                loadingBar.setEmptyTextViewText(LanguageSettings.isChinese(activity) ?
                        getResources().getString(R.string.no_data_tip_history_buy_cn) :
                        getResources().getString(R.string.no_data_tip_history_buy_en));
                loadingBar.setEmptyButtonVisibility(View.GONE);
            }
            loadingBar.setRetryButtonListener(() -> retryLoad());
            loadingBar.showLoading();
        }
    }

    private void onEmptyButtonClick(View v) {
        DeepLinkModel deepLinkModel = new DeepLinkModel();
        deepLinkModel.scheme = "belvonor://home/main";
        DealNavigator.openScheme(getContext(), deepLinkModel);
    }

    private void retryLoad() {
        loadingBar.showLoading();
        loadingBar.postDelayed(() -> reloadList(), 1500L);
    }

    private void reloadList() {
        refresh();
    }


    @Override
    public void onLeftTitleClick(View v) {
        this.getActivity().finish();
    }

    @Override
    public void onRightTitleClick(View v) {
        // A logged-out user is sent to the login screen and edit mode is left unchanged.
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            return;
        }

        if (!editMode) {
            // A null adapter or one with zero rows both abort the toggle with a toast, so editMode
            // never turns on over an empty list.
            if (adapter == null) {
                Toast.makeText(getActivity(), LanguageSettings.isChinese(activity) ? "没有可编辑的折扣信息" : "No Data", Toast.LENGTH_SHORT).show();
                return;
            }
            if (adapter.getCount() == 0) {
                Toast.makeText(getActivity(), LanguageSettings.isChinese(activity) ? "没有可编辑的折扣信息" : "No Data", Toast.LENGTH_SHORT).show();
                return;
            }
            if (LanguageSettings.isChinese(activity)) {
                topTitleView.setBtnText("完成");
            } else {
                topTitleView.setBtnText("Done");
            }
        } else {
            if (LanguageSettings.isChinese(activity)) {
                topTitleView.setBtnText("编辑");
            } else {
                topTitleView.setBtnText("Edit");
            }
            exitEditMode();
        }

        // The button text set above names the next action: entering edit mode shows "Done",
        // leaving it shows "Edit".
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    private void exitEditMode() {


    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
        try {
            // List positions count the list's header rows before the items.
            FavoriteDealItem item = items.get(i - listView.getHeaderViewsCount());

            // Tags the click source by list type; any other listType sends an empty source.
            String rip = "";
            if (listType == 0) {
                rip = ActionTracker.RipSource.FAVORITE;
            } else if (listType == 1) {
                rip = ActionTracker.RipSource.BUY_RECORD;
            }
            ActionTracker tracker = new ActionTracker(activity);
            if (item.local == null) {// local为空表示不是本地折扣
                Deal deal = item.toDeal();
                tracker.trackDealClick(deal.dealId, rip, "");

                Bundle bundle = new Bundle();
                bundle.putString("rip", rip);
                // This is the raw list position, headers included, unlike the index used to read
                // items.
                bundle.putString("rip_position", String.valueOf(i));
                DealNavigator.openDeal(activity, deal, bundle);
            } else { // 本地折扣进入本地详情页
                LocalDeal localDeal = item.toLocalDeal();
                tracker.trackDealClick(localDeal.dealId, rip, "");
                DealNavigator.openLocalDeal(activity, localDeal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestSucceeded(Object output, Object id) {
        endRequest();

        // Both request ids are handled the same way. If the payload has no deals, deals keeps its
        // cleared, empty state, and the page counts as empty.
        if (output instanceof FavoriteResponse) {
            if ("FAV_LIST".equals(id)) {
                FavoriteResponse response = (FavoriteResponse) output;
                if (response.getResponseData() != null && response.getResponseData().getDeals() != null) {
                    deals = response.getResponseData().getDeals();
                }
                handler.sendEmptyMessage(1);
            } else if ("BUYRECORD_LIST".equals(id)) {
                FavoriteResponse response = (FavoriteResponse) output;
                if (response.getResponseData() != null && response.getResponseData().getDeals() != null) {
                    deals = response.getResponseData().getDeals();
                }
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 初始化ListView
     */
    @Override
    protected void initListView() {
        bindListView(getView());
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
    }

    @Override
    protected void loadData(int loadType) {
        try {
            // Only load type 0 issues a request; other types return at once.
            if (loadType != 0) return;
            if (isRequesting()) return;

            // 异常提示只提示一次
            errorShown = false;
            beginRequest();
            loadFailed = false;

            FavoriteRequest request = new FavoriteRequest(activity);
            if (listType == 0) {
                // Sends the current page with a size of 20; with page at n this fetches page n,
                // and the merge step then sets page to n+1.
                request.requestFavoriteDeals(String.valueOf(page), "20", this, "FAV_LIST");
            } else if (listType == 1) {
                request.requestBuyRecords(String.valueOf(page), "20", this, "BUYRECORD_LIST");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleDataMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // activity为空时再尝试获取一次
                    if (activity == null) activity = getActivity();

                    // 刷新数据
                    if (isRefreshing) {
                        // On refresh, load-more is reset and the old rows are dropped, so the new
                        // page replaces the list instead of extending it.
                        resetLoadMore();
                        items.clear();
                    }

                    items.addAll(deals);
                    if (adapter == null) {
                        adapter = new DealListAdapter(listType, editMode, activity, 0, items);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The listener is re-set on every merge, which also covers a newly created
                    // adapter.
                    adapter.setListener(this);

                    // 当前页没有数据显示“加载完成”
                    if (deals.isEmpty()) {
                        onNoMoreData();
                        if (listType == 1) {
                            footerView.setVisibility(View.GONE);
                        } else if (listType == 0) {
                            footerView.setEmpty(LanguageSettings.isChinese(getActivity()) ? "加载完成" : "Load");
                        }
                    }

                    // Cleared so that a later response without deals is not mistaken for a repeat
                    // of this page.
                    deals.clear();
                    page++;

                    stopRefreshing();

                    // 无数据时显示对应的空数据View
                    if (items.isEmpty()) {
                        showEmptyState(listType);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        updateListState(items.size(), true);
                    }
                } catch (Exception e) {
                    // On any failure during the merge, the rows held so far are reported as
                    // unsuccessful and refreshing stops.
                    e.printStackTrace();
                    updateListState(items != null ? items.size() : 0, false);
                    stopRefreshing();
                }
                break;
            case 2:
                // Rebinds the kept items to the rebuilt list; resetLoadMore runs here too, so
                // paging restarts its load-more state.
                if (listView != null) {
                    // 初始化ListView
                    if (adapter == null) {
                        adapter = new DealListAdapter(listType, editMode, activity, 0, items);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setListener(this);
                    resetLoadMore();

                    stopRefreshing();
                    if (items.isEmpty()) {
                        showEmptyState(listType);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        updateListState(items.size(), true);
                    }
                }
                break;
        }
    }

    @Override
    public void showEmptyState(int type) {
        // Type 0 draws the empty graphic inside the pull-refresh layout, and type 1 reveals the
        // layout's own empty block with the hint text.
        if (type == 0) {
            if (pullRefreshLayout != null)
                pullRefreshLayout.showEmpty(R.drawable.belvonor_empty, "还没有折扣信息，随便逛逛");
            updateListState(adapter.getCount(), true);
        } else if (type == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            updateListState(adapter.getCount(), true);
        }
    }

    @Override
    protected void styleTitleView() {
        topTitleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        topTitleView.setBtnBg(R.drawable.title_btn_press_bg);
        // Converts 8 dp to pixels; at density 2.0 each side gets 16 px of padding.
        float scale = getResources().getDisplayMetrics().density;
        topTitleView.rightButton.setPadding((int) (8 * scale), 0, (int) (8 * scale), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped with the view, so message 2 builds a new one bound to the new
        // ListView instead of the old one.
        adapter = null;
    }

    protected void setTitleByLanguage() {
        // Titles, the empty hint and the button text are chosen by the current language. The
        // button text follows editMode.
        if (LanguageSettings.isChinese(activity)) {
            setChineseTitles();
        } else {
            setEnglishTitles();
        }
    }

    /**
     * The same hint is set for both list types. The button text follows editMode, so a rebuilt
     * view keeps the right label.
     */
    protected void setChineseTitles() {
        if (listType == 0) {
            topTitleView.setCenterText("我的收藏");
        } else if (listType == 1) {
            topTitleView.setCenterText("我购买过的折扣");
        }
        emptyTextView.setText(hint);
        topTitleView.setBtnText(editMode ? "完成" : "编辑");
    }

    protected void setEnglishTitles() {
        if (listType == 0) {
            topTitleView.setCenterText("Bookmarks");
        } else if (listType == 1) {
            // Center titles are set only for listType 0 and 1; any other value leaves the title as
            // it was.
            topTitleView.setCenterText("DisCount");
        }
        emptyTextView.setText(englishHint);
        topTitleView.setBtnText(editMode ? "Done" : "Edit");
    }
}
