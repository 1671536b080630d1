/*
 * Robolectric tests for BFStoreListActivity, each run against a StandInServer, plus two helpers.
 * waitFor is imported by the other test classes in this package, and rows turns the adapter into
 * readable strings. One test checks the letter-sectioned order, the prefix search and a side-bar
 * touch. The other checks that the server's list replaces one already in the cache.
 */
package com.draleren.expressnews.bf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.list.BFStoreListActivity;
import com.mb.library.ui.widget.SideBar;
import com.mb.library.utils.cache.CacheFiles;
import com.mb.library.ui.widget.setionList.SectionItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BFStoreListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds: sleeping lets background threads finish,
        // and idling runs what they posted to the main thread. On timeout it returns quietly, so
        // the caller's next assertion is what fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The rows as shown: a section name for a header, the store's name for a store. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Store rows are SectionItem wrappers around a BFStore; any other item is taken as a
            // header and bracketed, so a list reads like [A] followed by the stores under A.
            rows.add(item instanceof SectionItem ? ((BFStore) ((SectionItem) item).data).storeName : "[" + item + "]");
        }
        return rows;
    }

    @Test
    public void storesAreListedByLetterSearchedByPrefixAndALetterJumpsToItsSection() throws Exception {
        Activity activity = Robolectric.buildActivity(BFStoreListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.source_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> rows = rows(list);
        // A name starting with a digit goes under "#", ahead of the letters, and case is ignored
        // in grouping, so a lower-case name sits in the same section as capitalised ones.
        assertEquals("[[#], 7-Eleven, [A], Amazon, apple, [C], Carrefour, [D], Darty, [F], Fnac, [G]]",
                rows.subList(0, 12).toString());

        EditText search = activity.findViewById(R.id.search_edittext);
        search.setText("ap");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[[A], apple]", rows(list).toString());
        // as a keyboard capitalises it
        search.setText("Ap");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[[A], apple]", rows(list).toString());
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();

        // "F": its section comes after 4 others (#, A, C, D; no B or E), so F's header is row 9
        // and the store under it, Fnac, is the row selected
        SideBar sideBar = activity.findViewById(R.id.sideBar);
        // The bar is split into 27 equal slots: "#", then A to Z.
        int letterHeight = sideBar.getHeight() / 27;
        long now = SystemClock.uptimeMillis();
        // A touch at 6.5 slot heights lands midway through the seventh slot; counting #, A, B, C,
        // D, E, F gives F.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterHeight * 6.5f, 0));
        assertEquals(10, list.getSelectedItemPosition());
        assertEquals("Fnac", rows(list).get(10));
    }

    @Test
    public void theServersListReplacesACachedOne() throws Exception {
        // The cached list is written before the activity is built, so it is already present when
        // the activity starts.
        CacheFiles.writeBytes(CacheFiles.cacheDir, "bf_store_list",
                "{\"responseData\":{\"stores\":[{\"storeName\":\"Old Shop\"}]}}".getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(BFStoreListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.source_list);
        waitFor(() -> list.getAdapter() != null && rows(list).contains("Amazon"));
        assertEquals("[[#], 7-Eleven, [A], Amazon]", rows(list).subList(0, 4).toString());
        assertFalse(rows(list).contains("Old Shop"));
    }
}
