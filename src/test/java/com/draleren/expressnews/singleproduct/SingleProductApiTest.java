/*
 * Calls the single-product Retrofit interface directly against a server started per test. api
 * builds the interface through an anonymous BaseRetrofitService subclass using getRetrofit(true),
 * creating a new one on each call. login drives the real LoginActivity and polls until it
 * finishes, so later calls run after the sign-in. The first test covers keyword search with price
 * sort, a collect refused before login, collecting and uncollecting after it, and the detail's
 * favourite flag. The second test covers similar products.
 */
package com.draleren.expressnews.singleproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct.SingleProductApi;
import com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct.SpDetailResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import service.BaseRetrofitService;

@RunWith(RobolectricTestRunner.class)
public class SingleProductApiTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The interface on the app's Retrofit client, as a signed-in service creates it. */
    static SingleProductApi api() {
        return new BaseRetrofitService() {
            SingleProductApi create() {
                return getRetrofit(true).create(SingleProductApi.class);
            }
        }.create();
    }

    /**
     * This works like waitFor, but the condition is the activity finishing. If login never
     * finishes, the loop stops after 1000 tries without an error.
     */
    static void login(String email, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 1000 && !login.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsAreSearchedAndSortedAndTheDetailShowsTheFavouriteAfterCollecting() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", "nike");
        params.put("sort", "price");
        // blockingFirst waits on the calling thread for the first emitted response.
        List<SingleProduct> nike = api().loadConditionsSps(params).blockingFirst().getResponseData();
        assertEquals("Nike Air Max 90, Nike Air Force 1",
                nike.get(0).getDisplayTitle() + ", " + nike.get(1).getDisplayTitle());
        assertEquals(2, nike.size());

        SpDetailResponse refused = api().collectSp(BaseRetrofitService.toRequestBody("{\"spId\":\"7002\"}")).blockingFirst();
        // Before login, collect answers with result code 1004.
        assertEquals(1004, refused.getResultCode());

        login("alice@example.com", "alice-pass");
        SingleProduct collected = api().collectSp(BaseRetrofitService.toRequestBody("{\"spId\":\"7002\"}"))
                .blockingFirst().getResponseData();
        assertTrue(collected.favorite);
        // After collecting, favoriteNum is 2. Collecting again with collect false brings the
        // stored count back to 1.
        assertEquals(2, collected.favoriteNum);
        SingleProduct detail = api().loadSpDetails("7002", new HashMap<>()).blockingFirst().getResponseData();
        assertTrue(detail.favorite);
        assertEquals("http://shop.example/sp/7002", detail.buyUrl);

        api().collectSp(BaseRetrofitService.toRequestBody("{\"spId\":\"7002\",\"collect\":false}")).blockingFirst();
        // The count is read straight from the server's stored entry at index 1 rather than through
        // the API.
        JSONObject stored = (JSONObject) server.list("singleProducts").get(1);
        assertEquals(1, stored.getIntValue("favoriteNum"));
        assertFalse(api().loadSpDetails("7002", new HashMap<>()).blockingFirst().getResponseData().favorite);
    }

    @Test
    public void similarProductsShareTheProductsCategoryWithoutIt() {
        // For 7001 the similar list is 7002 then 7004, without 7001 itself. An unknown id gives an
        // empty list.
        List<SingleProduct> similar = api().loadSimilarSps("7001", new HashMap<>()).blockingFirst().getResponseData();
        assertEquals(2, similar.size());
        assertEquals("7002 7004", similar.get(0).spId + " " + similar.get(1).spId);
        assertTrue(api().loadSimilarSps("9999", new HashMap<>()).blockingFirst().getResponseData().isEmpty());
    }
}
