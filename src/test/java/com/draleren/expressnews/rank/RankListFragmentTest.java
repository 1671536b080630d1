/*
 * Robolectric tests, at xxhdpi density, of one chart page inside RankAct, each against a freshly
 * started StandInServer. open builds the single-list mode for one category path and returns its
 * RecyclerView. The tests wait for the adapter to fill and read the rows through RankTestSupport's
 * layOut and texts. They cover the three-column grid under a top-products header, paging by twenty
 * up to a cap of one hundred, taps that open deal, product and web pages and log a click, retry
 * after a failed first page, and a page moved to before its reply came. deals counts deal rows by
 * taking the fixed header rows off the adapter count.
 */
package com.draleren.expressnews.rank;

import static com.draleren.expressnews.rank.RankTestSupport.layOut;
import static com.draleren.expressnews.rank.RankTestSupport.settle;
import static com.draleren.expressnews.rank.RankTestSupport.texts;
import static com.draleren.expressnews.rank.RankTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.rank.RankCategory;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** One chart: the page RankFragment makes for a category (CategroyRankListFragment on RankListFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class RankListFragmentTest {

    private StandInServer server;
    /**
     * Kept as a field so tests can read the intents it started and find its loading bar.
     */
    private RankAct activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Gives a request started by the last scroll or tap time to return before the server
        // stops.
        settle();
        server.stop();
    }

    /** The charts with one category, as a caller opens them in their single-list mode. */
    private RecyclerView open(String categoryPath) {
        ArrayList<RankCategory> tabs = new ArrayList<>();
        RankCategory category = new RankCategory();
        category.categoryName = categoryPath;
        category.categoryPath = categoryPath;
        tabs.add(category);
        // displayMode 1 is the single-list mode, so the page's list is found directly on the
        // activity by R.id.recycler_view. No index extra is passed here.
        activity = Robolectric.buildActivity(RankAct.class, new Intent(RuntimeEnvironment.getApplication(), RankAct.class)
                .putExtra("data", tabs).putExtra("time", "24").putExtra("displayMode", 1)).setup().get();
        layOut(activity.getWindow().getDecorView());
        return activity.findViewById(R.id.recycler_view);
    }

    private static int deals(RecyclerView list) {
        // The adapter holds five rows besides the deals: the products' title row and four
        // products. For example, 25 items mean 20 deals.
        return list.getAdapter().getItemCount() - 5;
    }

    private static void scrollToEnd(RecyclerView list) {
        // The list is laid out first so it has children to scroll across.
        layOut(list.getRootView());
        // Scrolling a million pixels reaches the end of the list whatever its length. The tests
        // expect the end to request the next page, and idle delivers the scroll callbacks.
        list.scrollBy(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chartShowsTopProductsThenDealsInThreeColumnsAndPagesByTwenty() throws Exception {
        RecyclerView list = open("New");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(list.getRootView());
        List<String> shown = texts(list);
        // the top products, most viewed first, under their title and "more"; then the newest deals
        assertEquals("热门单品 / Top products", shown.get(0));
        assertEquals("More", shown.get(1));
        assertEquals("Amazon Kindle Paperwhite", shown.get(2));
        assertEquals("Nike Air Max 90", shown.get(4));
        // The newest deals come after every top product.
        assertTrue(shown.indexOf("Sony WH-1000XM5 noise cancelling headphones") > shown.indexOf("Nike Air Force 1"));
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // Position 0, the title row, spans all three columns, while position 1, a product, takes
        // one column.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        // The first page brings twenty deals.
        assertEquals(20, deals(list));

        scrollToEnd(list);
        // The second page brings only 12 more. A further scroll and a settle leave the count at
        // 32.
        waitFor(() -> deals(list) == 32);
        assertEquals(32, deals(list));
        scrollToEnd(list);
        settle();
        assertEquals(32, deals(list));
    }

    @Test
    public void tappedDealProductAndMoreOpenTheirPages() throws Exception {
        RecyclerView list = open("Electronics");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(list.getRootView());
        // the third deal of the category's chart, after the products' title row and 4 products
        assertEquals(14, texts(list).indexOf("Samsung 65\" 4K QLED TV"));
        // Adapter position 7 is the third deal: position 0 is the title, 1 to 4 are products, and
        // 5 to 7 are deals.
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1007", detail.getStringExtra("dealId"));
        assertEquals("chart_category", detail.getStringExtra("rip"));
        // rip_position is the zero-based place among the deals, as a string (the third deal gives
        // "2"). rip_value is the category path.
        assertEquals("2", detail.getStringExtra("rip_position"));
        assertEquals("Electronics", detail.getStringExtra("rip_value"));
        // The click is logged to the server off the main thread, so the test waits until
        // actionLogs holds exactly one entry.
        waitFor(() -> server.list("actionLogs").size() == 1);
        assertEquals("d1007", ((JSONObject) server.list("actionLogs").get(0)).getString("id"));

        // The "more" view inside the title row opens a web page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rank_item_more).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        // The product page class is compared by its name string. Its target is carried in the
        // intent's data URI, not in an extra.
        assertEquals("com.draleren.expressnews.dealdetail.SpDetailActivity", product.getComponent().getClassName());
        assertEquals("belvonor://sp/show?id=7003", product.getDataString());
    }

    @Test
    public void chartStopsAtOneHundredDeals() throws Exception {
        // Eighty extra Home deals, with times falling by one per deal, are appended to homeDeals
        // so the New chart has enough deals for paging to reach the cap.
        for (int i = 0; i < 80; i++) {
            JSONObject deal = new JSONObject();
            deal.put("dealId", "x" + i);
            deal.put("category", "Home");
            deal.put("title", "Extra deal " + i);
            deal.put("time", String.valueOf(1600000000000L - i));
            server.list("homeDeals").add(deal);
        }
        RecyclerView list = open("New");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Four scrolls take the count 20→40→60→80→100, one page of twenty each. count is copied to
        // a final local because a lambda may capture only effectively final locals.
        for (int count = 40; count <= 100; count += 20) {
            scrollToEnd(list);
            final int expected = count;
            waitFor(() -> deals(list) == expected);
        }
        assertEquals(100, deals(list));
        // Past one hundred, another scroll adds nothing even though the server holds more deals.
        scrollToEnd(list);
        settle();
        assertEquals(100, deals(list));
    }

    @Test
    public void failedFirstPageOffersRetryWhichLoadsTheChart() throws Exception {
        // Stopping the server before the activity opens makes the first page request fail.
        server.stop();
        RecyclerView list = open("New");
        waitFor(() -> texts(activity.findViewById(R.id.custom_loading_bar)).contains("Loading failed"));
        assertTrue(texts(activity.findViewById(R.id.custom_loading_bar)).contains("Retry"));

        // The new server is assigned to the field so that tearDown stops this one.
        server = StandInServer.start();
        java.util.ArrayList<android.view.View> retry = new java.util.ArrayList<>();
        activity.findViewById(R.id.custom_loading_bar).findViewsWithText(retry, "Retry", android.view.View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        // Moves the main looper's clock 1500 ms ahead, so tasks the retry posted with a delay up
        // to then run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(20, deals(list));
    }

    @Test
    public void aChartLeftBeforeItsReplyCameLetsTheShownChartLoad() throws Exception {
        ArrayList<RankCategory> tabs = new ArrayList<>();
        for (String path : new String[] {"New", "Electronics", "Home"}) {
            RankCategory category = new RankCategory();
            category.categoryName = path;
            category.categoryPath = path;
            tabs.add(category);
        }
        ViewPager pager;
        // The activity is built and moved to the third page while this thread holds server.data's
        // monitor. Any server code that synchronizes on the same object waits until both steps are
        // done.
        synchronized (server.data) {
            activity = Robolectric.buildActivity(RankAct.class, new Intent(RuntimeEnvironment.getApplication(), RankAct.class)
                    .putExtra("data", tabs).putExtra("time", "24").putExtra("displayMode", 0)).setup().get();
            layOut(activity.getWindow().getDecorView());
            pager = activity.findViewById(R.id.viewpage);
            // Passing false switches pages at once, still inside the synchronized block.
            pager.setCurrentItem(2, false);
            layOut(activity.getWindow().getDecorView());
        }
        // In tab mode each page has its own list under the same id, so it is looked up inside page
        // 2's fragment view.
        RecyclerView list = ((CategroyRankPageAdaper) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
