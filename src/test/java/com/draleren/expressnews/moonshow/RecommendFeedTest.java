/*
 * Exercises the recommendation feed fragment, hosted in a bare FragmentActivity, against the
 * server's msPosts list. It covers the two-column staggered grid, sharing with a reward toast,
 * like taps, paging and pull-to-refresh. rows() makes and binds every card through the adapter off
 * screen, and titles() keeps only rows that have an item_title view, so rows such as the footer
 * are skipped. Two tests grow msPosts with 34 clones of the first stored post, with falling
 * publishedTime, so the expected feed order can be built before the feed loads.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rows;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.RecommendFragment;
import in.srain.cube.views.ptr.PtrFrameLayout;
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

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {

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
    public void twoColumnsOfPostsAndAShareEarnsItsReward() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        RecommendFragment fragment = showFeed();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list).contains("Autumn coat haul"));
        assertTrue(rowTexts(list).contains("Autumn coat haul"));
        // The layout manager is checked to be a staggered grid with two spans.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // a card opened from the grid's share button: copy link reports the share, a reward shows
        View card = rows(list).get(0);
        card.findViewById(R.id.moonshow_share).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView platforms = menu.getContentView().findViewById(R.id.share_grid);
        platforms.performItemClick(null, 7, 7);
        // Polls until a toast with a view exists, because the reward score is read from that
        // view's reward_score text.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        Toast reward = ShadowToast.getLatestToast();
        assertEquals("Points +5", ((TextView) reward.getView().findViewById(R.id.reward_score)).getText().toString());
        // msPosts index 6 is the newest seeded post, the one card 0 shows.
        assertEquals(1, server.list("msPosts").getJSONObject(6).getIntValue("shareUserCount")); // the newest, g2
    }

    @Test
    public void theFeedPagesByTwentyAndShowsEachPostOnceInOrder() throws Exception {
        List<String> all = new ArrayList<>();
        // Walking indices 6 down to 0 lists the seeded posts newest first, the order the feed
        // shows them in.
        for (int i = 7; i >= 1; i--) {
            all.add(server.list("msPosts").getJSONObject(i - 1).getString("title")); // the seed's posts, newest first
        }
        // Each clone gets an older publishedTime than the one before (Post 8 at 1700000000 - 8,
        // Post 41 at 1700000000 - 41), so the clones follow the seeded posts in ascending number.
        for (int i = 8; i <= 41; i++) {
            JSONObject post = server.list("msPosts").getJSONObject(0).clone();
            post.put("id", "x" + i);
            post.put("title", "Post " + i);
            post.put("publishedTime", 1700000000 - i);
            server.list("msPosts").add(post);
            all.add("Post " + i);
        }
        RecommendFragment fragment = showFeed();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        TestApp.awaitRequests(); // the first page comes before the list's first frame
        // Each round idles the looper so that pending binds run, scrolls to the last adapter
        // position to ask for the next page, and waits for its request. The loop stops early once
        // "No more" shows; 41 posts at 20 a page take three pages.
        for (int i = 0; i < 20 && !rowTexts(list).contains("No more"); i++) {
            shadowOf(getMainLooper()).idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestApp.awaitRequests();
        }
        // An exact list match fails on any post shown twice, left out or out of order.
        assertEquals(all, titles(list));
    }

    @Test
    public void aSecondTapOnLikeBeforeTheReplyLeavesThePostLiked() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        RecommendFragment fragment = showFeed();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list).contains("Autumn coat haul"));
        CheckBox like = rows(list).get(0).findViewById(R.id.moonshow_like);
        // Both taps come before the first like request is answered. The test expects the box to
        // end checked and user 1001's like set to hold g2.
        like.performClick();
        like.performClick();
        UserTestSupport.settle();
        assertTrue(like.isChecked());
        assertTrue(server.data.getJSONObject("msLikes").getJSONArray("1001").contains("g2")); // the newest
    }

    @Test
    public void aPullWhileTheNextPageLoadsStartsTheFeedOver() throws Exception {
        // The expected result is the first page only: the seven seeded posts followed by Post 8 to
        // Post 20, twenty titles in all.
        List<String> first = new ArrayList<>();
        for (int i = 7; i >= 1; i--) {
            first.add(server.list("msPosts").getJSONObject(i - 1).getString("title"));
        }
        for (int i = 8; i <= 41; i++) {
            JSONObject post = server.list("msPosts").getJSONObject(0).clone();
            post.put("id", "x" + i);
            post.put("title", "Post " + i);
            post.put("publishedTime", 1700000000 - i);
            server.list("msPosts").add(post);
            if (i <= 20) {
                first.add("Post " + i);
            }
        }
        RecommendFragment fragment = showFeed();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list).contains("Post 20"));
        // The post at index 0 is renamed on the server after the first page loaded, so only a real
        // reload can show the new title; the expected list is changed in the same place.
        server.list("msPosts").getJSONObject(0).put("title", "Autumn coat haul (sold out)");
        first.set(first.indexOf("Autumn coat haul"), "Autumn coat haul (sold out)");
        // A next-page load is started and a refresh fires right after it. Two settles let both
        // requests finish, and the test expects only the refreshed first page, with no posts from
        // the stale next page added.
        fragment.onLoadMore();
        ((PtrFrameLayout) fragment.getView().findViewById(R.id.ptr_classic_frame)).autoRefresh(true);
        UserTestSupport.settle();
        UserTestSupport.settle();
        assertEquals(first, titles(list));
    }

    /** The titles of the post cards shown, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            // Rows without an item_title view are not post cards and are skipped.
            TextView title = row.findViewById(R.id.item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The recommendation feed, shown in a host activity. */
    private static RecommendFragment showFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment fragment = RecommendFragment.newInstance();
        // commitNow attaches the fragment at once, so getView() is not null when the tests read
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
