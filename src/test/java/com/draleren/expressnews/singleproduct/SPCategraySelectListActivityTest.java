/*
 * Tests the subcategory pager activity against a server started before each test and stopped after
 * it. texts and withText walk a view tree depth-first: one collects every TextView's text, the
 * other returns the first TextView whose text matches. Both are reused by other test classes.
 * products finds the fragment for one category id, lays out its RecyclerView and reads each row's
 * title. The test opens on the current subcategory, then switches pages through the category popup
 * and the first tab, polling with waitFor because each page's products load asynchronously.
 */
package com.draleren.expressnews.singleproduct;

import static com.draleren.expressnews.singleproduct.SearchSingleProResultActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.SPCategory;
import com.belvonor.android.R;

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
public class SPCategraySelectListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SPCategory category(String id, String name) {
        SPCategory c = new SPCategory();
        c.setId(id);
        c.setName(name);
        return c;
    }

    /**
     * Texts are appended in depth-first order, so a child's texts come before those of the
     * parent's later siblings.
     */
    static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Returns null when nothing matches. For a view that is not a ViewGroup, the loop condition is
     * false at once.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The product titles of the page of category id. */
    private static List<String> products(SPCategraySelectListActivity activity, String id) {
        List<String> titles = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The cast assumes every fragment in the manager is a SingleProductListFragment. A
            // page whose view is not yet created is skipped, so the result can be empty until it
            // is.
            if (id.equals(((SingleProductListFragment) f).getCategoryId()) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                // Children exist only after a layout pass, so the list is measured and laid out
                // into a 1000 by 4000 box before its rows are read.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 4000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.add(((TextView) list.getChildAt(i).findViewById(R.id.sp_title)).getText().toString());
                }
            }
        }
        return titles;
    }

    @Test
    public void subcategoryTabsOpenAtTheCurrentOneAndEachPageListsItsProducts() throws Exception {
        ArrayList<SPCategory> subs = new ArrayList<>();
        subs.add(category("11", "Running"));
        subs.add(category("12", "Sneakers"));
        // parentCategoriesIs gives the parent id 10, which the first page loads, and
        // currentCategoriesId 12 selects the page to open on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPCategraySelectListActivity.class)
                .putExtra("parentCategoriesIs", "10").putExtra("mSubCategories", subs)
                .putExtra("currentCategoriesId", "12").putExtra("currentCategoriesName", "Shoes");
        SPCategraySelectListActivity activity = Robolectric.buildActivity(SPCategraySelectListActivity.class, intent).setup().get();

        List<String> tabs = new ArrayList<>();
        texts(activity.findViewById(R.id.magic_indicator), tabs);
        // The tab strip shows the parent's tab first, then the subcategories in the order they
        // were passed.
        assertEquals("[全部, Running, Sneakers]", tabs.toString());
        assertEquals("Shoes", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpage);
        // Sneakers, id 12, is the third tab, so the pager opens at index 2.
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> products(activity, "12").size() == 2);
        assertEquals("[Nike Air Max 90, Nike Air Force 1]", products(activity, "12").toString());

        // the category popup picks Running
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled before the click so it is handled. Child 1 of the popup's content is
        // the entry picked here, and the pager then moves to index 1, the Running page.
        activity.findViewById(R.id.btn_rank_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> products(activity, "11").size() == 1);
        assertEquals("[adidas Ultraboost]", products(activity, "11").toString());
        // the whole parent's tab
        withText(activity.findViewById(R.id.magic_indicator), "全部").performClick();
        // Clicking the first tab shows the parent's page at index 0, which lists three products.
        waitFor(() -> products(activity, "10").size() == 3);
        assertEquals(0, pager.getCurrentItem());
    }
}
