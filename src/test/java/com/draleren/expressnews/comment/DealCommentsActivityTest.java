/*
 * Robolectric tests drive DealCommentsActivity against the server from StandInServer.start(),
 * which is started fresh before each test and stopped after it. They check the rows the comment
 * adapter builds, the count in the title, posting, replies, likes, sharing and the order-show
 * list. The helpers reach the adapter behind the sticky-header list by reflection and turn each
 * row into a "pid/type:text" string, so a whole list can be compared as one string. waitFor polls
 * a condition while draining the main looper, which is where network replies are applied. Tests
 * that need a signed-in user call logIn before opening the screen, because the session it leaves
 * behind is what the screen reads when it sends.
 */
package com.draleren.expressnews.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.OrderShowLottery;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentItem;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.dealdetail.SpDetailActivity;
import com.draleren.expressnews.model.DealNavigator;
import com.mb.library.app.TestApp;
import com.mb.library.ui.widget.BottomToolbar;
import com.draleren.expressnews.album.PhotoWallActivity;
import com.draleren.expressnews.album.PhotoWallActivityTest;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.widget.ResizeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DealCommentsActivityTest {

    /**
     * Reassigned in aFailedRefreshStopsTheSpinner, which restarts the server, so tearDown stops
     * whichever instance is running last.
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
     * Polls up to 1000 times with a 20 ms sleep each, about 20 s in all, and returns quietly on
     * timeout, so the assertion that follows is what reports a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Replies are delivered through the main looper, so it has to be idled between checks
            // or the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The comment screen of deal 9001 as the deal page opens it, its first pages in. */
    private DealCommentsActivity openDeal(Intent extras) throws InterruptedException {
        // The caller's extras are added last, so a test can add keys such as isDetail or
        // topGroupId on top of the deal type and id.
        Intent intent = new Intent(app, DealCommentsActivity.class).putExtra("type", "deal").putExtra("dealId", "9001").putExtras(extras);
        DealCommentsActivity activity = Robolectric.buildActivity(DealCommentsActivity.class, intent).setup().get();
        // Waits for rows and for section 1 to report a non-"0" count, so both the first group and
        // the newest group have loaded. Section counts are compared as strings.
        waitFor(() -> adapter(activity, R.id.stickylist).getCount() > 0 && !adapter(activity, R.id.stickylist).getSectionCount(1).equals("0"));
        // Lets the outstanding requests finish and then applies their callbacks, so the test reads
        // a settled list.
        TestApp.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static CommentListAdapter adapter(Activity activity, int listId) {
        // the list wraps the screen's adapter in the library's expandable one
        return ReflectionHelpers.getField(((StickyListHeadersListView) activity.findViewById(listId)).getAdapter(), "mInnerAdapter");
    }

    /** Each row as type:text, e.g. "1:Battery lasts weeks." for a comment, "4:View all 2 replies" for more replies. */
    private static List<String> rows(Activity activity, int listId) {
        // Type 1 rows take the text of the group's top comment, type 3 rows the child reply's
        // message, and other types the text drawn in their view.
        CommentListAdapter adapter = adapter(activity, listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CommentItem item = adapter.getItem(i);
            String text;
            if (item.getType() == 1) {
                text = item.getParent().topComment.msg;
            } else if (item.getType() == 3) {
                text = item.getChild().msg;
            } else {
                // Types 4 and others keep no message in the item, so a view is built and its label
                // read: item_content for type 4, afoottext otherwise.
                text = ((TextView) row(activity, listId, i).findViewById(item.getType() == 4 ? R.id.item_content : R.id.afoottext)).getText().toString();
            }
            // In these tests pid 0 marks rows of the first section and 1 rows of the newest
            // section, e.g. "1/1:Battery lasts weeks.".
            rows.add(item.getPid() + "/" + item.getType() + ":" + text);
        }
        return rows;
    }

    private static View row(Activity activity, int listId, int position) {
        // Builds a new, unattached view each time (convertView is null), so a click on it runs the
        // listeners that the adapter set for that position.
        return adapter(activity, listId).getView(position, null, activity.findViewById(listId));
    }

    private static int position(Activity activity, String row) {
        // Returns -1 when no row has this exact string.
        return rows(activity, R.id.stickylist).indexOf(row);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_hint_text)).getText().toString();
    }

    private void logIn(String email, String password) throws InterruptedException {
        // Signs in through the real login screen, so the app's session holds the user for screens
        // opened later in the same test.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // If the login never finishes, waitFor times out silently and the test goes on without a
        // session.
        waitFor(login::isFinishing);
    }

    /**
     * Returns the first comment the server stored with this exact message, or null when none was
     * stored. Tests use null to show that a send did not happen.
     */
    private JSONObject storedComment(String msg) {
        for (Object o : server.list("comments")) {
            if (msg.equals(((JSONObject) o).getString("msg"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The keyboard opening then closing, as the screen's root sees it: it shrinks and grows back. */
    private static void closeKeyboard(Activity activity) {
        ResizeLayout root = activity.findViewById(R.id.main_layout);
        // The first layout shrinks the root by 300 px, as an open keyboard would. The second uses
        // the now-smaller height plus 300, which restores the original size.
        root.layout(0, 0, root.getWidth(), root.getHeight() - 300);
        root.layout(0, 0, root.getWidth(), root.getHeight() + 300);
    }

    @Test
    public void readsHotAndNewestGroupsPagesTheNewestAndFoldsReplies() throws Exception {
        DealCommentsActivity activity = openDeal(new Intent());
        CommentListAdapter adapter = adapter(activity, R.id.stickylist);
        // The title joins the total comment count with "Comments", with no space between them.
        assertEquals("9Comments", title(activity));
        // The first section holds 2 groups and the newest section holds 9 comments.
        assertEquals("2", adapter.getSectionCount(0));
        assertEquals("9", adapter.getSectionCount(1));
        List<String> rows = rows(activity, R.id.stickylist);
        // The first hot group shows its comment, one reply and a "View all 2 replies" row. Then
        // come the second hot comment and the newest section.
        assertEquals("[0/1:Bought one last year, the screen is great., 0/3:Yes, adjustable., 0/4:View all 2 replies, "
                + "0/1:Lowest price I have seen., 1/1:Battery lasts weeks.]", rows.subList(0, 5).toString());

        // reaching the end of the list asks for the next newest page
        activity.onScroll(null, 0, adapter.getCount(), adapter.getCount());
        waitFor(() -> rows(activity, R.id.stickylist).contains("1/1:Lowest price I have seen."));
        // All nine newest comments are listed only after the second page has arrived.
        assertEquals(9, rows(activity, R.id.stickylist).stream().filter(r -> r.startsWith("1/")).count());

        // Row 2 is "View all 2 replies". Clicking it loads the group's replies, so one more reply
        // is inserted and the toggle moves to row 3 as "Hide replies".
        row(activity, R.id.stickylist, 2).performClick();
        waitFor(() -> rows(activity, R.id.stickylist).contains("0/3:Does it have warm light?"));
        assertEquals("[0/1:Bought one last year, the screen is great., 0/3:Does it have warm light?, 0/3:Yes, adjustable., 0/4:Hide replies]",
                rows(activity, R.id.stickylist).subList(0, 4).toString());
        // Clicking "Hide replies" folds the group back to a single reply, and the toggle returns
        // to row 2.
        row(activity, R.id.stickylist, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/4:View all 2 replies", rows(activity, R.id.stickylist).get(2));
    }

    @Test
    public void detailModeShowsOneGroupAndAGivenGroupOpensWithItsReplies() throws Exception {
        // isDetail with commentId "1" shows only that group, titled "Comment Detail". Here its
        // rows carry pid 1.
        DealCommentsActivity detail = openDeal(new Intent().putExtra("isDetail", true).putExtra("commentId", "1"));
        assertEquals("Comment Detail", title(detail));
        assertEquals("[1/1:Bought one last year, the screen is great., 1/3:Yes, adjustable., 1/4:View all 2 replies]", rows(detail, R.id.stickylist).toString());
        // In detail mode the input placeholder is addressed to the group's author.
        assertEquals("回复 Alice Chen ...", ((TextView) detail.findViewById(R.id.text_show_input)).getText().toString());
        // The header shows the deal's full title followed by its price.
        assertTrue(((TextView) detail.findViewById(R.id.adv_content)).getText().toString().startsWith("Amazon Kindle Paperwhite 16GB $99.99"));

        // topGroupId opens the normal two-section screen, but with that group's replies already
        // expanded.
        DealCommentsActivity scrolled = openDeal(new Intent().putExtra("topGroupId", "1"));
        waitFor(() -> rows(scrolled, R.id.stickylist).contains("0/3:Does it have warm light?"));
        assertTrue(rows(scrolled, R.id.stickylist).contains("0/4:Hide replies"));
    }

    @Test
    public void aGuestLogsInFirstThenTheCommentIsPostedAndListed() throws Exception {
        DealCommentsActivity activity = openDeal(new Intent());
        // The placeholder opens the real input panel, and the text and send button live in that
        // panel.
        activity.findViewById(R.id.text_show_input).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_input_view).getVisibility());
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Great deal");
        activity.findViewById(R.id.send_btn).performClick();
        // A guest's send starts LoginActivity instead of posting.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        logIn("alice@example.com", "alice-pass");
        // The login result is handed back to the waiting screen, after which a second send goes
        // through.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Great deal");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> rows(activity, R.id.stickylist).contains("1/1:Great deal"));

        // The stored comment carries the id of the account signed in above.
        assertEquals("1001", storedComment("Great deal").getString("userId"));
        // A new top-level comment raises both the title count and the newest section count from 9
        // to 10.
        assertEquals("10Comments", title(activity));
        assertEquals("10", adapter(activity, R.id.stickylist).getSectionCount(1));
        // The input panel is hidden after a successful post.
        assertEquals(View.GONE, activity.findViewById(R.id.comment_input_view).getVisibility());
        // The reward is shown in a toast with a custom view, not as toast text.
        TextView points = ShadowToast.getLatestToast().getView().findViewById(R.id.reward_score);
        assertEquals("Points +1", points.getText().toString());
    }

    @Test
    public void aSessionTheServerRefusesSendsToLogin() throws Exception {
        logIn("alice@example.com", "alice-pass");
        // Replaces the stored user key with one the server refuses, while the login state stays in
        // place.
        UserSession.setUserKey(app, "expired");
        DealCommentsActivity activity = openDeal(new Intent());
        activity.findViewById(R.id.text_show_input).performClick();
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Hello");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The refusal starts the login screen for a result with request code 101, and nothing
        // reaches the server.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(null, storedComment("Hello"));
    }

    @Test
    public void repliesKeepADraftPerTargetAndCarryImages() throws Exception {
        logIn("alice@example.com", "alice-pass");
        DealCommentsActivity activity = openDeal(new Intent());
        int lowest = position(activity, "0/1:Lowest price I have seen.");
        // Clicking a comment row opens a reply to it, with the comment quoted above the input.
        row(activity, R.id.stickylist, lowest).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.comment_quote_text)).getText().toString().contains("Lowest price I have seen."));
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Agreed");
        // When the keyboard closes, the draft is mirrored into the placeholder text.
        closeKeyboard(activity);
        assertEquals("Agreed", ((TextView) activity.findViewById(R.id.text_show_input)).getText().toString());

        // Row 0 is a different target, so its draft is empty. Going back to the first row brings
        // "Agreed" back, so drafts are kept per target.
        row(activity, R.id.stickylist, 0).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.comment_edit)).getText().toString());
        row(activity, R.id.stickylist, lowest).performClick();
        assertEquals("Agreed", ((EditText) activity.findViewById(R.id.comment_edit)).getText().toString());

        // A small non-empty file, so reading it for upload succeeds.
        File image = File.createTempFile("order", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        activity.findViewById(R.id.comment_image_btn).performClick();
        Intent photoWall = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The photo picker is asked for up to 4 pictures.
        assertEquals(4, photoWall.getIntExtra("PICK_NUM", 0));
        closeKeyboard(activity);
        // The picker returns its paths under "imagepath", and each path becomes one thumbnail in
        // comment_images_layout.
        shadowOf(activity).receiveResult(photoWall, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imagepath", paths));
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.comment_images_layout)).getChildCount());
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> storedComment("Agreed") != null && rows(activity, R.id.stickylist).contains("0/3:Agreed"));

        JSONObject stored = storedComment("Agreed");
        // replyTo is the server id of the quoted comment, and the image travels inline as a base64
        // JPEG data URI.
        assertEquals("4", stored.getString("replyTo"));
        assertEquals(1, stored.getJSONArray("images").size());
        assertTrue(stored.getJSONArray("images").getString(0).startsWith("data:image/jpeg;base64,"));
        // The new reply sits at lowest + 1, so the footer moves to lowest + 2 and reads "View all
        // 1 replies".
        assertEquals("0/4:View all 1 replies", rows(activity, R.id.stickylist).get(lowest + 2));

        // a reply to that reply counts once more
        row(activity, R.id.stickylist, lowest + 1).performClick();
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Me too");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> rows(activity, R.id.stickylist).contains("0/3:Me too"));
        assertEquals("[0/3:Me too, 0/3:Agreed, 0/4:View all 2 replies]", rows(activity, R.id.stickylist).subList(lowest + 1, lowest + 4).toString());
    }

    @Test
    public void aCommentWhosePhotoCannotBeReadIsNotSentWithoutIt() throws Exception {
        logIn("alice@example.com", "alice-pass");
        DealCommentsActivity activity = openDeal(new Intent());
        activity.findViewById(R.id.text_show_input).performClick();
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Look at this");
        // An empty file that is deleted after it is picked, so reading it fails at send time.
        File image = File.createTempFile("order", ".jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        activity.findViewById(R.id.comment_image_btn).performClick();
        Intent photoWall = shadowOf(activity).getNextStartedActivityForResult().intent;
        closeKeyboard(activity);
        shadowOf(activity).receiveResult(photoWall, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imagepath", paths));
        image.delete();

        activity.findViewById(R.id.send_btn).performClick();
        // There is no visible change to wait for, so the test waits for pending requests and idles
        // the looper, then checks that nothing was stored.
        TestApp.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(storedComment("Look at this"));
    }

    @Test
    public void pickedCommentPhotosComeBack() throws Exception {
        // Reuses the photo wall test's setup to provide the device's pictures.
        new PhotoWallActivityTest().setUp(); // the device's pictures p0, p1, p2
        DealCommentsActivity activity = openDeal(new Intent());
        activity.findViewById(R.id.text_show_input).performClick();
        activity.findViewById(R.id.comment_image_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, pick).setup().get();
        GridView grid = wall.findViewById(R.id.photo_wall_grid);
        // Selects grid positions 1 and 2 before confirming.
        grid.getAdapter().getView(1, null, grid).performClick();
        grid.getAdapter().getView(2, null, grid).performClick();
        wall.findViewById(R.id.btn_ok).performClick();
        assertTrue(wall.isFinishing());

        // Passes the wall's own result code and intent back, just as the system would.
        shadowOf(activity).receiveResult(pick, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.comment_images_layout)).getChildCount());
    }

    @Test
    public void likeAndUnlikeChangeTheCountInBothSectionsAndOnTheServer() throws Exception {
        logIn("alice@example.com", "alice-pass");
        DealCommentsActivity activity = openDeal(new Intent());
        // Loads the newest section, so the first hot comment also appears there.
        activity.onScroll(null, 0, 1, 1);
        // Requiring a position above 0 makes sure the newest-section copy is found, not the hot
        // copy at row 0.
        waitFor(() -> position(activity, "1/1:Bought one last year, the screen is great.") > 0);
        int newest = position(activity, "1/1:Bought one last year, the screen is great.");
        // Liking the hot copy moves the count from 3 to 4 in both copies and on the server's first
        // comment.
        row(activity, R.id.stickylist, 0).findViewById(R.id.item_good_btn).performClick();
        waitFor(() -> "4".equals(((TextView) row(activity, R.id.stickylist, newest).findViewById(R.id.txt_good)).getText().toString()));
        assertEquals("4", ((TextView) row(activity, R.id.stickylist, 0).findViewById(R.id.txt_good)).getText().toString());
        assertEquals(4, server.list("comments").getJSONObject(0).getIntValue("likeNum"));

        // Unliking from the newest copy brings both copies and the server back to 3.
        row(activity, R.id.stickylist, newest).findViewById(R.id.item_good_btn).performClick();
        waitFor(() -> "3".equals(((TextView) row(activity, R.id.stickylist, 0).findViewById(R.id.txt_good)).getText().toString()));
        assertEquals(3, server.list("comments").getJSONObject(0).getIntValue("likeNum"));
    }

    /** The deal page hands over its detail; a deal with an order-show lottery offers the order-show list. */
    private static DealDetail kindle() {
        DealDetail deal = new DealDetail();
        deal.dealId = "9001";
        deal.title = "Kindle Paperwhite 16GB";
        deal.fullTitle = "Amazon Kindle Paperwhite 16GB";
        deal.referUrl = "http://deals.example/deal/9001";
        deal.imgUrl = "";
        deal.commentDisabled = "false";
        // A non-null orderShowLottery is what makes the order-show toggle, layout_only, appear.
        deal.orderShowLottery = new OrderShowLottery();
        deal.orderShowLottery.title = "Show your order, win a gift card";
        return deal;
    }

    @Test
    public void onlyOrderShowsArePagedInTheirOwnList() throws Exception {
        Intent intent = new Intent(app, DealCommentsActivity.class).putExtra("type", "deal").putExtra("dealId", "9001")
                .putExtra("DealDetail", kindle());
        DealCommentsActivity activity = Robolectric.buildActivity(DealCommentsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_only).getVisibility());
        // The toggle shows the second list, ptrlayout2 and stickylist2, which pages only order
        // shows. The title then counts them: "1Comments".
        activity.findViewById(R.id.layout_only).performClick();
        waitFor(() -> adapter(activity, R.id.stickylist2).getCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ptrlayout2).getVisibility());
        assertEquals("[0/1:Arrived in two days, here it is.]", rows(activity, R.id.stickylist2).toString());
        assertEquals("1Comments", title(activity));
    }

    @Test
    public void openedOnOrderShowsOnlyTheOrderShowListLoadsItsFirstPage() throws Exception {
        Intent intent = new Intent(app, DealCommentsActivity.class).putExtra("type", "deal").putExtra("dealId", "9001")
                .putExtra("DealDetail", kindle()).putExtra("isOnlyShowOrder", true);
        DealCommentsActivity activity = Robolectric.buildActivity(DealCommentsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ptrlayout2).getVisibility());
        waitFor(() -> adapter(activity, R.id.stickylist2).getCount() > 0);
        assertEquals("[0/1:Arrived in two days, here it is.]", rows(activity, R.id.stickylist2).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDealScreenOpensItsCommentsWithOnlyOrderShowsBesideTheTitle() throws Exception {
        // deal 9001 of the comment targets, with its order-show lottery, among the listed deals
        server.list("homeDeals").add(((JSONObject) server.list("commentTargets").get(0)).getJSONObject("deal"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DealNavigator.openDeal(home, "9001", null);
        DealDetailActivity deal = Robolectric.buildActivity(DealDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView entry = deal.findViewById(R.id.deal_detail_comments);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        // The deal page shows the comment entry only once the deal has loaded, with its count of
        // 9.
        assertEquals("Comments 9", entry.getText().toString());
        entry.performClick();
        DealCommentsActivity activity = Robolectric.buildActivity(DealCommentsActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        assertEquals("9Comments", title(activity));
        // The title ends at or before the point where the order-show toggle begins.
        assertTrue(activity.findViewById(R.id.title_hint_text).getRight() <= activity.findViewById(R.id.layout_only).getLeft());

        activity.findViewById(R.id.layout_only).performClick();
        waitFor(() -> adapter(activity, R.id.stickylist2).getCount() > 0);
        assertEquals("[0/1:Arrived in two days, here it is.]", rows(activity, R.id.stickylist2).toString());
    }

    @Test
    public void aListedDealsCommentsKeepItsWordsAndItsShareAfterAPull() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A deal opened from the listed deals, not from a DealDetail extra.
        DealNavigator.openDeal(home, "d1001", null);
        DealDetailActivity deal = Robolectric.buildActivity(DealDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView entry = deal.findViewById(R.id.deal_detail_comments);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        DealCommentsActivity activity = Robolectric.buildActivity(DealCommentsActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        String words = "Amazon Sony WH-1000XM5 noise cancelling headphones";
        TextView header = activity.findViewById(R.id.adv_content);
        assertTrue(header.getText().toString(), header.getText().toString().startsWith(words));

        // A comment added on the server after the screen opened, which only a refresh can show.
        server.list("comments").add(JSON.parseObject("{\"id\":\"903\",\"groupId\":\"903\",\"type\":\"deal\",\"targetId\":\"d1001\","
                + "\"msg\":\"Comfy\",\"userId\":\"1002\",\"likeNum\":0,\"images\":[]}"));
        ((PtrFrameLayout) activity.findViewById(R.id.ptrlayout)).autoRefresh(true);
        waitFor(() -> rows(activity, R.id.stickylist).contains("1/1:Comfy"));
        // The deal header stays visible and keeps its words after the pull refresh.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_adv_deal).getVisibility());
        assertTrue(header.getText().toString(), header.getText().toString().startsWith(words));
        activity.findViewById(R.id.layout_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((GridView) popup.getContentView().findViewById(R.id.share_grid)).performItemClick(null, 7, 7);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://deals.example/deal/d1001\n" + words, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The comments of a single product as its page's comment button opens them. */
    private DealCommentsActivity openProductComments(String id) throws InterruptedException {
        // Opens the product page the way the app does, then taps the toolbar item tagged 16 on it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DealNavigator.openSingleProduct(home, id);
        SpDetailActivity page = Robolectric.buildActivity(SpDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The toolbar is used only after the title is filled in, which means the product detail
        // has loaded.
        waitFor(() -> title(page).length() > 0);
        ((BottomToolbar) page.findViewById(R.id.bottom_toolbar)).findViewWithTag(16).performClick();
        return Robolectric.buildActivity(DealCommentsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private void addProductComment(String id, String msg) {
        // Each comment is its own group because groupId equals id. msg is placed into the JSON
        // unescaped, so it must not contain quotes.
        server.list("comments").add(JSON.parseObject("{\"id\":\"" + id + "\",\"groupId\":\"" + id + "\",\"type\":\"sp\",\"targetId\":\"7001\","
                + "\"msg\":\"" + msg + "\",\"userId\":\"1002\",\"likeNum\":0,\"images\":[]}"));
    }

    @Test
    public void aPullOnAProductsCommentsLoadsTheNewest() throws Exception {
        addProductComment("901", "Great fit");
        DealCommentsActivity activity = openProductComments("7001");
        assertEquals("[1/1:Great fit]", rows(activity, R.id.stickylist).toString());
        addProductComment("902", "Runs small");
        ((PtrFrameLayout) activity.findViewById(R.id.ptrlayout)).autoRefresh(true);
        waitFor(() -> rows(activity, R.id.stickylist).size() == 2);
        // After the pull, the newest comment comes first and the title counts 2.
        assertEquals("[1/1:Runs small, 1/1:Great fit]", rows(activity, R.id.stickylist).toString());
        assertEquals("2Comments", title(activity));
    }

    @Test
    public void aProductsSevenCommentsAllShowOnceTheNextPageIsIn() throws Exception {
        for (int i = 1; i <= 7; i++) {
            // Adds seven comments with ids 901 to 907 on product 7001.
            addProductComment("90" + i, "Comment " + i);
        }
        DealCommentsActivity activity = openProductComments("7001");
        int count = adapter(activity, R.id.stickylist).getCount();
        // Asks for the page after the first one. "Comment 1", the oldest, is what proves that page
        // arrived.
        activity.onScroll(null, 0, count, count);
        waitFor(() -> rows(activity, R.id.stickylist).contains("1/1:Comment 1"));
        assertEquals("[1/1:Comment 7, 1/1:Comment 6, 1/1:Comment 5, 1/1:Comment 4, 1/1:Comment 3, 1/1:Comment 2, 1/1:Comment 1]",
                rows(activity, R.id.stickylist).toString());
    }

    @Test
    public void sharingCopiesTheDealLinkAndTextMessagesIt() throws Exception {
        Intent intent = new Intent(app, DealCommentsActivity.class).putExtra("type", "deal").putExtra("dealId", "9001")
                .putExtra("DealDetail", kindle());
        DealCommentsActivity activity = Robolectric.buildActivity(DealCommentsActivity.class, intent).setup().get();
        activity.findViewById(R.id.layout_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.share_grid);
        // Item 7 copies the link and full title to the clipboard.
        grid.performItemClick(null, 7, 7);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://deals.example/deal/9001\nAmazon Kindle Paperwhite 16GB", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.layout_share).performClick();
        // Item 8 starts an SMS with the same text under "sms_body".
        grid.performItemClick(null, 8, 8);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("http://deals.example/deal/9001\nAmazon Kindle Paperwhite 16GB", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aLongPressCopiesTheCommentsText() throws Exception {
        DealCommentsActivity activity = openDeal(new Intent());
        int battery = position(activity, "1/1:Battery lasts weeks.");
        View view = row(activity, R.id.stickylist, battery);
        // A long press opens a popup, and its copy button puts the comment's message on the
        // clipboard and closes the popup.
        view.performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.copy_text_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Battery lasts weeks.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        DealCommentsActivity activity = openDeal(new Intent());
        // With the server stopped, the refresh request fails.
        server.stop();
        PtrFrameLayout ptr = activity.findViewById(R.id.ptrlayout);
        ptr.autoRefresh(true);
        assertTrue(ptr.isRefreshing());
        // the header stays up at least its minimum time, so the clock is moved on while waiting
        for (int i = 0; i < 1000 && ptr.isRefreshing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(ptr.isRefreshing());
        // The list still has its adapter after the failure.
        assertNotNull(adapter(activity, R.id.stickylist));
        // Restarted so that tearDown has a running server to stop.
        server = StandInServer.start();
    }
}
