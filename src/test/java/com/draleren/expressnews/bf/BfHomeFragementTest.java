/*
 * Robolectric tests for BfHomeActivity, the Black Friday hub, each run against a StandInServer.
 * text reads a TextView by id, and next clicks a view and returns the intent that click started.
 * The first test waits for the featured stores, then checks the title, the countdown and where
 * each button leads. The second checks that the hub is filled again after recreation, and the
 * third walks the share entries.
 */
package com.draleren.expressnews.bf;

import static com.draleren.expressnews.bf.BFStoreListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.bf.home.BfHomeActivity;
import com.draleren.expressnews.bf.out.list.OutletListActivity;
import com.draleren.expressnews.bf.store.info.BFStoreDetailActivity;
import com.draleren.expressnews.bf.store.list.BFStoreListActivity;
import com.draleren.expressnews.web.WebViewActivity;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BfHomeFragementTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity, int clicked) {
        activity.findViewById(clicked).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch
        // in order and a later call does not see this one again.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hubShowsCountdownBannersAndFeaturedStoresAndItsButtonsOpenTheirPages() throws Exception {
        Activity activity = Robolectric.buildActivity(BfHomeActivity.class).setup().get();
        LinearLayout stores = activity.findViewById(R.id.hot_ad_layout);
        // Featured stores load in the background; the first row of hot_ad_layout getting children
        // is the sign that they have arrived.
        waitFor(() -> ((LinearLayout) stores.getChildAt(0)).getChildCount() > 0);
        assertEquals("Black Friday", text(activity, R.id.center_view));
        // Black Friday 2016 is over: the countdown shows zeros
        assertEquals("0 day", text(activity, R.id.last_day));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.gallery_position)).getChildCount());
        LinearLayout row = (LinearLayout) stores.getChildAt(0);
        assertEquals("Amazon", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Carrefour", ((TextView) row.getChildAt(1)).getText().toString());

        row.getChildAt(1).performClick();
        assertEquals(BFStoreDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BFStoreListActivity.class.getName(), next(activity, R.id.bf_all_layout).getComponent().getClassName());
        assertEquals(OutletListActivity.class.getName(), next(activity, R.id.bf_outlet_btn).getComponent().getClassName());
        Intent site = next(activity, R.id.bf_url_layout);
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://blackfriday.example?mobile=no", site.getStringExtra("url"));
        activity.findViewById(R.id.menu_btn).performClick();
        // The menu button closes the hub instead of launching anything.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hubIsShownAgainAfterTheScreenIsRecreated() throws Exception {
        // recreate() destroys the first instance and builds a new one, so the views found below
        // belong to the new instance and must be filled again.
        Activity activity = Robolectric.buildActivity(BfHomeActivity.class).setup().recreate().get();
        LinearLayout stores = activity.findViewById(R.id.hot_ad_layout);
        waitFor(() -> ((LinearLayout) stores.getChildAt(0)).getChildCount() > 0);
        assertEquals("Black Friday", text(activity, R.id.center_view));
    }

    @Test
    public void appIsSharedByMailCopySmsAndWeiboAndThePhotoContestGoesToWeibo() throws Exception {
        Activity activity = Robolectric.buildActivity(BfHomeActivity.class).setup().get();
        // The contest entry starts a share intent for the share handler's package directly,
        // without going through the menu.
        Intent contest = next(activity, R.id.bf_share_img_layout);
        assertEquals(WbShareHandler.WEIBO_PACKAGE, contest.getPackage());
        assertTrue(contest.getStringExtra(WbShareHandler.EXTRA_TEXT).startsWith("#2015黑色星期五#"));

        activity.findViewById(R.id.bf_share_layout).performClick();
        GridView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_grid);
        // Nine share entries; positions 2, 6, 7 and 8 are checked below.
        assertEquals(9, menu.getAdapter().getCount());
        // Position 2 shares an image link through the share handler.
        menu.performItemClick(null, 2, 2);
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://img.example/share.jpg", weibo.getStringExtra(WbShareHandler.EXTRA_IMAGE));
        // Position 6 wraps a text message in a chooser; the inner intent carries the download
        // link.
        menu.performItemClick(null, 6, 6);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertTrue(((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://dl.example/app"));
        // Position 7 copies the same link to the clipboard.
        menu.performItemClick(null, 7, 7);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("http://dl.example/app"));
        // Position 8 opens an SMS compose intent with no recipient, hence the bare "smsto:".
        menu.performItemClick(null, 8, 8);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
    }
}
