/*
 * Robolectric tests of the home screen, run against a server object whose stored lists and replies
 * each test can read or change through server.list and server.data. Each test builds MainActivity
 * with start, which sets the activity and list fields, and then drives it by taps, scrolls or
 * pulls. It checks the Deal titles in the list's adapter against titles taken from the server's
 * "homeDeals" in newest-first order. Requests run on the shared TaskExecutor pool and write into
 * the static CacheFiles.cacheDir, so setUp drains the pool and empties that directory before each
 * test starts its server.
 */
package com.draleren.expressnews.main;

import static com.belvonor.android.StartApp.visibleTexts;
import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.local.main.LocalMainActivity;
import com.draleren.expressnews.local.main.header.MayYouLikeListActivity;
import com.draleren.expressnews.shoppingguide.main.ShoppingGuidePagerActivity;
import com.draleren.expressnews.web.WebViewActivity;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.mb.library.utils.cache.CacheFiles;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started fresh by setUp and stopped by tearDown; changing its data before start or before a
     * refresh changes what the app is sent.
     */
    private StandInServer server;
    /**
     * Set by start and by the tests that build a MainActivity themselves; every row helper reads
     * list, so a test that moves to another tab's list must reassign it first.
     */
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // requests of earlier tests that still run write their cache files into this test's
        // cache dir (CacheFiles.cacheDir is static): let them end, then start from no cache
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getInstance();
        // Waits at most 500 × 20 ms = 10 s for the pool to have no running task and an empty
        // queue; after that it goes on anyway.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        // Only plain files right under the cache dir are deleted; subdirectories are left.
        for (File file : new File(CacheFiles.cacheDir).listFiles(File::isFile)) {
            file.delete();
        }
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Touch mode is set before the build so the views are created as they would be on a touched
     * screen.
     */
    private void start() throws InterruptedException {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(android.R.id.list);
        // Returns once either deal rows exist or the loading text shows (the error case), so
        // callers must not assume that deals arrived.
        waitFor(() -> !dealTitles().isEmpty() || activity.findViewById(R.id.loading_text).isShown());
    }

    /** The titles of the deal rows, in list order. */
    private List<String> dealTitles() {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // The adapter also holds non-deal rows such as ads; only Deal items count, and a
            // missing adapter gives an empty list.
            if (adapter.getItem(i) instanceof Deal) {
                titles.add(((Deal) adapter.getItem(i)).title);
            }
        }
        return titles;
    }

    /** The stored deals' titles from index from to to, newest first: the server's pages. */
    private List<String> storedTitles(int from, int to) {
        // Sorts a copy so the server's own list keeps its order; for example, (0, 10) is the first
        // page and (10, 20) the second, and to must not pass the list's size.
        List<Object> deals = new ArrayList<>(server.list("homeDeals"));
        deals.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("time"), ((JSONObject) a).getLongValue("time")));
        List<String> titles = new ArrayList<>();
        for (Object deal : deals.subList(from, to)) {
            titles.add(((JSONObject) deal).getString("title"));
        }
        return titles;
    }

    /** The titles of the stored deals whose field holds value, newest first. */
    private List<String> storedTitles(String field, String value) {
        List<String> titles = new ArrayList<>();
        // The outer loop over the sorted titles sets the result's order, so it stays newest first;
        // the inner loop matches deals by title, which treats titles as keys.
        for (String title : storedTitles(0, server.list("homeDeals").size())) {
            for (Object deal : server.list("homeDeals")) {
                if (title.equals(((JSONObject) deal).getString("title")) && value.equals(((JSONObject) deal).getString(field))) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /** Scrolls down until the list's footer comes into sight. */
    private void scrollToEnd() {
        // At most 50 half-height scrolls; the main looper is idled after each so the list lays out
        // again and its scroll callbacks, which ask for the next page, run.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The footer's text while it is in sight, else "". */
    private String footerText() {
        // The lookup searches only the list's current children, so the footer is found only while
        // its row is laid out; isShown also requires every ancestor to be visible.
        TextView footer = (TextView) list.findViewById(R.id.footer_status);
        return footer != null && footer.isShown() ? footer.getText().toString() : "";
    }

    /** The list position of the deal or ad row with that title, or -1. */
    private int rowPosition(String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows that are neither Deal nor AdItem give null, which title.equals never matches.
            String rowTitle = item instanceof Deal ? ((Deal) item).title
                    : item instanceof AdItem ? ((AdItem) item).getTitle() : null;
            if (title.equals(rowTitle)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the row with that title, scrolls it into sight and taps it. */
    private void tapRow(String title) throws InterruptedException {
        // Waits until the row is in the adapter, then setSelection brings it to the top and 100 ms
        // of looper time lays it out.
        waitFor(() -> rowPosition(title) >= 0);
        list.setSelection(rowPosition(title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only a laid-out child whose deal_title shows the title is clicked; a row without that
        // view cannot be tapped here and ends in the AssertionError.
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView text = (TextView) list.getChildAt(c).findViewById(R.id.deal_title);
            if (text != null && title.equals(text.getText().toString())) {
                list.getChildAt(c).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void startShowsTheFirstPageOfStoredDeals() throws Exception {
        start();
        // The first page holds the ten newest stored deals.
        assertEquals(storedTitles(0, 10), dealTitles());
        List<String> screen = visibleTexts(activity.getWindow().getDecorView());
        // The newest title must also be drawn on screen, not only held by the adapter.
        assertTrue(screen.toString(), screen.contains(storedTitles(0, 1).get(0)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        start();
        scrollToEnd();
        // More than ten rows means the second page has arrived.
        waitFor(() -> dealTitles().size() > 10);
        // the scroll may already have reached the new end and asked for a third page
        assertEquals(storedTitles(0, 20), dealTitles().subList(0, 20));

        // Up to five more rounds, each waiting for more rows or the end footer; the final check
        // needs the stored deals to run out within those rounds.
        for (int i = 0; i < 5 && !footerText().equals("All deals loaded"); i++) {
            int shown = dealTitles().size();
            scrollToEnd();
            waitFor(() -> dealTitles().size() > shown || footerText().equals("All deals loaded"));
        }
        assertEquals(storedTitles(0, server.list("homeDeals").size()), dealTitles());
    }

    @Test
    public void aPullRefreshesTheListWithTheNewestDeals() throws Exception {
        start();
        JSONObject fresh = new JSONObject();
        fresh.put("dealId", "d9999");
        fresh.put("title", "Fresh deal");
        fresh.put("category", "Home");
        // Stamped with the current time so it sorts first; it is added after the first load, so
        // only a refresh can bring it in.
        fresh.put("time", String.valueOf(System.currentTimeMillis()));
        server.list("homeDeals").add(fresh);

        View pull = activity.findViewById(R.id.pull_refresh_list);
        // A downward drag on the pull view: down at y 100, moves to 300 and 500, up at 500, all at
        // x 100.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        waitFor(() -> dealTitles().get(0).equals("Fresh deal"));
        // storedTitles now starts with the fresh deal, so the list must equal the new first ten,
        // with the refresh replacing the page rather than adding to it.
        assertEquals(storedTitles(0, 10), dealTitles());
    }

    @Test
    public void aNewStartShowsTheCachedPageWhenTheServerFails() throws Exception {
        start();
        List<String> firstPage = dealTitles();
        // The first start has cached the page; the server's reply for deals is now unusable, so
        // the second start can only show the cached page.
        server.data.put("homeDeals", "not a list");
        start();
        assertEquals(firstPage, dealTitles());
        // The loading view must be hidden even though the request failed.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void aServerErrorShowsRetryAndATapLoadsAgain() throws Exception {
        // the ad rows fail too: an ad row that came first would count as a row, and an empty list
        // shows the error only when it has no rows
        Object deals = server.data.get("homeDeals");
        Object ads = server.data.get("homeAds");
        server.data.put("homeDeals", "not a list");
        server.data.put("homeAds", "not a list");
        start();
        TextView error = (TextView) activity.findViewById(R.id.loading_text);
        assertTrue(error.isShown());
        assertTrue(error.getText().toString(), error.getText().toString().contains("Tap to retry"));
        assertTrue(dealTitles().isEmpty());

        server.data.put("homeDeals", deals);
        server.data.put("homeAds", ads);
        // The tap on the loading view asks the server again, which now returns the restored lists.
        activity.findViewById(R.id.loading_view).performClick();
        waitFor(() -> !dealTitles().isEmpty());
        assertEquals(storedTitles(0, 10), dealTitles());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void aDealOpensItsDetailAndItsBuyLinkTheWebPage() throws Exception {
        start();
        String title = storedTitles(0, 1).get(0);
        tapRow(title);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the source "rip" as "home_list".
        assertEquals("home_list", detail.getStringExtra("rip"));
        DealDetailActivity screen = Robolectric.buildActivity(DealDetailActivity.class, detail).setup().get();
        assertEquals(title, ((TextView) screen.findViewById(R.id.deal_detail_title)).getText().toString());

        screen.findViewById(R.id.deal_detail_buy).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // Read from the first stored element, so this holds only while that element is also the
        // newest deal, the one whose row was tapped.
        String buyUrl = ((JSONObject) ((JSONArray) server.data.get("homeDeals")).get(0)).getString("buyUrl");
        assertEquals(buyUrl, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Exactly one action log reaches the server during the walk from list to web page.
        assertEquals(1, server.list("actionLogs").size());
    }

    @Test
    public void adRowsOpenTheirScreens() throws Exception {
        start();
        tapRow("Guide: best budget 4K TVs");
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingGuidePagerActivity.class.getName(), guide.getComponent().getClassName());
        // The guide ad passes its id as "sourceId".
        assertEquals("g3", guide.getStringExtra("sourceId"));

        tapRow("Dinner for two at Luigi's");
        Intent local = shadowOf(activity).getNextStartedActivity();
        DealDetailActivity screen = Robolectric.buildActivity(DealDetailActivity.class, local).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.deal_detail_title);
        // The local detail screen fills its title after a request, hence the wait.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Dinner for two at Luigi's", title.getText().toString());
    }

    @Test
    public void aCategoryTabShowsItsDealsAndASubcategoryChipFiltersThem() throws Exception {
        // the second start shows the category's cached page; a chip still reloads the list
        start();
        // The first start writes the Electronics tab's cache file; waiting for it makes the second
        // start read that cached page.
        waitFor(() -> new File(CacheFiles.cacheDir + "Electronics").length() > 0);
        start();
        // Tab 1 is expected to be Electronics, which the next lines assert.
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magic_indicator)).getNavigator();
        waitFor(() -> tabs.getPagerTitleView(1) != null);
        TextView tab = (TextView) tabs.getPagerTitleView(1);
        assertEquals("Electronics", tab.getText().toString());
        tab.performClick();
        // Picks the page fragment whose "mId" argument is "Electronics"; get() throws if none is
        // attached.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "Electronics".equals(f.getArguments().getString("mId"))).findFirst().get();
        list = (ListView) page.getView().findViewById(android.R.id.list);
        // Waits for a full page of ten and for the "Audio" chip, which shows that the subcategory
        // strip has loaded.
        waitFor(() -> dealTitles().size() == 10 && StartWalkTest.textIn(list, "Audio") != null);
        assertEquals(storedTitles("category", "Electronics").subList(0, 10), dealTitles());

        RecyclerView chips = (RecyclerView) list.findViewById(R.id.subcategories_recycler_view);
        // Five subcategory chips are expected for this category.
        assertEquals(5, chips.getAdapter().getItemCount());
        StartWalkTest.textIn(chips, "Audio").performClick();
        // A chip reloads the list with only the stored deals whose subcategory is Audio, newest
        // first.
        waitFor(() -> dealTitles().equals(storedTitles("subcategory", "Audio")));
        assertEquals(List.of("Sony WH-1000XM5 noise cancelling headphones", "Apple AirPods Pro (2nd gen)",
                "JBL Flip 6 bluetooth speaker"), dealTitles());
    }

    @Test
    public void aTabShownWhileItsCachedPageIsReadListsEachDealOnce() throws Exception {
        start();
        waitFor(() -> new File(CacheFiles.cacheDir + "Electronics").length() > 0);
        // the pages' cache reads wait until the tab is shown
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getInstance();
        CountDownLatch shown = new CountDownLatch(1);
        for (int i = 0; i < pool.getCorePoolSize(); i++) {
            pool.execute(() -> {
                try {
                    shown.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magic_indicator)).getNavigator();
        waitFor(() -> tabs.getPagerTitleView(1) != null);
        ((TextView) tabs.getPagerTitleView(1)).performClick();
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "Electronics".equals(f.getArguments().getString("mId"))).findFirst().get();
        list = (ListView) page.getView().findViewById(android.R.id.list);
        shown.countDown();
        // Waits for the rows and for the pool to go idle, then idles the looper so posted list
        // updates land before the count is checked.
        waitFor(() -> dealTitles().size() >= 10 && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly the first ten, so no deal was listed twice by the cache read and the load that
        // overlapped it.
        assertEquals(storedTitles("category", "Electronics").subList(0, 10), dealTitles());
    }

    @Test
    public void aCachedPageWithoutDealsShowsTheServersDealsOnAPull() throws Exception {
        start();
        File cache = new File(CacheFiles.cacheDir + "New");
        waitFor(() -> cache.length() > 0);
        // Rewrites the cached reply of the "New" page without responseData.deals, so the next
        // start reads a cached page with no deals.
        JSONObject reply = JSON.parseObject(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));
        reply.getJSONObject("responseData").remove("deals");
        Files.write(cache.toPath(), reply.toJSONString().getBytes(StandardCharsets.UTF_8));

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(android.R.id.list);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getInstance();
        // The pool must be idle so the cache read has finished before the pull.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        View pull = activity.findViewById(R.id.pull_refresh_list);
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        // The pull must fill the empty list with the server's first page.
        waitFor(() -> !dealTitles().isEmpty());
        assertEquals(storedTitles(0, 10), dealTitles());
    }

    @Test
    public void aLocalAdOfACityNotOpenOpensThatCitysLocalHome() throws Exception {
        start();
        tapRow("Paris: local deals near you");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalMainActivity.class.getName(), home.getComponent().getClassName());
        LocalMainActivity screen = Robolectric.buildActivity(LocalMainActivity.class, home).setup().get();
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // More than 20 rows together with a shown "More" means the entrances, the strip and the
        // nearby rows have all loaded.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 20 && StartWalkTest.textIn(rows, "More") != null);
        assertEquals("Paris", ((TextView) screen.findViewById(R.id.local_main_city_name)).getText().toString());
        // Paris's entrances, its "may you like" strip and its nearby rows, the pinned one first
        assertTrue(StartWalkTest.textIn(rows, "Restaurants") != null);
        // The first item after the list's header views must be the pinned local deal.
        assertEquals("Local deal 7", ((FeedItem) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getLocalDeal().title);

        StartWalkTest.textIn(rows, "More").performClick();
        Intent likes = shadowOf(screen).getNextStartedActivity();
        assertEquals(MayYouLikeListActivity.class.getName(), likes.getComponent().getClassName());
        // The city's id is passed as "mCityId".
        assertEquals("1", likes.getStringExtra("mCityId"));
    }
}
