package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.ugc.UgcApi;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.LoadMoreListener;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column list of community posts, a page at a time: a subclass asks for page mPage in
 * requestData and hands the reply's posts to onDataLoaded; the end of the list asks for the next.
 */
public class MoonShowTabListFragment extends Fragment implements ProtocolListener, LoadMoreListener {

    protected Context mContext;
    protected int mPage = 1;
    private final ArrayList<MoonShowInfo> posts = new ArrayList<>();
    private MoonShowRecyclerAdapter adapter;
    private CustomLoadingBar loadingBar;
    private boolean loading;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moonshow_post_list_fragment, container, false);
        loadingBar = view.findViewById(R.id.custom_loading_bar);
        loadingBar.setRetryButtonListener(() -> requestData(mPage));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MoonShowRecyclerAdapter(getActivity(), posts, "ugc");
        adapter.displayMode = 1;
        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        requestData(mPage);
        return view;
    }

    /** Asks for page mPage; the reply comes to onResponse. */
    protected void requestData(int page) {
    }

    @Override
    public void onLoadMore() {
        requestData(mPage);
    }

    protected boolean isLoading() {
        return loading;
    }

    protected void startLoading() {
        loading = true;
        if (posts.isEmpty() && loadingBar != null) {
            loadingBar.showLoading();
        }
    }

    protected void finishLoading() {
        loading = false;
    }

    /** A page of posts: added to the list; a short page ends it. */
    protected void onDataLoaded(List<MoonShowInfo> page) {
        if (page != null) {
            posts.addAll(page);
            mPage++;
        }
        if (page == null || page.size() < UgcApi.PAGE_SIZE) {
            adapter.setLoadMoreEnabled(false);
            adapter.setFooterState(MoonShowRecyclerAdapter.FOOTER_END);
        }
        adapter.notifyDataSetChanged();
        if (posts.isEmpty()) {
            loadingBar.setEmptyTextViewText(getString(R.string.moonshow_no_posts));
            loadingBar.setLoadingState(2);
        } else {
            loadingBar.showContent();
        }
    }

    /** A failed page: the failed state (with its retry) while the list is empty, else the tips as the footer. */
    protected void showLoadError(int state, String tips) {
        if (posts.isEmpty()) {
            loadingBar.setLoadingState(1);
        } else {
            adapter.setFooterText(tips);
        }
    }

    @Override
    public void onResponse(Object response, Object extra) {
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        finishLoading();
        showLoadError(1, ErrorMessages.getMessage(error));
    }
}
