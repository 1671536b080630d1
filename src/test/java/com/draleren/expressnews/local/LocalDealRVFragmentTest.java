/*
 * Robolectric tests of LocalDealRVFragment, a RecyclerView of deals for one city sorted by
 * "add_time", served by a StandInServer. The first test checks that the newest deal is on top,
 * that page one (20 deals) is written to a cache file, and that a later show reloads only when the
 * saved refresh time is more than 20 minutes old. The second test makes a reload fail, rebuilds
 * the fragment's view and expects the earlier deals to still be listed.
 */
package com.draleren.expressnews.local;

import static com.draleren.expressnews.local.LocalTestSupport.layOut;
import static com.draleren.expressnews.local.LocalTestSupport.texts;
import static com.draleren.expressnews.local.LocalTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.local.main.LocalDealRVFragment;
import com.draleren.expressnews.model.DealRefreshTimeStore;
import com.mb.library.utils.cache.CacheFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocalDealRVFragmentTest {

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
    public void showsNewestDealsCachesPageOneAndReloadsWhenStale() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Arguments: category "local", city "1", an empty third value and sort "add_time"; the
        // cache file name and the refresh-time key below are built from the city and the sort.
        LocalDealRVFragment fragment = LocalDealRVFragment.newInstance("local", "1", "", "add_time");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The adapter also counts a footer, so more than one item means at least one deal has
        // arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layOut(list);

        // newest first
        assertTrue(texts(list.getChildAt(0)).contains("City deal 25 full"));
        // The cache holds a JSON array of page one only, 20 deals, even though the server has
        // more.
        String cache = new String(CacheFiles.readBytes(CacheFiles.cacheDir + "dl_local_list_file_1_add_time"), StandardCharsets.UTF_8);
        assertEquals(20, JSON.parseArray(cache).size());

        // a new deal on the server shows only once the list is older than 20 minutes
        JSONObject fresh = JSON.parseObject("{\"cityId\":\"1\",\"dealId\":\"D99\",\"fullTitle\":\"Fresh deal\",\"time\":\"1800000000\",\"shareUserCount\":0}");
        server.list("local_deals").add(fresh);
        // Showing the fragment again while its refresh time is still recent must not reload, so
        // deal 25 stays on top.
        fragment.onHiddenChanged(false);
        // settle idles for a fixed while, long enough for a request that did start to come back;
        // with no reload nothing changes.
        LocalTestSupport.settle();
        layOut(list);
        assertTrue(texts(list.getChildAt(0)).contains("City deal 25 full"));

        // Moves the saved refresh time back 21 minutes (1,260,000 ms), past the 20-minute limit,
        // so the next show counts as stale.
        DealRefreshTimeStore.saveRefreshTime("local_add_time", activity, System.currentTimeMillis() - 21 * 60 * 1000L);
        // Becoming visible runs the staleness check; with a stale time it reloads and the new deal
        // comes first.
        fragment.setUserVisibleHint(true);
        waitFor(() -> texts(layOut(list).getRootView()).contains("Fresh deal"));
        assertTrue(texts(list.getChildAt(0)).contains("Fresh deal"));
    }

    @Test
    public void aListRebuiltAfterAFailedRefreshStillHoldsItsDeals() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalDealRVFragment fragment = LocalDealRVFragment.newInstance("local", "1", "", "add_time");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView first = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 1);

        // With the server stopped, the reload started below fails.
        server.stop();
        DealRefreshTimeStore.saveRefreshTime("local_add_time", activity, System.currentTimeMillis() - 21 * 60 * 1000L);
        fragment.setUserVisibleHint(true);
        LocalTestSupport.settle();
        // Detaching and attaching again destroys the fragment's view and builds a new one, so the
        // new list must be filled from the deals the fragment still holds.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        LocalTestSupport.settle();
        // page 1's 20 deals and the footer
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // 21 items are the 20 deals of page one plus the footer, so the failed refresh did not
        // empty the list.
        assertEquals(21, list.getAdapter().getItemCount());
        // Restarted so that tearDown's stop() has a running server to stop.
        server = StandInServer.start();
    }
}
