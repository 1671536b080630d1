/*
 * Robolectric tests for the followed-brands, followed-tags and notification list screens, each run
 * against a fresh StandInServer. Screens open with an intent built by the test. scrollToEnd drives
 * paging by laying out the window, selecting the last row and reporting an idle scroll state to
 * the list's listener. Messages added to the server's messages list before login seed the likes
 * and fans lists. Each test waits for the first page, scrolls for more where paging is tested, and
 * checks row counts, titles and the intent a row click starts.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.user.follow.BrandFollowActivity;
import com.draleren.expressnews.user.follow.TagsFollowActivity;
import com.draleren.expressnews.web.WebViewActivity;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FollowsAndLikesTest {

    private StandInServer server;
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
     * Counts data rows without headers or footers, and returns 0 before an adapter is set.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Lays the screen out and scrolls its list to the end, as a user reaching the last row does. */
    private static void scrollToEnd(Activity screen, ListView list) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Selecting the last row and laying out again moves the list to its end. The list's
        // registered scroll listener is then told the scroll has stopped.
        list.setSelection(list.getCount() - 1);
        root.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Builds the view for data row index straight from the adapter, skipping headers. The view is
     * not attached to the list.
     */
    private static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setClass sets the target component on the intent passed in, so callers only supply
        // extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void followedBrandsPageByScrollAndOpenTheBrand() throws Exception {
        Activity screen = open(BrandFollowActivity.class, new Intent().putExtra("userid", "1001"));
        ListView list = screen.findViewById(R.id.pull_refresh_brand_list);
        // At least ten brands load first, and scrolling to the end must bring the list to 12. The
        // first row must start a search whose keyword is the brand name.
        waitFor(() -> rows(list) >= 10);
        assertEquals("Brands I Followed", ((TopTitleView) screen.findViewById(R.id.top_title)).centerView.getText().toString());
        scrollToEnd(screen, list);
        waitFor(() -> rows(list) == 12);
        assertEquals(12, rows(list));
        row(list, 0).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("Brand 1", search.getStringExtra("keyword"));
    }

    @Test
    public void followedTagsListAndOpenTheTag() throws Exception {
        Activity screen = open(TagsFollowActivity.class, new Intent().putExtra("userid", "1001"));
        ListView list = screen.findViewById(R.id.pull_refresh_brand_list);
        // Fifteen tags load. Clicking the third row's title must open SearchMultiActivity with
        // that tag's name as flagtagname.
        waitFor(() -> rows(list) == 15);
        assertEquals(15, rows(list));
        assertEquals("Tags I Followed", ((TopTitleView) screen.findViewById(R.id.top_title)).centerView.getText().toString());
        row(list, 2).findViewById(R.id.user_item_title).performClick();
        Intent tag = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.draleren.expressnews.search.SearchMultiActivity", tag.getComponent().getClassName());
        assertEquals("tag3", tag.getStringExtra("flagtagname"));
    }

    @Test
    public void newLikesPageOpenThePostAndClear() throws Exception {
        // Twelve like messages for user 1001 are added to the server before the screen loads, each
        // with its own id and post url.
        for (int i = 1; i <= 12; i++) {
            JSONObject like = JSONObject.parseObject("{\"userId\":\"1001\",\"type\":\"like\",\"user\":{\"id\":\"1002\",\"name\":\"Bob Martin\"},"
                    + "\"post\":{\"id\":\"lp" + i + "\",\"title\":\"Liked post " + i + "\",\"url\":\"https://www.example.com/post/lp" + i + "\"}}");
            like.put("id", "lk" + i);
            server.list("messages").add(like);
        }
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open(UserLikesListActivity.class, new Intent().putExtra("type", "like").putExtra("isnew", true));
        ListView list = screen.findViewById(R.id.pull_refresh_notification_list);
        // The first page must show 10 rows, and the count must settle at 15 after scrolling to the
        // end.
        waitFor(() -> rows(list) == 10);
        assertEquals("New likes", ((TopTitleView) screen.findViewById(R.id.top_title)).centerView.getText().toString());
        scrollToEnd(screen, list);
        waitFor(() -> rows(list) == 15);
        assertEquals(15, rows(list));

        // Row index 3 must open the lp1 post url in WebViewActivity.
        row(list, 3).performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("https://www.example.com/post/lp1", post.getStringExtra("url"));

        ((TopTitleView) screen.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(() -> rows(list) == 0);
        assertEquals(0, rows(list));
        for (Object o : server.list("messages")) {
            assertTrue(!"like".equals(((JSONObject) o).getString("type")));
        }
    }

    @Test
    public void newFansPageByScroll() throws Exception {
        // Ten fan messages are seeded. The list must show 10 rows on the first page and 12 after
        // scrolling to the end.
        for (int i = 1; i <= 10; i++) {
            JSONObject fan = JSONObject.parseObject("{\"userId\":\"1001\",\"type\":\"fan\",\"user\":{\"id\":\"20" + i + "\",\"name\":\"Fan " + i + "\"}}");
            fan.put("id", "fn" + i);
            server.list("messages").add(fan);
        }
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open(UserLikesListActivity.class, new Intent().putExtra("type", "fan"));
        ListView list = screen.findViewById(R.id.pull_refresh_notification_list);
        waitFor(() -> rows(list) == 10);
        scrollToEnd(screen, list);
        waitFor(() -> rows(list) == 12);
        assertEquals(12, rows(list));
    }

    @Test
    public void newFansListAndOpenAFan() throws Exception {
        // Without seeded messages, the fan list must show two rows, and the title must join the
        // user's name to a fixed suffix.
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open(UserLikesListActivity.class, new Intent().putExtra("type", "fan"));
        ListView list = screen.findViewById(R.id.pull_refresh_notification_list);
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));
        assertEquals("Alice Chen'new fans", ((TopTitleView) screen.findViewById(R.id.top_title)).centerView.getText().toString());
        // Clicking the first data row must start a profile screen. That row's title, built from
        // the adapter, must not be empty.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertTrue(profile.getComponent().getClassName().endsWith("UserProfileActivity"));
        assertTrue(((TextView) row(list, 0).findViewById(R.id.user_item_title)).getText().length() > 0);
    }
}
