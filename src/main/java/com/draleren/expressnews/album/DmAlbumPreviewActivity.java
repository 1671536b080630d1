/*
 * Reports a screen view to the Google Analytics tracker each time the inherited album preview
 * screen resumes. The screen name is set only for that one hit and then cleared, so later hits on
 * the shared tracker don't carry it.
 */
package com.draleren.expressnews.album;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;

public class DmAlbumPreviewActivity extends AlbumPreviewActivity {

    @Override
    protected void onResume() {
        super.onResume();
        App app = App.getInstance();
        Tracker mTracker = app.getTracker();
        if (mTracker != null) {
            mTracker.setScreenName("dm-ugc-compose-selectpic");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mTracker.setScreenName((String) null);
        }
    }
}
