/*
 * Shows a paged list of the tags a user follows, with pull-to-refresh, loading on scroll and a
 * loading bar with a retry button. requestData asks TagActivityListTask for page pageIndex with a
 * page size of 20 and tags the call with "extra.load.data"; onDataLoaded and handleLoadResult act
 * only on results that carry that tag. onDataLoaded merges each page into tags, the list the
 * adapter is built over. It replaces the list when pageIndex is 1 and appends otherwise, then
 * advances pageIndex and sets hasMore. The scroll and header-refresh callbacks share pageIndex and
 * hasMore to decide when to fetch and which page.
 */
package com.draleren.expressnews.user.follow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.tag.FollowedTagsResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tag.TagActivityListTask;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.PullToRefreshView1;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.IntentUtils;
import com.draleren.expressnews.user.FollowedTagAdapter;

import java.util.ArrayList;
import java.util.Date;

public class TagsFollowActivity extends SlideBackAppCompatActivity implements AbsListView.OnScrollListener,
        PhotoCountCallback, PullToRefreshView1.OnFooterRefreshListener, PullToRefreshView1.OnHeaderRefreshListener {
    private ListView listView;
    private FollowedTagAdapter adapter;
    private PullToRefreshView1 refreshView;
    private View footerView;
    private String userId = "";
    /**
     * One-based page to request next; a value of 1 also tells onDataLoaded to clear tags before
     * adding the new ones.
     */
    private int pageIndex = 1;
    private ArrayList<TagModel> tags;
    /**
     * Set from the size of the last page and reset to true by a header refresh; onScroll fetches
     * only while it is true.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.belvonor_brand_list);

        userId = getIntent().getStringExtra("userid");
        tags = new ArrayList<TagModel>();
        loadData(0);
    }

    @Override
    public void onDataLoaded(Object result, Object originalRequest) {
        // Only responses to this activity's own tagged request are handled; all others are
        // dropped.
        if ("extra.load.data".equals(originalRequest)) {
            hideLoading();
            // Both refresh indicators are completed before the result is checked, so a failed or
            // unexpected response still stops the spinners.
            refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
            refreshView.onFooterRefreshComplete();
            if (result instanceof FollowedTagsResponse) {
                FollowedTagsResponse response = (FollowedTagsResponse) result;
                if (response.getResult() != null && response.getResult().getCode() == 0 && response.getResponseData() != null) {
                    // pageIndex still holds the page just fetched, so page 1 from a header refresh
                    // replaces the list and later pages append to it.
                    if (pageIndex == 1) {
                        this.tags.clear();
                    }
                    if (response.getResponseData().getTags() != null) {
                        this.tags.addAll(response.getResponseData().getTags());
                    }
                    // The adapter and footer are created on the first successful page; later pages
                    // only notify the existing adapter.
                    if (adapter == null) {
                        listView.addFooterView(footerView);
                        adapter = new FollowedTagAdapter(this, 0, this.tags, this);
                        listView.setAdapter(adapter);
                    }
                    // A page of fewer than 10 tags, for example 4, clears hasMore and removes the
                    // footer; 10 or more keeps paging going and adds the footer back if it was
                    // removed.
                    if (response.getResponseData().getTags() == null || response.getResponseData().getTags().size() < 10) {
                        hasMore = false;
                        listView.removeFooterView(footerView);
                    } else {
                        hasMore = true;
                        if (listView.getFooterViewsCount() < 1) {
                            listView.addFooterView(footerView);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Advanced only on a successful code-0 response, so a failed page is requested
                    // again on the next scroll or reload.
                    pageIndex++;
                    if (tags != null && tags.size() == 0 && emptyView != null) {
                        emptyView.showEmpty(R.drawable.belvonor_empty, "还没有关注，随便逛逛吧");
                    }
                    // Passes the current count with true here, while onMessage passes false.
                    updateEmptyState(tags.size(), true);
                }
            }
        }
    }
    
    @Override
    public void handleLoadResult(Object result, Object originalRequest) {
        // Results without the request tag skip the base handling entirely.
        if ("extra.load.data".equals(originalRequest)) {
            super.handleLoadResult(result, originalRequest);
        }
    }

    @Override
    protected void setupChineseTitle() {
        titleBar.setCenterText("我关注的标签");
    }

    @Override
    protected void setupEnglishTitle() {
        titleBar.setCenterText("Tags I Followed");
    }

    @Override
    protected void initViews() {
        try {
            refreshView = (PullToRefreshView1) findViewById(R.id.brand_list_refresh_view);
            refreshView.setOnHeaderRefreshListener(this);
            refreshView.setOnFooterRefreshListener(this);
            refreshView.setLastUpdated(new Date().toLocaleString());
            listView = (ListView) findViewById(R.id.pull_refresh_brand_list);
            // Item clicks go to onItemClick below, which looks up the tapped tag.
            listView.setOnItemClickListener(this);
            listView.setOnScrollListener(this);

            footerView = LayoutInflater.from(this).inflate(R.layout.listviewfootview, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void requestData(int nType) {
        // A request already in flight blocks a new one, so repeated scroll callbacks at the list
        // end send only one request.
        if (isLoading()) {
            return;
        }
        this.showLoading();
        TagActivityListTask task = new TagActivityListTask(this);
        // The tag string comes back as originalRequest, and it is what onDataLoaded and
        // handleLoadResult match on.
        task.requestFollowedTags(userId, String.valueOf(pageIndex), 20, this, "extra.load.data");
    }

    @Override
    protected void onMessage(Message msg) {
        // Updates the empty state from the current tag count, using 0 when the list has not been
        // created.
        updateEmptyState(tags != null ? tags.size() : 0, false);
    }

    @Override
    protected void setupBackButton() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_black);
        if (titleBar != null) {
            titleBar.setLeftButtonStyle(R.drawable.icon_titlebar_back_red, R.drawable.title_btn_press_bg_nocolor);
            titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null) {
                // Fixes the title bar height at 47.5 dp, passed through DisplayUtils.dp2px.
                lp.height = DisplayUtils.dp2px(47.5f);
                titleBar.setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void initLoadingBar() {
        loadingBar = (CustomLoadingBar) findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_default);
            loadingBar.setEmptyTextViewText(getResources().getString(R.string.no_data_tag_followers_list));
            loadingBar.setEmptyButtonVisibility(View.GONE);
            // A retry from the loading bar goes through retryLoad instead of reloading at once.
            loadingBar.setRetryButtonListener(() -> retryLoad());
            loadingBar.showLoadingState();
        }
    }

    private void retryLoad() {
        loadingBar.showLoadingState();
        // The loading state is shown at once, and the reload starts 1500 ms later.
        loadingBar.postDelayed(this::onReLoadData, 1500);
    }

    @Override
    public void openItem(int position) {
        try {
            Intent intent = IntentUtils.tagDetailIntent(this);
            // An index outside tags throws, and the catch below absorbs it, so such taps do
            // nothing.
            TagModel tag = tags.get(position);
            // Tags without a title open nothing, since the detail screen is keyed by the title.
            if (tag != null && !TextUtils.isEmpty(tag.getTitle())) {
                intent.putExtra("flagtagname", tag.getTitle());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(int ncount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount includes the footer; with row 12 first visible, 9 rows visible and 21 in
        // total, the last row is on screen and the next page is fetched.
        if (hasMore && firstVisibleItem + visibleItemCount == totalItemCount) {
            requestData(0);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView1 view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView1 view) {
        if (isLoading()) {
            // The pending request's result completes the header refresh in onDataLoaded.
            return;
        }
        // Going back to page 1 with hasMore true makes the next response replace tags and turns
        // paging back on.
        hasMore = true;
        pageIndex = 1;
        requestData(0);
    }

    @Override
    public void onReLoadData() {
        requestData(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // ListView positions count header rows, so with one header a tap at position 3 maps to
            // tags index 2.
            int baseInt = listView.getHeaderViewsCount();
            TagModel tagInfo = tags.get(position - baseInt);
            if (tagInfo != null) {
                trackEvent(ActionTracker.EVENT_CATEGORY, "Tag", tagInfo.getTitle(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackEvent(String category, String action, String label, String value) {
    }
}
