/*
 * Loads a user's posts of one type page by page and shows them through
 * ProfileMoonShowRecyclerAdapter. newInstance stores type and userId as arguments, and onCreate
 * reads them back. requestData sends the current page; onRequestSuccess appends the result,
 * advances page and turns off load-more when a page comes back short. Reaching the end calls
 * onLoadMore, and the loading bar's retry calls onReLoadData, which restarts at page 1.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.core.internal.LoadMoreListener;

import java.util.ArrayList;

/**
 * A tab of a user's profile: the user's posts ("post") or articles ("guide"), 20 a page, in the
 * profile's card style.
 */
public class MoonShowFragment extends BaseRecycleViewFragment implements LoadMoreListener {

    /**
     * Sent as the page size with each request and also used as the threshold that marks the last
     * page.
     */
    private static final int PAGE_SIZE = 20;

    private String type;
    private String userId;
    private final ArrayList<MoonShowInfo> posts = new ArrayList<>();
    private ProfileMoonShowRecyclerAdapter adapter;

    public static MoonShowFragment newInstance(String type, String userId) {
        MoonShowFragment fragment = new MoonShowFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; without them getArguments returns null
        // here.
        type = getArguments().getString("type");
        userId = getArguments().getString("userId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.moonshow_profile_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(0);
    }

    @Override
    protected void initViews() {
        recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProfileMoonShowRecyclerAdapter(getActivity(), posts);
        // Load-more stays on until a short page turns it off in onRequestSuccess.
        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initLoadingBar() {
        loadingBar = getView().findViewById(R.id.custom_loading_bar);
        loadingBar.setEmptyTextViewText(LanguageSettings.isChinese(getContext())
                ? ("guide".equals(type) ? "还没有文章" : "还没有晒货") : "Nothing yet");
        loadingBar.setEmptyButtonVisibility(View.GONE);
        loadingBar.setRetryButtonListener(this::onReLoadData);
    }

    @Override
    protected void requestData(int type) {
        // While a request is in flight this returns at once, so a load-more and a reload cannot
        // send overlapping requests.
        if (isRequesting()) {
            return;
        }
        beginRequest();
        // The full-screen spinner is only for the first page; later pages load beneath the list
        // already shown.
        if (page == 1) {
            loadingBar.showLoading();
        }
        // this.type is needed because the parameter named type hides the field.
        new MoonShowListRequest(getContext()).request(userId, this.type, "", page, PAGE_SIZE, null, false, this, null);
    }

    @Override
    public void onLoadMore() {
        requestData(0);
    }

    @Override
    public void onReLoadData() {
        // Resetting to 1 makes the next success clear posts before it adds the new page.
        page = 1;
        requestData(0);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        // A response of another type, or one without data, goes to the same error path as a failed
        // request.
        if (!(response instanceof MoonShowListResponse) || ((MoonShowListResponse) response).getResponseData() == null) {
            showLoadError(posts.size(), false, null);
            return;
        }
        ArrayList<MoonShowInfo> items = ((MoonShowListResponse) response).getResponseData().getPosts();
        if (page == 1) {
            posts.clear();
        }
        posts.addAll(items);
        // page advances only on success, so after a failure the next request asks for the same
        // page again.
        page++;
        // Example: 20 items keep load-more on; 7 items, or 0 on the first page, turn it off and
        // show the end footer.
        if (items.size() < PAGE_SIZE) {
            adapter.setLoadMoreEnabled(false);
            adapter.setFooterState(ProfileMoonShowRecyclerAdapter.FOOTER_END);
        }
        adapter.notifyDataSetChanged();
        // State 2 is set when, after the merge, there are no posts at all.
        if (posts.isEmpty()) {
            loadingBar.setLoadingState(2);
        } else {
            loadingBar.showContent();
        }
    }

    @Override
    public void onRequestFailed(Object error, Object extra) {
        // posts.size() is passed, so the error display knows whether posts are already shown.
        showLoadError(posts.size(), false, null);
    }
}
