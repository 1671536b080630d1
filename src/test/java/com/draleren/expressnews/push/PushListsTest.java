/*
 * Robolectric tests for the push alert list, the rule list as an activity and as a fragment, and
 * the rule editor with its category picker. Before each test a StandInServer is started and the
 * user is logged in. The helpers count data rows without headers and footers, read a row's title
 * from text1, and copy a server list while holding server.data's monitor, as the tests also do
 * when they change server lists. Each test drives the screens through clicks, long presses, raw
 * touch events and local broadcasts, then checks both the visible rows and what the server stored.
 */
package com.draleren.expressnews.push;

import static com.draleren.expressnews.push.PushTestSupport.logIn;
import static com.draleren.expressnews.push.PushTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.push.rule.EditRuleActivity;
import com.draleren.expressnews.push.rule.SelectTypeListActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.mb.library.app.TestApp;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushListsTest {

    private StandInServer server;
    /**
     * JUnit makes a new instance for each test, so this is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        logIn("alice@example.com", "alice-pass");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The adapter count minus header and footer views gives the number of data rows. An unset
     * adapter counts as zero so wait conditions can be polled before the first load. For example,
     * 23 items with one header and two footers give 20 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Asks the adapter for a new view at the header-offset position instead of reading an
     * on-screen child, so rows outside the visible area can be read too. Row 0 is the first data
     * row.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * The copy is taken under the server.data lock, so later assertions read a snapshot that
     * server-side changes cannot alter.
     */
    private List<Object> stored(String list) {
        synchronized (server.data) {
            return new java.util.ArrayList<>(server.list(list));
        }
    }

    @Test
    public void alertsPageToTheirEndAndOpenTheirDealOrLink() throws Exception {
        PushMessageListActivity screen = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
        // The first page holds 20 alerts.
        waitFor(() -> rows(list) == 20);
        // The position just after the last data row is the footer, a FooterLoadingLayout, and
        // clicking it asks for the next page.
        FooterLoadingLayout footer = (FooterLoadingLayout) list.getAdapter().getView(list.getHeaderViewsCount() + rows(list), null, list);
        footer.performClick();
        // 22 rows means a second page of two was appended.
        waitFor(() -> rows(list) == 22);
        // A second click after the last page leaves the count at 22 and sets the footer status to
        // "Loaded".
        footer.performClick();
        TextView status = footer.findViewById(R.id.footer_status);
        waitFor(() -> "Loaded".equals(status.getText().toString()));
        assertEquals(22, rows(list));

        // Item positions include the header. The alert here opens DealDetailActivity with rip
        // extras that name the list and the position.
        shadowOf(list).performItemClick(1);
        Intent deal = shadowOf(screen).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("d1001", deal.getStringExtra("dealId"));
        assertEquals("subscribe_list", deal.getStringExtra("rip"));
        assertEquals("1", deal.getStringExtra("rip_position"));
        // This alert is a local one, so it is passed with type "local" and its own id.
        shadowOf(list).performItemClick(4);
        Intent local = shadowOf(screen).getNextStartedActivity();
        assertEquals("l301", local.getStringExtra("dealId"));
        assertEquals("local", local.getStringExtra("type"));

        // Finishing the alert screen starts MainActivity.
        screen.finish();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLongPressDeletesAfterConfirmAndSettingsChangesReload() throws Exception {
        PushMessageListActivity screen = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
        waitFor(() -> rows(list) == 20);
        // The long-click listener is called directly for position 2. The later checks show this
        // maps to data row 1, because row 0 keeps its title and row 1 changes after the confirm.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // In this dialog, confirmation is the negative button.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "Levi's 501 original jeans".equals(title(list, 1)));
        assertEquals(22, stored("pushAlerts").size());
        assertEquals("Sony WH-1000XM5 noise cancelling headphones", title(list, 0));

        // Removing the first stored alert and sending the auto-refresh local broadcast makes the
        // screen reload, so the row that was second on the server becomes first.
        synchronized (server.data) {
            server.list("pushAlerts").remove(0);
        }
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.belvonor.auto_refresh_push"));
        waitFor(() -> "Levi's 501 original jeans".equals(title(list, 0)));
        assertEquals("Levi's 501 original jeans", title(list, 0));
    }

    @Test
    public void aLongPressOnAnAlertOnlyAsksToDeleteIt() throws Exception {
        PushMessageListActivity screen = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
        waitFor(() -> rows(list) == 20);
        // Subtracting the first visible position turns the first data row's adapter position into
        // an index among the child views laid out on screen.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        long down = SystemClock.uptimeMillis();
        // A down event 5 px inside that row, then the looper is advanced past the long-press and
        // tap timeouts plus 100 ms, so the long press fires before the up event is sent.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, row.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, row.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be showing and no activity started, so the up event after the long press
        // must not also act as a tap that opens the alert.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void guestsAreAskedToSignInForRules() throws Exception {
        // Clearing the "user_session" preferences makes the screen treat the user as a guest,
        // which the prompt check below requires.
        app.getSharedPreferences("user_session", 0).edit().clear().commit();
        RuleListActivity screen = Robolectric.buildActivity(RuleListActivity.class).setup().get();
        View prompt = screen.findViewById(R.id.notify_login_layout);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("Sign In", ((TextView) screen.findViewById(R.id.notify_login_text)).getText().toString());
        screen.findViewById(R.id.notify_login_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRuleIsCreatedWithAPickedCategoryAndAnotherEdited() throws Exception {
        RuleListActivity rules = Robolectric.buildActivity(RuleListActivity.class).setup().get();
        ListView list = rules.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
        // The server starts with two rules for this user.
        waitFor(() -> rows(list) == 2);

        rules.findViewById(R.id.new_rule_layout).performClick();
        Intent create = shadowOf(rules).getNextStartedActivity();
        // The new-rule row starts the editor with the create action.
        assertEquals(EditRuleActivity.Actions.ACTION_CREATE, create.getAction());
        EditRuleActivity editor = Robolectric.buildActivity(EditRuleActivity.class, create).setup().get();
        ((EditText) editor.findViewById(R.id.rule_keyword)).setText("Switch");
        // The type row starts the picker, and its intent is used both to build the picker and to
        // deliver the picker's result back to the editor.
        editor.findViewById(R.id.rule_type_layout).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(SelectTypeListActivity.class, pick).setup().get();
        ListView types = picker.findViewById(R.id.rule_type_list);
        waitFor(() -> rows(types) == 5);
        // Position 3 picks the category shown as "Toys" and stored as "c4".
        shadowOf(types).performItemClick(3);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not route results between activities built by hand, so the picker's
        // result intent is passed to the editor together with the request intent.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Toys", ((TextView) editor.findViewById(R.id.rule_type_text)).getText().toString());
        ((TopTitleView) editor.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(editor::isFinishing);
        JSONObject created = (JSONObject) stored("pushRules").get(2);
        assertEquals("Switch", created.getString("keyword"));
        assertEquals("c4", created.getString("category"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // This position opens the first stored rule for editing with its keyword filled in. Saving
        // replaces the keyword at index 0 and keeps its category "c2".
        shadowOf(list).performItemClick(1);
        Intent edit = shadowOf(rules).getNextStartedActivity();
        EditRuleActivity change = Robolectric.buildActivity(EditRuleActivity.class, edit).setup().get();
        EditText keyword = change.findViewById(R.id.rule_keyword);
        assertEquals("Kindle", keyword.getText().toString());
        keyword.setText("Kindle Oasis");
        ((TopTitleView) change.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(change::isFinishing);
        assertEquals("Kindle Oasis", ((JSONObject) stored("pushRules").get(0)).getString("keyword"));
        assertEquals("c2", ((JSONObject) stored("pushRules").get(0)).getString("category"));
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void theRuleFragmentListsMineAndShowsNoRulesFooterOnlyWhenEmpty() throws Exception {
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it before returning
        // so getView is available at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RuleListFragment rules = new RuleListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rules).commitNow();
        ListView list = rules.getView().findViewById(android.R.id.list);
        waitFor(() -> rows(list) == 2);
        assertEquals("Kindle", title(list, 0));
        // The position after the two data rows is the "No Rules" footer, which exists but stays
        // hidden while rules are listed.
        View footer = list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list);
        assertEquals("No Rules", ((TextView) footer.findViewById(R.id.text_foot)).getText().toString());
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void aTapOnTheNoRulesFooterOpensNothing() throws Exception {
        // Emptying the rules before the fragment starts makes its first load come back empty.
        synchronized (server.data) {
            server.list("pushRules").clear();
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RuleListFragment rules = new RuleListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rules).commitNow();
        ListView list = rules.getView().findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // awaitRequests followed by an already-true waitFor lets the empty reply reach the adapter
        // before the tap.
        TestApp.awaitRequests();
        waitFor(() -> true);
        // With no data rows, the first position after the headers is the footer, and tapping it
        // must start no activity.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
