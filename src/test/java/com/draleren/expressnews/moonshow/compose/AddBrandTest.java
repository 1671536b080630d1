/*
 * Tests the brand picker activity. Typing into its search box fills a list of matches. Picking a
 * row, or a tag from the used-brand cloud, sets a result intent with "enname", "cnname" and "id"
 * extras. History saved through BrandHistoryUtil before launch is shown in the cloud ahead of the
 * suggested brands.
 */
package com.draleren.expressnews.moonshow.compose;

import static com.belvonor.android.StartApp.visibleTexts;
import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.ActivityMoonShowAddBrand;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.BrandHistoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddBrandTest {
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
    public void aSearchedBrandComesBackWithBothNames() throws Exception {
        ActivityMoonShowAddBrand activity = Robolectric.buildActivity(ActivityMoonShowAddBrand.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("nik");
        ListView list = activity.findViewById(R.id.list_brand);
        // The test waits for more than one row, then asserts exactly two. Clicking position 1
        // returns the row with both names and id "b1".
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        // The result is read from the activity's shadow right after the item click, so the picker
        // sets it synchronously.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Nike", result.getStringExtra("enname"));
        assertEquals("耐克", result.getStringExtra("cnname"));
        assertEquals("b1", result.getStringExtra("id"));
    }

    @Test
    public void historyComesFirstThenSuggestionsAndATagIsPicked() throws Exception {
        // The history entry has an English title and nothing else of note. It is saved before the
        // activity is built so the screen finds it on creation.
        BrandModel used = new BrandModel();
        used.setTitleEn("Muji");
        used.setId("");
        BrandHistoryUtil.saveHistory(RuntimeEnvironment.getApplication(), Collections.singletonList(used));
        ActivityMoonShowAddBrand activity = Robolectric.buildActivity(ActivityMoonShowAddBrand.class).setup().get();
        // More than one visible text means suggestions have been added to the cloud after the
        // history entry.
        waitFor(() -> visibleTexts(activity.findViewById(R.id.brand_used)).size() > 1);
        assertEquals("Muji", visibleTexts(activity.findViewById(R.id.brand_used)).get(0));
        assertTrue(visibleTexts(activity.findViewById(R.id.brand_used)).contains("Adidas"));
        // The cloud's first child is a row group, and that row's first child is the history tag.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.brand_used)).getChildAt(0);
        rows.getChildAt(0).performClick();
        assertEquals("Muji", shadowOf(activity).getResultIntent().getStringExtra("enname"));
        // A history entry saved without a Chinese name comes back with no "cnname" extra at all.
        assertEquals(null, shadowOf(activity).getResultIntent().getStringExtra("cnname"));
    }
}
