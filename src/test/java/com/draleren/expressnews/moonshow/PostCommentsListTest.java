/*
 * Checks the comment list of a single post, opened with a MoonShow extra that carries only the id
 * p1, against the server, with the user logged in before each test. Writing goes from the title
 * bar's right button to a WriteActivity started for a result. The test builds that activity from
 * the captured intent, submits it, then passes its result code and intent back to the list, and
 * the list reloads. The second test adds enough comments for a second page, scrolls to the end to
 * load it, and checks that a later write reloads just the first page.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.layOut;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.main.MoonShowListOfCommandActivity;
import com.draleren.expressnews.user.UserTestSupport;
import com.draleren.expressnews.write.WriteActivity;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostCommentsListTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Logging in here covers both tests, so the title button opens the writer and the comment
        // with id mc2 counts as one's own for deletion.
        UserTestSupport.logIn("alice@example.com", "alice-pass");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ListView list(MoonShowListOfCommandActivity screen) {
        return screen.findViewById(R.id.pull_refresh_notification_list);
    }

    @Test
    public void commentsShowAWrittenOneComesBackAndOnesOwnCanBeDeleted() throws Exception {
        MoonShow post = new MoonShow();
        post.setId("p1");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MoonShowListOfCommandActivity.class).putExtra("moonshow", post);
        ActivityController<MoonShowListOfCommandActivity> controller = Robolectric.buildActivity(MoonShowListOfCommandActivity.class, start).setup();
        MoonShowListOfCommandActivity screen = controller.get();
        // The list loads after setup, so the test polls until a seeded comment is shown before
        // reading the rows.
        waitFor(() -> rowTexts(list(screen)).contains("Love the grey one!"));
        assertTrue(rowTexts(list(screen)).contains("Thanks, it was half price."));

        // write: the title button opens the write screen, whose result reloads the list
        ((TopTitleView) screen.findViewById(R.id.top_title)).rightView.performClick();
        // The write screen receives the post id through its "id" extra.
        Intent write = shadowOf(screen).getNextStartedActivity();
        assertEquals("p1", write.getStringExtra("id"));
        WriteActivity writer = Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.input)).setText("Which size did you get?");
        ((TopTitleView) writer.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(writer::isFinishing);
        // receiveResult is given the same intent that started the writer, so Robolectric can match
        // it to the request the list made.
        shadowOf(screen).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        waitFor(() -> rowTexts(list(screen)).contains("Which size did you get?"));

        // delete one's own comment: long press, "删除", confirm
        int own = -1;
        // Footer rows are excluded because their items are not comments. The loop keeps the last
        // position whose id is mc2.
        for (int i = 0; i < list(screen).getCount() - list(screen).getFooterViewsCount(); i++) {
            if ("mc2".equals(((Comment) list(screen).getItemAtPosition(i)).getId())) {
                own = i;
            }
        }
        // A long press on a row built from the adapter opens a PopupWindow whose content is a
        // ListView menu. Position 1 is clicked, and then the confirm dialog's ok button.
        list(screen).getAdapter().getView(own, null, list(screen)).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        assertTrue(rowTexts(menu).contains("删除"));
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Polls until the deleted comment's text is gone from the rows, then checks that mc2 is
        // gone from the server's data too.
        waitFor(() -> !rowTexts(list(screen)).contains("Thanks, it was half price."));
        assertFalse(server.data.getJSONArray("msComments").toJSONString().contains("mc2"));
    }

    @Test
    public void aCommentWrittenAfterTheSecondPageReloadsTheFirstPageOnce() throws Exception {
        // The 22 extra comments for p1 share one publishedTime. "Note 22" arrives on the first
        // page, and the seeded comments only come with the second.
        for (int i = 1; i <= 22; i++) {
            server.list("msComments").add(JSONObject.parseObject("{\"id\":\"n" + i + "\",\"postId\":\"p1\",\"message\":\"Note "
                    + i + "\",\"author\":{\"id\":\"1002\",\"name\":\"Bob Martin\"},\"publishedTime\":1760020000}"));
        }
        MoonShow post = new MoonShow();
        post.setId("p1");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MoonShowListOfCommandActivity.class).putExtra("moonshow", post);
        MoonShowListOfCommandActivity screen = Robolectric.buildActivity(MoonShowListOfCommandActivity.class, start).setup().get();
        ListView list = list(screen);
        waitFor(() -> rowTexts(list).contains("Note 22"));
        // Selecting the last row and laying out the decor view updates which positions are
        // visible. The idle scroll state is then passed to the screen's listener by hand to
        // trigger the next page.
        list.setSelection(list.getCount() - 1);
        layOut(screen.getWindow().getDecorView());
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rowTexts(list).contains("Love the grey one!"));

        ((TopTitleView) screen.findViewById(R.id.top_title)).rightView.performClick();
        Intent write = shadowOf(screen).getNextStartedActivity();
        WriteActivity writer = Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.input)).setText("Which size did you get?");
        ((TopTitleView) writer.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(writer::isFinishing);
        shadowOf(screen).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        waitFor(() -> rowTexts(list).contains("Which size did you get?"));
        // After the write, the list holds exactly 20 comment rows with footers left out. The
        // reload replaced both loaded pages with one fresh first page instead of adding to them.
        assertEquals(20, list.getCount() - list.getFooterViewsCount());
    }
}
