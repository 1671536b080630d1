/*
 * Robolectric tests of LocalHomeListFragment, a pull-to-refresh ListView of local deals for one
 * city, against a StandInServer. The open helper sets the sort and the city before the fragment is
 * committed, in that order, and footer reads whatever the list's last adapter row shows. The tests
 * cover the nearby feed's headers, its pinned row and paging to the end, the empty-feed messages
 * that depend on location permission and a known location, reloading after the activity is
 * recreated, and a failed load that retries when its footer is tapped.
 */
package com.draleren.expressnews.local;

import static com.draleren.expressnews.local.LocalTestSupport.layOut;
import static com.draleren.expressnews.local.LocalTestSupport.texts;
import static com.draleren.expressnews.local.LocalTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvonor.android.R;
import com.draleren.expressnews.local.main.home.LocalHomeListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocalHomeListFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The city's nearby feed as LocalCategoryFragment2 opens it: sort, then city, then shown. */
    private static ListView open(String sort, String cityId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each call builds a new activity, so every open starts a fresh fragment and a fresh first
        // load.
        LocalHomeListFragment fragment = LocalHomeListFragment.newInstance(sort);
        // Must run before commitNow, since the first load is made for the city set here.
        fragment.setCityId(cityId);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (ListView) ((com.mb.library.ui.widget.PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** What the list's last row (its footer) shows. */
    private static String footer(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Inflates the last adapter row on its own instead of reading a laid-out child, so the
        // footer can be read even when it is off screen; with no adapter yet it returns an empty
        // string so the waits keep polling.
        return adapter == null ? "" : ((TextView) adapter.getView(adapter.getCount() - 1, null, list)).getText().toString();
    }

    @Test
    public void nearbyFeedShowsHeadersPinnedRowFirstAndPagesToTheEnd() throws Exception {
        ListView list = open("distance", "1");
        // More than 20 adapter items means the header views and the first page have arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 20);
        List<String> shown = texts(layOut(list.getRootView()));
        assertTrue(shown.contains("May You Like"));
        // under the strip, the pinned row first, then the nearest
        List<String> rows = shown.subList(shown.indexOf("Nearby"), shown.size());
        // Index 1 is the pinned "Top" row and index 2 is the nearest deal, "Local deal 7".
        assertEquals("Top", rows.get(1));
        assertEquals("Local deal 7", rows.get(2));
        assertTrue(rows.indexOf("Local deal 12") < rows.indexOf("Local deal 1"));
        // Page one adds 21 rows after the header views.
        assertEquals(list.getHeaderViewsCount() + 21, list.getAdapter().getCount());

        // scrolled to the end: the second page comes, rows already shown are not repeated
        LocalHomeListFragment fragment = (LocalHomeListFragment) ((FragmentActivity) list.getContext()).getSupportFragmentManager().getFragments().get(0);
        // First visible 0 plus 30 visible items reaches the total of 30, which marks the list as
        // scrolled to its end.
        fragment.onScroll(list, 0, 30, 30);
        // The next page is requested only once scrolling has stopped, so the end position alone is
        // not enough.
        fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 21);
        // After the second page there are 24 rows plus one footer, so rows already shown were not
        // added again.
        assertEquals(list.getHeaderViewsCount() + 24 + 1, list.getAdapter().getCount());
        assertEquals("No more", footer(list));
    }

    @Test
    public void emptyNearbyFeedTellsWhyFromPermissionAndLocation() throws Exception {
        // City "2" has no nearby deals; with no location permission granted, the footer asks for
        // access.
        ListView list = open("distance", "2");
        waitFor(() -> "Allow location access to see deals nearby".equals(footer(list)));
        assertEquals("Allow location access to see deals nearby", footer(list));

        Context app = RuntimeEnvironment.getApplication();
        // With permission granted but no last known location, the footer says the location is
        // unknown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListView noFix = open("distance", "2");
        waitFor(() -> "Your location is unknown".equals(footer(noFix)));
        assertEquals("Your location is unknown", footer(noFix));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // An enabled provider with a last known fix lets the feed load; city "2" is still empty,
        // so the footer reads "No more".
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ListView located = open("distance", "2");
        waitFor(() -> "No more".equals(footer(located)));
        assertEquals("No more", footer(located));
    }

    @Test
    public void aFeedRecreatedFromItsSavedStateLoadsItsCityAgain() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LocalHomeListFragment fragment = LocalHomeListFragment.newInstance("add_time");
        fragment.setCityId("1");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // recreate destroys the activity and restores the fragment from its saved state without
        // calling setCityId again, so the city has to come back from that state.
        host.recreate();
        // After recreate this is the restored fragment, a new instance and not the one added
        // above.
        LocalHomeListFragment again = (LocalHomeListFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        ListView list = ((com.mb.library.ui.widget.PullToRefreshListView) again.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 20);
        assertTrue(texts(layOut(list.getRootView())).contains("Local deal 23"));
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        // Stopping the server before open makes the very first load fail.
        server.stop();
        ListView list = open("add_time", "1");
        waitFor(() -> "Failed to load, tap to retry".equals(footer(list)));
        assertEquals("Failed to load, tap to retry", footer(list));

        // The server is back before the retry is tapped, so the retry load succeeds.
        server = StandInServer.start();
        List<android.view.View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        // The last laid-out child is the footer; tapping it retries the load.
        rows.get(rows.size() - 1).performClick();
        waitFor(() -> list.getAdapter().getCount() > 20);
        assertTrue(texts(layOut(list.getRootView())).contains("Local deal 23"));
    }
}
