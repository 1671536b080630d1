/*
 * Runs single-product searches and switches its view between the saved history, the results and a
 * no-data panel. Both onSearchTextChanged and search set keyword and call load. load builds the
 * request from the keyword, the chosen sort and the checked stores, cancels any earlier request
 * and shows the reply through showResults. search also saves the keyword and shows the filter and
 * sort bar. The sort dialog, the store filter screen and fixToAmazon change sort or checkedStores
 * and load again with the same keyword. The history lives in the fragment's own preferences file,
 * and tapping an entry fills the host's field and runs a full search.
 */
package com.draleren.expressnews.search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Store;
import com.belvonor.android.R;
import com.draleren.expressnews.singleproduct.adapter.SingleProductListAdapter;
import com.draleren.expressnews.singleproduct.dialog.SortDialog;
import com.draleren.expressnews.singleproduct.filter.SPAllFiltrateListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import service.BaseRetrofitService;

/**
 * Single-product search of SearchSingleProResultActivity: the search history while the field is
 * empty, live results while typing, and on a full search the results with their store filter and
 * sort bar (saved to the history). "Amazon" narrows a search without results to that store.
 */
public class SearchSingleProResultFragment extends Fragment {

    /**
     * Implemented by the host to put a tapped history entry into its search field.
     */
    public interface OnSearchTextListener {
        void onSearchText(String text);
    }

    /**
     * Request code that onActivityResult matches against the store filter screen's reply.
     */
    private static final int REQUEST_FILTER = 1;
    private static final int HISTORY_SIZE = 10;
    /** Server sort keys by the SortDialog option (rbSort1..rbSort5). */
    private static final String[] SORTS = {"", "price", "-price", "new", "hot"};

    /**
     * Views of the layout; showResults treats a null rvHistory as a sign the view is gone and
     * drops the reply.
     */
    RecyclerView rvHistory;
    LinearLayout llSingleProList;
    LinearLayout llNoData;
    TextView txtAmazon;
    SmartRefreshLayout ptrLayout;
    RecyclerView mRecyclerView;
    LinearLayout rlFilterSort;
    TextView txtAll;
    LinearLayout mSpCategoryFilter;
    ImageView mIvCategoryFilter;
    TextView mTvCategoryFilter;
    LinearLayout spCategorySort;
    TextView tvSortCategory;

    /** Cleared before the fragment sets the activity's text, so that change starts no live search. */
    public boolean textWatchEnabled = true;
    private OnSearchTextListener onSearchTextListener;
    /**
     * Holds the running request. load and onSearchTextCleared clear it before moving on, and
     * onDestroyView clears it so no reply arrives after the views are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SingleProductListAdapter adapter;
    /**
     * The list the adapter was built with; showResults refills it in place and passes it to
     * setData.
     */
    private final List<SingleProduct> results = new ArrayList<>();
    /**
     * Stores that narrow the search; an empty list sends an empty stores value and shows the all
     * label.
     */
    private ArrayList<Store> checkedStores = new ArrayList<>();
    /**
     * Created on first use and reused after that.
     */
    private SortDialog sortDialog;
    private String keyword = "";
    /**
     * Index into SORTS; 0 sends an empty sort key.
     */
    private int sort;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_single_pro_result, container, false);
        // Binds the view fields before anything below uses them.
        ButterKnife.bind(this, view);
        adapter = new SingleProductListAdapter(getActivity(), results);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpCategoryFilter.setOnClickListener(v -> openStoreFilter());
        spCategorySort.setOnClickListener(v -> showSort());
        // The fragment opens on the history until a search runs.
        showHistory();
        return view;
    }

    public void setOnSearchTextListener(OnSearchTextListener listener) {
        onSearchTextListener = listener;
    }

    public void onSearchTextCleared() {
        keyword = "";
        // Cancels any running request, so a late reply cannot replace the history with results.
        disposables.clear();
        showHistory();
    }

    /** Live results for the text typed so far; no filter bar, nothing saved. */
    public void onSearchTextChanged(String text) {
        keyword = text;
        // Hides the bar for live results, but the checked stores and the sort still go into the
        // request.
        rlFilterSort.setVisibility(View.GONE);
        load();
    }

    /** A full search: saved to the history, results with the filter and sort bar. */
    public void search(String text, String source) {
        // Trimmed, with null counted as empty; an empty search shows the history instead of
        // loading.
        keyword = text == null ? "" : text.trim();
        if (keyword.isEmpty()) {
            showHistory();
            return;
        }
        // Saved before loading, so even a search with no results goes into the history.
        saveHistory(keyword);
        rlFilterSort.setVisibility(View.VISIBLE);
        load();
    }

    /** A search without results narrowed to the store Amazon. */
    void fixToAmazon() {
        // A bare store with only its name set, since load sends nothing but the names.
        Store amazon = new Store();
        amazon.name = "Amazon";
        // Replaces any earlier store choice with just this one store, keeping the keyword and the
        // sort.
        checkedStores = new ArrayList<>(Arrays.asList(amazon));
        showStoreFilter();
        load();
    }

    private void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // For example, sort 2 sends "-price".
        params.put("sort", SORTS[sort]);
        List<String> stores = new ArrayList<>();
        for (Store s : checkedStores) stores.add(s.name);
        // Names are joined with commas, so stores A and B send "A,B", and no stores send an empty
        // string.
        params.put("stores", TextUtils.join(",", stores));
        // Only the newest request may answer, so any earlier one is disposed first.
        disposables.clear();
        // The call runs on the io scheduler and the reply is handled on the main thread; an error
        // is shown the same way as an empty reply.
        disposables.add(api().loadConditionsSps(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, e -> showResults(null)));
    }

    private void showResults(SpListResponse response) {
        // The view may be gone by the time the reply comes; then nothing is shown.
        if (rvHistory == null) return;
        results.clear();
        if (response != null && response.getResponseData() != null) {
            results.addAll(response.getResponseData());
        }
        adapter.setData(results);
        // Any reply, even an empty one, hides the history.
        rvHistory.setVisibility(View.GONE);
        // Exactly one of the result list and the no-data panel is shown.
        llSingleProList.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        llNoData.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showSort() {
        if (sortDialog == null) {
            sortDialog = new SortDialog(getActivity(), sort);
            sortDialog.setOnSeclectListener(text -> {
                tvSortCategory.setText(text);
                // The picked label is looked up among the dialog's labels to get its index; a
                // label not found gives -1, which falls back to 0, the default sort.
                sort = Math.max(0, SortDialog.sortLabels(getActivity()).indexOf(text));
                load();
            });
        }
        // The dialog opens on the current sort.
        sortDialog.showWithSort(sort);
    }


    /** The stores of the listed products, to pick from in SPAllFiltrateListActivity. */
    private void openStoreFilter() {
        // Builds the filter screen's intent from the current results and the checked stores; its
        // reply comes back in onActivityResult.
        startActivityForResult(SPAllFiltrateListActivity.storeFilterIntent(getActivity(), results, checkedStores), REQUEST_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // The reply's "data" extra becomes the new store list.
            checkedStores = (ArrayList<Store>) data.getSerializableExtra("data");
            showStoreFilter();
            // Reloads with the same keyword under the new stores.
            load();
        }
    }

    private void showStoreFilter() {
        List<String> names = new ArrayList<>();
        for (Store s : checkedStores) names.add(s.name);
        mTvCategoryFilter.setText(TextUtils.join(", ", names));
        // The all label shows only when no store is checked.
        txtAll.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private SharedPreferences prefs() {
        // A preferences file separate from the one SearchHistoryStore uses, so the two histories
        // never mix.
        return getActivity().getSharedPreferences("sp_search", Activity.MODE_PRIVATE);
    }

    private List<String> history() {
        String saved = prefs().getString("history", "");
        // Entries are split on newlines; an empty value gives an empty list rather than one blank
        // entry.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /** Newest first, each keyword once, at most HISTORY_SIZE. */
    private void saveHistory(String text) {
        List<String> history = history();
        // Removing first keeps each keyword once: history [b, a] followed by a search for a gives
        // [a, b].
        history.remove(text);
        history.add(0, text);
        // Only the first HISTORY_SIZE entries are written, so an eleventh distinct keyword drops
        // the oldest one.
        prefs().edit().putString("history", TextUtils.join("\n",
                history.subList(0, Math.min(HISTORY_SIZE, history.size())))).apply();
    }

    /** The history; a tap puts the keyword in the field and searches it. */
    private void showHistory() {
        // Read once here, so the rows stay as they were when showHistory ran until it is called
        // again.
        List<String> history = history();
        rvHistory.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sp_search_history, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String text = history.get(position);
                ((TextView) holder.itemView).setText(text);
                holder.itemView.setOnClickListener(v -> {
                    // Cleared before the host's field is filled just below, so that change starts
                    // no live search.
                    textWatchEnabled = false;
                    if (onSearchTextListener != null) onSearchTextListener.onSearchText(text);
                    // The tapped keyword then runs as a full search, which also moves it to the
                    // front of the history.
                    search(text, null);
                });
            }

            @Override
            public int getItemCount() {
                return history.size();
            }
        });
        rvHistory.setVisibility(View.VISIBLE);
        llSingleProList.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    private static SingleProductApi api() {
        // Creates a new service object on each call, used only to reach its getRetrofit and build
        // the API.
        return new BaseRetrofitService() {
            SingleProductApi create() {
                return getRetrofit(true).create(SingleProductApi.class);
            }
        }.create();
    }

    @Override
    public void onDestroyView() {
        // Disposes of the request before the views go, so showResults is not called on views that
        // are being dropped.
        disposables.clear();
        super.onDestroyView();
    }
}
