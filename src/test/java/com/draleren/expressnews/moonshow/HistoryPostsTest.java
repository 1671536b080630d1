/*
 * Opens HistoryPostsFragment for a logged-in user with two preset categories, then checks the
 * record count and post titles, filters by the second category's tag, and clears the history
 * through the confirm dialog, which must empty the history list under 1001 on the server. The
 * server is started and the user logged in before each test.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.layOut;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.texts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.MoonShowCategory;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.HistoryPostsFragment;
import com.draleren.expressnews.shoppingguide.main.HorizontalScrollTagGroup;
import com.draleren.expressnews.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryPostsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UserTestSupport.logIn("alice@example.com", "alice-pass");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only id and name are set; the first tag added below has an empty id.
     */
    private static MoonShowCategory category(String id, String name) {
        MoonShowCategory category = new MoonShowCategory();
        category.setId(id);
        category.setName(name);
        return category;
    }

    @Test
    public void historyFiltersByCategoryAndClearsAfterTheConfirm() throws Exception {
        HistoryPostsFragment fragment = HistoryPostsFragment.newInstance();
        // The categories are set on the field before commitNow creates the fragment's views, so
        // the tag group is built from these two.
        fragment.categories = new ArrayList<>();
        fragment.categories.add(category("", "全部"));
        fragment.categories.add(category("c1", "穿搭"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        // The count label first shows 4 records for the whole history; choosing c1 drops it to 3,
        // and Coffee corner is the post that falls outside c1.
        waitFor(() -> texts(screen).contains("共4条记录"));
        assertTrue(texts(screen).contains("Coffee corner"));

        RecyclerView tags = ((HorizontalScrollTagGroup) screen.findViewById(R.id.horiz_taggroup)).getRecyclerView();
        // Lays out the window so the tag RecyclerView creates its holders; without it
        // findViewHolderForAdapterPosition would return null.
        layOut(screen);
        // Position 1 is the c1 tag, since the empty-id tag sits at position 0.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> texts(screen).contains("共3条记录"));
        assertTrue(texts(screen).contains("Running shoes"));
        assertTrue(!texts(screen).contains("Coffee corner"));

        // Clear first shows a confirm dialog, and the server is checked only after its OK button
        // is clicked.
        screen.findViewById(R.id.tv_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        // Waits until the server's history array under 1001 is empty; it is expected to stay in
        // place with zero entries.
        waitFor(() -> server.data.getJSONObject("msHistory").getJSONArray("1001").isEmpty());
        assertEquals(0, server.data.getJSONObject("msHistory").getJSONArray("1001").size());
    }
}
