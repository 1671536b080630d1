/*
 * Tests the tabbed UserFavoriteActivity: favourite deals in the first tab, favourite products in
 * the second, and the disclosure tab's pull-to-refresh. Server data is changed before the activity
 * is built so that the right items come back. Lists are read through adapters, or by binding
 * holders directly, once waitFor or settle has let the request thread and the main looper run.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.singleproduct.SingleProductListFragment;
import com.draleren.expressnews.user.favorite.UserFavoriteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserFavoriteActivityTest {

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
    public void bookmarkTabsShowFavouriteDealsThenFavouriteProducts() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        ((JSONObject) server.list("singleProducts").get(1)).getJSONArray("favoriteUsers").add("1001");
        UserFavoriteActivity screen = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.my_favorite_pager);
        assertEquals(5, pager.getAdapter().getCount());
        ListView deals = (ListView) screen.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
        // Header and footer views are subtracted so that only deal rows count toward the expected
        // twenty.
        waitFor(() -> deals.getAdapter() != null && deals.getCount() - deals.getHeaderViewsCount() - deals.getFooterViewsCount() == 20);
        assertEquals(20, deals.getCount() - deals.getHeaderViewsCount() - deals.getFooterViewsCount());

        screen.findViewById(R.id.layout_moontab_single_product).performClick();
        assertEquals(1, pager.getCurrentItem());
        TextView tab = screen.findViewById(R.id.moontab_single_product);
        assertEquals(screen.getResources().getColor(R.color.color_ff4560), tab.getCurrentTextColor());
        Fragment page = null;
        // Keeps the last SingleProductListFragment found. If none is attached, page stays null and
        // the next line throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SingleProductListFragment) {
                page = f;
            }
        }
        RecyclerView products = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = products.getAdapter().createViewHolder(products, products.getAdapter().getItemViewType(0));
        products.getAdapter().bindViewHolder(row, 0);
        assertEquals("adidas Ultraboost", ((TextView) row.itemView.findViewById(R.id.sp_title)).getText().toString());
    }

    @Test
    public void disclosureTabSettlesShowingItsListWhenOpenedAgain() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        UserFavoriteActivity screen = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        // The subject tab is opened, allowed to settle, left for another tab and then opened
        // again. The test expects the refresh to restart, and to end again, with the list showing.
        screen.findViewById(R.id.layout_moontab_subject).performClick();
        PtrFrameLayout ptr = screen.findViewById(R.id.ptr_layout);
        settle(ptr);
        screen.findViewById(R.id.layout_moontab_moonshow).performClick();
        screen.findViewById(R.id.layout_moontab_subject).performClick();
        assertTrue(ptr.isRefreshing());
        settle(ptr);
        assertFalse(ptr.isRefreshing());
        RecyclerView list = screen.findViewById(R.id.ptr_recyclerview);
        // Adapter position 1 is read once its holder is attached.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob's camping stove", ((TextView) card.findViewById(R.id.disclosure_item_title)).getText().toString());
    }

    /** Runs the main looper a task at a time, the clock moving to each task's time, until the pull-down header has gone back (5000 tasks at most). */
    private static void settle(PtrFrameLayout ptr) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The header counts as pulled down while its bottom is below zero, so looping stops only
        // when refreshing has ended and the header has gone back.
        for (int i = 0; i < 5000 && (ptr.isRefreshing() || ptr.getHeaderView().getBottom() > 0); i++) {
            // When no task is queued, a short sleep gives the request thread time to post the
            // reply before the next task is run.
            if (looper.getNextScheduledTaskTime().isZero()) {
                Thread.sleep(20);
            }
            looper.runOneTask();
        }
    }
}
