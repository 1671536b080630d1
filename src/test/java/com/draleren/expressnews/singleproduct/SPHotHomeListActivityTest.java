/*
 * Tests the hot ranking home activity against a server started for each test. list lays out the
 * outer RecyclerView so each group becomes a child view. The tests read texts from it, tap tabs in
 * the indicator and rows in a group's inner list, and inspect the intents this starts. The second
 * test reroutes the list endpoint to return null, then calls the private loadData by reflection
 * and checks that the shown list still scrolls and its tabs still respond. The third test empties
 * the server's group list to reach the failed state and restores it before pressing retry.
 */
package com.draleren.expressnews.singleproduct;

import static com.draleren.expressnews.singleproduct.SPCategraySelectListActivityTest.texts;
import static com.draleren.expressnews.singleproduct.SPCategraySelectListActivityTest.withText;
import static com.draleren.expressnews.singleproduct.SearchSingleProResultActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.belvonor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SPHotHomeListActivityTest {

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
     * Called on every poll so that a fresh layout pass picks up rows that arrived since the last
     * check.
     */
    private static RecyclerView list(SPHotHomeListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        return list;
    }

    @Test
    public void groupsShowTheirProductsTabsFollowAndTapsOpenCategoryProductAndShare() throws Exception {
        SPHotHomeListActivity activity = Robolectric.buildActivity(SPHotHomeListActivity.class).setup().get();
        // The server returns two groups, so the outer list has two rows.
        waitFor(() -> list(activity).getChildCount() == 2);
        List<String> shown = new ArrayList<>();
        texts(list(activity), shown);
        // The flattened texts run group by group. Each group gives its header name and a count
        // line, then title, price and store for each product, then a closing entry.
        assertEquals("[Top榜, 查看全部2件, Amazon Kindle Paperwhite, $99.99, Amazon, Nike Air Max 90, $89.99, Amazon, 查看更多, "
                + "Shoes, 查看全部3件, Nike Air Max 90, $89.99, Amazon, adidas Ultraboost, $129.00, Zalando, Nike Air Force 1, $99.00, Foot Locker, 查看更多]",
                shown.toString());
        View indicator = activity.findViewById(R.id.sp_indicator);
        TextView shoesTab = (TextView) withText(indicator, "Shoes");
        // The selected tab uses the dm_main colour. The first tab starts selected, and tapping
        // Shoes gives it that colour.
        int main = activity.getResources().getColor(R.color.dm_main);
        assertEquals(main, ((TextView) withText(indicator, "Top榜")).getCurrentTextColor());
        shoesTab.performClick();
        assertEquals(main, shoesTab.getCurrentTextColor());

        // Outer row 1 is the Shoes group, and its inner child 1 is that group's second product.
        RecyclerView shoes = list(activity).getChildAt(1).findViewById(R.id.recycler_view);
        shoes.getChildAt(1).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals("7002", product.getStringExtra("spId"));
        // rip_position is "2" for inner child 1, one more than the index.
        assertEquals("2", product.getStringExtra("rip_position"));
        // Tapping a group header starts SPHotListActivity with that group's category id.
        list(activity).getChildAt(1).findViewById(R.id.sp_group_header).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(SPHotListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("10", category.getStringExtra("categoryId"));

        activity.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aRefreshWithoutGroupsLeavesTheShownListScrollingAndItsTabsTappable() throws Exception {
        SPHotHomeListActivity activity = Robolectric.buildActivity(SPHotHomeListActivity.class).setup().get();
        waitFor(() -> list(activity).getChildCount() == 2);
        // Returning null from the route handler makes the next list call answer without groups.
        server.route("api/deal-sp/v3/area/category-hot/list", call -> null);
        ReflectionHelpers.callInstanceMethod(activity, "loadData");
        // The test polls until the groupList field becomes null, which shows the empty answer has
        // been applied.
        waitFor(() -> ReflectionHelpers.getField(activity, "groupList") == null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A 300-pixel-high layout leaves content to scroll by 200. The tab click afterwards must
        // still leave rows shown.
        list.layout(0, 0, 1000, 300);
        list.scrollBy(0, 200);
        withText(activity.findViewById(R.id.sp_indicator), "Shoes").performClick();
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void anEmptyRankingShowsTheRetryStateWhichLoadsItAgain() throws Exception {
        // The groups are cloned before clearing so the same data can be put back before retrying.
        JSONArray groups = (JSONArray) server.list("spHotGroups").clone();
        server.list("spHotGroups").clear();
        SPHotHomeListActivity activity = Robolectric.buildActivity(SPHotHomeListActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.custom_loading_bar);
        View failed = bar.getChildAt(2); // the failed state: its text and retry button
        // The test polls until the failed state appears after the empty answer.
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, list(activity).getChildCount());
        server.list("spHotGroups").addAll(groups);
        ((ViewGroup) failed).getChildAt(1).performClick();
        // Child 1 of the failed state is the retry button. The looper is then idled through 500 ms
        // of its time so that posts delayed up to that long run before polling for the two groups.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list(activity).getChildCount() == 2);
        // Once the groups are loaded, the loading bar is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.custom_loading_bar).getVisibility());
    }
}
