/*
 * Tests UserCenterActivity and the screens it opens: the profile loaded from the server, logging
 * out, connecting and disconnecting third-party sign-ins, avatar and nickname edits,
 * email/password, addresses, cards, account removal and a session that is no longer accepted. Each
 * test logs in through UserTestSupport, and open then waits for the profile and every first
 * request before returning the controller. Server-side results are checked by reading the
 * StandInServer's named lists, such as ucAccounts, pushTokens and ucSentEmails. Activities started
 * from the screen are captured with shadowOf and built by hand from their intents.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.mb.library.app.TestApp;
import com.draleren.expressnews.album.PhotoWallActivity;
import com.draleren.expressnews.local.payment.activity.ManageCardsActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    private StandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the controller rather than the activity, so that a test can drive the lifecycle, as
     * the nickname test does with pause and resume.
     */
    private ActivityController<UserCenterActivity> open(String email, String password) throws Exception {
        UserTestSupport.logIn(email, password);
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        TextView account = controller.get().findViewById(R.id.account_text);
        // Either form of the account label counts as loaded: text containing "(" or exactly the
        // email.
        waitFor(() -> account.getText().toString().contains("(") || account.getText().toString().equals(email));
        // the account's details come in a reply of their own: let every first request answer
        TestApp.awaitRequests();
        UserTestSupport.settle();
        return controller;
    }

    /**
     * Returns the thirdPartyAccounts array of the ucAccounts entry whose userId matches. If no
     * entry matches, it returns a new empty array.
     */
    private JSONArray bindings(String userId) {
        for (Object o : server.list("ucAccounts")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                return ((JSONObject) o).getJSONArray("thirdPartyAccounts");
            }
        }
        return new JSONArray();
    }

    /**
     * Works on the latest dialog, so it must follow the tap that shows the confirm dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileFromTheServerAndLogOutClearsTheSession() throws Exception {
        // The push token is set before logging in so that logging out has a token to send to the
        // server.
        LanguageSettings.setPushToken("push-token-9");
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("loginstatechange"));
        Activity screen = open("alice@example.com", "alice-pass").get();
        assertEquals("Alice Chen", text(screen, R.id.nickname_text));
        assertEquals("alice@example.com", text(screen, R.id.account_text));
        assertEquals("alice_wb", text(screen, R.id.sina_text));
        assertEquals("Disconnect", text(screen, R.id.bind_sina));
        assertEquals("Connect", text(screen, R.id.bind_qq));

        // Logging out asks for confirmation first. Afterwards the screen finishes, the session is
        // cleared and the state-change broadcast is sent.
        screen.findViewById(R.id.login_out_btn).performClick();
        confirm();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertFalse(UserSession.isLoggedIn(app));
        assertTrue(broadcasts.contains("loginstatechange"));
        // The token upload is waited on separately, since it can arrive after the screen has
        // finished.
        waitFor(() -> !server.list("pushTokens").isEmpty());
        assertEquals("push-token-9", ((JSONObject) server.list("pushTokens").get(0)).getString("token"));
    }

    @Test
    public void bindAndUnbindSignIns() throws Exception {
        Activity screen = open("alice@example.com", "alice-pass").get();
        // Sina starts as connected, so the tap disconnects it after a confirm, and the server's
        // bindings for user 1001 become empty.
        screen.findViewById(R.id.bind_sina).performClick();
        confirm();
        waitFor(() -> "Disconnected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Connect", text(screen, R.id.bind_sina));
        assertTrue(bindings("1001").isEmpty());

        screen.findViewById(R.id.bind_qq).performClick();
        // The QQ tap shows its toast without waiting, so the toast is checked straight away.
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());

        // The package is set so that the broadcast is delivered inside this app. The code extra is
        // stored as the WeChat binding's openId.
        screen.sendBroadcast(new Intent("belvonor.fr.wechat.data.action.from.user.account.center")
                .setPackage(app.getPackageName()).putExtra("code", "wx-code-1"));
        waitFor(() -> "Connected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Disconnect", text(screen, R.id.bind_wechat));
        assertEquals("wx-code-1", bindings("1001").getJSONObject(0).getString("openId"));

        screen.findViewById(R.id.bind_mobile).performClick();
        // The mobile screen is opened for a result, and its intent carries bind_mobile as true.
        Intent mobile = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(mobile.getBooleanExtra("bind_mobile", false));
        Activity bind = Robolectric.buildActivity(LoginOrBindByMobileActivity.class, mobile).setup().get();
        ((EditText) bind.findViewById(R.id.mobile_number_edit)).setText("4165550100");
        bind.findViewById(R.id.mobile_bind_btn).performClick();
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Index 1 follows the WeChat binding at index 0, since Sina was removed earlier in this
        // test.
        assertEquals("4165550100", bindings("1001").getJSONObject(1).getString("openId"));
    }

    @Test
    public void avatarAndNicknameChangeTheProfile() throws Exception {
        ActivityController<UserCenterActivity> controller = open("alice@example.com", "alice-pass");
        Activity screen = controller.get();
        screen.findViewById(R.id.layout_user_avatar).performClick();
        // The avatar row opens a picker for a result, with album set to "avatar".
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("avatar", picker.getStringExtra("album"));
        // A real 4×4 PNG is written because the reply to the picker carries only a file path. The
        // avatar is expected to be stored as a base64 PNG data URL.
        File png = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("imagepath", png.getPath()));
        waitFor(() -> "Update Success".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserSession.getAvatar(app).startsWith("data:image/png;base64,"));

        screen.findViewById(R.id.layout_user_nickname).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        Activity nickname = Robolectric.buildActivity(EditNicknameActivity.class, edit).setup().get();
        ((EditText) nickname.findViewById(R.id.nickname_edit)).setText("Alice C.");
        nickname.findViewById(R.id.nickname_save).performClick();
        waitFor(nickname::isFinishing);
        // Pausing and resuming is what makes the screen show the new nickname, which the nickname
        // editor saved in its own activity.
        controller.pause().resume();
        waitFor(() -> "Alice C.".equals(text(screen, R.id.nickname_text)));
        assertEquals("Alice C.", text(screen, R.id.nickname_text));
    }

    @Test
    public void aProfileWithoutStatusOrBindingsStillShows() throws Exception {
        // Removes status and the bindings from Alice's stored account before logging in. The
        // screen must still show the email, and Sina must read Connect.
        for (Object o : server.list("ucAccounts")) {
            if ("1001".equals(((JSONObject) o).getString("userId"))) {
                ((JSONObject) o).remove("status");
                ((JSONObject) o).remove("thirdPartyAccounts");
            }
        }
        Activity screen = open("alice@example.com", "alice-pass").get();
        assertEquals("alice@example.com", text(screen, R.id.account_text));
        assertEquals("Connect", text(screen, R.id.bind_sina));
    }

    @Test
    public void emailPasswordRemovalAddressesAndCards() throws Exception {
        Activity screen = open("alice@example.com", "alice-pass").get();
        screen.findViewById(R.id.layout_edit_password).performClick();
        // Tapping the password row makes the server record an email sent to Alice's address.
        // settle lets any remaining replies arrive before the check.
        waitFor(() -> !server.list("ucSentEmails").isEmpty());
        UserTestSupport.settle();
        assertEquals("alice@example.com", ((JSONObject) server.list("ucSentEmails").get(0)).getString("email"));

        screen.findViewById(R.id.layout_addresses_management).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        // The address page opens in WebViewActivity, with the current user key as the token
        // parameter in its URL.
        assertTrue(store.getStringExtra("url").endsWith("store/address?token=" + UserSession.getUserKey(app)));

        screen.findViewById(R.id.layout_credit_card_management).performClick();
        Intent cards = shadowOf(screen).getNextStartedActivity();
        Activity cardList = Robolectric.buildActivity(ManageCardsActivity.class, cards).setup().get();
        android.widget.ListView list = cardList.findViewById(R.id.cards_list);
        // The card list loads on its own and is expected to hold two cards.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Visa \u2022\u2022\u2022\u2022 4242", list.getAdapter().getItem(0));

        screen.findViewById(R.id.btn_remove_account).performClick();
        Intent remove = shadowOf(screen).getNextStartedActivity();
        // The removal screen is given the account status and the names of the bound sign-ins, with
        // sina first.
        assertEquals("active", remove.getStringExtra("key_account_status"));
        assertEquals("sina", remove.getStringArrayListExtra("key_bound_third_account").get(0));
        Activity removal = Robolectric.buildActivity(RemoveAccountActivity.class, remove).setup().get();
        // Confirming the removal logs the user out, and the server's users list ends with one
        // entry.
        removal.findViewById(R.id.remove_account_btn).performClick();
        confirm();
        waitFor(removal::isFinishing);
        assertFalse(UserSession.isLoggedIn(app));
        assertEquals(1, server.list("users").size());
    }

    @Test
    public void anAccountWithoutEmailManagesItOnTheWebAndAnExpiredSessionGoesToLogIn() throws Exception {
        // Bob's account has no email, so the password row opens the web page for managing email
        // instead.
        Activity screen = open("bob@example.com", "bob-pass").get();
        screen.findViewById(R.id.layout_edit_password).performClick();
        Intent manage = shadowOf(screen).getNextStartedActivity();
        assertTrue(manage.getStringExtra("url").endsWith("user/email/manage"));

        // Stopping and starting the server gives a fresh instance, and the session the client kept
        // is then expected to be refused. The rebuilt screen should finish, start LoginActivity
        // and clear the session. tearDown stops the new instance because the field has been
        // reassigned.
        server.stop();
        server = StandInServer.start();
        ActivityController<UserCenterActivity> again = Robolectric.buildActivity(UserCenterActivity.class).setup();
        waitFor(() -> again.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn(app));
    }

    @Test
    public void olderProfileEditorChangesTheAvatarThroughThePhotoWall() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity editor = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // The nickname is asserted right after setup, with no waiting.
        assertEquals("Alice Chen", text(editor, R.id.user_nickename));
        editor.findViewById(R.id.icon_info_layout).performClick();
        // The older editor picks its avatar through PhotoWallActivity, opened for a result. Its
        // update is checked the same way as the user center's.
        Intent wall = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("avatar", wall.getStringExtra("album"));
        File png = new File(app.getCacheDir(), "old-avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(wall, Activity.RESULT_OK, new Intent().putExtra("imagepath", png.getPath()));
        waitFor(() -> "Update Success".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserSession.getAvatar(app).startsWith("data:image/png;base64,"));
        editor.findViewById(R.id.nickname_info_layout).performClick();
        assertEquals(EditNicknameActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
