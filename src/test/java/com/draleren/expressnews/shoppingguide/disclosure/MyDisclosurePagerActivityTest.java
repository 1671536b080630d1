/*
 * Exercises the screen that lists a user's disclosures in pager tabs by review state, and the
 * favourites fragment, against a local server under Robolectric. Tests log in through
 * UserTestSupport and open the pager with open(), which waits until the current tab's list holds
 * more than its header. Cards are read through card(), which forces a fixed 480×800 layout so the
 * RecyclerView has bound view holders. Clicks are checked by the intents they start, and the edit
 * flow is completed by handing the editor's result back to the pager.
 */
package com.draleren.expressnews.shoppingguide.disclosure;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyDisclosurePagerActivityTest {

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

    /**
     * RecyclerView creates view holders only during layout. Without measuring and laying out the
     * window, findViewHolderForAdapterPosition returns null.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The list of the pager's current tab. */
    private static RecyclerView list(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpage);
        // Reads the activity's fragments list at the pager's current index, so the helper follows
        // tab switches.
        MyDisclosureFragment tab = (MyDisclosureFragment) ((MyDisclosurePagerActivity) screen).fragments.get(pager.getCurrentItem());
        return tab.getView().findViewById(R.id.ptr_recyclerview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View card(Activity screen, int position) {
        layout(screen);
        // A position that is not laid out gives null here, so callers scroll before asking for far
        // positions.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(MyDisclosurePagerActivity.class, intent).setup().get();
        // More than 1 item means at least one card beyond the header has arrived.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() > 1);
        return screen;
    }

    @Test
    public void myDisclosuresByStateWithCountsPagedAndOpened() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open(new Intent());
        RecyclerView all = list(screen);
        // Position 0 is the header card, whose whole text carries the total of 12.
        assertEquals("共12篇", ((TextView) card(screen, 0)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_done).getVisibility());
        assertEquals(12, all.getAdapter().getItemCount()); // header, 10 cards, footer
        layout(screen);
        // Scrolling 5000 px in an 800 px window reaches the footer, which asks for the next page.
        all.scrollBy(0, 5000);
        waitFor(() -> all.getAdapter().getItemCount() > 12);
        // Position 0 is the header and 1 to 10 are the first page, so position 12 is the second
        // card of the second page.
        all.scrollToPosition(12);
        assertEquals("Alice deal 12", text(card(screen, 12), R.id.disclosure_item_title));
        all.scrollToPosition(0);

        // Card 1 opens the browse screen and card 5 opens deal detail, so the target screen
        // depends on the card.
        card(screen, 1).performClick();
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowseDisclosureActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("ad1", browse.getStringExtra("id"));
        // The browse screen is built from that intent and loads its title from the server.
        Activity browser = Robolectric.buildActivity(BrowseDisclosureActivity.class, browse).setup().get();
        waitFor(() -> text(browser.getWindow().getDecorView(), R.id.browse_disclosure_title).length() > 0);
        assertEquals("Alice deal 1", text(browser.getWindow().getDecorView(), R.id.browse_disclosure_title));

        card(screen, 5).performClick();
        Intent deal = shadowOf(screen).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("ad5", deal.getStringExtra("dealId"));

        ((ViewPager) screen.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Five items are the header, 3 cards and the footer, matching the total of 3 in the
        // header.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 5);
        assertEquals("共3篇", ((TextView) card(screen, 0)).getText().toString());
        assertEquals("In review", text(card(screen, 3), R.id.disclosure_item_state));
    }

    @Test
    public void submittingANewDisclosureShowsTheNoticeAndListsIt() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        Activity screen = open(new Intent());
        screen.findViewById(R.id.img_done).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditDisclosureActivity.class.getName(), edit.getComponent().getClassName());

        Activity editor = Robolectric.buildActivity(EditDisclosureActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_disclosure_title)).setText("Half-price blender");
        editor.findViewById(R.id.edit_disclosure_submit).performClick();
        waitFor(editor::isFinishing);
        // The new disclosure is the first entry on the server and is stored as nonreviewed.
        JSONObject stored = (JSONObject) server.list("disclosures").get(0);
        assertEquals("Half-price blender", stored.getString("title"));
        assertEquals("nonreviewed", stored.getString("state"));

        // The editor's result is delivered to the pager by hand, as it would return from
        // startActivityForResult.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Submitted Successfully", text(notice.getWindow().getDecorView(), R.id.confirm_dialog_title));
        // The success notice shows only its confirm button.
        assertEquals(View.GONE, notice.findViewById(R.id.cancel_btn).getVisibility());
        // The list reloads with the new disclosure at the top, and the total rises from 12 to 13.
        waitFor(() -> list(screen).getAdapter().getItemCount() > 1 && text(card(screen, 1), R.id.disclosure_item_title).equals("Half-price blender"));
        assertEquals("Half-price blender", text(card(screen, 1), R.id.disclosure_item_title));
        assertEquals("共13篇", ((TextView) card(screen, 0)).getText().toString());
    }

    @Test
    public void anotherUsersDisclosuresAndAGuestSentToLogIn() throws Exception {
        // No one is logged in, and the userId extra makes the pager list that user's disclosures.
        Activity screen = open(new Intent().putExtra("userId", "1002"));
        assertEquals("Bob's camping stove", text(card(screen, 1), R.id.disclosure_item_title));
        // For a guest, the done button sends to the login screen instead of the editor.
        screen.findViewById(R.id.img_done).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritedDisclosuresShowWithoutTheirState() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        // Hosts the fragment on its own in a plain activity, outside the pager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Built with this argument, the fragment lists favourited disclosures.
        MyDisclosureFragment favourites = MyDisclosureFragment.newInstance("爆料");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        RecyclerView list = favourites.getView().findViewById(R.id.ptr_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        layout(host);
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob's camping stove", text(card, R.id.disclosure_item_title));
        assertEquals(View.GONE, card.findViewById(R.id.disclosure_item_state).getVisibility());
    }
}
