/*
 * Exercises BuyGoodsPagerActivity, which lists buy links in tabs of BuyGoodsFragment grids for the
 * id passed under one of several extra keys. tab reaches the activity's private "fragments" list
 * by reflection, and cells polls until a tab's adapter holds the expected count, then creates and
 * binds one holder per item so each cell can be read and clicked without a real layout pass. The
 * tests check cell texts, where each tap leads, switching tabs through the MagicIndicator
 * navigator, the path from a subject's buy button, and the message of a tab with no links.
 */
package com.draleren.expressnews.shoppingguide;

import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.moonshow.subject.SubjectDetailActivity;
import com.draleren.expressnews.shoppingguide.detail.BuyGoodsFragment;
import com.draleren.expressnews.shoppingguide.detail.BuyGoodsPagerActivity;
import com.draleren.expressnews.web.WebViewActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyGoodsPagerActivityTest {

    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private BuyGoodsPagerActivity open(String extra, String id) {
        Intent intent = new Intent(app, BuyGoodsPagerActivity.class).putExtra(extra, id);
        return Robolectric.buildActivity(BuyGoodsPagerActivity.class, intent).setup().get();
    }

    private static BuyGoodsFragment tab(BuyGoodsPagerActivity activity, int index) {
        // Reads the activity's private "fragments" field; these tests index it the same way as the
        // pager's tabs.
        List<BuyGoodsFragment> fragments = ReflectionHelpers.getField(activity, "fragments");
        return fragments.get(index);
    }

    /** The tab's cells, bound as the grid binds them, once its first page is in (or its empty state shows). */
    private static List<View> cells(BuyGoodsFragment fragment, int expected) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, idling the main looper each time; it keeps
        // waiting while the view is missing, the adapter holds fewer items than expected, or, when
        // zero are expected, the loading view that carries the empty message is not yet visible.
        // Running out of rounds does not fail here.
        for (int i = 0; i < 500 && (fragment.getView() == null || adapter(fragment).getItemCount() < expected
                || (expected == 0 && fragment.getView().findViewById(R.id.loading_view).getVisibility() != View.VISIBLE)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView grid = fragment.getView().findViewById(R.id.recycler_view);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < adapter(fragment).getItemCount(); i++) {
            // Each holder is created for that item's view type and bound by hand, so the returned
            // views carry their texts and click listeners as the grid would give them.
            RecyclerView.ViewHolder holder = adapter(fragment).onCreateViewHolder(grid, adapter(fragment).getItemViewType(i));
            adapter(fragment).onBindViewHolder(holder, i);
            cells.add(holder.itemView);
        }
        return cells;
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter(BuyGoodsFragment fragment) {
        return ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.buy_goods_title)).getText().toString();
    }

    @Test
    public void aGuidesBuyLinksByTabOpenInTheWebPageOrTheApp() throws Exception {
        BuyGoodsPagerActivity activity = open("key_single_product_guide_id", "301");
        List<View> all = cells(tab(activity, 0), 3);
        assertEquals("Quiet headphones", title(all.get(0)));
        assertEquals("$139", ((TextView) all.get(1).findViewById(R.id.buy_goods_summary)).getText().toString());
        assertEquals("Target", ((TextView) all.get(2).findViewById(R.id.buy_goods_store)).getText().toString());

        // The first link opens WebViewActivity with tracking parameters added to its url and a
        // title made of a fixed prefix and the product name.
        all.get(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/exec/headphones?rip=post_sale_tag&click_page=guide_buy_list", web.getStringExtra("url"));
        assertEquals("Belvonor - Quiet headphones", web.getStringExtra("title"));
        // The second link opens its deal page url; the third carries a deal id and opens
        // DealDetailActivity with dealId 9001 and rip post_sale_tag.
        all.get(1).performClick();
        assertEquals("http://shop.example/deal/2", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        all.get(2).performClick();
        Intent deal = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("9001", deal.getStringExtra("dealId"));
        assertEquals("post_sale_tag", deal.getStringExtra("rip"));

        // Tab 1 lists two links, in the order shown.
        assertEquals(List.of("Quiet headphones", "Travel case"), titles(cells(tab(activity, 1), 2)));
        // Tapping the navigator's third title view must move the pager to item 2, whose tab then
        // lists a single link.
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magic_indicator)).getNavigator();
        ((View) tabs.getPagerTitleView(2)).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(List.of("Headphones 30% off"), titles(cells(tab(activity, 2), 1)));
    }

    @Test
    public void aSubjectsBuyButtonListsItsLinks() throws Exception {
        Intent link = new Intent(app, SubjectDetailActivity.class).putExtra(SubjectDetailActivity.EXTRA_SUBJECT_ID, "701");
        SubjectDetailActivity subject = Robolectric.buildActivity(SubjectDetailActivity.class, link).setup().get();
        // Waits until the subject's item list has a footer before tapping the buy button.
        waitFor(() -> ((ListView) subject.findViewById(R.id.sbuject_tiemlist)).getFooterViewsCount() > 0);
        subject.findViewById(R.id.buy_layout).performClick();
        Intent buy = shadowOf(subject).getNextStartedActivity();
        // The intent the buy button started is reused to build the pager activity.
        BuyGoodsPagerActivity activity = Robolectric.buildActivity(BuyGoodsPagerActivity.class, buy).setup().get();
        assertEquals(List.of("Wool blend overcoat", "Puffer 40% off"), titles(cells(tab(activity, 0), 2)));
    }

    @Test
    public void aTabWithoutLinksSaysSo() throws Exception {
        // Tab 0 has one link and tab 1 none, so cells waits for tab 1's loading view, which then
        // shows the no-goods message.
        BuyGoodsPagerActivity activity = open("key_single_product_moonshow_id", "501");
        assertEquals(1, cells(tab(activity, 0), 1).size());
        assertEquals(0, cells(tab(activity, 1), 0).size());
        View empty = tab(activity, 1).getView().findViewById(R.id.loading_view);
        assertEquals("哎呀，没有相关商品", ((TextView) empty.findViewById(R.id.loading_text)).getText().toString());
    }

    private static List<String> titles(List<View> cells) {
        List<String> titles = new ArrayList<>();
        for (View cell : cells) {
            titles.add(title(cell));
        }
        return titles;
    }
}
