/*
 * Checks under Robolectric that analytics calls reach the StandInServer. A deal read becomes one
 * logged event with its class, name, value and optional A/B test. LogUploader sends an impression
 * batch with its rows and a uuid. Each test starts a fresh server and stops it afterwards, so logs
 * from one test never reach another.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.CalleTo.CalleTo.ProtocalProcess.Api.AbTestInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 1000 times, 20 ms apart, and drains the main looper each round so that
     * main-thread work runs. It then returns the body of the first entry in the named list, and it
     * fails there if nothing arrived.
     */
    private JSONObject awaitLog(String list) throws InterruptedException {
        for (int i = 0; i < 1000 && server.list(list).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.list(list).getJSONObject(0).getJSONObject("body");
    }

    @Test
    public void eventsAndImpressionBatchesReachTheServer() throws Exception {
        Map<String, Object> value = new HashMap<>();
        value.put("id", "d42");
        Map<String, Object> data = new HashMap<>();
        data.put("position", 3);
        // The data map is expected nested under value as "data", next to the id.
        new AnalyticsTracker(RuntimeEnvironment.getApplication()).logDealRead(value, data, null);
        JSONObject event = awaitLog("analyticsLogs");
        assertEquals("fr.hot_deal", event.getString("className"));
        assertEquals("read", event.getString("name"));
        assertEquals("d42", event.getJSONObject("value").getString("id"));
        assertEquals(3, event.getJSONObject("value").getJSONObject("data").getIntValue("position"));

        // The batch is built with org.json, while the server side is read back with fastjson
        // types.
        org.json.JSONArray batch = new org.json.JSONArray().put(new org.json.JSONObject().put("id", "d42").put("rip", "home_list"));
        LogUploader.getInstance().uploadLogs(batch);
        JSONObject upload = awaitLog("impressionLogs");
        JSONArray sent = upload.getJSONArray("data");
        assertEquals("home_list", sent.getJSONObject(0).getString("rip"));
        // Only the uuid's leading "i" is checked, not the rest of its value.
        assertTrue(upload.getString("uuid").startsWith("i"));
    }

    @Test
    public void aDealReadCarriesItsAbTest() throws Exception {
        Map<String, Object> value = new HashMap<>();
        value.put("id", "d42");
        AbTestInfo abTest = new AbTestInfo();
        abTest.testId = "t7";
        abTest.group = "b";
        // Passing null data leaves only the A/B test, which is expected under value.extra.abtest.
        new AnalyticsTracker(RuntimeEnvironment.getApplication()).logDealRead(value, null, abTest);
        JSONObject sent = awaitLog("analyticsLogs").getJSONObject("value").getJSONObject("extra").getJSONObject("abtest");
        assertEquals("t7", sent.getString("testId"));
        assertEquals("b", sent.getString("group"));
    }
}
