/*
 * Robolectric tests for how the app handles JPush broadcasts and notice polling, each run with a
 * StandInServer started and stopped around it. The jpush helper sends a JPush-style intent to the
 * app's own package with fixed registration id, title, message and message id extras plus a given
 * JSON extra. It then drains the main looper so the receivers run before any assertion.
 * localBroadcasts collects local broadcasts for later checks. The tests cover saving and uploading
 * the registration id, notification defaults and throttling for custom messages, opening a tapped
 * notification and forwarding the event, and the unread counts that the polling service
 * broadcasts.
 */
package com.draleren.expressnews.push;

import static com.draleren.expressnews.push.PushTestSupport.logIn;
import static com.draleren.expressnews.push.PushTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.model.service.NoticeService;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.push.jpush.PushEventDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setPackage limits the broadcast to this app, and the action suffix selects the JPush event,
     * such as REGISTRATION, MESSAGE_RECEIVED or NOTIFICATION_OPENED.
     */
    private void jpush(String action, String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "rid-42")
                .putExtra("cn.jpush.android.TITLE", "Price drop").putExtra("cn.jpush.android.MESSAGE", "Dyson V11 -35%")
                .putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.MSG_ID", "m7"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers one receiver for all the given actions and records each broadcast as
     * "action:extras" text, so tests can search the extras. The receiver stays registered for the
     * rest of the test.
     */
    private List<String> localBroadcasts(String... actions) {
        List<String> seen = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction() + ":" + intent.getExtras());
            }
        }, filter);
        return seen;
    }

    @Test
    public void theRegistrationIdIsSavedAndSentOnlyForALoggedInUser() throws Exception {
        // Without a login the id is saved locally but not uploaded, and the 200 ms sleep gives any
        // stray request time to reach the server before the upload list is checked to be empty.
        jpush("REGISTRATION", "{}");
        assertEquals("rid-42", LanguageSettings.getPushToken());
        Thread.sleep(200);
        assertTrue(server.list("pushTokens").isEmpty());

        logIn("alice@example.com", "alice-pass");
        // After login the same id is uploaded with user id 1001, type "jpush" and the token.
        jpush("REGISTRATION", "{}");
        assertEquals("rid-42", LanguageSettings.getPushToken());
        waitFor(() -> !server.list("pushTokens").isEmpty());
        JSONObject token = server.list("pushTokens").getJSONObject(0);
        assertEquals("1001", token.getString("userId"));
        assertEquals("jpush", token.getString("type"));
        assertEquals("rid-42", token.getString("token"));
    }

    @Test
    public void customMessagesNotifyWithSoundAndVibrationAtMostOncePerMinute() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // ring and vibrate are both true, and impressionResource ends up appended to the scheme as
        // a query parameter in the intent that starts MainActivity.
        String extra = "{\"scheme\":\"belvonor://deal/show?id=d1002\",\"ring\":\"true\",\"vibrate\":\"true\",\"impressionResource\":\"push\"}";
        jpush("MESSAGE_RECEIVED", extra);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Price drop", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Dyson V11 -35%", shadowOf(shown.get(0)).getContentText().toString());
        // The first message gets DEFAULT_ALL, meaning sound, vibration and lights.
        assertEquals(Notification.DEFAULT_ALL, shown.get(0).defaults);
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("belvonor://deal/show?id=d1002&impressionResource=push", open.getStringExtra("dmNotifyScheme"));

        // A second message within the same minute is still shown, but with lights only.
        jpush("MESSAGE_RECEIVED", extra);
        assertEquals(Notification.DEFAULT_LIGHTS, shadowOf(manager).getAllNotifications().get(1).defaults);

        // Setting the last notify time to 0 ends the one-minute window. With vibration off, the
        // next message gets sound only.
        LanguageSettings.setLastNotifyTime(app, 0);
        LanguageSettings.setVibrationEnabled(app, false);
        jpush("MESSAGE_RECEIVED", extra);
        assertEquals(Notification.DEFAULT_SOUND, shadowOf(manager).getAllNotifications().get(2).defaults);

        // With push turned off no notification is added, so the count stays at three.
        LanguageSettings.setPushEnabled(app, false);
        jpush("MESSAGE_RECEIVED", extra);
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aTappedNotificationOpensTheAppAtItsLinkAndIsForwarded() {
        List<String> events = localBroadcasts(PushEventDispatcher.ACTION);
        // Opening the notification starts MainActivity, and building MainActivity from that intent
        // starts DealDetailActivity with the id from the scheme. The dispatcher also sends exactly
        // one local broadcast whose extras contain "event=opened".
        jpush("NOTIFICATION_OPENED", "{\"scheme\":\"belvonor://deal/show?id=d1002\"}");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent deal = shadowOf(main).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("d1002", deal.getStringExtra("dealId"));
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("event=opened"));
    }

    @Test
    public void noticePollingBroadcastsTheUnreadCounts() throws Exception {
        logIn("alice@example.com", "alice-pass");
        List<String> counts = localBroadcasts("com.belvonor.new_msg", "com.belvonor.push.action");
        // Starting the service with flags 0 and start id 1 makes it poll. Two broadcasts are
        // expected, the unread message count on new_msg first and then the rule count on
        // push.action.
        Robolectric.buildService(NoticeService.class).create().startCommand(0, 1);
        waitFor(() -> counts.size() == 2);
        assertTrue(counts.get(0), counts.get(0).contains("com.belvonor.new_msg.count=14"));
        assertTrue(counts.get(1), counts.get(1).contains("com.belvonor.push.rulecount=5"));
    }
}
