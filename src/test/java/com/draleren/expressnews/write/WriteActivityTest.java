/*
 * Robolectric tests of WriteActivity, the screen that composes and sends a comment, run against a
 * StandInServer started in setUp and stopped in tearDown. Each send test builds the activity from
 * an Intent whose extras choose the target, sets text in R.id.input, taps the title bar's right
 * view, and polls with waitFor until the activity finishes. It then checks what the server stored
 * and the result intent. logIn signs in through LoginActivity for tests that need a user.
 * recordAnonymous wraps the comment/add route so a test can read the anonymous parameter.
 */
package com.draleren.expressnews.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.user.LoginActivity;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {

    /**
     * A new server is started for each test, so the lists that stored() and the post test search
     * hold only that test's data.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 1000 times, 20 ms apart (about 20 s), and idles the main looper after each sleep
     * so that work posted back to it runs. It returns without failing on timeout, so the caller's
     * assertions are what report it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void logIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("alice-pass");
        login.findViewById(R.id.login_button).performClick();
        // The test waits until LoginActivity is finishing and then treats the user as signed in;
        // the deal test relies on this when it expects userId 1001.
        waitFor(login::isFinishing);
    }

    /**
     * Returns the first stored comment whose msg equals the text exactly, or null; callers call
     * methods on the result at once.
     */
    private JSONObject stored(String msg) {
        for (Object o : server.list("comments")) {
            if (msg.equals(((JSONObject) o).getString("msg"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** What comment/add is told of "anonymous", in [0] once a comment is added. */
    private String[] recordAnonymous() {
        // routes is read by reflection to get the handler already registered for comment/add,
        // which the wrapper below calls.
        Map<String, StandInServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        StandInServer.Route add = routes.get("comment/add");
        String[] anonymous = new String[1];
        // The replacement route records the anonymous parameter, then passes the same call to the
        // earlier handler so the comment is still stored.
        server.route("comment/add", call -> {
            anonymous[0] = call.param("anonymous", "");
            return add.handle(call);
        });
        return anonymous;
    }

    @Test
    public void aDealCommentIsCountedSentAndHandedBack() throws Exception {
        logIn();
        String[] anonymous = recordAnonymous();
        Intent intent = new Intent(app, WriteActivity.class).putExtra("type", "deal").putExtra("id", "9001").putExtra("reply", "");
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText("Works well 很好");
        // The counter is checked right after setText and before the send, so it must update from
        // the text change itself.
        assertEquals("132", ((TextView) activity.findViewById(R.id.text_count_length)).getText().toString());
        ((TopTitleView) activity.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(activity::isFinishing);

        JSONObject comment = stored("Works well 很好");
        // A signed-in sender is stored with the session's userId and anonymous "false"; the guest
        // test expects an empty userId and "true".
        assertEquals("1001", comment.getString("userId"));
        assertEquals("false", anonymous[0]);
        assertEquals("9001", comment.getString("targetId"));
        // RESULT_OK is -1, so this expects the activity's own code 1, with the typed text as
        // content and the stored comment's id as cid.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("Works well 很好", shadowOf(activity).getResultIntent().getStringExtra("content"));
        assertEquals(comment.getString("id"), shadowOf(activity).getResultIntent().getStringExtra("cid"));
    }

    @Test
    public void aGuestsDealCommentIsSentAnonymouslyOnceConfirmed() throws Exception {
        // No logIn here, so the send takes the guest path.
        String[] anonymous = recordAnonymous();
        Intent intent = new Intent(app, WriteActivity.class).putExtra("type", "deal").putExtra("id", "9001").putExtra("reply", "");
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText("Guest here");
        ((TopTitleView) activity.findViewById(R.id.top_title)).rightView.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The comment goes out after the dialog's positive button is clicked above; waiting for
        // finish means the server has answered.
        waitFor(activity::isFinishing);
        assertEquals("", stored("Guest here").getString("userId"));
        assertEquals("true", anonymous[0]);
    }

    @Test
    public void aPostCommentSendsTheTypedTextAndHandsItBack() throws Exception {
        logIn();
        // as the post's comment list opens it for a new comment
        Intent intent = new Intent(app, WriteActivity.class).putExtra("id", "p1").putExtra("reply", "").putExtra("moonshowcomment", true);
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText("Lovely photo");
        ((TopTitleView) activity.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(activity::isFinishing);

        // Post comments go to msComments under message and postId, not to comments under msg and
        // targetId; this loop keeps the last match.
        JSONObject stored = null;
        for (Object o : server.list("msComments")) {
            if ("Lovely photo".equals(((JSONObject) o).getString("message"))) {
                stored = (JSONObject) o;
            }
        }
        assertEquals("p1", stored.getString("postId"));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("Lovely photo", shadowOf(activity).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void backWithTextAsksBeforeDiscarding() throws Exception {
        Intent intent = new Intent(app, WriteActivity.class).putExtra("type", "deal").putExtra("id", "9001");
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText("Half written");
        // A full down-up pair is sent because the platform's default Activity back handling acts
        // on key up after a tracked key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling runs the posted main-looper work before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is showing, the activity stays open and the text is kept.
        assertFalse(activity.isFinishing());
        // The negative button discards the text; the activity then finishes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
