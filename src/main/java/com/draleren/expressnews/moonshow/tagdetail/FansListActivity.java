/*
 * Shows the users who shared an item, in a plain list. The type and id extras go to requestSharers
 * with this activity as the callback, and the returned users are appended to the list that
 * FanAdapter reads. The loading bar shows the spinner first, then content, state 2 when no users
 * came back, or state 1 on failure. Tapping a row opens that user's profile by id.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.response.UserListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.TopTitleView;

import java.util.ArrayList;

/**
 * A list of users; "type" 2: the users who shared something ("SHARED_TYPE", its id
 * "SHARED_RESDATA"). A row opens the user's profile.
 */
public class FansListActivity extends SlideBackAppCompatActivity {

    /**
     * Owned here and shared by reference with the adapter and the row click handler, so a list
     * view position indexes straight into it.
     */
    private final ArrayList<Author> users = new ArrayList<>();
    private FanAdapter adapter;
    protected CustomLoadingBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_simple_list_activity);
        init(0);
    }

    @Override
    protected void initViews() {
        TopTitleView titleView = findViewById(R.id.top_title);
        titleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleView.setCenterText(LanguageSettings.isChinese(this) ? "分享的人" : "Shared by");
        loadingBar = findViewById(R.id.custom_loading_bar);
        ListView listView = findViewById(R.id.list_view);
        adapter = new FanAdapter(this, users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> DealNavigator.openUserProfile(this, users.get(position).getId()));
    }

    @Override
    public void onLeftTitleClick(View view) {
        finish();
    }

    @Override
    protected void requestData(int type) {
        // The spinner is shown before the request, and each callback below replaces it.
        loadingBar.showLoading();
        // Both extras are read as strings; the activity itself is the callback, so the result
        // arrives in onRequestSuccess or onRequestFailed.
        new MoonShowListRequest(this).requestSharers(getIntent().getStringExtra("SHARED_TYPE"),
                getIntent().getStringExtra("SHARED_RESDATA"), this, null);
    }

    @Override
    public void onRequestSuccess(Object response, Object extra) {
        // A response of another type and one without data both take the failure path.
        UserListResponse.Data data = response instanceof UserListResponse ? ((UserListResponse) response).getResponseData() : null;
        if (data == null) {
            onRequestFailed(response, extra);
            return;
        }
        // Users are appended rather than replacing earlier ones, and the adapter redraws from this
        // same list.
        users.addAll(data.getUsers());
        adapter.notifyDataSetChanged();
        // State 2 is used when the list ends up empty, as against 1, which onRequestFailed sets.
        if (users.isEmpty()) {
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
