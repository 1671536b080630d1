/*
 * Robolectric tests of SearchMultiActivity against a StandInServer started for each test. open
 * builds the activity from an intent and, for an intent without extras, waits for the hot-keyword
 * tags. Row views are looked up only after the page's RecyclerView has been forced to lay out.
 * texts collects the visible TextViews among a parent's direct children, or under each child by
 * id. assertGrid polls until the result grid shows the expected titles and no footer row is left.
 * The tests cover hot keywords, suggestions, searching from the keyboard, the history, paging, a
 * tag search from another screen and a network failure.
 */
package com.draleren.expressnews.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.mb.library.utils.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The post search screen as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchMultiActivityTest {

    private StandInServer server;
    private Activity activity;
    private EditText box;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(SearchMultiActivity.class, intent).setup().get();
        box = activity.findViewById(R.id.search_input);
        // An intent with extras, as in the tag search, is not awaited here; that test waits for
        // its grid itself.
        if (intent.getExtras() == null) {
            waitFor(() -> texts(view(R.id.search_hot_tags)).size() > 0);
        }
    }

    /** A view of the page's list, once the list has laid out its rows. */
    private View view(int id) {
        // Laying the list out makes it create its rows, so an id inside a row can be found; the
        // texts are discarded.
        texts(list(), 0);
        return activity.findViewById(id);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 polls of 20 ms, about 10 s. On timeout it returns quietly and the caller's
        // assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown texts among the view's children, or in each child's view with that id. */
    private static List<String> texts(View parent, int id) {
        List<String> texts = new ArrayList<>();
        if (parent instanceof RecyclerView) {
            // measure(0, 0) passes UNSPECIFIED specs. The fixed 1000x4000 layout then gives the
            // list room to bind enough rows.
            parent.measure(0, 0);
            parent.layout(0, 0, 1000, 4000);
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            // With an id, each child is searched for that view. A child without it gives null,
            // which fails the instanceof check and is skipped.
            View child = id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    private static boolean shown(View view, String text) {
        if (view instanceof TextView) {
            // isShown is false if the view or any ancestor is not visible, so hidden sections
            // never match.
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        }
        // The loop condition also stops for a view that is neither a TextView nor a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View parent) {
        return texts(parent, 0);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private List<String> grid() {
        // Titles are read only while the list uses a StaggeredGridLayoutManager; otherwise an
        // empty list is returned.
        return list().getLayoutManager() instanceof StaggeredGridLayoutManager ? texts(list(), R.id.item_title) : new ArrayList<>();
    }

    /** Waits for the grid to show these titles and to have asked for its pages (no footer left). */
    private void assertGrid(String titles) throws InterruptedException {
        // Titles are compared through List.toString, for example "[Ramen night]".
        waitFor(() -> grid().toString().equals(titles) && texts(list(), R.id.footer_status).isEmpty());
        assertEquals(titles, grid().toString());
    }

    private void imeSearch(String keyword) {
        box.setText(keyword);
        // Runs the box's editor action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theEmptyBoxShowsTheTopTenHotKeywordsAndATapSearchesOne() throws Exception {
        open(new Intent());
        // Exactly ten hot keywords are expected, in this order.
        assertEquals("[winter, coats, ramen, coffee grinder, running shoes, scarf, sale, autumn, noodles, layering]",
                texts(view(R.id.search_hot_tags)).toString());
        ((ViewGroup) view(R.id.search_hot_tags)).getChildAt(2).performClick();
        assertEquals("ramen", box.getText().toString());
        assertGrid("[Ramen night]");
    }

    @Test
    public void typingShowsTheSuggestedKeywordsAndATapSearchesOne() throws Exception {
        open(new Intent());
        box.setText("coff");
        // Typing alone, without a search action, brings three suggestions.
        waitFor(() -> texts(list(), R.id.key_text).size() == 3);
        assertEquals("[coffee grinder, coffee, coffee corner]", texts(list(), R.id.key_text).toString());
        assertEquals(View.GONE, view(R.id.search_hot_section).getVisibility());
        // Child index 3 holds the third suggestion, so one other row comes before the suggestion
        // rows.
        list().getChildAt(3).findViewById(R.id.key_layout).performClick();
        assertEquals("coffee corner", box.getText().toString());
        assertGrid("[Coffee corner]");
    }

    @Test
    public void theImeSearchShowsTheMatchingPostsInTwoColumnsUnderTheirTags() throws Exception {
        open(new Intent());
        imeSearch("winter");
        assertGrid("[Autumn coat haul, Winter scarf, Guide: layering for winter]");
        assertEquals(2, ((StaggeredGridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals("[winter]", texts(view(R.id.search_guide_tags)).toString());

        imeSearch("kindle");
        // A search with no match shows the moon_show_empty text, and the grid is empty.
        waitFor(() -> shown(activity.getWindow().getDecorView(), activity.getString(R.string.moon_show_empty)));
        assertTrue(grid().isEmpty());
    }

    @Test
    public void searchesAreKeptInTheHistoryUntilCleared() throws Exception {
        open(new Intent());
        imeSearch("scarf");
        assertGrid("[Winter scarf]");
        imeSearch("ramen");
        assertGrid("[Ramen night]");
        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest search comes first.
        assertEquals("[ramen, scarf]", texts(view(R.id.search_history_tags)).toString());

        // A fresh activity reads the history stored by the earlier one.
        open(new Intent());
        View history = view(R.id.search_history_tags);
        assertEquals("[ramen, scarf]", texts(history).toString());
        ((ViewGroup) history).getChildAt(1).performClick();
        assertGrid("[Winter scarf]");
        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Searching "scarf" again moves it to the front without adding a duplicate.
        assertEquals("[scarf, ramen]", texts(history).toString());
        view(R.id.search_history_clear).performClick();
        assertEquals(View.GONE, view(R.id.search_history_section).getVisibility());
        // The stored history is cleared too, not only the hidden section.
        assertTrue(SearchHistoryStore.getHistory(activity, 2).isEmpty());
    }

    @Test
    public void theGridLoadsTheNextPagesAtItsEndUntilOneIsEmpty() throws Exception {
        // Twelve extra winter posts join the three that already match, for 15 results. The grid is
        // expected to keep loading pages at its end until one comes back empty.
        for (int i = 1; i <= 12; i++) {
            JSONObject post = new JSONObject();
            post.put("id", "w" + i);
            post.put("contentType", "post");
            post.put("title", "Winter look " + i);
            server.list("msPosts").add(post);
        }
        open(new Intent());
        imeSearch("winter");
        waitFor(() -> grid().size() == 15 && texts(list(), R.id.footer_status).isEmpty());
        assertEquals(15, grid().size());
        // The last extra post closes the grid.
        assertEquals("Winter look 12", grid().get(14));
    }

    @Test
    public void aTagOpenedFromAnotherScreenIsSearchedAtOnce() throws Exception {
        // The intent the app uses for tag searches, with the tag in the flagtagname extra.
        Intent intent = IntentUtils.getTagSearchIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("flagtagname", "noodles");
        open(intent);
        assertGrid("[Ramen night]");
        // The tag also fills the search box.
        assertEquals("noodles", box.getText().toString());
    }

    @Test
    public void aSearchThatCannotReachTheServerSaysSo() throws Exception {
        open(new Intent());
        // The server stops only after open has loaded the hot tags, so only the search request
        // fails.
        server.stop();
        imeSearch("winter");
        // The toast is raised after the failed request, so the test polls for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Network error"));
    }
}
