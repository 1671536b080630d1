/*
 * One Robolectric test, run with a StandInServer around it, follows a store from
 * BFStoreListActivity into BFStoreDetailActivity. The list row's click intent is captured and used
 * to build the detail screen. The test then checks, in turn, its three pager pages, info texts,
 * flyer grid, deal list, forum link, share menu and flyer click.
 */
package com.draleren.expressnews.bf;

import static com.draleren.expressnews.bf.BFStoreListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.BFStoreDetailActivity;
import com.draleren.expressnews.bf.store.info.adView.ADImageActivity;
import com.draleren.expressnews.bf.store.list.BFStoreListActivity;
import com.draleren.expressnews.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BFStoreDetailActivityTest {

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
    public void aStoreOpensWithItsInfoFlyersAndDealsItsForumLinkAndItsShareMenu() throws Exception {
        Activity list = Robolectric.buildActivity(BFStoreListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.source_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Position 3 counts the "#" header, its store and the "A" header, so it is the first store
        // listed under A.
        rows.performItemClick(null, 3, 3);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BFStoreDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Amazon", ((BFStore) open.getSerializableExtra("cache")).storeName);

        // Built from the captured intent, so the store arrives in the "cache" extra just as the
        // list sent it.
        Activity detail = Robolectric.buildActivity(BFStoreDetailActivity.class, open).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewpage);
        assertEquals("Info|Flyers(2)|Deals", pager.getAdapter().getPageTitle(0) + "|"
                + pager.getAdapter().getPageTitle(1) + "|" + pager.getAdapter().getPageTitle(2));
        assertEquals("Opening hours: 0:00-24:00", ((TextView) detail.findViewById(R.id.bf_store_open_time)).getText().toString());
        assertEquals("Comments (12)", ((TextView) detail.findViewById(R.id.bf_store_bbs)).getText().toString());

        GridView flyers = detail.findViewById(R.id.deal_list);
        // The flyers arrive in the background; only the adapter's appearance is awaited before its
        // count is read.
        waitFor(() -> flyers.getAdapter() != null);
        assertEquals(2, flyers.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling lets the pager create the deals page before findDeals searches its children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kindle -40%", ((Deal) findDeals(pager).getAdapter().getItem(0)).title);

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.bf_store_bbs_layout).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://forum.example/s2", web.getStringExtra("url"));

        detail.findViewById(R.id.bf_store_share_layout).performClick();
        GridView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_grid);
        // Item 7 of the share grid is the copy action, which puts the store's link on the
        // clipboard.
        menu.performItemClick(null, 7, 7);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://bf.example/s2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        flyers.performItemClick(null, 1, 1);
        Intent flyer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ADImageActivity.class.getName(), flyer.getComponent().getClassName());
        // The flyer's grid position is passed on as the "index" extra of the image viewer.
        assertEquals(1, flyer.getIntExtra("index", 0));
    }

    private static ListView findDeals(ViewPager pager) {
        // The deals page and the flyers grid share the deal_list id, so each pager child is
        // searched and only a ListView is accepted; a GridView is not one. If no child has it, the
        // test fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.deal_list);
            if (list instanceof ListView) {
                return (ListView) list;
            }
        }
        throw new AssertionError("no deal list");
    }
}
