/*
 * Robolectric tests of MayYouLikeListActivity, launched with a city id and name as extras and fed
 * by a StandInServer. For city "1" the screen shows its title, a cart badge of 3 and a list of
 * liked rows, newest first, each with a type badge, and tapping a row opens the deal detail screen
 * with that row's deal id. A city with no likes shows the "No Data" tip instead.
 */
package com.draleren.expressnews.local;

import static com.draleren.expressnews.local.LocalTestSupport.layOut;
import static com.draleren.expressnews.local.LocalTestSupport.texts;
import static com.draleren.expressnews.local.LocalTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.local.main.header.MayYouLikeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MayYouLikeListActivityTest {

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
    public void listsTheCitysLikesWithBadgesAndCartCountAndOpensARow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MayYouLikeListActivity.class)
                .putExtra("mCityId", "1").putExtra("mCityName", "paris");
        Activity activity = Robolectric.buildActivity(MayYouLikeListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ptr_recyclerview);
        TextView cart = activity.findViewById(R.id.buy_num);
        // Waits for both the rows and the cart count, which the test expects to read "3".
        waitFor(() -> list.getAdapter().getItemCount() > 1 && "3".equals(cart.getText().toString()));
        layOut(list);

        assertEquals("May You Like", ((TextView) activity.findViewById(R.id.likes_title)).getText().toString());
        assertEquals("3", cart.getText().toString());
        // newest liked rows first, each type with its badge; the guide and the venue are liked too
        List<String> first = texts(list.getChildAt(0));
        // The first row is the newest like, "Local deal 23", shown with its "Activity" badge; the
        // list contents go in the failure message.
        assertTrue(first.toString(), first.contains("Local deal 23") && first.contains("Activity"));
        // 14 liked rows plus one more adapter item.
        assertEquals(14 + 1, list.getAdapter().getItemCount());

        // The tap goes to the row's main_layout, the view that carries the click.
        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The deal id L23 belongs to the first row, "Local deal 23".
        assertEquals("L23", opened.getStringExtra("dealId"));
    }

    @Test
    public void aCityWithNoLikesShowsTheEmptyTip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MayYouLikeListActivity.class)
                .putExtra("mCityId", "999").putExtra("mCityName", "nowhere");
        Activity activity = Robolectric.buildActivity(MayYouLikeListActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("No Data"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("No Data"));
    }
}
