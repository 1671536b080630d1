/*
 * Tests MyArticlesActivity, the logged-in user's article list, covering paging, preview, delete
 * with confirm, edit, the empty state and the guest case. Visible rows are read by laying out the
 * decor view at a fixed 480×400 px, so that the RecyclerView attaches child views. Rows that may
 * be off screen are read by creating and binding view holders straight from the adapter. Action
 * sheets and confirm dialogs are reached through ShadowDialog.getLatestDialog, so each act or
 * confirm works on whichever dialog was shown last.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.shoppingguide.editarticle.EditArticleActivity;
import com.draleren.expressnews.user.usercreate.MyArticlesActivity;
import com.draleren.expressnews.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyArticlesActivityTest {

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
     * The adapter's last item is a footer row (see footer), so waiting for more than one item
     * means at least one article has arrived. The layout step then gives row and act real child
     * views to use.
     */
    private Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(MyArticlesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layout(screen);
        return screen;
    }

    /**
     * getChildAt in row and act indexes attached children, not adapter positions. They only match
     * positions after the list is scrolled to the top and laid out again here.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 400);
    }

    private static String row(Activity screen, int index) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The index is a child index, so it equals the adapter position only while the list sits
        // at its top.
        return ((TextView) list.getChildAt(index).findViewById(R.id.user_item_title)).getText().toString();
    }

    /** Taps the row and the action sheet's button with the label. */
    private static void act(Activity screen, int index, String action) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.getChildAt(index).performClick();
        // The sheet's buttons are taken to be the direct children of the first view in the latest
        // dialog's content frame. Every child is cast to Button, so any other kind of child would
        // throw ClassCastException.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (action.equals(((Button) sheet.getChildAt(i)).getText().toString())) {
                sheet.getChildAt(i).performClick();
                return;
            }
        }
        // No button has the label, so the test fails here rather than tapping nothing.
        throw new AssertionError("no action " + action);
    }

    /**
     * Works on the most recent dialog, so it must directly follow the tap that opened the confirm
     * dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void listPagesPreviewsAndDeletesWithConfirm() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals("My Articles", ((TextView) screen.findViewById(R.id.myarticle_title)).getText().toString());
        // Eleven items are ten articles plus the footer row. Scrolling past the end then loads the
        // rest, and thirteen is twelve articles plus the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
        // Returning to the top and laying out again makes child indices 0 and 1 match the first
        // two articles before act uses them.
        list.scrollToPosition(0);
        layout(screen);

        act(screen, 0, "Review");
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://www.example.com/guide/a1", preview.getStringExtra("url"));

        // Deleting Guide 2 at index 1 asks for confirmation first. After the delete toast shows,
        // Guide 3 moves up into that slot, and the server's list holds 11 entries.
        act(screen, 1, "Delete");
        confirm();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        layout(screen);
        assertEquals("Guide 3", row(screen, 1));
        assertEquals(11, server.list("ucArticles").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFirstPageThatFitsTheScreenStillLoadsTheNextAndEachArticleShowsOnceInOrder() throws Exception {
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            // Guides 1–12 already exist on the server, so only 13–23 are added, all for user 1001.
            // The expected list still names all 23.
            if (i > 12) {
                server.list("ucArticles").add(JSONObject.parseObject("{\"userId\":\"1001\",\"id\":\"a" + i
                        + "\",\"title\":\"Guide " + i + "\",\"state\":4,\"platform\":1}"));
            }
            all.add("Guide " + i);
        }
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = Robolectric.buildActivity(MyArticlesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> {
            list.scrollBy(0, 2000);
            return list.getAdapter().getItemCount() > 1 && "No more articles".equals(footer(list));
        });
        List<String> titles = new ArrayList<>();
        // Binding fresh holders reads positions that are off screen too. The loop stops one short
        // of the end so that the footer is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.user_item_title)).getText().toString());
        }
        assertEquals(all, titles);
    }

    /**
     * Binds the last position, whose item view is itself the TextView that carries the footer
     * text.
     */
    private static String footer(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(last));
        list.getAdapter().bindViewHolder(holder, last);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void editOpensTheEditorAndTheSavedDraftShowsInTheList() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open();
        // Editing row 0 starts the editor at once. Editing row 1 starts nothing until a confirm
        // dialog is accepted, and then it opens with article id a2.
        act(screen, 0, "Edit");
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("a1", edit.getStringExtra("articleId"));

        act(screen, 1, "Edit");
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
        confirm();
        assertEquals("a2", shadowOf(screen).getNextStartedActivity().getStringExtra("articleId"));

        // The editor is built from the intent captured for a1, not a2, and it waits until the
        // title has loaded before changing it.
        Activity editor = Robolectric.buildActivity(EditArticleActivity.class, edit).setup().get();
        EditText title = editor.findViewById(R.id.edit_article_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Guide 1", title.getText().toString());
        title.setText("Guide 1, revised");
        editor.findViewById(R.id.edit_article_save).performClick();
        waitFor(editor::isFinishing);
        // The layout runs again on every poll, because row reads child views that only update
        // after a layout.
        waitFor(() -> {
            layout(screen);
            return "Guide 1, revised".equals(row(screen, 0));
        });
        assertEquals("Guide 1, revised", row(screen, 0));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListOffersANewArticleAndAGuestIsSentToLogIn() throws Exception {
        // With no session, the loading bar shows a button that opens LoginActivity.
        Activity guest = Robolectric.buildActivity(MyArticlesActivity.class).setup().get();
        View loadingBar = guest.findViewById(R.id.custom_loading_bar);
        // findButton runs again on each poll because the button appears only once loading has
        // finished.
        waitFor(() -> findButton(loadingBar) != null && findButton(loadingBar).getVisibility() == View.VISIBLE);
        findButton(loadingBar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Bob has no articles, so the bar shows a button that opens EditArticleActivity for a new
        // article.
        UserTestSupport.logIn("bob@example.com", "bob-pass");
        Activity screen = Robolectric.buildActivity(MyArticlesActivity.class).setup().get();
        View bar = screen.findViewById(R.id.custom_loading_bar);
        waitFor(() -> findButton(bar) != null && findButton(bar).getVisibility() == View.VISIBLE);
        assertEquals("写文章", findButton(bar).getText().toString());
        findButton(bar).performClick();
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditArticleActivity.class.getName(), create.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(EditArticleActivity.class, create).setup().get();
        ((EditText) editor.findViewById(R.id.edit_article_title)).setText("My first guide");
        editor.findViewById(R.id.edit_article_publish).performClick();
        waitFor(editor::isFinishing);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The same screen instance picks up the published article without being rebuilt.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(screen);
        assertEquals("My first guide", row(screen, 0));
        // Reads the first entry of the server's ucArticles list and expects a state of 16.
        JSONObject stored = (JSONObject) server.list("ucArticles").get(0);
        assertEquals(16, stored.getIntValue("state"));
        waitFor(() -> bar.getVisibility() != View.VISIBLE);
        assertFalse(bar.getVisibility() == View.VISIBLE);
    }

    /**
     * Searches depth-first, in pre-order, and returns the first Button that is visible itself and
     * has non-empty text. It returns null if none is found. Only the button's own visibility is
     * tested, so a button under a hidden parent can still match.
     */
    private static Button findButton(View root) {
        if (root instanceof Button && ((Button) root).getText().length() > 0 && root.getVisibility() == View.VISIBLE) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) root).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
