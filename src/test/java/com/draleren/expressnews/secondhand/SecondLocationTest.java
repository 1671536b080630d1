/*
 * Checks the city-based forum list: SecondLocationActivity takes its city from the device location
 * or from SecondConfigCityActivity, lists that city's posts from the server and stores the choice
 * in LocationCache. locateNearNewYork grants the location permission and sets a GPS fix through
 * Robolectric's LocationManager shadow; tests without it move the main looper's clock 31 seconds
 * ahead, after which the activity has started the city picker. The picker is built from that
 * started intent, and its result code and intent are handed back to the first activity with
 * receiveResult. Each test gets its own server from setUp.
 */
package com.draleren.expressnews.secondhand;

import static android.os.Looper.getMainLooper;
import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.NewsItem;
import com.belvonor.android.R;
import com.draleren.expressnews.model.data.LocationCache;
import com.mb.library.ui.widget.PullToRefreshListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SecondLocationTest {

    private StandInServer server;
    /**
     * Application context used to build intents, reach the location service and read
     * LocationCache.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the car forum's location list titled Cars and idles the main looper once so work
     * posted during setup runs before the test reads views.
     */
    private SecondLocationActivity open() {
        Intent intent = new Intent(app, SecondLocationActivity.class);
        intent.putExtra("title", "Cars");
        intent.putExtra("fid", ForumType.CAR);
        SecondLocationActivity activity = Robolectric.buildActivity(SecondLocationActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Grants fine location, enables GPS and sets a last-known fix at latitude 40.75, longitude
     * -73.99, stamped with the current time.
     */
    private void locateNearNewYork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.75);
        here.setLongitude(-73.99);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void theCityNearTheDeviceListsItsPostsAndIsKept() throws Exception {
        locateNearNewYork();
        SecondLocationActivity activity = open();
        // The fix resolves to New York, whose two car posts are listed, and the city id "nyc" is
        // stored for the CAR forum.
        assertEquals("New York", ((TextView) activity.findViewById(R.id.city_name)).getText().toString());
        waitFor(() -> rows(list(activity)) == 2);
        assertEquals(2, rows(list(activity)));
        assertEquals("nyc", LocationCache.getCityId(app, ForumType.CAR));
    }

    @Test
    public void withoutLocationThePickedCityComesBackToTheList() throws Exception {
        SecondLocationActivity activity = open();
        // With no location set, moving the clock 31 seconds ahead is enough for the activity to
        // have started the city picker.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondConfigCityActivity.class.getName(), picker.getComponent().getClassName());
        SecondConfigCityActivity config = Robolectric.buildActivity(SecondConfigCityActivity.class, picker).setup().get();
        shadowOf(getMainLooper()).idle();
        ((EditText) config.findViewById(R.id.search_edittext)).setText("Los");
        // Idling after typing "Los" lets the city list apply the filter.
        shadowOf(getMainLooper()).idle();
        ListView cities = config.findViewById(R.id.source_list);
        // the re-locate header, the "L" section, Los Angeles
        assertEquals(3, cities.getAdapter().getCount());
        // Position 2 is Los Angeles, after the re-locate header and the L section row.
        cities.performItemClick(null, 2, 2);
        // Delivers the picker's result code and intent to the activity as its result for the
        // picker intent.
        shadowOf(activity).receiveResult(picker, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        assertEquals("Los Angeles", ((TextView) activity.findViewById(R.id.city_name)).getText().toString());
        waitFor(() -> rows(list(activity)) == 1);
        // Los Angeles has a single car post, "Car for sale 2", and its name is stored for the CAR
        // forum.
        assertEquals("Car for sale 2", ((NewsItem) list(activity).getAdapter().getItem(list(activity).getHeaderViewsCount())).title);
        assertEquals("Los Angeles", LocationCache.getCityName(app, ForumType.CAR));
    }

    @Test
    public void aSideBarLetterShowsItsSection() throws Exception {
        // Built directly, with only the fid extra.
        Intent picker = new Intent(app, SecondConfigCityActivity.class).putExtra("fid", ForumType.CAR);
        SecondConfigCityActivity config = Robolectric.buildActivity(SecondConfigCityActivity.class, picker).setup().get();
        shadowOf(getMainLooper()).idle();
        ListView cities = config.findViewById(R.id.source_list);
        // Jumping to N and then laying out 720 by 60 pixels scrolls the list; the first visible
        // item must be the N section row itself.
        config.onLetterChanged("N");
        cities.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 720, 60);
        assertEquals("N", cities.getItemAtPosition(cities.getFirstVisiblePosition()));
    }

    @Test
    public void thePickersHeaderDetectsTheCityAgain() throws Exception {
        SecondLocationActivity activity = open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        SecondConfigCityActivity config = Robolectric.buildActivity(SecondConfigCityActivity.class, picker).setup().get();
        ListView cities = config.findViewById(R.id.source_list);
        // Child 0 is the re-locate header; the fix is set only after this tap and before the
        // result returns, so New York can only come from a lookup made after the result.
        cities.getChildAt(0).performClick();
        locateNearNewYork();
        shadowOf(activity).receiveResult(picker, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals("New York", ((TextView) activity.findViewById(R.id.city_name)).getText().toString());
        waitFor(() -> rows(list(activity)) == 2);
        assertEquals(2, rows(list(activity)));
    }
}
