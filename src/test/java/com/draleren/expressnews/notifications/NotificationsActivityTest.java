/*
 * Robolectric tests for NotificationsActivity, each run against a StandInServer started before it
 * and stopped after it, with the user logged in first. One test checks that the list fills with
 * message rows while the server holds messages for user id 1001, and that the title bar's
 * right-hand action empties both the server store and the list. The other test checks that an idle
 * scroll at the end of a full first page appends the next page.
 */
package com.draleren.expressnews.notifications;

import static com.draleren.expressnews.push.PushTestSupport.logIn;
import static com.draleren.expressnews.push.PushTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.mb.library.app.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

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
     * Counts the server's "messages" entries whose userId equals the argument, so the test checks
     * the store itself and not only the screen. The argument is the receiver of equals, so an
     * entry with no userId never matches.
     */
    private long stored(String userId) {
        return server.list("messages").stream().filter(o -> userId.equals(((JSONObject) o).getString("userId"))).count();
    }

    @Test
    public void messagesListAndClearAll() throws Exception {
        logIn("alice@example.com", "alice-pass");
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.pull_refresh_notification_list);
        // A list holding only header and footer views has a count equal to their sum, so a larger
        // count means at least one message row has arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(stored("1001") > 0);
        // onCreate and onResume both ask for the first page: let both replies land before clearing.
        TestApp.awaitRequests();
        waitFor(() -> true);

        // The right title action is called directly with a null view. The wait then needs both
        // effects, the server holding no messages for the user and the adapter down to its header
        // and footer views.
        screen.onRightTitleClick(null);
        waitFor(() -> stored("1001") == 0 && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(0, stored("1001"));
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        logIn("alice@example.com", "alice-pass");
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.pull_refresh_notification_list);
        TestApp.awaitRequests();
        // Message rows are the adapter count minus headers and footers, and ten of them is the
        // full first page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
        // the load-more row follows a full page
        assertEquals(2, list.getFooterViewsCount());

        // Selecting the last position and forcing a 720x1280 measure and layout gives the list
        // real child views, so its visible range can reach the end before the idle-scroll handler
        // is called.
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Twelve rows means two more were appended to the first ten rather than replacing them.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12);
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
