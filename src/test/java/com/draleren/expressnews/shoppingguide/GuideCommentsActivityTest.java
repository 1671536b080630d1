/*
 * Drives the guide comments screen under Robolectric against a local HTTP server that is started
 * before each test and stopped after it. The tests cover the hot and newest comment groups,
 * paging, posting, replying, liking and profile links. Each test opens the screen through open(),
 * which waits for the first page and for the separate hot and newest replies, then works the views
 * and checks both the adapter, read by reflection, and the comments the server stored. Replies
 * arrive off the main thread, so every check after a request goes through waitFor, which keeps
 * draining the main looper. The login made by logIn carries over to the comments screen that is
 * already open.
 */
package com.draleren.expressnews.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.mb.library.app.TestApp;
import com.draleren.expressnews.shoppingguide.detail.CommentAdapter;
import com.draleren.expressnews.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GuideCommentsActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs main-thread work the test left queued while the server is still up, before it is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Polls up to 1000 times with 20 ms sleeps, about 20 seconds in all, and drains the main
     * looper each round so posted UI updates run. On timeout it returns without failing, so the
     * assertion that follows reports the problem.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The comments of guide 301 (7 comments, 2 of them liked), as a guide page opens them. */
    private GuideCommentsActivity open() throws InterruptedException {
        // The guide object rides along in the intent with its id and a comment count of 7. The
        // held-for-review test opens the screen without it.
        MoonShowInfo guide = new MoonShowInfo();
        guide.setId("301");
        guide.setCommentNum(7);
        Intent intent = new Intent(app, GuideCommentsActivity.class).putExtra("guideId", "301")
                .putExtra("type", "guide").putExtra("guide", guide);
        GuideCommentsActivity activity = Robolectric.buildActivity(GuideCommentsActivity.class, intent).setup().get();
        // Seven rows are the two hot comments plus the first page of five newest ones.
        waitFor(() -> adapter(activity).getCount() >= 7);
        // the hot and the newest comments come in replies of their own: let both land
        TestApp.awaitRequests();
        // Applies on the main thread the responses that awaitRequests let finish.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static CommentAdapter adapter(Activity activity) {
        // StickyListHeadersListView hands out a wrapping adapter, and its mInnerAdapter field
        // holds the CommentAdapter the screen fills.
        return ReflectionHelpers.getField(((StickyListHeadersListView) activity.findViewById(R.id.stickylist)).getAdapter(), "mInnerAdapter");
    }

    private static View row(Activity activity, int position) {
        // Binds a fresh view with no convert view, so clicks on it reach the adapter's listeners
        // for that position without any scrolling or layout.
        return adapter(activity).getView(position, null, activity.findViewById(R.id.stickylist));
    }

    /** Each row as group:message. */
    private static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(activity).getCount(); i++) {
            // Header id 0 is the hot group and 1 the newest group, so the first test's list reads
            // hot rows first.
            rows.add(adapter(activity).getHeaderId(i) + ":" + adapter(activity).getItem(i).getMessage());
        }
        return rows;
    }

    private void logIn() throws InterruptedException {
        // Logs in through the real login screen. The session it leaves is what the comments screen
        // checks on later clicks.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("alice-pass");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes itself once the login succeeds.
        waitFor(login::isFinishing);
    }

    private void send(GuideCommentsActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_input)).setText(text);
        ((EditText) activity.findViewById(R.id.edt_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Position 2 is the first newest row after the two hot rows, where a fresh comment lands.
        // The check uses startsWith because a reply's stored message has the quoted comment
        // appended.
        waitFor(() -> stored(text) != null && adapter(activity).getItem(2).getMessage().startsWith(text));
    }

    private JSONObject stored(String msg) {
        // Returns the first stored comment whose message starts with the prefix, or null, which
        // keeps send's waitFor polling until the post lands.
        for (Object o : server.list("comments")) {
            if (((JSONObject) o).getString("msg").startsWith(msg)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void showsHotThenNewestCommentsAndPagesOnScroll() throws Exception {
        GuideCommentsActivity activity = open();
        assertEquals("Comments", ((TextView) activity.findViewById(R.id.title_hint_text)).getText().toString());
        // getCount with a group index returns that group's count as a string: 2 hot, 7 newest.
        assertEquals("2", adapter(activity).getCount(0));
        assertEquals("7", adapter(activity).getCount(1));
        View header = adapter(activity).getHeaderView(0, null, activity.findViewById(R.id.stickylist));
        assertEquals("Hot comments", ((TextView) header.findViewById(R.id.belvonor_command_text)).getText().toString());

        // the end of the list in sight asks for the next page of 5 (the list may have done so already)
        activity.onScroll(null, 3, 4, 7);
        waitFor(() -> adapter(activity).getCount() == 9);
        assertEquals(List.of("0:Great list, bought the second pair.", "0:The fit guide helped a lot.",
                "1:Thanks for sharing.", "1:Do they fold?", "1:Nice photos.", "1:Waiting for the winter sale.",
                "1:The fit guide helped a lot.", "1:Which one is best for flights?", "1:Great list, bought the second pair."), rows(activity));
    }

    @Test
    public void writingNeedsALoginThenPostsACommentAndAReplyOnTheServer() throws Exception {
        GuideCommentsActivity activity = open();
        activity.findViewById(R.id.text_show_input).performClick();
        // Before any login, tapping the input starts the login screen instead of showing the
        // editor.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        activity.findViewById(R.id.text_show_input).performClick();
        send(activity, "Bought the case too.");
        // The stored author comes from the logged-in account, and the type comes from the intent's
        // type extra.
        assertEquals("1001", stored("Bought the case too.").getString("userId"));
        assertEquals("guide", stored("Bought the case too.").getString("type"));
        // The newest group's count rises from 7 to 8 with the new comment.
        assertEquals("8", adapter(activity).getCount(1));

        // reply to Bob's question (the second newest before the new comment)
        row(activity, 4).findViewById(R.id.comment_reply).performClick();
        // Tapping reply puts the replied commenter's name into the input hint.
        assertEquals("@Bob Martin", ((EditText) activity.findViewById(R.id.edt_input)).getHint().toString());
        send(activity, "Yes they fold");
        // The stored text is the reply, then "//@", the name, a colon and the quoted comment.
        assertEquals("Yes they fold//@Bob Martin:Do they fold?", stored("Yes they fold").getString("msg"));
        assertEquals("17", stored("Yes they fold").getString("replyTo"));
    }

    @Test
    public void commentsHeldForReviewShowEachWithItsOwnText() throws Exception {
        // Every add fails with API error code 1020 and this message.
        server.route("comment/add", call -> {
            throw new StandInServer.ApiError(1020, "Held for review");
        });
        // opened with the guide's id alone, as a link does
        Intent intent = new Intent(app, GuideCommentsActivity.class).putExtra("guideId", "301").putExtra("type", "guide");
        GuideCommentsActivity activity = Robolectric.buildActivity(GuideCommentsActivity.class, intent).setup().get();
        // Without the guide extra the screen still loads its comments by guideId.
        waitFor(() -> adapter(activity).getCount() >= 7);
        logIn();
        for (String text : List.of("First thought", "Second thought")) {
            // Clears the toast so that waitFor sees this round's toast; the previous round's toast
            // would let it pass at once.
            ShadowToast.reset();
            activity.findViewById(R.id.text_show_input).performClick();
            ((EditText) activity.findViewById(R.id.edt_input)).setText(text);
            ((EditText) activity.findViewById(R.id.edt_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Held for review", ShadowToast.getTextOfLatestToast());
        }
        // Even though each add came back with the error, both comments are listed, the later one
        // first at position 2.
        assertEquals("Second thought", adapter(activity).getItem(2).getMessage());
        assertEquals("First thought", adapter(activity).getItem(3).getMessage());
    }

    @Test
    public void aFailedPostClosesItsProgressAndAFailedPullStopsSpinning() throws Exception {
        GuideCommentsActivity activity = open();
        logIn();
        server.route("comment/add", call -> {
            throw new IllegalStateException("server down");
        });
        activity.findViewById(R.id.text_show_input).performClick();
        ((EditText) activity.findViewById(R.id.edt_input)).setText("Lost words");
        ((EditText) activity.findViewById(R.id.edt_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The progress dialog shows as soon as send is pressed, before the request ends.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The private submitting flag is cleared once the failed call completes.
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(activity, "submitting"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AtomicInteger asked = new AtomicInteger();
        // Counts the calls so the test knows the pull reached the server before checking the
        // spinner.
        server.route("comment/flat", call -> {
            asked.incrementAndGet();
            throw new IllegalStateException("server down");
        });
        PtrFrameLayout pull = activity.findViewById(R.id.ptrlayout);
        // autoRefresh(true) starts the pull-to-refresh as if the user had pulled.
        pull.autoRefresh(true);
        waitFor(() -> asked.get() > 0);
        // Lets the failing call finish and its callback run on the main thread.
        TestApp.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        GuideCommentsActivity activity = open();
        logIn();
        activity.findViewById(R.id.text_show_input).performClick();
        ((EditText) activity.findViewById(R.id.edt_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("The commentary content cannot for empty!", ShadowToast.getTextOfLatestToast());
        // The server still holds 18 comments, the count it had before this test, so the blank text
        // never reached it.
        assertEquals(18, server.list("comments").size());
    }

    @Test
    public void likeAndUnlikeChangeTheRowAndTheServerAndNeedALogin() throws Exception {
        GuideCommentsActivity activity = open();
        // Position 3 is the "Do they fold?" comment. Without a login the click only shows a toast
        // and the server's like count stays 0.
        row(activity, 3).findViewById(R.id.comment_like).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, stored("Do they fold?").getIntValue("likeNum"));

        logIn();
        row(activity, 3).findViewById(R.id.comment_like).performClick();
        // Waits for both the server's count and the row's local like flag, since they update
        // separately.
        waitFor(() -> stored("Do they fold?").getIntValue("likeNum") == 1 && adapter(activity).getItem(3).getIsLike());
        // Rebinding the row shows the filled heart with the new count.
        assertEquals("♥ 1", ((TextView) row(activity, 3).findViewById(R.id.comment_like)).getText().toString());

        row(activity, 3).findViewById(R.id.comment_like).performClick();
        waitFor(() -> !adapter(activity).getItem(3).getIsLike());
        assertEquals(0, stored("Do they fold?").getIntValue("likeNum"));
        assertEquals("♡ 0", ((TextView) row(activity, 3).findViewById(R.id.comment_like)).getText().toString());
    }

    @Test
    public void aCommentersNameOpensTheirProfile() throws Exception {
        GuideCommentsActivity activity = open();
        row(activity, 3).findViewById(R.id.comment_name).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.draleren.expressnews.moonshow.tagdetail.UserProfileActivity", profile.getComponent().getClassName());
        // The profile screen is started by class name, with the user id of that row's commenter.
        assertEquals("1002", profile.getStringExtra("userId"));
    }
}
