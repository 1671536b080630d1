/*
 * Shows a two-column grid of community posts fetched page by page, with the list kind and tag
 * taken from the launching intent. The adapter, set up in initViews, asks for the next page
 * whenever its footer is bound, and requestData drops calls while the loading flag is set so only
 * one page is in flight. Replies are appended to the posts list the adapter shares and advance the
 * page counter. A page shorter than 20 turns paging off and marks the footer as ended, and a
 * failure shows the error state only while nothing has loaded.
 */
package com.draleren.expressnews.moonshow.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.LoadMoreListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.TopTitleView;

import java.util.ArrayList;

/**
 * A two-column list of community posts, 20 a page: extra "type" "new" (latest), "hot" (most
 * liked), "tag" (the posts of extra "tag"); the nearby screen shows a place's posts.
 */
public class MoonShowTabActivity extends SlideBackAppCompatActivity implements LoadMoreListener {

    /**
     * A reply with fewer than this many posts is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    protected String type;
    protected String category;
    private final ArrayList<MoonShowInfo> posts = new ArrayList<>();
    private MoonShowRecyclerAdapter adapter;
    private CustomLoadingBar loadingBar;
    /**
     * The 1-based page to ask for next. It advances only on a successful reply, so a retry asks
     * for the same page again.
     */
    private int page = 1;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_post_list_activity);
        type = getIntent().getStringExtra("type");
        category = getIntent().getStringExtra("tag");
        init(0);
    }

    @Override
    protected void initViews() {
        TopTitleView titleView = findViewById(R.id.top_title);
        titleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleView.setCenterText(getTitleText(LanguageSettings.isChinese(this)));
        loadingBar = findViewById(R.id.custom_loading_bar);
        loadingBar.setRetryButtonListener(() -> loadData(0));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares this posts list, so appending to posts and calling
        // notifyDataSetChanged is all a new page needs.
        adapter = new MoonShowRecyclerAdapter(this, posts, type);
        adapter.displayMode = 1;
        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    /** The screen's title for its type. */
    protected String getTitleText(boolean chinese) {
        if ("hot".equals(type)) {
            return chinese ? "24小时热门" : "Hot";
        } else if ("tag".equals(type)) {
            return "# " + category;
        }
        return chinese ? "最新原创" : "Latest";
    }

    @Override
    public void onLeftTitleClick(View view) {
        finish();
    }

    @Override
    protected void requestData(int type) {
        // Drops calls while a page is in flight, since the adapter asks again on every footer
        // bind.
        if (loading) {
            return;
        }
        loading = true;
        // Only the first page shows the full-screen loading state; later pages rely on the footer.
        if (page == 1) {
            loadingBar.showLoading();
        }
        // The parameter type is not used; the list kind comes from the field this.type.
        new MoonShowListRequest(this).request(UserSession.getUserId(this), this.type, category, page, PAGE_SIZE,
                null, false, this, null);
    }

    @Override
    public void onLoadMore() {
        requestData(0);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        loading = false;
        if (!(response instanceof MoonShowListResponse) || ((MoonShowListResponse) response).getResponseData() == null) {
            onRequestFailed(response, extra);
            return;
        }
        ArrayList<MoonShowInfo> page = ((MoonShowListResponse) response).getResponseData().getPosts();
        posts.addAll(page);
        // Advances even after a short page, though paging is off by then, so the next number is
        // never requested.
        this.page++;
        // For example, 20 posts keep paging on, while 7 or 0 posts end the list.
        if (page.size() < PAGE_SIZE) {
            adapter.setLoadMoreEnabled(false);
            adapter.setFooterState(MoonShowRecyclerAdapter.FOOTER_END);
        }
        adapter.notifyDataSetChanged();
        // An empty result shows loading state 2 with the no-posts message; otherwise the list
        // content shows.
        if (posts.isEmpty()) {
            loadingBar.setEmptyTextViewText(LanguageSettings.isChinese(this) ? "还没有晒货" : "No posts yet");
            loadingBar.setLoadingState(2);
        } else {
            loadingBar.showContent();
        }
    }

    @Override
    public void onRequestFailed(Object error, Object extra) {
        loading = false;
        if (posts.isEmpty()) {
            // State 1 shows only while nothing has loaded. A failed later page leaves the list as
            // it is, with loading cleared so the next footer bind can ask again.
            loadingBar.setLoadingState(1);
        }
    }
}
