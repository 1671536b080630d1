/*
 * Shows the tags of one tag group in a three-column grid. The group comes from the "groupTag"
 * extra. requestData fetches the explore data, and onRequestSuccess copies the tags of each group
 * whose id matches into the list that HotTagV3RecycleAdapter reads. The loading bar ends with
 * content, state 2 when no tags matched, or state 1 on failure.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HotTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ShoppingGuideInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.FindResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.HotTagV3RecycleAdapter;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.TopTitleView;

import java.util.ArrayList;

/**
 * The hot tags of a tag group (extra "groupTag", the group's id and name), three a row, each
 * opening its tag; the tags come with the explore page's data.
 */
public class TagsRecyclerViewActivity extends SlideBackAppCompatActivity {

    /**
     * Shared by reference with the grid adapter, which redraws from it after notifyDataSetChanged.
     */
    private final ArrayList<HotTag> tags = new ArrayList<>();
    private ShoppingGuideInfo group;
    private RecyclerView recyclerView;
    private CustomLoadingBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_simple_list_activity);
        // null when the extra is missing; the title and the matching step both check for that.
        group = (ShoppingGuideInfo) getIntent().getSerializableExtra("groupTag");
        init(0);
    }

    @Override
    protected void initViews() {
        TopTitleView titleView = findViewById(R.id.top_title);
        titleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        // A missing group leaves the title empty.
        titleView.setCenterText(group == null ? "" : group.getName());
        loadingBar = findViewById(R.id.custom_loading_bar);
        // The layout is shared with a list screen, so its ListView is hidden and its RecyclerView
        // shown instead.
        findViewById(R.id.list_view).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new HotTagV3RecycleAdapter(this, tags));
    }

    @Override
    public void onLeftTitleClick(View view) {
        finish();
    }

    @Override
    protected void requestData(int type) {
        loadingBar.showLoading();
        // Tags are not requested by group; the tag groups in the response are filtered in
        // onRequestSuccess.
        new MoonShowListRequest(this).requestFindData("false", this, null);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        FindResponse.Data data = response instanceof FindResponse ? ((FindResponse) response).getResponseData() : null;
        if (data == null) {
            onRequestFailed(response, extra);
            return;
        }
        // If the response has no tag groups or the intent had no group, nothing is added and the
        // empty state follows.
        if (data.getTagGroup() != null && group != null) {
            for (ShoppingGuideInfo item : data.getTagGroup()) {
                // Ids are compared with equals, so a null group id never matches; each matching
                // group with tags adds them, so two groups with the same id add both their lists.
                if (group.getId() != null && group.getId().equals(item.getId()) && item.getTags() != null) {
                    tags.addAll(item.getTags());
                }
            }
        }
        // The adapter is read back from the view because no field keeps it.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (tags.isEmpty()) {
            loadingBar.setLoadingState(2);
        } else {
            loadingBar.showContent();
        }
    }

    @Override
    public void onRequestFailed(Object error, Object extra) {
        loadingBar.setLoadingState(1);
    }
}
