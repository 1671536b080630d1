/*
 * Robolectric tests for BindLibAccountTabAct, which links a third-party sign-in to an account
 * through a login tab and a register tab. Each test starts a fresh StandInServer and stops it
 * afterwards. The test opens the screen with a BindInfo extra, finds a tab page by the button it
 * holds, fills its e-mail and password fields and clicks. Results are checked in three places: the
 * activity's finishing state and result code, the UserSession stored in the application context,
 * and the records the server keeps in its named lists.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.mb.library.ui.widget.EditTextWithDeleteButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BindLibAccountTabActTest {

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
     * Builds the screen from a BindInfo carrying a type, an open id and a nickname under the
     * bind_info extra. The id and nickname reappear in later assertions as the bound openId and
     * the prefilled register name.
     */
    private Activity open() {
        BindInfo info = new BindInfo();
        info.mType = "sina";
        info.mId = "wb-77";
        info.mNickname = "weibo_fan";
        Intent intent = new Intent(app, BindLibAccountTabAct.class).putExtra("bind_info", info);
        return Robolectric.buildActivity(BindLibAccountTabAct.class, intent).setup().get();
    }

    /** The pager page holding the button (both pages have e-mail and password fields). */
    private static View page(Activity screen, int buttonId) {
        ViewGroup pager = screen.findViewById(R.id.view_pager);
        // Both pages share field ids, so the page is chosen by which button it contains. Only
        // direct children of the pager are checked, and the test fails when none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(buttonId) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with the button");
    }

    /**
     * The password widget wraps an EditText, so the text is set on the inner field returned by
     * getEditText.
     */
    private static void fill(View page, String email, String password) {
        ((EditText) page.findViewById(R.id.login_email)).setText(email);
        ((EditTextWithDeleteButton) page.findViewById(R.id.login_password)).getEditText().setText(password);
    }

    /**
     * Scans the server's ucAccounts list for the record whose userId matches and returns null when
     * none does. A later getJSONArray call on a missing account then throws and fails the test.
     */
    private JSONObject account(String userId) {
        for (Object o : server.list("ucAccounts")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void loginTabBindsTheSignInToTheExistingAccount() throws Exception {
        Activity screen = open();
        View loginPage = page(screen, R.id.login_btn);
        fill(loginPage, "alice@example.com", "alice-pass");
        loginPage.findViewById(R.id.login_btn).performClick();
        // The test polls with waitFor until the activity is finishing, rather than asserting right
        // after the click.
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(UserSession.isLoggedIn(app));
        assertEquals("1001", UserSession.getUserId(app));
        // The first third-party entry on account 1001 must carry the open id passed in through
        // BindInfo. This shows the login tab bound that id to the existing account.
        assertEquals("wb-77", account("1001").getJSONArray("thirdPartyAccounts").getJSONObject(0).getString("openId"));
    }

    @Test
    public void registerTabMakesANewAccountFromTheEncryptedFields() throws Exception {
        Activity screen = open();
        View registerPage = page(screen, R.id.register_btn);
        EditText name = ((EditTextWithDeleteButton) registerPage.findViewById(R.id.login_user_name)).getEditText();
        // Before anything is typed, the register page's user-name field already holds the nickname
        // from BindInfo.
        assertEquals("weibo_fan", name.getText().toString());
        fill(registerPage, "carol@example.com", "carol-pass");
        registerPage.findViewById(R.id.register_btn).performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The newest user is taken as the last element of the server's users list.
        JSONObject user = (JSONObject) server.list("users").get(server.list("users").size() - 1);
        assertEquals("carol@example.com", user.getString("email"));
        assertEquals("weibo_fan", user.getString("name"));
        // The stored rsaPassword must not contain the typed password as plain text. This checks
        // only that the password was transformed, not how.
        assertFalse(user.getString("rsaPassword").contains("carol-pass"));
        assertEquals("sina", account(user.getString("id")).getJSONArray("thirdPartyAccounts").getJSONObject(0).getString("type"));
    }

    @Test
    public void wrongPasswordOrBadInputKeepsTheScreenAndSaysWhy() throws Exception {
        Activity screen = open();
        View loginPage = page(screen, R.id.login_btn);
        // An address that fails e-mail validation is rejected with a toast that is read at once,
        // without waiting.
        fill(loginPage, "not-an-email", "alice-pass");
        loginPage.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter a valid e-mail", ShadowToast.getTextOfLatestToast());

        fill(loginPage, "alice@example.com", "wrong-pass");
        loginPage.findViewById(R.id.login_btn).performClick();
        // String.valueOf keeps the poll from failing on a null toast text before any toast exists.
        // The wrong-password reply arrives later, hence the wait.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Wrong"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Wrong email or password"));
        assertFalse(screen.isFinishing());
        assertFalse(UserSession.isLoggedIn(app));
    }

    @Test
    public void withoutBindInfoTheScreenCloses() {
        // Only create is run, not setup. Without the bind_info extra, the activity must already be
        // finishing after creation.
        Activity screen = Robolectric.buildActivity(BindLibAccountTabAct.class, new Intent(app, BindLibAccountTabAct.class)).create().get();
        assertTrue(screen.isFinishing());
    }
}
