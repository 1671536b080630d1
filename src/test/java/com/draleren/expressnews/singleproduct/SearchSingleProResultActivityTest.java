/*
 * Tests the single-product search screen against a server started before each test, with the
 * activity built fresh in setUp. waitFor is the poller shared by the other test classes. texts
 * lays out a RecyclerView and reads one TextView per row. pickSort opens the sort dialog and
 * clicks one of its options.
 */
package com.draleren.expressnews.singleproduct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchSingleProResultActivityTest {

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(SearchSingleProResultActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each 20 ms sleep and looper drain, so a met condition
        // returns at once. After 1000 tries, about 20 seconds, it returns silently and leaves the
        // following assertion to fail.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An id of 0 treats the row itself as the TextView, which is how the history list is
            // read.
            texts.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return texts;
    }

    private List<String> results() {
        return texts(activity.findViewById(R.id.recycler_view), R.id.sp_title);
    }

    private void pickSort(int option) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        activity.findViewById(R.id.sp_category_sort).performClick();
        // getLatestDialog is the sort dialog just opened, and option is the id of a view inside
        // it.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void typingSearchesLiveTheImeActionSavesHistoryAndTheSortReordersTheResults() throws Exception {
        EditText edit = activity.findViewById(R.id.edit_search);
        // Typing alone runs the search. The filter and sort bar stays hidden until the IME search
        // action.
        edit.setText("air");
        waitFor(() -> results().size() == 2);
        assertEquals("[Nike Air Max 90, Nike Air Force 1]", results().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_filter_sort).getVisibility());

        edit.setText("nike");
        // The IME search action shows the filter bar and stores the keyword in history.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.findViewById(R.id.rl_filter_sort).getVisibility() == View.VISIBLE);
        // Option rbSort3 puts Nike Air Force 1 first and changes the sort label. rbSort2 then
        // brings Nike Air Max 90 back to the top.
        pickSort(R.id.rbSort3);
        waitFor(() -> results().get(0).equals("Nike Air Force 1"));
        assertEquals("[Nike Air Force 1, Nike Air Max 90]", results().toString());
        assertEquals("价格从高到低", ((TextView) activity.findViewById(R.id.tv_sort_category)).getText().toString());
        pickSort(R.id.rbSort2);
        waitFor(() -> results().get(0).equals("Nike Air Max 90"));
        assertEquals("[Nike Air Max 90, Nike Air Force 1]", results().toString());

        // Closing the search shows history, which holds only "nike". "air" was typed but never
        // submitted with the IME action.
        activity.findViewById(R.id.search_close).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (in the next test too)
        RecyclerView history = activity.findViewById(R.id.rvHistory);
        assertEquals("[nike]", texts(history, 0).toString());
        // Tapping a history row puts its text back in the box and runs the search, which shows the
        // filter bar again.
        history.getChildAt(0).performClick();
        assertEquals("nike", edit.getText().toString());
        waitFor(() -> results().size() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_filter_sort).getVisibility());
    }

    @Test
    public void aSearchWithoutResultsOffersAmazonWhichNarrowsToThatStore() throws Exception {
        EditText edit = activity.findViewById(R.id.edit_search);
        // This keyword finds nothing, so the no-data view is shown before the next search.
        edit.setText("kindle oasis");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        edit.setText("air");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results().size() == 2);
        // Tapping txtAmazon narrows the results to that store: the filter label reads Amazon and
        // one product remains.
        activity.findViewById(R.id.txtAmazon).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (in the next test too)
        waitFor(() -> results().size() == 1);
        assertEquals("Amazon", ((TextView) activity.findViewById(R.id.tv_filter_category)).getText().toString());
        assertEquals("[Nike Air Max 90]", results().toString());
    }
}
