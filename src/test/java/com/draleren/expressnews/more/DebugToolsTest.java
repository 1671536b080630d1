/*
 * Covers the in-app debug screens. In the server list, an added URL becomes the chosen environment
 * at once and stays chosen after reopening, and a long press copies a URL without choosing it. A
 * system config switch flips at most once per three seconds. The app info screen adds and clears
 * tags. In the scheme list, a template asks for a value before opening a link, and added schemes
 * persist. Two helpers are shared: row lays a list out and returns a row's item view, and
 * addServer goes through the add dialog.
 */
package com.draleren.expressnews.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.base.ServerConfig;
import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.more.test.AppInfoTestActivity;
import com.mb.library.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.next.tagview.BelvonorTagView;

@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    /**
     * Idles first so pending adapter updates apply, then lays the list out so the RecyclerView
     * binds holders. findViewHolderForAdapterPosition returns null for a position that was not
     * laid out, which here surfaces as a NullPointerException. The result is the row's inner
     * R.id.item view, not the row root.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item);
    }

    /** Opens the server list and adds url through its add dialog. */
    private static ServerManagerActivity addServer(String url) {
        ServerManagerActivity screen = Robolectric.buildActivity(ServerManagerActivity.class).setup().get();
        screen.findViewById(R.id.btn_add).performClick();
        // The dialog's custom view is the EditText itself, so shadowOf(dialog).getView() can be
        // cast to it directly.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(url);
        // On this dialog the negative button is the one that adds the entry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void anAddedServerUrlIsChosenAtOnceAndStaysChosen() {
        String url = "http://127.0.0.1:8089/";
        ServerManagerActivity screen = addServer(url);
        RecyclerView list = screen.findViewById(R.id.server_recyclerview);
        // A newly added server shows up as the last row.
        int last = list.getAdapter().getItemCount() - 1;
        // Clicking the row chooses it: the environment becomes CUSTOM_URL and the URL is saved in
        // the settings.
        row(list, last).performClick();

        assertEquals(ServerConfig.EnvType.CUSTOM_URL, App.envType);
        assertEquals(url, LanguageSettings.getCustomUrl(screen));
        // Removes any system property override so getBaseUrl reports the chosen URL. clearProperty
        // returns the old value or null, and the finally block puts a non-null value back even
        // when the assertion fails, so later tests keep their setting.
        String property = System.clearProperty(ServerConfig.URL_PROPERTY);
        try {
            assertEquals(url, ServerConfig.getBaseUrl());
        } finally {
            if (property != null) {
                System.setProperty(ServerConfig.URL_PROPERTY, property);
            }
        }

        // A new activity instance reads the list from storage, which shows that the choice
        // outlived the first screen.
        ServerManagerActivity reopened = Robolectric.buildActivity(ServerManagerActivity.class).setup().get();
        RecyclerView relisted = reopened.findViewById(R.id.server_recyclerview);
        View again = row(relisted, relisted.getAdapter().getItemCount() - 1);
        assertEquals(url, ((TextView) again).getText().toString());
        // The selection marker is a sibling of the item view in the same row, reached through its
        // parent.
        assertTrue(((View) again.getParent()).findViewById(R.id.item_env_select).isSelected());
    }

    @Test
    public void aLongPressCopiesAServerUrlWithoutChoosingIt() {
        String url = "http://127.0.0.1:8089/";
        ServerManagerActivity screen = addServer(url);
        RecyclerView list = screen.findViewById(R.id.server_recyclerview);
        View added = row(list, list.getAdapter().getItemCount() - 1);
        // Saved so the end of the test can show that the long press did not change the
        // environment.
        ServerConfig.EnvType before = App.envType;

        // The long press is made from raw touch events, because performClick would choose the
        // server. After DOWN the looper clock is advanced past the long-press and tap timeouts
        // plus a 100 ms margin so the long-press callback fires before UP arrives.
        long down = SystemClock.uptimeMillis();
        added.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        added.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(before, App.envType);
    }

    @Test
    public void theLocalCategorySwitchFlipsOncePerThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> broadcasts = new ArrayList<>();
        // Counts every local broadcast announcing that the hidden state of the local category
        // changed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("HOME.CATEGORY.HIDE.LOCAL.IS.CHANGED"));
        SysConfigManagerActivity screen = Robolectric.buildActivity(SysConfigManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.server_recyclerview);
        assertEquals("折扣首页Local分类：可显示", ((TextView) row(list, 0)).getText().toString());

        // Two clicks in a row: only the first takes effect, giving the hidden state, the new label
        // and exactly one broadcast, while the second falls inside the three-second window and is
        // ignored.
        row(list, 0).performClick();
        row(list, 0).performClick();
        assertTrue(LanguageSettings.isLocalHidden(app));
        assertEquals("折扣首页Local分类：已隐藏", ((TextView) row(list, 0)).getText().toString());
        assertEquals(1, broadcasts.size());

        // Moving the looper clock forward three seconds ends the window, so the next click flips
        // the state back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        row(list, 0).performClick();
        assertFalse(LanguageSettings.isLocalHidden(app));
    }

    @Test
    public void appInfoShowsTheVersionAndTagsCanBeAddedAndCleared() throws Exception {
        AppInfoTestActivity screen = Robolectric.buildActivity(AppInfoTestActivity.class).setup().get();
        View root = screen.findViewById(android.R.id.content);
        List<View> found = new ArrayList<>();
        // The double cast through ArrayList<?> lets a List<View> variable be passed where
        // findViewsWithText wants an ArrayList<View>. Exactly one view holds the version name
        // label.
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) found, "应用现在的版本名称", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        BelvonorTagView history = screen.findViewById(R.id.id_history_tagview);
        int before = history.getChildCount();
        List<View> inputs = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) inputs, "添加Tag", View.FIND_VIEWS_WITH_TEXT);
        // The tag input is the second child of the add button's parent.
        EditText input = (EditText) ((android.view.ViewGroup) inputs.get(0).getParent()).getChildAt(1);
        // The surrounding spaces are trimmed, and the new tag goes in first, at child index 0.
        input.setText("  newtag ");
        inputs.get(0).performClick();
        assertEquals(before + 1, history.getChildCount());
        assertEquals("newtag", ((TextView) history.getChildAt(0)).getText().toString());

        List<View> clear = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) clear, "清除Tag", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        // Clearing leaves one child in the tag view, not zero.
        assertEquals(1, history.getChildCount());
    }

    @Test
    public void aSchemeTemplateAsksForItsValueAndOpensTheLinkAndAddedSchemesStay() {
        SchemeManagerActivity screen = Robolectric.buildActivity(SchemeManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.server_recyclerview);
        // Row 2 is a template that ends in "id=", so it needs a value before it can open.
        assertEquals("belvonor://deal/show?id=", ((TextView) row(list, 2)).getText().toString());
        row(list, 2).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("d1003");
        // The negative button confirms the value, which is appended to the template and opens the
        // deal detail screen with the value as dealId.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent deal = shadowOf(screen).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("d1003", deal.getStringExtra("dealId"));

        screen.findViewById(R.id.btn_add).performClick();
        AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(add).getView()).setText("belvonor://local/show?id=l301");
        add.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SchemeManagerActivity reopened = Robolectric.buildActivity(SchemeManagerActivity.class).setup().get();
        RecyclerView relisted = reopened.findViewById(R.id.server_recyclerview);
        // After the add the list has 8 rows and the new scheme is the last one. Because it is a
        // full link, the click opens it at once with no prompt, taking the id from the link.
        assertEquals(8, relisted.getAdapter().getItemCount());
        row(relisted, 7).performClick();
        assertEquals("l301", shadowOf(reopened).getNextStartedActivity().getStringExtra("dealId"));
    }
}
