package com.draleren.expressnews.kol.activity;

import com.CalleTo.CalleTo.ProtocalProcess.api.user.FavoriteRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.tagdetail.FansListActivity;
import com.mb.library.ui.widget.TopTitleView;

/** The top authors of the community, the most liked first; a row opens the author's profile. */
public class KolTopListActivity extends FansListActivity {

    @Override
    protected void initViews() {
        super.initViews();
        TopTitleView titleView = findViewById(R.id.top_title);
        titleView.setCenterText(LanguageSettings.isChinese(this) ? "Top达人榜" : "Top authors");
    }

    @Override
    protected void requestData(int type) {
        loadingBar.showLoading();
        new FavoriteRequest(this).fetchTopUsers(this, null);
    }
}
