/*
 * Robolectric tests for the bought-deals and favourites screens, each run against a fresh
 * StandInServer. The helpers reach into the pull-to-refresh container for its inner ListView,
 * count data rows without headers and footers, force a 480 by 800 layout so list children exist,
 * and capture the intent a row click starts. Tests log in through UserTestSupport and wait for the
 * lists to fill. They then check row counts, paging, edit-mode deletion, empty states, and the
 * dealId and rip extras passed to the deal screen.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.user.favorite.FavoriteDealActivity;
import com.draleren.expressnews.user.favorite.FavoriteBusinessFragment;
import com.draleren.expressnews.user.favorite.FavoriteDealFragment;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDealsTest {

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
     * The list sits inside the pull_refresh_list container under the platform list id, so the
     * lookup goes through both.
     */
    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
    }

    /**
     * Counts data rows only. For example, 3 deals plus one footer gives 3. Before an adapter is
     * set, the count is 0.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Measures and lays out the whole window at exactly 480 by 800 so the ListView creates child
     * views and can act on setSelection.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Depth-first search for a view of the given type whose text equals text. The cast to TextView
     * means type must be TextView or a subclass, or a match throws ClassCastException.
     */
    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks data row row by offsetting past the header views, then returns the next intent the
     * activity started, or null if it started none.
     */
    private static Intent openRow(Activity screen, int row) {
        ListView list = list(screen);
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void boughtDealsListAndOpenADeal() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = Robolectric.buildActivity(UserBuyNewsListActivity.class).setup().get();
        ListView list = list(screen);
        // This user has three bought deals. The first row must open DealDetailActivity with dealId
        // d1026 and rip buy_record.
        waitFor(() -> rows(list) == 3);
        assertEquals(3, rows(list));
        assertEquals("DisCount", ((TopTitleView) screen.findViewById(R.id.content_frame).findViewById(R.id.top_title)).centerView.getText().toString());
        Intent deal = openRow(screen, 0);
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("d1026", deal.getStringExtra("dealId"));
        assertEquals("buy_record", deal.getStringExtra("rip"));

        // A second login, as a user with no purchases, must show the discount_null view and its
        // hint text.
        UserTestSupport.logIn("bob@example.com", "bob-pass");
        Activity empty = Robolectric.buildActivity(UserBuyNewsListActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.discount_null).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) empty.findViewById(R.id.discount_null_text)).getText().toString().startsWith("Press ..."));
    }

    @Test
    public void boughtDealsStayAloneAfterARotation() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        ActivityController<UserBuyNewsListActivity> controller = Robolectric.buildActivity(UserBuyNewsListActivity.class).setup();
        waitFor(() -> rows(list(controller.get())) == 3);
        // After recreate, the fragment manager must hold exactly one fragment, so the restored
        // fragment was not added twice, and the list must reload to 3 rows.
        controller.recreate();
        UserBuyNewsListActivity screen = controller.get();
        waitFor(() -> rows(list(screen)) > 0);
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertEquals(3, rows(list(screen)));
    }

    @Test
    public void oldFavouritesScreenPagesAndOpensADeal() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = Robolectric.buildActivity(FavoriteDealActivity.class).setup().get();
        ListView list = list(screen);
        // The first page holds 20 favourites. Selecting row 19 after a layout brings the last row
        // into view, and the list must then grow to 25.
        waitFor(() -> rows(list) == 20);
        layout(screen);
        list.setSelection(19);
        layout(screen);
        waitFor(() -> rows(list) == 25);
        assertEquals(25, rows(list));
        Intent deal = openRow(screen, 0);
        assertEquals("d1001", deal.getStringExtra("dealId"));
        assertEquals("favorite", deal.getStringExtra("rip"));
    }

    @Test
    public void favouritesEditModeRemovesADealAndNeedsLogin() throws Exception {
        // Without a login, clicking the title's right view must start LoginActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoriteDealFragment(true)).commitNow();
        TopTitleView title = host.findViewById(R.id.top_title);
        title.rightView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        UserTestSupport.logIn("alice@example.com", "alice-pass");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoriteDealFragment(true)).commitNow();
        ListView list = list(screen);
        waitFor(() -> rows(list) == 20);
        ((TopTitleView) screen.findViewById(R.id.top_title)).rightView.performClick();
        assertEquals("Done", ((TopTitleView) screen.findViewById(R.id.top_title)).rightView.getText().toString());
        // Layout after selecting row 0 creates the first row's view so its delete control can be
        // clicked. Afterwards, 19 rows must remain, the server must keep 24 favourites, and d1002
        // must be at the top.
        list.setSelection(0);
        layout(screen);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.deal_item_delete).performClick();
        waitFor(() -> rows(list) == 19);
        assertEquals(19, rows(list));
        assertEquals(24, server.list("ucFavoriteDeals").size());
        assertEquals("d1002", openRow(screen, 0).getStringExtra("dealId"));
    }

    @Test
    public void favouriteBusinessesListOrShowTheEmptyState() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoriteBusinessFragment()).commitNow();
        ListView list = list(screen);
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));
        // The row view is built straight from the adapter, so no layout is needed to read its
        // title.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Old Beijing Dumplings", ((TextView) row.findViewById(R.id.user_item_title)).getText().toString());
        // While rows are shown, the loading bar is gone. For a user with no favourite businesses,
        // the same bar is shown with the empty-state text visible.
        assertEquals(View.GONE, screen.findViewById(R.id.custom_loading_bar).getVisibility());

        UserTestSupport.logIn("bob@example.com", "bob-pass");
        FragmentActivity empty = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        empty.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoriteBusinessFragment()).commitNow();
        View bar = empty.findViewById(R.id.custom_loading_bar);
        waitFor(() -> list(empty).getAdapter() != null);
        assertEquals(0, rows(list(empty)));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(((TextView) find(bar, TextView.class, "还没有收藏的商家")).isShown());
    }
}
