/*
 * Loads products through SingleProductApi.loadConditionsSps. The request map carries categoryId or
 * listType, the chosen sort key, the checked store names and the page. Results are shown by
 * SingleProductListAdapter in a RecyclerView inside a SmartRefreshLayout. load subscribes on an io
 * thread and delivers to showPage on the main thread; each load first clears the earlier
 * subscriptions, so only the newest request reports. showPage replaces the list on page 1 and
 * appends otherwise. The sort dialog and the store filter change the state and reload from page 1.
 */
package com.draleren.expressnews.singleproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct.SingleProductApi;
import com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct.SpListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Model.category.SPCategory;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Store;
import com.belvonor.android.R;
import com.draleren.expressnews.singleproduct.adapter.SingleProductListAdapter;
import com.draleren.expressnews.singleproduct.dialog.SortDialog;
import com.draleren.expressnews.singleproduct.filter.SPAllFiltrateListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import service.BaseRetrofitService;

/**
 * A page of single products, 20 at a time: those of a category (a tab of
 * SPCategraySelectListActivity) or of a list kind ("myfav": the user's favourites), with the store
 * filter and the sort bar. Pull down reloads, the end of the list asks for the next page.
 */
public class SingleProductListFragment extends Fragment {

    /** Lets a page ask its host to show another page. */
    public interface OnPageSwitchListener {
        void switchToPage(int groupId);
    }

    /**
     * PAGE_SIZE also marks the end: a page with fewer than 20 items tells the refresh layout there
     * is no more data.
     */
    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_FILTER = 1;
    /** Server sort keys by the SortDialog option (rbSort1..rbSort5). */
    private static final String[] SORTS = {"", "price", "-price", "new", "hot"};

    /**
     * These are views of the inflated layout. mRecyclerView also serves as the sign that the view
     * exists, checked by onSelected, onReselected and showPage.
     */
    TextView txtAll;
    LinearLayout rlFilterSort;
    ImageView mIvCategoryFilter;
    TextView mTvCategoryFilter;
    LinearLayout mSpCategoryFilter;
    LinearLayout spCategorySort;
    TextView tvSortCategory;
    RecyclerView mRecyclerView;
    SmartRefreshLayout ptrLayout;

    private OnPageSwitchListener pageSwitchListener;
    private String categoryId;
    private String listType;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SingleProductListAdapter adapter;
    private final List<SingleProduct> products = new ArrayList<>();
    /**
     * The stores picked in the filter activity; it is replaced as a whole by each filter result,
     * and an empty list means no store filter.
     */
    private ArrayList<Store> checkedStores = new ArrayList<>();
    private SortDialog sortDialog;
    /**
     * Index into SORTS; 0 sends the empty key.
     */
    private int sort;
    /**
     * The last page shown successfully; load more asks for page + 1.
     */
    private int page = 1;
    /**
     * Set when any load starts, so onSelected asks for the first page only once.
     */
    private boolean loaded;

    /** The products of a category (categoryId), named title; type, page and source are the caller's tracking. */
    public static SingleProductListFragment newInstance(String categoryId, String title, int type, String page, String source) {
        // Only "categoryId" is read back by this class, in onCreate; the other arguments stay in
        // the bundle.
        SingleProductListFragment fragment = new SingleProductListFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        args.putInt("type", type);
        args.putString("rip", page);
        args.putString("rip_value", source);
        fragment.setArguments(args);
        return fragment;
    }

    /** The products of a list kind ("myfav"), named title. */
    public static SingleProductListFragment newInstance(String listType, String title) {
        // "listType" is read in onCreate; categoryId stays null unless setCategory sets it.
        SingleProductListFragment fragment = new SingleProductListFragment();
        Bundle args = new Bundle();
        args.putString("listType", listType);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPageSwitchListener(OnPageSwitchListener listener) {
        pageSwitchListener = listener;
    }

    /** The category whose products the page lists (the parent is not needed for the request). */
    public void setCategory(SPCategory parent, SPCategory category) {
        // A value set here before onCreate wins, because onCreate only falls back to the argument
        // while categoryId is null. A null category clears the id.
        categoryId = category == null ? null : category.getId();
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (categoryId == null) {
                categoryId = args.getString("categoryId");
            }
            listType = args.getString("listType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_product_list, container, false);
        // Binding must come before the recycler and refresh layout are used below.
        ButterKnife.bind(this, view);
        adapter = new SingleProductListAdapter(getActivity(), products);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Pull to refresh reloads page 1. Load more asks for the page after the last successful
        // one, so a failed page is asked for again.
        ptrLayout.setOnRefreshListener(layout -> load(1));
        ptrLayout.setOnLoadMoreListener(layout -> load(page + 1));
        // Every new view loads page 1 at once, which also sets loaded before onSelected can run
        // for it.
        load(1);
        return view;
    }

    /** The page became the visible one: its first page is asked for once. */
    public void onSelected() {
        // Skipped before the view exists or once a load has started.
        if (!loaded && mRecyclerView != null) {
            load(1);
        }
    }

    /** Its tab tapped again: back to the top, reloaded. */
    public void onReselected() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            load(1);
        }
    }

    /**
     * Routes the filter and sort buttons by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sp_category_filter:
                openStoreFilter();
                break;
            case R.id.sp_category_sort:
                showSort();
                break;
        }
    }

    /**
     * For example, sort 2, stores A and B, and page 3 send categoryId, sort "-price", stores
     * "A,B", page 3 and pageSize 20. With no store checked, stores is the empty string. categoryId
     * and listType are each left out when empty.
     */
    private void load(int page) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(listType)) {
            params.put("listType", listType);
        }
        params.put("sort", SORTS[sort]);
        List<String> stores = new ArrayList<>();
        for (Store s : checkedStores) stores.add(s.name);
        params.put("stores", TextUtils.join(",", stores));
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        // Clearing disposes the request still in flight, so a slow older page cannot overwrite a
        // newer one in showPage.
        loaded = true;
        disposables.clear();
        // Errors also reach showPage, with null, so the refresh and load-more spinners always
        // stop.
        disposables.add(api().loadConditionsSps(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> showPage(page, r), e -> showPage(page, null)));
    }

    private void showPage(int page, SpListResponse response) {
        // Does nothing while there is no bound list view.
        if (mRecyclerView == null) return;
        List<SingleProduct> items = response == null ? null : response.getResponseData();
        ptrLayout.finishRefresh(0);
        // Arguments are delay, success and no-more-data. For example, 12 items mean success with
        // no more data, 20 items mean more may follow, and null means failure.
        ptrLayout.finishLoadMore(0, items != null, items != null && items.size() < PAGE_SIZE);
        if (items == null) {
            return;
        }
        // Page 1 replaces the list and later pages append. this.page advances only on success, so
        // load more retries a failed page.
        if (page == 1) {
            products.clear();
        }
        products.addAll(items);
        this.page = page;
        adapter.setData(products);
    }

    private void showSort() {
        // The dialog and its listener are created once and then reused, opening on the current
        // sort.
        if (sortDialog == null) {
            sortDialog = new SortDialog(getActivity(), sort);
            sortDialog.setOnSeclectListener(text -> {
                tvSortCategory.setText(text);
                // The sort index is the position of the chosen label in SortDialog's label list;
                // an unknown label gives -1, which is clamped to 0, the default sort.
                sort = Math.max(0, SortDialog.sortLabels(getActivity()).indexOf(text));
                load(1);
            });
        }
        sortDialog.showWithSort(sort);
    }


    /** The stores of the listed products, to pick from in SPAllFiltrateListActivity. */
    private void openStoreFilter() {
        // Passes the products now listed and the stores already checked; the picked stores come
        // back in onActivityResult under REQUEST_FILTER.
        startActivityForResult(SPAllFiltrateListActivity.storeFilterIntent(getActivity(), products, checkedStores), REQUEST_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // The "data" extra replaces the checked stores. The picked names are shown, txtAll is
            // visible only when none are picked, and the list restarts from page 1.
            checkedStores = (ArrayList<Store>) data.getSerializableExtra("data");
            List<String> names = new ArrayList<>();
            for (Store s : checkedStores) names.add(s.name);
            mTvCategoryFilter.setText(TextUtils.join(", ", names));
            txtAll.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            load(1);
        }
    }

    private static SingleProductApi api() {
        // An anonymous subclass is used to reach getRetrofit(true); each call builds a new service
        // instance.
        return new BaseRetrofitService() {
            SingleProductApi create() {
                return getRetrofit(true).create(SingleProductApi.class);
            }
        }.create();
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending request so that no reply is delivered to this destroyed view.
        disposables.clear();
        super.onDestroyView();
    }
}
