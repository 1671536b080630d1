package com.draleren.expressnews.at;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belvonor.android.R;
import com.mb.library.ui.widget.TopTitleView;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AtWeListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTappedNameIsSharedToWeiboAndAFailedShareIsToldBack() throws Exception {
        ActivityController<AtWeListActivity> controller = Robolectric.buildActivity(AtWeListActivity.class).setup();
        AtWeListActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.at_list);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("@比沃诺", ((TopTitleView) activity.findViewById(R.id.top_title)).centerView.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("示例好物号", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals(WbShareHandler.WEIBO_PACKAGE, weibo.getPackage());
        assertEquals("【示例好物号】(来自 @示例资讯  Android客户端下载地址:http://app.example/android )",
                weibo.getStringExtra(WbShareHandler.EXTRA_TEXT));

        controller.newIntent(new Intent().putExtra(WbShareHandler.EXTRA_RESULT, 2));
        assertEquals("Share ShareFail", ShadowToast.getTextOfLatestToast());
    }
}
