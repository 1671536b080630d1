/*
 * Checks the favourites list of SingleProductListFragment. After logging in, the test marks one
 * stored product as favourited by adding alice's user id to its favoriteUsers array on the server.
 * It then hosts the fragment in a plain FragmentActivity and expects only that product listed.
 */
package com.draleren.expressnews.singleproduct;

import static com.draleren.expressnews.singleproduct.SearchSingleProResultActivityTest.waitFor;
import static com.draleren.expressnews.user.UserTestSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SingleProductListFragmentTest {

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
    public void theFavouritesKindListsOnlyTheUsersFavourites() throws Exception {
        logIn("alice@example.com", "alice-pass");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The user's id is found by email in the server's users list and added to product index
        // 2's favoriteUsers before the fragment loads.
        for (Object user : server.list("users")) {
            if ("alice@example.com".equals(((JSONObject) user).getString("email"))) {
                ((JSONObject) server.list("singleProducts").get(2)).getJSONArray("favoriteUsers").add(((JSONObject) user).getString("id"));
            }
        }
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SingleProductListFragment.newInstance("myfav", "单品收藏")).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The test polls on the adapter count, then lays out the list so its rows become child
        // views.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getChildCount());
        assertEquals("Amazon Kindle Paperwhite", ((TextView) list.getChildAt(0).findViewById(R.id.sp_title)).getText().toString());
    }
}
