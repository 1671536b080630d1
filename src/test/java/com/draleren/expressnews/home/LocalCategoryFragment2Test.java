/*
 * Robolectric tests of the local category screen, which pages between a nearest tab (page 0) and a
 * newest tab (page 1) of deals for one city, backed by a StandInServer started for each test.
 * setUp saves Paris (id "1") as the home city, then creates the category, gives it the selected
 * city id and only then commits it, so both lists first load Paris. The tab helper waits for a
 * page's list to fill before reading its texts. One test checks ordering and tab switching; the
 * other walks a city change through LocalChangeActivity and its result back into both tabs.
 */
package com.draleren.expressnews.home;

import static com.draleren.expressnews.rank.RankTestSupport.layOut;
import static com.draleren.expressnews.rank.RankTestSupport.texts;
import static com.draleren.expressnews.rank.RankTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.local.city.LocalChangeActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.widget.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocalCategoryFragment2Test {

    /**
     * Started in setUp and stopped in tearDown; the city-change test adds a row to its
     * "local_feed" list, so each test needs its own instance.
     */
    private StandInServer server;
    private FragmentActivity host;
    private LocalCategoryFragment2 category;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        LocalCity paris = new LocalCity();
        paris.setId("1");
        paris.setName("Paris");
        // Saved before the category is built, so getSelectedCityId below reads this city; the
        // city-change test relies on it when it expects mCityId "1" in the picker intent.
        LanguageSettings.saveHomeCity(RuntimeEnvironment.getApplication(), paris);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as a host does: the category, then the city its lists show
        category = LocalCategoryFragment2.newInstance("local");
        // The city id must be set before commitNow, or the tabs' first load would not be for this
        // city.
        category.setCityId(LanguageSettings.getSelectedCityId(RuntimeEnvironment.getApplication()));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        layOut(host.getWindow().getDecorView());
    }

    @After
    public void tearDown() throws Exception {
        // Runs pending main-thread work while the server is still up, so a late callback does not
        // hit a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** What the list of a tab (0 nearest, 1 newest) shows once it has rows. */
    private List<String> tab(int page) throws InterruptedException {
        // category.fragments holds one fragment per pager page, in page order.
        View root = category.fragments.get(page).getView();
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // More than two adapter items are required before the texts are read, so a list that has
        // only its fixed rows is not accepted as loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return texts(layOut(root));
    }

    private int background(int id) {
        // The cast assumes the tab's background is a plain ColorDrawable; any other drawable would
        // throw a ClassCastException here.
        return ((ColorDrawable) category.getView().findViewById(id).getBackground()).getColor();
    }

    @Test
    public void nearestAndNewestTabsListTheCitysDeals() throws Exception {
        List<String> nearest = tab(0);
        // In the nearest tab "Local deal 12" must come above "Local deal 1", so this order follows
        // the server's distance data rather than the numbering in the titles.
        assertTrue(nearest.indexOf("Local deal 12") < nearest.indexOf("Local deal 1"));
        // Read while page 0 is current, this colour is the reference for how a selected tab looks.
        int selected = background(R.id.tab_near);

        category.getView().findViewById(R.id.tab_new).performClick();
        // The click only posts the page change; idling the main looper lets the pager settle
        // before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) category.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // The selected colour moves to the newest tab and the nearest tab no longer has it.
        assertEquals(selected, background(R.id.tab_new));
        assertTrue(selected != background(R.id.tab_near));
        List<String> newest = tab(1);
        // The newest tab lists deal 23 before deal 22, so the newest deals come first.
        assertTrue(newest.indexOf("Local deal 23") < newest.indexOf("Local deal 22"));
    }

    @Test
    public void changedCityReloadsBothTabsWithThatCitysDeals() throws Exception {
        // The first feed row is copied so that the server's own row stays unchanged.
        JSONObject row = ((JSONObject) server.list("local_feed").get(0)).clone();
        // The nested deal is cloned on its own before it is edited, so the new title goes on a
        // copy and not on an object the first row may share.
        JSONObject deal = (JSONObject) row.getJSONObject("localDeal").clone();
        deal.put("title", "Toronto deal");
        row.put("localDeal", deal);
        // Ties the added row to city "c1", the city the picker returns below.
        row.put("cityId", "c1");
        server.list("local_feed").add(row);
        // The first load has to finish before the city changes, so the reload checked later is a
        // separate load.
        tab(0);

        category.getView().findViewById(R.id.tab_change_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LocalChangeActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is opened in its select-city mode (1) with the city currently shown ("1").
        assertEquals(1, pick.intent.getIntExtra("select_city", 0));
        assertEquals("1", pick.intent.getStringExtra("mCityId"));

        // The picker is built from the very intent the category sent, so it sees the same extras.
        LocalChangeActivity picker = Robolectric.buildActivity(LocalChangeActivity.class, pick.intent).setup().get();
        ListView cities = ((PullToRefreshListView) picker.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Waits until exactly three city rows are present, not counting the header and footer
        // views.
        waitFor(() -> cities.getAdapter() != null && cities.getCount() - cities.getHeaderViewsCount() - cities.getFooterViewsCount() == 3);
        // The first data row sits right after the headers; the test expects it to be Toronto, id
        // "c1".
        cities.performItemClick(null, cities.getHeaderViewsCount(), 0);
        assertTrue(picker.isFinishing());
        // Picking a city finishes the picker with result code 101, puts the city in the "city"
        // extra and also stores it as the selected city.
        assertEquals(101, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("c1", ((LocalCity) result.getSerializableExtra("city")).getId());
        assertEquals("Toronto", LanguageSettings.getSelectedCity(RuntimeEnvironment.getApplication()).getName());

        // Hands the picker's result to the host, which passes it on to the category; the category
        // must then reload both tabs for "c1".
        shadowOf(host).receiveResult(pick.intent, 101, result);
        // Both tabs load again on their own, so the test waits until the new deal is in the newest
        // tab and at the top of the nearest tab.
        waitFor(() -> texts(category.fragments.get(1).getView()).contains("Toronto deal")
                && texts(category.fragments.get(0).getView()).indexOf("Toronto deal") == 0);
        assertEquals(List.of("Toronto deal"), texts(category.fragments.get(0).getView()).subList(0, 1));
        assertTrue(texts(category.fragments.get(1).getView()).contains("Toronto deal"));
        // The Paris deals are gone from the nearest tab, so the reload replaced its rows and did
        // not add to them.
        assertTrue(!texts(category.fragments.get(0).getView()).contains("Local deal 12"));
    }
}
