/*
 * Tests the subject detail page for subject 701, opened from its link. It covers the header,
 * items, tags, comments, hot subjects, share count, favourite toggle, inline comments, replies,
 * deletion, comment paging, log-in prompts and the buy bar. open() waits until the item list has a
 * footer before returning. page() lays the decor view out 20000 pixels tall so that every list row
 * is built and find can search the whole page. Comment rows are found by their message text, and
 * the server's subjectComments list is matched by message prefix.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.find;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.moonshow.subject.SubjectDetailActivity;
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

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    /**
     * The same link is used three ways: sent as a plain view intent, resolved through the package
     * manager, and handed to DealNavigator.openScheme.
     */
    private static final String LINK = "belvonor://moonshow/subject?id=701";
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

    /** The subject page as its link opens it. */
    private static SubjectDetailActivity open() throws Exception {
        // setClass names the activity directly, so open does not rely on link resolution; the
        // first test checks resolution on its own.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).setClass(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class);
        SubjectDetailActivity screen = Robolectric.buildActivity(SubjectDetailActivity.class, link).setup().get();
        // Polls until the item list has at least one footer view before any test reads the page.
        waitFor(() -> ((ListView) screen.findViewById(R.id.sbuject_tiemlist)).getFooterViewsCount() > 0);
        return screen;
    }

    /** The page laid out tall enough for every row and footer of its list to be on screen. */
    private static View page(SubjectDetailActivity screen) {
        // Idling first applies queued main-thread updates before measuring. At 1920 pixels a
        // ListView would build only the rows that fit, and find would miss the rest.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    private static void send(SubjectDetailActivity screen, String text) {
        // send fails at once unless a tap has already made the input layout visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_layout).getVisibility());
        EditText input = screen.findViewById(R.id.edt_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static View commentRow(SubjectDetailActivity screen, String message) {
        TextView text = find(page(screen), message);
        // Going up two parents from the message TextView reaches the row view that holds
        // comment_reply and takes the long press. It returns null when the text is not on the
        // page.
        return text == null ? null : (View) text.getParent().getParent();
    }

    private JSONObject stored(String message) {
        for (Object o : server.list("subjectComments")) {
            // The prefix match finds a reply by its leading text even though the stored message
            // carries the quoted comment after it.
            if (((JSONObject) o).getString("message").startsWith(message)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void theSubjectShowsItsHeaderItemsTagsCommentsAndHotSubjects() throws Exception {
        // The link must resolve through the manifest to this activity before the page itself is
        // checked.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        assertEquals(SubjectDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SubjectDetailActivity screen = open();
        View page = page(screen);
        // Each string is looked up on one tall layout, and the string itself is the failure
        // message.
        for (String shown : new String[] {"Autumn coats under £100", "Five warm coats we liked this season.",
                "Wool blend overcoat", "Quilted puffer", "Coats", "Autumn", "2 shared", "Comments (2)",
                "The puffer is great for travel.", "Any in petite sizes?", "Kitchen gadgets that earn their space",
                "Favorite 1", "Share 2"}) {
            assertNotNull(shown, find(page, shown));
        }
        // Tapping a tag starts a search that carries the tag's text in its flagtagname extra.
        find(page, "Coats").performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("Coats", search.getStringExtra("flagtagname"));
        // Tapping a hot subject opens the subject page again, with 702 in EXTRA_SUBJECT_ID.
        find(page, "Kitchen gadgets that earn their space").performClick();
        assertEquals("702", shadowOf(screen).getNextStartedActivity().getStringExtra(SubjectDetailActivity.EXTRA_SUBJECT_ID));
    }

    @Test
    public void anInAppSubjectLinkOpensTheSubject() throws Exception {
        // openScheme is called from a plain activity, and the intent it starts is used to build
        // the subject page.
        Activity banner = Robolectric.buildActivity(Activity.class).setup().get();
        DealNavigator.openScheme(banner, LINK);
        SubjectDetailActivity screen = Robolectric.buildActivity(SubjectDetailActivity.class,
                shadowOf(banner).getNextStartedActivity()).setup().get();
        // This test does not use open(), so it polls for the title instead of for the list footer.
        waitFor(() -> find(page(screen), "Autumn coats under £100") != null);
        assertNotNull(find(page(screen), "Autumn coats under £100"));
    }

    @Test
    public void aShareOfTheSubjectIsCounted() throws Exception {
        SubjectDetailActivity screen = open();
        // The share button opens a popup, and position 7 of its share grid is clicked with no
        // view.
        screen.findViewById(R.id.layout_share).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) menu.getContentView().findViewById(R.id.share_grid)).performItemClick(null, 7, 7);
        // The first subject's count starts at 2 (shown as "2 shared") and the test expects it to
        // reach 3.
        JSONObject subject = (JSONObject) server.list("subjects").get(0);
        waitFor(() -> subject.getIntValue("shareUserCount") == 3);
        assertEquals(3, subject.getIntValue("shareUserCount"));
    }

    @Test
    public void favouriteTogglesOnTheServer() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        SubjectDetailActivity screen = open();
        TextView favorite = screen.findViewById(R.id.tv_favorite);
        // The first tap raises the count from 1 to 2 and adds 701 to user 1001's favourites; the
        // second tap brings both back.
        screen.findViewById(R.id.layout_favorite).performClick();
        waitFor(() -> "Favorite 2".equals(favorite.getText().toString()));
        assertEquals("Favorite 2", favorite.getText().toString());
        assertTrue(server.data.getJSONObject("subjectFavorites").getJSONArray("1001").contains("701"));

        screen.findViewById(R.id.layout_favorite).performClick();
        waitFor(() -> "Favorite 1".equals(favorite.getText().toString()));
        assertEquals("Favorite 1", favorite.getText().toString());
        assertFalse(server.data.getJSONObject("subjectFavorites").getJSONArray("1001").contains("701"));
    }

    @Test
    public void anInlineCommentIsShownCountedAndStored() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        SubjectDetailActivity screen = open();
        // The "Comment" text opens the input layout that send checks. Idling applies that change
        // first.
        find(page(screen), "Comment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        send(screen, "Bookmarked for winter");
        waitFor(() -> commentRow(screen, "Bookmarked for winter") != null);
        assertNotNull(commentRow(screen, "Bookmarked for winter"));
        // After sending, the stored author is 1001, the header count goes from 2 to 3, and the
        // input closes.
        assertEquals("1001", stored("Bookmarked for winter").getJSONObject("author").getString("id"));
        assertNotNull(find(page(screen), "Comments (3)"));
        assertEquals(View.GONE, screen.findViewById(R.id.input_layout).getVisibility());
    }

    @Test
    public void anInlineReplyNamesTheComment() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        SubjectDetailActivity screen = open();
        // The reply is built the same way as on the comment screen: the reply text, "//@", the
        // author name, ":" and the quoted message, with replyTo set to sc1.
        commentRow(screen, "The puffer is great for travel.").findViewById(R.id.comment_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@Bob Martin", ((EditText) screen.findViewById(R.id.edt_input)).getHint().toString());
        send(screen, "Agreed");
        waitFor(() -> commentRow(screen, "Agreed//@Bob Martin:The puffer is great for travel.") != null);
        assertNotNull(commentRow(screen, "Agreed//@Bob Martin:The puffer is great for travel."));
        assertEquals("sc1", stored("Agreed").getString("replyTo"));
    }

    @Test
    public void onesOwnInlineCommentIsDeletedAfterConfirming() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        SubjectDetailActivity screen = open();
        // Here the long press opens the confirm dialog directly, with no menu first as on the
        // comment screen.
        commentRow(screen, "Any in petite sizes?").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> commentRow(screen, "Any in petite sizes?") == null);
        assertNull(commentRow(screen, "Any in petite sizes?"));
        assertNull(stored("Any in petite sizes?"));
        // With one of the two comments deleted, the header reads "Comments (1)".
        assertNotNull(find(page(screen), "Comments (1)"));
    }

    @Test
    public void moreCommentsLoadPageByPage() throws Exception {
        // Ten more comments for 701 come first in the list, so the first page leaves out the
        // seeded "Any in petite sizes?".
        for (int i = 1; i <= 10; i++) {
            server.list("subjectComments").add(JSONObject.parseObject("{\"id\":\"x" + i + "\",\"subjectId\":\"701\",\"message\":\"Note "
                    + i + "\",\"author\":{\"id\":\"1002\",\"name\":\"Bob Martin\"},\"publishedTime\":1760020000}"));
        }
        SubjectDetailActivity screen = open();
        assertNull(find(page(screen), "Any in petite sizes?"));
        // After "More comments" is tapped, both seeded comments show and the button is gone, since
        // no comments remain to load.
        find(page(screen), "More comments").performClick();
        waitFor(() -> find(page(screen), "Any in petite sizes?") != null);
        assertNotNull(find(page(screen), "Any in petite sizes?"));
        assertNotNull(find(page(screen), "The puffer is great for travel."));
        assertNull(find(page(screen), "More comments"));
    }

    @Test
    public void favouriteAndCommentAskForALogIn() throws Exception {
        SubjectDetailActivity screen = open();
        // Without a log-in, both favourite and sending start LoginActivity, and no comment is
        // stored.
        screen.findViewById(R.id.layout_favorite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        find(page(screen), "Comment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        send(screen, "Hello");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(stored("Hello"));
    }

    @Test
    public void theBuyBarOpensTheGoodsWhenTheSubjectFailedToLoad() throws Exception {
        // The server is stopped before the page opens, so the subject load fails.
        server.stop();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).setClass(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class);
        SubjectDetailActivity screen = Robolectric.buildActivity(SubjectDetailActivity.class, link).setup().get();
        // Settling lets the failed request finish before the buy bar is tapped.
        UserTestSupport.settle();
        screen.findViewById(R.id.buy_layout).performClick();
        // The buy bar still opens the goods guide, using the id 701 taken from the link.
        assertEquals("701", shadowOf(screen).getNextStartedActivity().getStringExtra("key_single_product_guide_id"));
        // The server is started again so that tearDown has a running server to stop.
        server = StandInServer.start();
    }
}
