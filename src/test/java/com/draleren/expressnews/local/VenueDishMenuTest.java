/*
 * Robolectric tests of a venue's dishes screen, using a StandInServer and a deliberately short
 * 1080×400 screen so that the grid has to scroll. AllDishMenuListFragment shows one tab per dish
 * category plus a menu tab and a grid of tiles; tapping a tab scrolls the grid to that category
 * and marks the tab, and tapping a tile opens BelvonorImagePreviewAct, whose title names the
 * image's group and its 1-based position. MenuListFragment shows only the menu images. One test
 * adds an unknown venue to the server data and then taps Retry. The last test drives
 * NanOrMoreSubAdapter, the comment footer row, directly through its footer state.
 */
package com.draleren.expressnews.local;

import static com.draleren.expressnews.local.LocalTestSupport.texts;
import static com.draleren.expressnews.local.LocalTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.draleren.expressnews.local.detail.NanOrMoreSubAdapter;
import com.draleren.expressnews.local.venue.recommendation.AllDishMenuListFragment;
import com.draleren.expressnews.local.venue.recommendation.MenuListFragment;
import com.draleren.expressnews.photo.BelvonorImagePreviewAct;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A venue's dish grid with its category tabs, its menu images, the image preview; the comment footer row. */
@RunWith(RobolectricTestRunner.class)
public class VenueDishMenuTest {

    private StandInServer server;
    private FragmentActivity activity;
    /**
     * Set by show and used by tests that look up tabs by text.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // One host activity per test; every fragment shown is added to its content view.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void allDishesShowTabsThatScrollTheGridAndATileOpensThePreview() throws Exception {
        // Dish id -2 opens the grid at its start (compare -1 below); the venue's images give 7
        // tiles.
        RecyclerView grid = show(AllDishMenuListFragment.newInstance("V1", -2), 7);
        View root = page;
        // The tab strip holds every dish category plus the menu tab label.
        assertTrue(texts(root).containsAll(List.of("Croissant", "Onion soup", "Crepe", "菜单")));
        // likes shown from 10, capped at 9999+
        assertEquals(List.of("Croissant", "9999+"), texts(tile(grid, 0)));
        assertEquals(List.of("Croissant"), texts(tile(grid, 2)));

        TextView crepeTab = tab(root, "Crepe");
        crepeTab.performClick();
        // Re-laying out the short screen lets the grid apply the scroll and update which tiles are
        // visible.
        layOut(root);
        // Crepe's first tile is at grid position 2, so after the tap it is the first tile visible.
        assertEquals(2, firstVisible(grid));
        assertEquals(activity.getResources().getColor(R.color.dm_main), crepeTab.getCurrentTextColor());

        // The preview opens at tile 4's image, the fifth of seven, in the Crepe group, hence
        // "Crepe 5/7".
        tile(grid, 4).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(BelvonorImagePreviewAct.class.getName(), preview.getComponent().getClassName());
        BelvonorImagePreviewAct viewer = Robolectric.buildActivity(BelvonorImagePreviewAct.class, preview).setup().get();
        TopTitleView title = viewer.findViewById(R.id.top_title);
        assertEquals("Crepe 5/7", title.centerView.getText().toString());
        ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.viewpage)).setCurrentItem(5);
        assertEquals("Breakfast 6/7", title.centerView.getText().toString());
    }

    @Test
    public void dishIdMinusOneOpensAtTheMenuTab() throws Exception {
        // Dish id -1 makes the grid open scrolled to the menu tiles at its end, with the menu tab
        // selected.
        RecyclerView grid = show(AllDishMenuListFragment.newInstance("V1", -1), 7);
        // the grid scrolled as far as the menu tiles at its end
        assertTrue(firstVisible(grid) > 0);
        // Position 6 is the last of the 7 tiles, so the grid's end is in view.
        assertEquals(6, ((VirtualLayoutManager) grid.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals(activity.getResources().getColor(R.color.dm_main), tab(page, "菜单").getCurrentTextColor());
    }

    @Test
    public void menuImagesShowTheirNamesAndOpenThePreview() throws Exception {
        // "V1" has two menu images.
        RecyclerView grid = show(MenuListFragment.newInstance("V1"), 2);
        assertEquals(List.of("Breakfast"), texts(tile(grid, 0)));
        // The second menu image has no name, so its tile shows no text.
        assertEquals(List.of(), texts(tile(grid, 1)));

        tile(grid, 1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The preview is opened in menu-list mode; the tapped second image of two gives the title
        // "2/2".
        assertEquals("dish.menu.list", preview.getStringExtra("type"));
        BelvonorImagePreviewAct viewer = Robolectric.buildActivity(BelvonorImagePreviewAct.class, preview).setup().get();
        assertEquals("2/2", ((TopTitleView) viewer.findViewById(R.id.top_title)).centerView.getText().toString());
    }

    @Test
    public void unknownVenueShowsRetryAndRetryLoadsOnceTheVenueExists() throws Exception {
        // "V9" is not in the server data, so the load fails and a Retry view appears.
        AllDishMenuListFragment fragment = AllDishMenuListFragment.newInstance("V9", -2);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        waitFor(() -> texts(root).contains("Retry"));

        // Adds "V9" with one dish and one image, so the retry fills the grid with a single tile.
        server.data.getJSONObject("local_venues").put("V9", JSON.parseObject(
                "{\"businessInfo\":{\"name\":\"Bistro\"},\"dishList\":[{\"id\":1,\"name\":\"Tart\",\"images\":[{\"id\":\"t\",\"imageUrl\":\"\",\"likeNum\":0}]}]}"));
        tab(root, "Retry").performClick();
        RecyclerView grid = root.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        layOut(root);
        assertEquals(List.of("Tart"), texts(tile(grid, 0)));
        assertTrue(!texts(root).contains("Retry"));
    }

    @Test
    public void commentFooterRowIsWriteACommentWhenEmptyMoreAfterFiveAndNoneBetween() {
        // The adapter is driven directly: view holders are created and bound by hand, with no
        // RecyclerView.
        NanOrMoreSubAdapter<Object> footer = new NanOrMoreSubAdapter<>(activity, new LinearLayoutHelper());
        List<Integer> clicked = new ArrayList<>();
        footer.setOnItemClickListener((position, data) -> clicked.add(position));
        FrameLayout parent = new FrameLayout(activity);

        // Before any footer state is set the adapter shows the write-comment row; tapping its
        // button reports position 0.
        RecyclerView.ViewHolder empty = footer.onCreateViewHolder(parent, footer.getItemViewType(0));
        footer.onBindViewHolder(empty, 0);
        empty.itemView.findViewById(R.id.btn_write_comment).performClick();
        assertEquals(List.of(0), clicked);

        // State 3 is between empty and more than five, so the adapter has no row at all.
        footer.setFooterState(3);
        assertEquals(0, footer.getItemCount());

        // State 6 is more than five, so the single row becomes the "more" row, and tapping its
        // text also reports position 0.
        footer.setFooterState(6);
        assertEquals(1, footer.getItemCount());
        RecyclerView.ViewHolder more = footer.onCreateViewHolder(parent, footer.getItemViewType(0));
        footer.onBindViewHolder(more, 0);
        more.itemView.findViewById(R.id.afoottext).performClick();
        assertEquals(List.of(0, 0), clicked);
    }

    private RecyclerView show(Fragment fragment, int count) throws InterruptedException {
        // Commits synchronously, records the fragment's view in page, then waits for exactly count
        // grid items before laying out.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        layOut(page);
        return grid;
    }

    /** A short screen, so that the grid (tiles of 180dp) has to scroll to reach its last rows. */
    private static void layOut(View root) {
        // A 400-pixel tall screen holds only a few 180dp tiles, so reaching the last rows needs a
        // real scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition finds only laid-out tiles, so a position off screen
        // gives null and this throws; callers ask only for tiles in view.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int firstVisible(RecyclerView grid) {
        // Counts the position of the first tile even partly on screen, as the VirtualLayoutManager
        // reports it.
        return ((VirtualLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static TextView tab(View view, String text) {
        // Depth-first search in child order for the first TextView whose text equals the given
        // string, so it also finds the Retry view.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = tab(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView under the view shows that text; callers then fail on the click or
        // the colour read.
        return null;
    }
}
