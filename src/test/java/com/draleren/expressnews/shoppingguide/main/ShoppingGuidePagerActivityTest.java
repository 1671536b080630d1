/*
 * Runs the shopping guide pager against a local server. The tests check that categories become
 * tabs, the guide named by sourceId leads the first tab, tapping a guide opens its web page, a
 * failed next page offers a retry in the footer, and a sort tap with no categories leaves the
 * screen open. titles() reads only GuideItem rows from whatever ListView the pager currently
 * shows. Tests call it inside waitFor because pages load asynchronously.
 */
package com.draleren.expressnews.shoppingguide.main;

import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.GuideItem;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.user.UserTestSupport;
import com.draleren.expressnews.web.WebViewActivity;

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
public class ShoppingGuidePagerActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Null checks on the list and its adapter each round let this run before the page exists,
        // returning an empty list.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Skips rows that are not guides, such as the footer.
            if (item instanceof GuideItem) {
                titles.add(((GuideItem) item).title);
            }
        }
        return titles;
    }

    @Test
    public void categoriesBecomeTabsAndTheSourceGuideComesFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingGuidePagerActivity.class);
        // With sourceId g3, that guide's title is the first one listed.
        intent.putExtra("sourceId", "g3");
        ShoppingGuidePagerActivity activity = Robolectric.buildActivity(ShoppingGuidePagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                && !titles((ListView) pager.findViewById(android.R.id.list)).isEmpty());
        assertEquals("Electronics", pager.getAdapter().getPageTitle(0));
        assertEquals(List.of("Best budget 4K TVs this year", "How to pick noise cancelling headphones",
                        "Power banks that last a trip", "E-readers for every budget", "Portable SSDs explained",
                        "Fitness watches for runners"),
                titles((ListView) pager.findViewById(android.R.id.list)));
    }

    @Test
    public void aGuideOpensItsWebPage() throws Exception {
        ShoppingGuidePagerActivity activity = Robolectric.buildActivity(ShoppingGuidePagerActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        waitFor(() -> titles((ListView) pager.findViewById(android.R.id.list)).size() == 6);
        ListView list = (ListView) pager.findViewById(android.R.id.list);
        int row = 0;
        // Walks past the leading rows that are not guides to the first guide row.
        while (!(list.getAdapter().getItem(row) instanceof GuideItem)) {
            row++;
        }
        // Sent at row + 1, the click opens the page of the first guide row found above.
        list.performItemClick(null, row + 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Best budget 4K TVs this year", opened.getStringExtra("title"));
        assertEquals("https://www.example.com/guide/g3", opened.getStringExtra("url"));
    }

    @Test
    public void aFailedNextPageRetriesOnAFooterTap() throws Exception {
        // Iterates a copy because the loop adds to that same list.
        for (Object o : new ArrayList<>(server.list("guideList"))) {
            if ("Best budget 4K TVs this year".equals(((JSONObject) o).getString("title"))) {
                for (int i = 0; i < 10; i++) {
                    // Ten copies of one guide with fresh ids give the category more guides than
                    // the first page of 10 holds.
                    JSONObject guide = ((JSONObject) o).clone();
                    guide.put("id", "more" + i);
                    server.list("guideList").add(guide);
                }
            }
        }
        ShoppingGuidePagerActivity activity = Robolectric.buildActivity(ShoppingGuidePagerActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        waitFor(() -> titles((ListView) pager.findViewById(android.R.id.list)).size() == 10);
        ListView list = (ListView) pager.findViewById(android.R.id.list);
        TextView footer = (TextView) list.findViewById(R.id.footer_status);
        // With the server stopped, the request for the next page fails.
        server.stop();
        // Scrolls half a list height at a time, at most 50 steps, until the last row, the footer,
        // is in sight; this asks for the next page.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> "Error, tap to retry".equals(footer.getText().toString()));

        // Reassigned so tearDown stops the restarted server.
        server = StandInServer.start();
        ((View) footer.getParent()).performClick();
        waitFor(() -> "All loaded".equals(footer.getText().toString()));
        assertEquals("All loaded", footer.getText().toString());
    }

    @Test
    public void theSortLabelWithoutCategoriesKeepsTheScreen() throws Exception {
        // With no categories the pager gets no tabs.
        server.list("guideCategories").clear();
        ShoppingGuidePagerActivity activity = Robolectric.buildActivity(ShoppingGuidePagerActivity.class).setup().get();
        UserTestSupport.settle();
        activity.findViewById(R.id.tv_rank).performClick();
        // The sort tap creates no fragments and does not close the screen.
        assertEquals(0, activity.fragments.size());
        assertFalse(activity.isFinishing());
    }
}
