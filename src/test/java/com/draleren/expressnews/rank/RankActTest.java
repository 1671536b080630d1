/*
 * Robolectric tests of the RankAct chart screen against a StandInServer started fresh for each
 * test. open builds the activity from an intent carrying three category tabs, the first index, the
 * time and a display mode, then lays the window out. shownChart waits for the page the ViewPager
 * shows and reads its texts; shownChartNow reads them once, for use inside a waitFor condition.
 * The tests cover switching tabs, a refresh on a title tap after a click is added to the server's
 * actionLogs, the search and menu buttons, and mode 1, which hides the tabs and search.
 */
package com.draleren.expressnews.rank;

import static com.draleren.expressnews.rank.RankTestSupport.layOut;
import static com.draleren.expressnews.rank.RankTestSupport.settle;
import static com.draleren.expressnews.rank.RankTestSupport.texts;
import static com.draleren.expressnews.rank.RankTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.rank.RankCategory;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.search.SearchMultiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankActTest {

    private StandInServer server;
    private RankAct screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Lets a request still in flight come back before the server stops, so its callback runs
        // inside this test.
        settle();
        server.stop();
    }

    private static RankCategory category(String name, String path) {
        RankCategory category = new RankCategory();
        category.categoryName = name;
        category.categoryPath = path;
        return category;
    }

    /** The charts as their callers open them: the tabs, the one shown first, the time and the mode. */
    private void open(int displayMode) {
        ArrayList<RankCategory> tabs = new ArrayList<>();
        // The first tab is named "All" but uses the path "New". Index 0 in the intent makes it the
        // page shown first.
        tabs.add(category("All", "New"));
        tabs.add(category("Electronics", "Electronics"));
        tabs.add(category("Home", "Home"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankAct.class)
                .putExtra("index", 0).putExtra("data", tabs).putExtra("time", "24").putExtra("displayMode", displayMode);
        screen = Robolectric.buildActivity(RankAct.class, intent).setup().get();
        // Measures the whole window at 1080x1920 so the pager and its lists have sized children
        // whose texts can be read.
        layOut(screen.getWindow().getDecorView());
    }

    /** What the chart of the tab shown shows, once it has its deals. */
    private List<String> shownChart() throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.viewpage);
        // The fragment is taken from the adapter at pager.getCurrentItem(), so this reads
        // whichever tab is selected at the moment.
        View page = ((CategroyRankPageAdaper) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // The root is laid out again on each poll so rows added by a late reply get bound. More
        // than ten texts are needed because the tests read index 10.
        waitFor(() -> texts(layOut(page.getRootView())).size() > 0 && texts(page).size() > 10);
        return texts(page);
    }

    @Test
    public void chartsInCategoryTabsRefreshOnTitleTapAndOpenSearch() throws Exception {
        open(0);
        List<String> header = texts(screen.findViewById(R.id.main_header_layout));
        assertEquals(List.of("Charts"), header);
        assertTrue(texts(screen.findViewById(R.id.indicator)).containsAll(List.of("All", "Electronics", "Home")));
        // Index 10 is the first text past the chart's header rows. The test expects this deal
        // title there for the first tab.
        assertEquals("Sony WH-1000XM5 noise cancelling headphones", shownChart().get(10));

        // another tab: that category's chart
        ArrayList<View> tab = new ArrayList<>();
        screen.findViewById(R.id.indicator).findViewsWithText(tab, "Electronics", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the indicator view that carries the tab name switches the pager. idle runs the
        // switch before the chart is read.
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> chart = shownChart();
        assertEquals("Sony WH-1000XM5 noise cancelling headphones", chart.get(10));
        // A title from another category must not appear in the Electronics chart.
        assertFalse(chart.contains("Dyson V11 cordless vacuum"));

        // clicks logged since: a title tap refreshes the chart shown, the clicked deal now heads it
        JSONObject click = new JSONObject();
        click.put("event", "click");
        click.put("id", "d1007");
        // Adds a click on d1007 to the server's actionLogs list. After the refresh the test
        // expects that deal at index 10, the head of the deals.
        server.list("actionLogs").add(click);
        // The tap on center_view starts the refresh. The reply comes on another thread, so
        // shownChartNow is polled until it shows the new head.
        screen.findViewById(R.id.center_view).performClick();
        waitFor(() -> "Samsung 65\" 4K QLED TV".equals(shownChartNow().get(10)));
        assertEquals("Samsung 65\" 4K QLED TV", shownChartNow().get(10));

        screen.findViewById(R.id.search_btn).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchMultiActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told where it was opened from through the fromPage extra.
        assertEquals("rank_index", search.getStringExtra("fromPage"));

        screen.findViewById(R.id.menu_btn).performClick();
        // The menu button finishes the activity instead of starting another one.
        assertTrue(screen.isFinishing());
    }

    /**
     * Unlike shownChart it does not wait. It lays the window out again and reads the current page
     * once.
     */
    private List<String> shownChartNow() {
        layOut(screen.getWindow().getDecorView());
        ViewPager pager = screen.findViewById(R.id.viewpage);
        return texts(((CategroyRankPageAdaper) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    @Test
    public void singleListModeHasNoTabsAndNoSearch() throws Exception {
        // Display mode 1 hides the tab layout and the search button, but the first category's
        // chart still loads.
        open(1);
        assertEquals(View.GONE, screen.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.search_btn).getVisibility());
        assertEquals("Sony WH-1000XM5 noise cancelling headphones", shownChart().get(10));
    }
}
