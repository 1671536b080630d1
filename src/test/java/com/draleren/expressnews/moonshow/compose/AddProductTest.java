/*
 * Tests the product picker activity. Launched with a brand name, it shows that brand's products as
 * tags in a cloud; launched without one, typing a search fills a list. Either pick sets a result
 * intent whose serializable "product" extra is the chosen ProductModel.
 */
package com.draleren.expressnews.moonshow.compose;

import static com.belvonor.android.StartApp.visibleTexts;
import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.ActivityMoonShowAddProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest {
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
    public void theBrandsProductsAreSuggestedAndATapPicksOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowAddProduct.class);
        // The "brandname" extra selects which brand's products the cloud suggests. Here that is
        // two, in the order asserted below.
        intent.putExtra("brandname", "Nike");
        ActivityMoonShowAddProduct activity = Robolectric.buildActivity(ActivityMoonShowAddProduct.class, intent).setup().get();
        ViewGroup cloud = activity.findViewById(R.id.brand_used);
        waitFor(() -> !visibleTexts(cloud).isEmpty());
        assertEquals(Arrays.asList("Air Max 90", "Air Force 1"), visibleTexts(cloud));
        ((ViewGroup) cloud.getChildAt(0)).getChildAt(1).performClick();
        // The first cloud child is a row of tags, and its child 1 is the second product listed.
        // That product's id is "302".
        assertEquals("302", ((ProductModel) shadowOf(activity).getResultIntent().getSerializableExtra("product")).getId());
    }

    @Test
    public void aSearchedProductComesBackByName() throws Exception {
        // Built without extras, so only the search path supplies rows.
        ActivityMoonShowAddProduct activity = Robolectric.buildActivity(ActivityMoonShowAddProduct.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("smith");
        ListView list = activity.findViewById(R.id.list_brand);
        // Waits for more than one row before clicking position 1, which holds the searched product
        // with id "303".
        waitFor(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        ProductModel picked = (ProductModel) shadowOf(activity).getResultIntent().getSerializableExtra("product");
        assertEquals("Stan Smith", picked.getName());
        assertEquals("303", picked.getId());
    }
}
