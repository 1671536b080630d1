/*
 * Checks the favourites list that MoonShowMainListFragment shows for an id, against the test
 * server started before each test. It covers the first load and its cache file, reloading from
 * that cache with the server stopped, the empty state, card clicks that write likes and follows
 * into the server's data or open other screens, sharing a post whose images were removed, and
 * paging after a cached load. Rows are read from the ListView inside the pull-to-refresh widget
 * once waitFor sees the expected text.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.texts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.Arrays;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.MoonShowListOfCommandActivity;
import com.draleren.expressnews.user.UserTestSupport;
import com.mb.library.ui.widget.user.view.UserFollowWidget;

import com.draleren.expressnews.moonshow.main.MoonShowMainListFragment;
import com.mb.library.utils.cache.CacheFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFeedTest {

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
     * Unwraps the pull-to-refresh widget to the ListView whose rows, headers and footer the tests
     * read.
     */
    private static ListView list(View screen) {
        return ((com.mb.library.ui.widget.PullToRefreshListView) screen.findViewById(com.belvonor.android.R.id.pull_refresh_list)).getRefreshableView();
    }

    /**
     * Adds the fragment with commitNow so its views exist on return, and hands back the decor view
     * so the list and empty-state text can be found.
     */
    private static View show(MoonShowMainListFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
    }

    @Test
    public void favouritesShowAndComeFromTheCacheWhenTheServerIsGone() throws Exception {
        // Id 1001 has three favourites; the first load must also write them to the cache file
        // named by that id.
        View screen = show(MoonShowMainListFragment.newInstance("1001"));
        waitFor(() -> rowTexts(list(screen)).contains("Running shoes"));
        assertTrue(rowTexts(list(screen)).containsAll(Arrays.asList("Ramen night", "Guide: picking a grinder", "Running shoes")));
        assertTrue(CacheFiles.exists(CacheFiles.cacheDir + "msl_mypostfavoritelist_1001"));

        // With the server stopped, a second fragment for the same id can show its rows only from
        // the cache file written above.
        server.stop();
        View offline = show(MoonShowMainListFragment.newInstance("1001"));
        waitFor(() -> rowTexts(list(offline)).contains("Running shoes"));
        assertTrue(rowTexts(list(offline)).contains("Ramen night"));
        // Restarted so the field again holds a running server when tearDown stops it.
        server = StandInServer.start();
    }

    @Test
    public void noFavouritesShowTheEmptyState() throws Exception {
        // Id 1002 has no favourites, so the empty-state text shows and no post does.
        View screen = show(MoonShowMainListFragment.newInstance("1002"));
        waitFor(() -> texts(screen).contains("还没有收藏的晒货或文章"));
        assertFalse(texts(screen).contains("Ramen night"));
    }

    @Test
    public void aCardLikesFollowsAndOpensItsAuthorAndComments() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        View screen = show(MoonShowMainListFragment.newInstance("1001"));
        ListView list = list(screen);
        waitFor(() -> rowTexts(list).contains("Ramen night"));
        // The first position after the header views is the first card; getView builds a fresh view
        // bound to that row, and clicks on it still act on the list's data.
        int row = list.getHeaderViewsCount();
        View card = list.getAdapter().getView(row, null, list);

        // The like is stored on the server under 1001 for post p2, and the list redraws with the
        // new count, 52.
        card.findViewById(R.id.moonshow_like).performClick();
        waitFor(() -> rowTexts(list).contains("52"));
        assertTrue(server.data.getJSONObject("msLikes").getJSONArray("1001").contains("p2"));
        assertTrue(rowTexts(list).contains("52"));

        // Following stores 1002 under 1001 on the server, and the label of the widget on this same
        // card view changes.
        card.findViewById(R.id.follow_widget).performClick();
        waitFor(() -> server.data.getJSONObject("msFollows").getJSONArray("1001").contains("1002")
                && "已关注".equals(((UserFollowWidget) card.findViewById(R.id.follow_widget)).getText().toString()));
        assertTrue(server.data.getJSONObject("msFollows").getJSONArray("1001").contains("1002"));
        assertEquals("已关注", ((UserFollowWidget) card.findViewById(R.id.follow_widget)).getText().toString());

        // The author area opens the profile with the author's id; the comment button opens the
        // comment list with the whole post serialized under moonshow.
        card.findViewById(R.id.layout_item_user).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1002", profile.getStringExtra("userId"));
        card.findViewById(R.id.moonshow_comment).performClick();
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MoonShowListOfCommandActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("p2", ((MoonShow) comments.getSerializableExtra("moonshow")).getId());
    }

    @Test
    public void aPostWithoutPhotosCanBeShared() throws Exception {
        // Done before the fragment loads, so the card is built for a post with no images.
        server.list("msPosts").getJSONObject(1).remove("images"); // p2, the first favourite
        View screen = show(MoonShowMainListFragment.newInstance("1001"));
        ListView list = list(screen);
        waitFor(() -> rowTexts(list).contains("Ramen night"));
        View card = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        card.findViewById(R.id.moonshow_share).performClick();
        // A share popup appearing is the proof that sharing still works without a photo.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void theNextPageAfterTheCachedPostsShowsEachPostOnce() throws Exception {
        View screen = show(MoonShowMainListFragment.newInstance("1001"));
        waitFor(() -> rowTexts(list(screen)).contains("Running shoes"));
        // Stop, reload from the cache, then restart, so the footer click below fetches the next
        // page from the live server.
        server.stop();
        View offline = show(MoonShowMainListFragment.newInstance("1001"));
        ListView list = list(offline);
        waitFor(() -> rowTexts(list).contains("Running shoes"));
        server = StandInServer.start();
        // getCount includes the header and footer views, so the last position is the footer;
        // clicking a fresh view of it asks for the next page.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick(); // the footer
        UserTestSupport.settle();
        // The next page must not add a second copy of a post already shown from the cache.
        assertEquals(1, rowTexts(list).stream().filter("Running shoes"::equals).count());
    }
}
