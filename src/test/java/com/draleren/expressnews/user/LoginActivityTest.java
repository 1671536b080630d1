/*
 * Drives LoginActivity through a failed and then a successful sign-in against a StandInServer that
 * is started before each test and stopped after it. The test checks the error label, the
 * activity's result code, the values UserSession holds, and the local broadcasts that were sent.
 * The private waitFor polls a condition while running the main looper, so that replies handed back
 * from the request thread can reach the views.
 */
package com.draleren.expressnews.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvonor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
     * Polls up to 1000 times, sleeping 20 ms and then idling the main looper each round, so it
     * waits roughly 20 seconds at most. It returns quietly when time runs out, and the assertion
     * after it is what reports the failure. Unlike UserTestSupport.waitFor, it does not idle once
     * more after the loop.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only fills the two fields and taps the button. The request answers asynchronously, so
     * callers must wait for its effect.
     */
    private static void logIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndTheRightOneReturnsLoggedIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before the activity is built, so any broadcast sent during
        // either sign-in is recorded.
        IntentFilter filter = new IntentFilter("loginok");
        filter.addAction("loginstatechange");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
        // opened for a result, as the screens that need a user do
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        TextView error = login.findViewById(R.id.login_error);

        logIn(login, "alice@example.com", "wrong");
        // The label turning visible is the signal that the failure reply has been handled. The
        // text is checked only after that.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().contains("Wrong email or password"));
        // A failed sign-in must leave the screen open and store no session.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn(app));

        logIn(login, "alice@example.com", "alice-pass");
        // Finishing is the success signal. The checks below rely on the reply having been fully
        // handled by then.
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserSession.isLoggedIn(app));
        assertEquals("1001", UserSession.getUserId(app));
        assertEquals("Alice Chen", UserSession.getUserName(app));
        // Only the key's presence is checked, not its value.
        assertFalse(UserSession.getUserKey(app).isEmpty());
        assertTrue(broadcasts.contains("loginok") && broadcasts.contains("loginstatechange"));
    }
}
