/*
 * Shows a paged, two-column grid of disclosure items for one state, given as the
 * "mDisclosureState" argument, and loads 10 items per request from ProfileDataService.
 * Pull-to-refresh, load-more and refreshAll all go through requestData, which skips the call while
 * a request is pending and picks the list query by state. Replies reach onProtocolSuccess or
 * onProtocolFailure, which drop any reply whose tag differs from listTag. They stage rows in
 * pendingItems and send message 1 or 6 to the handler, whose matching cases in handleUiMessage
 * merge rows into items and call updateList to redraw and advance page. The inflated root view is
 * reused across view recreation, and onDestroyView sets pendingRefresh so the next onResume
 * refreshes.
 */
package com.draleren.expressnews.shoppingguide.disclosure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DisclosureItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.ProfileDataService;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.DisclosureListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.FooterInfo;
import com.mb.library.ui.adapter.ItemClickListener;
import com.mb.library.ui.core.internal.LoadMoreListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.GridSpacingItemDecoration;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.ui.widget.dialog.TipDialog;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the adapter's item-click and load-more listener and as the click listener for the tip
 * dialog and the empty view button.
 */
public class MyDisclosureFragment extends BaseRecycleViewFragment implements ItemClickListener, LoadMoreListener {

    /**
     * Built in initView, and rebuilt in updateList if null; fetch type 2 is used for "爆料" and 0
     * for every other state.
     */
    DisclosureRecyclerAdapter adapter;
    /**
     * Handed to the adapter when the adapter is built, then changed in place with clear and addAll
     * rather than replaced.
     */
    ArrayList<DisclosureItem> items = new ArrayList<>();
    /**
     * Holds only the rows of the latest accepted reply; it is cleared on each accepted success,
     * and its size decides whether load-more stays on.
     */
    ArrayList<DisclosureItem> pendingItems = new ArrayList<>();

    XPtrClassicFrameLayout ptrLayout;
    /**
     * Set in onDestroyView and cleared by a successful page; while it is true, each onResume
     * starts an auto refresh.
     */
    boolean pendingRefresh = false;
    /**
     * True from onCreate until the first onResume has used it to start the first load.
     */
    boolean initialLoad = false;
    boolean userVisible = false;

    private TipDialog dialog;
    private Activity activity;
    private View rootView;

    private TextView countText;

    /**
     * Expected to be one of "全部爆料", "爆料", "审核中", "已发布" or "未过审"; it picks the request, the empty
     * texts, the tracking screen and the background.
     */
    private String disclosureState = "";//fragment状态

    /**
     * Taken from the reply: total posts for "全部爆料" and "爆料", or the matching per-state statistics
     * count otherwise; the header shows it only when above 0.
     */
    private int totalCount = 0;//爆料总数
    /**
     * Sent as the user id with every list request, so a change takes effect on the next request.
     */
    private String filter = "";
    // Tag of the current list request; replies carrying an older tag are ignored.
    private String listTag = "extra.load.list.data";
    /**
     * Counts how many times refreshAll has retagged the list, giving tags such as
     * "extra.load.list.data.1", then ".2".
     */
    private int listTagSeq = 0;

    public void setFilter(String f) {
        this.filter = f;
    }

    /**
     * Stores the state under "mDisclosureState", the key onCreate reads back.
     */
    public static MyDisclosureFragment newInstance(String mDisclosureState) {

        Bundle args = new Bundle();
        args.putString("mDisclosureState", mDisclosureState);
        MyDisclosureFragment fragment = new MyDisclosureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating, dialogs, intents and UI-thread posts, since those run before or
        // outside getActivity checks.
        this.activity = activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current state back into the arguments so that a recreated fragment gets it
        // again in onCreate.
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            getArguments().putString("mDisclosureState", disclosureState);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("mDisclosureState")) {
                disclosureState = bundle.getString("mDisclosureState");
            }
        }

        // Set on every create, so each new instance loads once on its first resume.
        initialLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused; a reused view is first detached from its old
        // parent, because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_tab_fav_disclosure, null);
            // Runs the base setup only on the first inflate, so views and listeners are not wired
            // twice.
            setupFragment(0);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name follows the state: "审核中" maps to inreview, "已发布" to published, "未过审" to
        // reject, and anything else, including "爆料", to all.
        if (gaTracker != null) {
            if (TextUtils.equals(disclosureState, "审核中")) {
                gaTracker.setScreenName("dm-baoliao-me-inreview");
            } else if (TextUtils.equals(disclosureState, "已发布")) {
                gaTracker.setScreenName("dm-baoliao-me-published");
            } else if (TextUtils.equals(disclosureState, "未过审")) {
                gaTracker.setScreenName("dm-baoliao-me-reject");
            } else {
                gaTracker.setScreenName("dm-baoliao-me-all");
            }

            gaTracker.send(
                    (new HitBuilders.ScreenViewBuilder())
                            .setCustomDimension(17, "dm")
                            .setCustomDimension(17, "dm")
                            .setCustomDimension(19, "baoliao")
                            .build()
            );

            // Cleared after the hit so that later hits from the same tracker do not carry this
            // screen name.
            gaTracker.setScreenName((String) null);
        }

        try {
            // Refreshes on the first resume and on any resume after the view was destroyed;
            // initialLoad is dropped right after, but pendingRefresh stays until a page loads.
            if (initialLoad || pendingRefresh) {
                if (ptrLayout != null) {
                    ptrLayout.autoRefresh();
                }
            }
            if (initialLoad) {
                initialLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

        // The dialog's buttons all call back into onClick.
        dialog = new TipDialog(activity);
        dialog.setCancelClickListener(this);
        dialog.setOkClickListener(this);
        dialog.setClickListener(this);

        ptrLayout = (XPtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout);
        // The public "爆料" list gets the dm_bg background; the user's own lists get white.
        if (TextUtils.equals("爆料", disclosureState)) {
            rootView.findViewById(R.id.fragment_layout).setBackgroundColor(getResources().getColor(R.color.dm_bg));
        } else {
            rootView.findViewById(R.id.fragment_layout).setBackgroundColor(getResources().getColor(R.color.white));
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ptr_recyclerview);
        rootView.findViewById(R.id.horiz_taggroup).setVisibility(View.GONE);

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While a page is on its way requestData drops the refresh, and that page's reply
                // ends it; page stays, so the reply is not taken as page 1.
                if (isLoading()) {
                    return;
                }
                page = 1;
                requestData(0);
            }
        });
        ptrLayout.disableWhenHorizontalMove(true);

        adapter = new DisclosureRecyclerAdapter(activity, items);
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.backgroundRes = R.color.white;
        adapter.setFooterInfo(footerInfo);

        // Uses two columns: view types 0 and 2 span the full row, and type 1 takes one column, so
        // type-1 cells pair up side by side.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 0:
                    case 2:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dip8), false);
        itemDecoration.setHasHeader(true);

        // The count header sits above the grid; its text stays hidden until a reply gives a
        // totalCount above 0.
        DisclosureCountHeader digHead = new DisclosureCountHeader(activity);

        adapter.addHeaderView(digHead.getView());

        countText = digHead.getCountView();
        countText.setVisibility(View.GONE);
        countText.setGravity(Gravity.CENTER);
        // Adds 10dp of padding above and below; for example, at density 2 this is 20 px each.
        countText.setPadding(0, (int) (App.density * 10f), 0, (int) (App.density * 10f));

        if ("爆料".equals(disclosureState)) {
            adapter.setFetchType(2);
        } else {
            adapter.setFetchType(0);
        }
        recyclerView.setAdapter(adapter);

        // Load-more starts on; updateList turns it off once a page comes back with no items.
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        adapter.setOnItemClickListener(this);


    }

    @Override
    protected void initLoadingBar() {
        loadingBar = (CustomLoadingBar) rootView.findViewById(R.id.custom_loading_bar);

        if (loadingBar != null) {

            // The four personal-list states get a create-disclosure button and a retry that calls
            // retryLoad; "爆料" gets a button to open the disclosure zone and a retry that calls
            // retryLoadFav.
            if (TextUtils.equals("全部爆料", disclosureState)
                    || TextUtils.equals("审核中", disclosureState)
                    || TextUtils.equals("已发布", disclosureState)
                    || TextUtils.equals("未过审", disclosureState)
                    ) {
                loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_disclosure);
                if (TextUtils.equals("全部爆料", disclosureState)) {
                    loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_disclosure_all));
                } else if (TextUtils.equals("审核中", disclosureState)) {
                    loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_disclosure_pending));
                } else if (TextUtils.equals("已发布", disclosureState)) {
                    loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_disclosure_published));
                } else if (TextUtils.equals("未过审", disclosureState)) {
                    loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_disclosure_other));
                }
                loadingBar.setEmptyButtonVisibility(View.VISIBLE);
                loadingBar.setEmptyButtonText(getResources().getString(R.string.no_data_btn_sp_create_disclosure));
                loadingBar.setEmptyButtonListener(v -> openEditActivity(v));
                loadingBar.setRetryButtonListener(() -> retryLoad());
            } else if (TextUtils.equals("爆料", disclosureState)) {
                loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_fav);
                loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tip_fav_disclosure));
                loadingBar.setEmptyButtonVisibility(View.VISIBLE);
                loadingBar.setEmptyButtonListener(v -> openDisclosureZone(v));
                loadingBar.setRetryButtonListener(() -> retryLoadFav());
            }

            // Stays hidden until a later call shows it.
            loadingBar.dismiss();
        }
    }


    private void openEditActivity(View v) {
        Intent intent = new Intent(activity, EditDisclosureActivity.class);
        intent.putExtra("mActionFrom", "2");
        // Uses request code 30000, the only code onActivityResult handles.
        activity.startActivityForResult(intent, 30000);
    }

    /**
     * 重新加载
     */
    private void retryLoad() {
        // Shows the spinner first, then reloads after 1500 ms through the base onReLoadData.
        loadingBar.showLoading();
        loadingBar.postDelayed(() -> reloadData(), 1500);
    }

    private void reloadData() {
        onReLoadData();
    }

    /**
     * 跳转至爆料区
     */
    private void openDisclosureZone(View v) {
        DeepLinkModel deepLinkModel = new DeepLinkModel();
        // Opens the disclosure zone through the deep-link navigator instead of a direct activity
        // intent.
        deepLinkModel.scheme = "example://baoliao/main";
        DealNavigator.openScheme(getContext(), deepLinkModel);
    }

    /**
     * 重新载入
     */
    private void retryLoadFav() {
        // Does the same as retryLoad for the "爆料" list: the spinner, then onReLoadData after 1500
        // ms.
        loadingBar.showLoading();
        loadingBar.postDelayed(() -> reloadFavData(), 1500);
    }

    private void reloadFavData() {
        onReLoadData();
    }

    @Override
    public void onLoadMore() {
        try {
            requestData(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDmItemClick(int position) {
        refreshAll();
    }

    private void refreshAll() {
        // Hides any empty or loading overlay before the list is reloaded.
        if (emptyView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyView.hide();
                }
            });
        }
        if (loadingBar != null) {
            loadingBar.post(() -> hideLoadingBar());
        }
        // A request still pending gets a new tag, so its late reply is not taken as page 1.
        if (isLoading()) {
            // For example, with a request pending under "extra.load.list.data", the tag becomes
            // "extra.load.list.data.1", and the old reply no longer matches it.
            listTag = "extra.load.list.data." + (++listTagSeq);
        }
        page = 1;
        // Clears the pending flag so that the isLoading check in requestData lets this page-1
        // request through.
        stopLoading();
        requestData(0);
    }

    private void hideLoadingBar() {
        loadingBar.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly. "block" and "nonreviewed" items open the browse
        // screen for a result, published "index" items are tracked and opened as a deal, other
        // "index", "pass", "reviewed" and "user" items open as a disclosure deal, and any other
        // state does nothing.
        DisclosureItem disclosure = items.get(position);
        if ("block".equals(disclosure.disclosureState) || "nonreviewed".equals(disclosure.disclosureState)) {
            Intent intent = new Intent(activity, BrowseDisclosureActivity.class);
            intent.putExtra("id", disclosure.dealId);
            activity.startActivityForResult(intent, 30000);
        } else if ("index".equals(disclosure.disclosureState) && "published".equals(disclosure.cnState)) {
            ActionTracker tracker = new ActionTracker(activity);
            // The public list reports the disclosure-list source and page; personal lists report
            // the my-disclosure source with an empty page.
            if (TextUtils.equals("爆料", disclosureState)) {
                tracker.track(disclosure.dealId, ActionTracker.RipSource.DISCLOSURE_LIST, ActionTracker.DISCLOSURE_PAGE);
            } else {
                tracker.track(disclosure.dealId, ActionTracker.RipSource.MY_DISCLOSURE, "");
            }

            Intent intent = new Intent(activity, DealDetailActivity.class);
            intent.putExtra("dealId", disclosure.dealId);
            activity.startActivity(intent);
        } else if ("index".equals(disclosure.disclosureState) || "pass".equals(disclosure.disclosureState) || "reviewed".equals(disclosure.disclosureState) || "user".equals(disclosure.disclosureState)) {
            Intent intent = new Intent(activity, DealDetailActivity.class);
            intent.putExtra("type", "disclosure");
            intent.putExtra("dealId", disclosure.dealId);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {

        // The cancel and ok buttons only close the dialog; the empty button opens the editor with
        // the same extra and request code as openEditActivity.
        switch (v.getId()) {
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
            case R.id.ok_btn:
                dialog.dismiss();
                break;
            case R.id.loading_empty_btn:
                Intent intent = new Intent(activity, EditDisclosureActivity.class);
                intent.putExtra("mActionFrom", "2");
                activity.startActivityForResult(intent, 30000);
                break;
        }
    }

    @Override
    protected void requestData(int what) {
        if (isLoading()) {
            return;
        }
        // Marks a request as pending so further calls return early until a matching reply calls
        // stopLoading.
        startLoading();
        ProfileDataService dateService = new ProfileDataService(activity);
        dateService.setUserId(filter);
        switch (disclosureState) {
            case "爆料":
                dateService.loadDisclosureList(page, 10, this, listTag);
                break;
            case "审核中":
                dateService.loadMyDisclosureList(page, 10, "nonreviewed", this, listTag);
                break;
            case "已发布":
                dateService.loadMyDisclosureList(page, 10, "published", this, listTag);
                break;
            case "未过审":
                dateService.loadMyDisclosureList(page, 10, "block", this, listTag);
                break;
            case "全部爆料":
                dateService.loadMyDisclosureList(page, 10, "", this, listTag);
                break;
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 1://成功接收到新数据
                // A successful page means no refresh is owed on the next resume.
                pendingRefresh = false;
                // Page 1 replaces the list and later pages append; for example, a page-2 reply
                // adds its 10 rows after the first 10.
                if (page == 1) {
                    items.clear();
                }
                if (totalCount > 0) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("共" + totalCount + "篇");
                } else {
                    countText.setVisibility(View.GONE);
                }

                /**
                 * 删除为null的项
                 */
                if (pendingItems != null && pendingItems.contains(null)) {
                    pendingItems.removeAll(Collections.singleton(null));
                }

                items.addAll(pendingItems);

                updateList();
                break;
            // Sent when the reply was not a success or had no response data; this ends the pull
            // refresh and shows the empty state for the rows already held.
            case 6:
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                updateEmptyState(items != null ? items.size() : 0, true);
                break;
            // Sent after the editor returns an id; shows a localized submit-success notice with
            // only an OK button, then reloads the list.
            case 10:
                dialog.reset();
                if (LanguageSettings.isChinese(activity)) {
                    dialog.setTitle("提交成功");
                    dialog.setMessage("君君将在24小时内完成审核。如遇稿件数庞大或节假日等特殊情况，审核结果将会有延迟，请耐心等待，点击「我的」进入查看全部爆料状态。");
                    dialog.setOkText("好的，我知道了");
                } else {
                    dialog.setTitle("Submitted Successfully");
                    dialog.setMessage("Junjun will complete the review within 24 hours. If there is a large number of manuscripts or holidays or other special circumstances, the audit result will be delayed. Please wait patiently and click \"my\" to check the full disclosure status.");
                    dialog.setOkText("Ok, I know");
                }
                dialog.hideCancel();
                dialog.show();
                onReLoadData();
                break;
        }
    }

    private void updateList() {
        // Rebuilds the adapter with the same fetch-type rule as initView if none exists.
        if (adapter == null) {
            adapter = new DisclosureRecyclerAdapter(activity, items);
            if ("爆料".equals(disclosureState)) {
                adapter.setFetchType(2);
            } else {
                adapter.setFetchType(0);
            }
            recyclerView.setAdapter(adapter);
        }
        boolean hasFooter = false;
        //加载更多进度条
        if (pendingItems.size() > 0) {
            hasFooter = true;
            adapter.setLoadMoreEnabled(true);
        } else {
            adapter.setLoadMoreEnabled(false);
        }

        FooterInfo footerInfo = new FooterInfo();
        footerInfo.backgroundRes = R.color.white;
        if (hasFooter) {
            footerInfo.footerInfo = LanguageSettings.isChinese(activity) ? "加载中..." : "Loading...";
        } else {
            footerInfo.footerInfo = null;
        }
        adapter.setFooterInfo(footerInfo);
        adapter.notifyDataSetChanged();

        // Only the "全部爆料" list notifies the listener, and it passes the number of loaded rows, not
        // totalCount.
        if ("全部爆料".equals(disclosureState)) {
            if (totalCountListener != null) {
                totalCountListener.onTotalCountChanged(items.size());
            }
        }

        if (items.size() == 0) {
            // The "全部爆料" empty view shows its button, "爆料" hides it, and the other states leave
            // its visibility as it was.
            switch (disclosureState) {
                // 全部爆料
                // 没有任何内容
                case "全部爆料":
                    if (emptyView != null) {
                        emptyView.setButtonVisible(true, this);
                        emptyView.show(R.drawable.mydisclosure_nodate, LanguageSettings.isChinese(activity) ? "您还没有折扣爆料内容哦！" : "no data");
                    }
                    break;
                // 爆料
                case "爆料":
                    if (emptyView != null) {
                        emptyView.setButtonVisible(false, this);
                        emptyView.show(R.drawable.mydisclosure_nodate, LanguageSettings.isChinese(activity) ? "您还没有折扣爆料内容哦！" : "no data");
                    }
                    break;
                case "审核中":
                    if (emptyView != null) {
                        emptyView.show(R.drawable.mydisclosure_nodate, LanguageSettings.isChinese(activity) ? "您没有审核中的爆料内容！" : "no data");
                    }
                    break;
                case "已发布":
                    if (emptyView != null) {
                        emptyView.show(R.drawable.mydisclosure_nodate, LanguageSettings.isChinese(activity) ? "您没有已发布的爆料内容！" : "no data");
                    }
                    break;
                case "未过审":
                    if (emptyView != null) {
                        emptyView.show(R.drawable.mydisclosure_nodate, LanguageSettings.isChinese(activity) ? "您没有未过审的爆料内容！" : "no data");
                    }
                    break;
            }
        }
        updateEmptyState(items != null ? items.size() : 0, true);
        // Advances after each merged page, so the next load-more asks for the following page; for
        // example, after page 1 it becomes 2.
        page++;

        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    /**
     * Set from outside and told the loaded count of the "全部爆料" list after each update.
     */
    public TotalCountListener totalCountListener;

    public void setTotalCountListener(MyDisclosureFragment.TotalCountListener totalCountListener) {
        this.totalCountListener = totalCountListener;
    }

    public interface TotalCountListener {
        /**
         * 全部爆料加载完成
         */
        void onTotalCountChanged(int count);
    }

    @Override
    public void onProtocolSuccess(Object response, Object data) {
        // The callback data is the request tag; a reply whose tag is not the current listTag is
        // ignored, including its stopLoading.
        if (listTag.equals(data)) {
            DisclosureListResponse response2 = (DisclosureListResponse) response;
            pendingItems.clear();
            DisclosureListResponse.ResponseData responseData = response2.getResponseData();
            if (response2.isSuccess() && responseData != null) {
                try {
                    switch (disclosureState) {
                        case "全部爆料":
                        case "爆料":
                            // If reading the count throws, the error is logged to Crashlytics and
                            // totalCount keeps its earlier value; missing statistics give 0.
                            totalCount = responseData.getTotalPosts();
                            break;
                        case "审核中":
                            totalCount = responseData.getStatistics() != null ? responseData.getStatistics().nonreviewed : 0;
                            break;
                        case "已发布":
                            totalCount = responseData.getStatistics() != null ? responseData.getStatistics().published : 0;
                            break;
                        case "未过审":
                            totalCount = responseData.getStatistics() != null ? responseData.getStatistics().block : 0;
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

                if (responseData.getData() != null) {
                    pendingItems.addAll(responseData.getData());
                }
                // The rows are staged in pendingItems here and merged into items by the handler.
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(6);
            }
            // Clears the pending flag only after the message is queued, so a new request can
            // start.
            stopLoading();
        }
    }

    @Override
    public void onProtocolFailure(Object response, Object data) {
        // Failures pass the same tag check, so an outdated failure neither shows an error nor
        // clears the pending flag.
        if (listTag.equals(data)) {
            super.onProtocolFailure(response, data);
            stopLoading();
        }
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        super.handleErrorMessage(msg);
        // Ends the pull animation and refreshes the empty state with the false flag, using the
        // rows already shown.
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        updateEmptyState(items != null ? items.size() : 0, false);
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept root view so that onCreateView can attach it again later.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Any fragment with a state schedules a refresh for its next resume.
        if (!TextUtils.isEmpty(disclosureState)) {
            pendingRefresh = true;
        }
        super.onDestroyView();
    }

    String lastDisclosureId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply for code 30000 that carries an "id" extra stores that id and
        // triggers message 10.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode
                    == 30000) {
                if (data != null) {
                    if (data.hasExtra("id")) {
                        lastDisclosureId = data.getStringExtra("id");
                        handler.sendEmptyMessage(10);
                    }
                }
            }
        }

    }
}
