/*
 * Walks from MainActivity through its taps to each screen they open, checking every screen
 * reached. start builds the home screen, waits for rows and calls settle. Each step is a follow
 * call, which uses tap to touch a view, takes the intent that the tap started and builds that
 * activity. Every screen then goes through settle, which runs the looper until the shared
 * TaskExecutor pool stays idle, and then through checkScreen, which walks the view tree and
 * gathers faults into one assertion. The static helpers tap, checkScreen and textIn are package
 * visible, and MainActivityTest uses textIn.
 */
package com.draleren.expressnews.main;

import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.belvonor.android.R;
import com.draleren.expressnews.comment.DealCommentsActivity;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.local.main.LocalMainActivity;
import com.draleren.expressnews.local.main.header.MayYouLikeListActivity;
import com.draleren.expressnews.search.SearchMultiActivity;
import com.draleren.expressnews.shoppingguide.main.ShoppingGuidePagerActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.web.WebViewActivity;
import com.mb.library.utils.TaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.StandInServer;

/**
 * The ways in from the first screen, by touch, on a phone of 360 by 740 dp: on each screen every
 * shown control and text that the code names by id has a size and lies on the screen (or in a
 * list or scroll view), and each tap lands on the view it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartWalkTest {

    /**
     * Started and stopped around each test, like in MainActivityTest.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Touch mode is set before any activity is built, so views start as on a touched screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachWayInFromTheStartShowsItsControlsWithinReach() throws Exception {
        MainActivity home = start();
        tap(textIn(home.findViewById(R.id.magic_indicator), "Electronics"));
        ViewPager pages = (ViewPager) home.findViewById(R.id.main_pager);
        // The pager has reached its second page when its scroll equals one page width, and the
        // Audio chip shows that the page's content has loaded.
        waitFor(() -> pages.getScrollX() == pages.getWidth() && textIn(pages, "Audio") != null);
        checkScreen(home.getWindow().getDecorView());
        tap(textIn(pages, "Audio"));
        checkScreen(home.getWindow().getDecorView());

        // A new home screen, so each following route starts from the first tab.
        MainActivity again = start();
        follow(again, ((ViewGroup) again.findViewById(R.id.banner_pager)).getChildAt(0), DealDetailActivity.class);
        // The parent of the "Fashion" text is tapped, since the text's container is the view that
        // opens the page.
        follow(again, (View) textIn(again.findViewById(R.id.main_pager), "Fashion").getParent(), WebViewActivity.class);
        Activity guides = follow(again, row(again, "Guide: best budget 4K TVs"), ShoppingGuidePagerActivity.class);
        follow(guides, guides.findViewById(R.id.btn_search), SearchMultiActivity.class);
        Activity city = follow(again, row(again, "Paris: local deals near you"), LocalMainActivity.class);
        follow(city, textIn(city.getWindow().getDecorView(), "More"), MayYouLikeListActivity.class);

        Activity detail = follow(again, row(again, "Sony WH-1000XM5 noise cancelling headphones"), DealDetailActivity.class);
        Activity comments = follow(detail, detail.findViewById(R.id.deal_detail_comments), DealCommentsActivity.class);
        tap(comments.findViewById(R.id.layout_share));
        // The share panel is a PopupWindow, so it is taken from the application shadow rather than
        // from the comments activity.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        checkScreen(share.getContentView().getRootView());
        share.dismiss();
        // The input is opened before the text is set; sending then opens LoginActivity, as the
        // next step asserts.
        tap(comments.findViewById(R.id.text_show_input));
        ((EditText) comments.findViewById(R.id.comment_edit)).setText("Good price");
        follow(comments, comments.findViewById(R.id.send_btn), LoginActivity.class);
        follow(detail, detail.findViewById(R.id.deal_detail_buy), WebViewActivity.class);
    }

    /** Starts the app and waits for its first deals. */
    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // More than four laid-out children show that the first page has been drawn, not just
        // loaded.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 4);
        settle();
        checkScreen(activity.getWindow().getDecorView());
        return activity;
    }

    /** The deal or ad row with that title, scrolled into sight. */
    private static View row(MainActivity activity, String title) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (title.equals(item instanceof Deal ? ((Deal) item).title : item instanceof AdItem ? ((AdItem) item).getTitle() : null)) {
                // setSelection brings the row to the top and 100 ms of looper time lays it out
                // before its text is looked up.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return rowOf(textIn(list, title), list);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View rowOf(View view, ListView list) {
        // Climbs from the title's text view to its ancestor that is a direct child of the list,
        // which is the row view.
        return view.getParent() == list ? view : rowOf((View) view.getParent(), list);
    }

    /** Taps view on from's screen, starts the screen it opens, which must be of type screen, and checks it. */
    private Activity follow(Activity from, View view, Class<? extends Activity> screen) throws InterruptedException {
        tap(view);
        // getNextStartedActivity hands out each started intent once and gives null when nothing
        // was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        checkScreen(next.getWindow().getDecorView());
        return next;
    }

    /** Runs the main looper until the request threads have been idle for a moment. */
    private static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getInstance();
        // Each round sleeps 20 ms of real time for pool threads and advances the looper by 100 ms;
        // any busy round resets idle, so it ends after 5 idle rounds in a row or after 250 rounds.
        for (int idle = 0, i = 0; idle < 5 && i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
        }
    }

    /** A touch at the middle of view's shown part, which must reach view itself. */
    static void tap(View view) throws InterruptedException {
        assertNotNull(view);
        View root = view.getRootView();
        // images that arrive lay the screen out again, which drops a press on a list row: a finger
        // lands once the screen is still
        int[] layouts = {0};
        // Counts the root's global layouts; a round is still when the count did not change since
        // the previous round, and ten still rounds in a row (or 200 rounds) end the wait.
        ViewTreeObserver.OnGlobalLayoutListener counter = () -> layouts[0]++;
        root.getViewTreeObserver().addOnGlobalLayoutListener(counter);
        for (int still = 0, i = 0, seen = -1; still < 10 && i < 200; i++, seen = layouts[0]) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            still = layouts[0] == seen ? still + 1 : 0;
        }
        root.getViewTreeObserver().removeOnGlobalLayoutListener(counter);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the part of view that lies inside the window: at[0] = -40, width 200 and
        // root width 720 give left 0, right 160 and x = 80.
        float x = Math.max(0, at[0]) + (Math.min(root.getWidth(), at[0] + view.getWidth()) - Math.max(0, at[0])) / 2f;
        float y = Math.max(0, at[1]) + (Math.min(root.getHeight(), at[1] + view.getHeight()) - Math.max(0, at[1])) / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // 200 ms of looper time lets a press that a scrolling parent delays take effect before
        // isPressed is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A pressed view proves that the touch reached it rather than a view lying over it.
        assertTrue(name(view) + " at " + x + "," + y + " is not reached by a touch", view.isPressed());
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        // frames drawn as a display would, which run the scrolls that a tap starts
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
    }

    /**
     * Each shown view that the code names by id and that shows something or takes taps has a size,
     * and, unless a list, pager or scroll view holds it, lies within the window.
     */
    static void checkScreen(View root) {
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static void check(View view, View root, boolean scrolled, List<String> faults) {
        // Views that are not visible are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with an id that take clicks, show text or hold a drawable are checked;
        // unnamed or empty views are only descended into.
        boolean used = view.getId() != View.NO_ID && (view.isClickable()
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A zero size is reported first; the window bounds are checked only outside any scrolling
        // parent.
        if (used && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(name(view) + " is 0 px");
        } else if (used && !scrolled && (at[0] < 0 || at[1] < 0
                || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
            faults.add(name(view) + " is off the screen");
        }
        // Views below a scroller may lie beyond the window by design, so scrolled stays true for
        // the whole subtree, while the scroller itself is still checked.
        boolean scroller = view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(((ViewGroup) view).getChildAt(i), root, scrolled || scroller, faults);
        }
    }

    private static String name(View view) {
        // Uses the id's resource entry name when there is one, else the class name, so fault
        // messages point at the layout.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }

    /** The shown view under view whose text is text, or null. */
    static TextView textIn(View view, String text) {
        // Depth first in child order: the first shown TextView whose characters equal text is
        // returned, and a hidden match is passed over.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textIn(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
