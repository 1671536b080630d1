/*
 * Tests the push settings screen and the linked account screen on top of a server started per
 * test. hotPush and alertsOf read the server's stored lists under a lock on server.data, because
 * the server writes them from its own thread. Settings changes land locally at once but reach the
 * server later, so tests poll with waitFor before asserting server state. Push tests log in first.
 * The linked account test seeds the account store before building its screen.
 */
package com.draleren.expressnews.more.set;

import static com.draleren.expressnews.push.PushTestSupport.logIn;
import static com.draleren.expressnews.push.PushTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.model.sina.SinaAccountStore;
import com.draleren.expressnews.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushAndWeiboSettingsTest {

    private StandInServer server;
    /**
     * The Robolectric application that every stored setting is read through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String hotPush() {
        synchronized (server.data) {
            // Returns the "enabled" field of the first pushHot entry, or null if none is recorded.
            // Both list calls sit in the same lock, so the list cannot change between the
            // emptiness check and the read.
            return server.list("pushHot").isEmpty() ? null : server.list("pushHot").getJSONObject(0).getString("enabled");
        }
    }

    private int alertsOf(String userId) {
        synchronized (server.data) {
            // Counts pushAlerts entries for one user; equals is called on the argument, so an
            // entry without a userId counts as no match.
            return (int) server.list("pushAlerts").stream().filter(o -> userId.equals(((JSONObject) o).getString("userId"))).count();
        }
    }

    @Test
    public void switchesAreStoredAndHotPushIsToldToTheServer() throws Exception {
        logIn("alice@example.com", "alice-pass");
        SetPushActivity screen = Robolectric.buildActivity(SetPushActivity.class).setup().get();
        // Opening the screen while logged in reports the hot push state "1" to the server.
        waitFor(() -> "1".equals(hotPush()));

        // A click on the layout row flips both the stored setting and its checkbox.
        screen.findViewById(R.id.vib_push_layout).performClick();
        assertFalse(LanguageSettings.isVibrationEnabled(app));
        assertFalse(((CheckBox) screen.findViewById(R.id.vib_push_check)).isChecked());

        screen.findViewById(R.id.more_push_layout).performClick();
        assertFalse(LanguageSettings.isPushEnabled(app));
        // With push turned off the sound row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.sound_push_layout).getVisibility());

        ((CheckBox) screen.findViewById(R.id.hot_push_check)).performClick();
        assertFalse(LanguageSettings.isHotPushEnabled(app));
        waitFor(() -> "0".equals(hotPush()));
        assertEquals("0", hotPush());
    }

    @Test
    public void deleteAllAsksThenEmptiesTheAlertsAndGuestsGoToLogin() throws Exception {
        SetPushActivity guest = Robolectric.buildActivity(SetPushActivity.class).setup().get();
        // A guest gets the login screen instead of the confirm dialog.
        guest.findViewById(R.id.del_push_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        logIn("alice@example.com", "alice-pass");
        List<String> refreshes = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent.getAction());
            }
        }, new IntentFilter("com.belvonor.auto_refresh_push"));
        SetPushActivity screen = Robolectric.buildActivity(SetPushActivity.class).setup().get();
        screen.findViewById(R.id.del_push_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming deletes only the logged-in user's alerts: user 1001 is left with none while
        // user 1002 keeps one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Delete successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, alertsOf("1001"));
        assertEquals(1, alertsOf("1002"));
        // At least one refresh broadcast is required, and more are allowed.
        assertTrue(refreshes.size() >= 1);
    }

    @Test
    public void aBoundWeiboAccountIsUnlinkedAndACancelledSignInChangesNothing() {
        // The bound state and screen name are stored before the screen is built, so its first
        // label reads "Unlink" followed by two spaces and the name.
        SinaAccountStore.setBound(app, true);
        SinaAccountStore.saveScreenName(app, "alice_wb");
        SetSinaActivity screen = Robolectric.buildActivity(SetSinaActivity.class).setup().get();
        TextView label = screen.findViewById(R.id.more_sina_text);
        assertEquals("Unlink  alice_wb", label.getText().toString());

        // While bound, a click unlinks at once and the label switches to "Login".
        screen.findViewById(R.id.more_sina_layout).performClick();
        assertFalse(SinaAccountStore.isBound(app));
        assertEquals("Login", label.getText().toString());

        // While unbound, a click starts a sign-in that ends with no account here, so the bound
        // state and the label stay unchanged.
        screen.findViewById(R.id.more_sina_layout).performClick();
        assertFalse(SinaAccountStore.isBound(app));
        assertEquals("Login", label.getText().toString());
    }
}
