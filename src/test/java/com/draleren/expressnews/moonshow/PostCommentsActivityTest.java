/*
 * Drives the comment screen for a post or subject through Robolectric against a server started in
 * setUp, and checks both the screen's comment adapter and the lists the server has stored. Each
 * test opens the screen with an id and a type extra and waits for the adapter to exist. It then
 * sends text through the editor's send action, replies from a row's reply button, or deletes
 * through a long press and two dialogs. Rows are read through the adapter rather than from the
 * screen, so a row is found whether or not it is on screen. tearDown settles outstanding work
 * before the server is stopped.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.find;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostCommentsActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        UserTestSupport.settle();
        server.stop();
    }

    /** The comments of a post or subject as the subject screen opens them (extras id, type). */
    private static PostCommentsActivity open(String id, String type) throws Exception {
        // The type extra decides which comments load and where they are stored: type moonshow with
        // post p1 stores into msComments, and type subject with 701 stores into subjectComments.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PostCommentsActivity.class)
                .putExtra("id", id).putExtra("type", type);
        // setup() takes the activity through create, start and resume. commentAdapter can still be
        // null just after that, which is why open polls for it; each poll also lays out and idles
        // the main looper.
        PostCommentsActivity screen = Robolectric.buildActivity(PostCommentsActivity.class, start).setup().get();
        waitFor(() -> adapter(screen) != null);
        return screen;
    }

    private static CommentAdapter adapter(PostCommentsActivity screen) {
        // Reads the activity's field directly, so this helper breaks if the field is renamed or
        // made private.
        return screen.commentAdapter;
    }

    private static ListView rows(PostCommentsActivity screen) {
        // The sticky-header list wraps a plain ListView. The wrapped list is the parent passed to
        // getView below and is what rowTexts reads.
        return ((StickyListHeadersListView) screen.findViewById(R.id.stickylist)).getWrappedList();
    }

    /**
     * Matches the exact message in the adapter's data and builds a fresh row for it with no
     * recycled view. It returns null when no item matches, which the delete test relies on to see
     * a comment gone.
     */
    private static View row(PostCommentsActivity screen, String text) {
        CommentAdapter adapter = adapter(screen);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i).getMessage())) {
                return adapter.getView(i, null, rows(screen));
            }
        }
        return null;
    }

    private static void send(PostCommentsActivity screen, String text) {
        // Sets the text and fires IME_ACTION_SEND on the field itself, which runs the screen's
        // editor-action handling as the keyboard's send key would; no button is tapped.
        EditText input = screen.findViewById(R.id.edt_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Returns the first comment in the named server list whose message starts with the given text,
     * or null. The prefix match lets a reply stored as "Agreed//@..." be found by "Agreed".
     */
    private JSONObject stored(String list, String message) {
        for (Object o : server.list(list)) {
            if (((JSONObject) o).getString("message").startsWith(message)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void aPostedCommentShowsAtTheTopAndIsStored() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        PostCommentsActivity screen = open("p1", "moonshow");
        assertTrue(rowTexts(rows(screen)).contains("Love the grey one!"));

        // The show-input text must be tapped first, so that the input layout is visible before
        // anything is sent.
        screen.findViewById(R.id.text_show_input).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_layout_first).getVisibility());
        send(screen, "Does it come in blue?");
        // Polls until the new message is item 0, which shows that a sent comment is put at the top
        // of the list.
        waitFor(() -> adapter(screen).getCount() > 0 && "Does it come in blue?".equals(adapter(screen).getItem(0).getMessage()));
        assertEquals("Does it come in blue?", adapter(screen).getItem(0).getMessage());
        // Author id 1001 is the same key that the like and favourite maps use in the other tests
        // after this log-in.
        assertEquals("1001", stored("msComments", "Does it come in blue?").getJSONObject("author").getString("id"));
        assertEquals(View.GONE, screen.findViewById(R.id.input_layout_first).getVisibility());
    }

    @Test
    public void aReplyOnASubjectQuotesTheCommentAndNamesIt() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        PostCommentsActivity screen = open("701", "subject");
        // The reply button of the quoted comment's row sets the input hint to "@" followed by that
        // comment's author name. The looper is idled so that queued main-thread work runs before
        // the hint is read.
        row(screen, "The puffer is great for travel.").findViewById(R.id.comment_reply).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("@Bob Martin", ((EditText) screen.findViewById(R.id.edt_input)).getHint().toString());

        send(screen, "Agreed");
        // The shown and stored message is built as the reply text, then "//@", the author name,
        // ":" and the quoted message. replyTo holds the quoted comment's id, sc1.
        waitFor(() -> row(screen, "Agreed//@Bob Martin:The puffer is great for travel.") != null);
        assertNotNull(row(screen, "Agreed//@Bob Martin:The puffer is great for travel."));
        JSONObject reply = stored("subjectComments", "Agreed");
        assertEquals("sc1", reply.getString("replyTo"));
        assertEquals("Agreed//@Bob Martin:The puffer is great for travel.", reply.getString("message"));
    }

    @Test
    public void twoCommentsHeldByTheServerShowAsTwoRows() throws Exception {
        // Every write returns API error 1020, yet the test expects both comments to show, newest
        // first. So a comment answered with this code still goes into the list.
        server.route("moonshow/comment/write", call -> {
            throw new StandInServer.ApiError(1020, "");
        });
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        PostCommentsActivity screen = open("p1", "moonshow");
        screen.findViewById(R.id.text_show_input).performClick();
        send(screen, "First");
        waitFor(() -> "First".equals(adapter(screen).getItem(0).getMessage()));
        screen.findViewById(R.id.text_show_input).performClick();
        send(screen, "Second");
        waitFor(() -> "Second".equals(adapter(screen).getItem(0).getMessage()));
        assertEquals("Second", adapter(screen).getItem(0).getMessage());
        assertEquals("First", adapter(screen).getItem(1).getMessage());
    }

    @Test
    public void aCommentAcceptedWithoutARewardClosesTheInput() throws Exception {
        // An empty JSON object as the reply still counts as accepted: the input closes and its
        // text is cleared.
        server.route("moonshow/comment/write", call -> new JSONObject());
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        PostCommentsActivity screen = open("p1", "moonshow");
        screen.findViewById(R.id.text_show_input).performClick();
        send(screen, "Thanks");
        waitFor(() -> screen.findViewById(R.id.input_layout_first).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.input_layout_first).getVisibility());
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_input)).getText().toString());
    }

    @Test
    public void onesOwnCommentIsDeletedAfterConfirming() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        PostCommentsActivity screen = open("701", "subject");
        // The long press opens a dialog with a "Delete" entry. Clicking it opens a confirm dialog,
        // so getLatestDialog then returns that confirm dialog and its ok_btn.
        row(screen, "Any in petite sizes?").performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> row(screen, "Any in petite sizes?") == null);
        assertNull(row(screen, "Any in petite sizes?"));
        assertNull(stored("subjectComments", "Any in petite sizes?"));
        // The subject starts with two comments, so after the delete the section header built at
        // position 0 reads "(1)".
        assertEquals("(1)", ((TextView) adapter(screen).getHeaderView(0, null, rows(screen)).findViewById(R.id.news_command_num)).getText().toString());
    }

    @Test
    public void sendingAsksForTextAndForALogInOnAPost() throws Exception {
        // Nobody is logged in yet, so sending starts LoginActivity instead of posting.
        PostCommentsActivity screen = open("p1", "moonshow");
        send(screen, "Hello");
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        UserTestSupport.logIn("alice@example.com", "alice-pass");
        // The stored count is taken before the empty send. Settling afterwards gives any request
        // time to land, so an unchanged count shows that nothing was written.
        int count = server.list("msComments").size();
        send(screen, "");
        assertEquals("The commentary content cannot for empty!", ShadowToast.getTextOfLatestToast());
        UserTestSupport.settle();
        assertEquals(count, server.list("msComments").size());
    }
}
