/*
 * Exercises the explore screens against the test server that is started before and stopped after
 * every test: the V4 feed hosted in TestActivity, the older PostExploreFragment and MSEFragment
 * hosted through show(), and the clicks reachable from them. Each test uses waitFor until the
 * asynchronous loads have put the expected texts on screen, then reads rows, started intents,
 * popups or toasts. One test replaces the recommend route to count requests for later pages.
 * Another recreates the host to check that the feed fragment is not added twice.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.find;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.layOut;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rows;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.texts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.MoonShowTabActivity;
import com.draleren.expressnews.moonshow.main.PostExploreFragment;
import com.draleren.expressnews.moonshow.main.explore.MoonShowExploreV4Fragment;
import com.draleren.expressnews.more.set.MSEFragment;
import com.draleren.expressnews.more.set.TestActivity;
import com.draleren.expressnews.user.UserTestSupport;
import com.mb.library.app.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    /**
     * Fresh instance per test; tests that swap a route do so on this instance, and tearDown stops
     * it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Adds the fragment to a bare FragmentActivity's content view with commitNow, so its views
     * exist when this returns; the decor view is returned so texts() and find() search the whole
     * window.
     */
    private static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
    }

    /**
     * Reads the application-level queue of started activities, so the caller need not know which
     * activity or view context started the screen.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void exploreV4ShowsItsSectionsAndFeedAndOpensAnEntrance() throws Exception {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Waits for a feed post title before reading every row once and checking the section
        // labels.
        waitFor(() -> rowTexts(list).contains("Ramen night"));
        List<String> shown = rowTexts(list);
        // containsAll ignores order and extra rows, so this checks only that section titles,
        // entrance labels, topics, tags and guides all appear somewhere in the list.
        assertTrue(shown.containsAll(Arrays.asList("最新原创", "24小时热门", "品牌商家", "热门活动", "Coffee at home",
                "攻略频道", "Fashion", "Coats", "Food", "Autumn coat haul", "Guide: layering for winter")));

        // the feed's next page is empty: the footer says the list has ended
        waitFor(() -> rowTexts(list).contains("Loaded"));
        assertTrue(rowTexts(list).contains("Loaded"));

        // In whichever row holds the entrance label, clicks the label's parent, the clickable
        // tile; rows where find() returns null are skipped.
        for (View row : rows(list)) {
            View entrance = find(row, "24小时热门");
            if (entrance != null) {
                ((View) entrance.getParent()).performClick();
            }
        }
        // The entrance opens the tab list with type hot; building that activity from the captured
        // intent shows the same post loading first in the hot list.
        Intent hot = nextStarted();
        assertEquals(MoonShowTabActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("hot", hot.getStringExtra("type"));
        MoonShowTabActivity hotList = Robolectric.buildActivity(MoonShowTabActivity.class, hot).setup().get();
        RecyclerView hotPosts = hotList.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(hotPosts).contains("Ramen night"));
        assertEquals("Ramen night", rowTexts(hotPosts).get(0));
    }

    @Test
    public void exploreV4EndsItsFeedAtALaterPageWithoutDataRepeatingNoPost() throws Exception {
        // Reads the server's private routes map to keep the original recommend handler, so page 1
        // can still be served normally.
        Map<String, StandInServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        StandInServer.Route recommend = routes.get("moonshow/recommend");
        AtomicInteger laterPages = new AtomicInteger();
        // Page 1, which is also the default when no page parameter is sent, goes to the original
        // handler; any later page is counted and answered with null, giving the feed a page with
        // no data.
        server.route("moonshow/recommend", call -> {
            if ("1".equals(call.param("page", "1"))) {
                return recommend.handle(call);
            }
            laterPages.incrementAndGet();
            return null;
        });
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // showing the feed's end asks for the next page
        waitFor(() -> rowTexts(list).contains("Ramen night") && laterPages.get() > 0);
        // Drains outstanding requests, then idles the main looper so their callbacks have run
        // before the rows are read.
        TestApp.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = rowTexts(list);
        // The empty later page must neither re-add the first page's post nor leave the footer
        // loading: the post appears exactly once and the end footer shows.
        assertEquals(1, Collections.frequency(shown, "Ramen night"));
        assertTrue(shown.contains("Loaded"));
    }

    @Test
    public void exploreV4HostKeepsOneFeedWhenRecreated() throws Exception {
        // recreate() destroys and rebuilds the activity while the fragment manager restores its
        // fragments, so the host must not add a second feed on top of the restored one.
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().recreate().get();
        // A condition that holds at once gives waitFor a single pass before the fragments are
        // counted.
        waitFor(() -> true);
        long feeds = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MoonShowExploreV4Fragment).count();
        assertEquals(1, feeds);
    }

    @Test
    public void aShareFromTheExploreV4FeedShowsItsReward() throws Exception {
        // Logs in before the feed loads so the share is made by a known user.
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list).contains("Ramen night"));
        for (View row : rows(list)) {
            if (find(row, "Ramen night") != null) {
                // Clicks the share button only on the card holding that post title.
                row.findViewById(R.id.moonshow_share).performClick();
            }
        }
        // The share menu is the latest popup shown; its grid item at position 7 is clicked with a
        // null view and id 7.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) menu.getContentView().findViewById(R.id.share_grid)).performItemClick(null, 7, 7);
        // Waits until the latest toast has a view to search, since the reward_score field is read
        // from it and must read Points +5.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        Toast reward = ShadowToast.getLatestToast();
        assertEquals("Points +5", ((TextView) reward.getView().findViewById(R.id.reward_score)).getText().toString());
    }

    @Test
    public void exploreV1ShowsItsSectionsAndAHotTopicOpensItsTag() throws Exception {
        // The older explore fragment is hosted directly, without TestActivity.
        View screen = show(new PostExploreFragment());
        waitFor(() -> texts(screen).contains("Coffee at home"));
        assertTrue(texts(screen).containsAll(Arrays.asList("Topics", "Hot posts", "New posts", "Guides", "Hot tags", "Fashion")));
        ((View) find(screen, "Coffee at home").getParent().getParent()).performClick();
        Intent tag = nextStarted();
        assertEquals(MoonShowTabActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("coffee", tag.getStringExtra("tag"));
    }

    @Test
    public void olderExploreTwinShowsItsHeaderAndRecommendedPosts() throws Exception {
        // Posts are read from the list rows, while header labels are searched across the whole
        // window.
        View screen = show(new MSEFragment());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list).contains("Ramen night"));
        assertTrue(rowTexts(list).contains("Running shoes"));
        assertTrue(texts(screen).containsAll(Arrays.asList("Special Posts & Articles", "Topics", "Coffee at home")));
    }

    @Test
    public void olderExploreTwinEndsItsFeedAtAnEmptyPage() throws Exception {
        View screen = show(new MSEFragment());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list).contains("Ramen night"));
        // Each pass scrolls to the last adapter position and lays the screen out again so the
        // footer binds and asks for the next page, repeating until the footer reads No more.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layOut(screen);
            return rowTexts(list).contains("No more");
        });
        assertTrue(rowTexts(list).contains("No more"));
    }
}
