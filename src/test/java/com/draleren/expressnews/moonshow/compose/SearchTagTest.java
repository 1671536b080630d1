/*
 * Drives the tag search screen under Robolectric, with a server started before each test and
 * stopped after. It checks what the screen lists and what result it returns when an entry is
 * tapped. The helpers screen, find and tap lay the window out at a fixed 1080x1920 size, drain the
 * main looper and locate views by their shown text, so assertions see the current visible tree.
 * open builds the activity and waits until the first expected entry is shown, and type writes
 * straight into the search box's inner EditText. The tests cover a brand search, reuse and
 * clearing of tag history, and a number offered as a price.
 */
package com.draleren.expressnews.moonshow.compose;

import static com.belvonor.android.StartApp.visibleTexts;
import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowSearchTag;
import com.draleren.expressnews.search.SearchHistoryStore;
import com.draleren.expressnews.user.UserTestSupport;
import com.mb.library.ui.widget.EditTextWithDeleteButtonExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTagTest {
    /**
     * A new instance for each test: setUp starts it and tearDown stops it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs before the server is stopped, and that order is kept when more teardown steps are
        // added.
        UserTestSupport.settle();
        server.stop();
    }

    static <T extends Activity> View screen(T activity) {
        // Forces a full measure and layout pass on the decor view at a fixed phone size, then runs
        // queued main-looper work, so text checks read the screen as it stands after any pending
        // updates.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** Taps the shown text: the nearest clickable view holding it. */
    static void tap(View root, String text) {
        // find returns null when no shown TextView has exactly this text, so a missing label fails
        // below with a NullPointerException rather than a quiet no-op.
        View view = find(root, text);
        // Climbs from the label to its nearest clickable ancestor, because the click listener may
        // sit on a row or chip container rather than on the TextView itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets work posted by the click handler, such as setting the result and finishing, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child index order that returns the first match, so when the same text
     * appears twice the earlier view in the tree wins. A view counts only if isShown holds,
     * meaning it and all its ancestors are visible, and its whole text equals the argument.
     */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ActivityMoonShowSearchTag open() throws InterruptedException {
        ActivityMoonShowSearchTag activity = Robolectric.buildActivity(ActivityMoonShowSearchTag.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowSearchTag.class)).setup().get();
        // Blocks until a known entry is visible, so the caller starts from a screen whose server
        // data has loaded.
        waitFor(() -> visibleTexts(screen(activity)).contains("Winter haul"));
        return activity;
    }

    private static void type(ActivityMoonShowSearchTag activity, String text) {
        // The search field is a composite widget, so the text is set on its inner EditText;
        // setting it directly, without key events, is enough for the results to change in the
        // tests below.
        EditText edit = ((EditTextWithDeleteButtonExt) activity.findViewById(R.id.search_input)).getEditText();
        edit.setText(text);
    }

    @Test
    public void hotTagsShowThenASearchedBrandReturnsToTheCaller() throws Exception {
        ActivityMoonShowSearchTag activity = open();
        // Before anything is typed, the default section heading is on screen.
        assertTrue(visibleTexts(screen(activity)).contains("热门标签"));
        type(activity, "nik");
        // Waits for both conditions together, so the default list has been replaced by search
        // results and not just extended.
        waitFor(() -> !visibleTexts(screen(activity)).contains("热门标签") && visibleTexts(screen(activity)).contains("Nike"));
        assertFalse(visibleTexts(screen(activity)).contains("热门标签"));
        tap(screen(activity), "Nike");
        // The tap sets a result intent that carries the brand as a BrandModel and also a
        // TipInfoModel built from it, then finishes the screen.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("b1", ((BrandModel) result.getSerializableExtra("extra_moon_show_tag")).getId());
        assertEquals("Nike", ((TipInfoModel) result.getSerializableExtra("extra_moon_show_tip")).getBrand().getTitleEn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedTagIsKeptInTheHistoryComesBackAsItsKindAndIsCleared() throws Exception {
        // The first screen is only used to pick an entry, which stores it in the tag history that
        // later screens read.
        tap(screen(open()), "Winter haul");
        ActivityMoonShowSearchTag again = open();
        assertTrue(visibleTexts(screen(again)).contains("历史标签"));
        tap(screen(again), "Winter haul"); // the history's chip comes first
        TipInfoModel tip = (TipInfoModel) shadowOf(again).getResultIntent().getSerializableExtra("extra_moon_show_tip");
        // The tip rebuilt from history is an act tag with source id 7, so history restores the
        // entry as its original kind and not as plain text.
        assertEquals(7, tip.getActTag().getSourceId());
        ActivityMoonShowSearchTag third = open();
        // One tap both hides the history section and empties the stored history; getHistory with a
        // limit of 10 then returns nothing.
        tap(screen(third), "清除");
        assertFalse(visibleTexts(screen(third)).contains("历史标签"));
        assertTrue(SearchHistoryStore.getHistory(third, 10).isEmpty());
    }

    @Test
    public void aNumberIsOfferedAsAPrice() throws Exception {
        ActivityMoonShowSearchTag activity = open();
        // Digits-only input is offered as a price entry that shows the USD unit, while the
        // returned price value holds the digits alone.
        type(activity, "199");
        waitFor(() -> visibleTexts(screen(activity)).contains("199 USD"));
        tap(screen(activity), "199 USD");
        TipInfoModel tip = (TipInfoModel) shadowOf(activity).getResultIntent().getSerializableExtra("extra_moon_show_tip");
        assertEquals("199", tip.getPrice().getValue());
    }
}
