/*
 * Robolectric tests for DebugModeActivity, each run against a StandInServer started and stopped
 * around the test. The first test clicks the debug switches and checks both the static App flags
 * and the values persisted through LanguageSettings, including a wechat id entered in a dialog.
 * The second logs in, then uses the debug tools to register a push token, submit queued
 * slow-request logs from OvertimeLogStore and turn debug mode off through a confirmation dialog.
 * The third follows the city row into AllCityListActivity, picks a city, and checks the saved
 * city, the local broadcast and the refreshed debug screen.
 */
package com.draleren.expressnews.user;

import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.log.OvertimeLog;
import com.CalleTo.base.ServerConfig;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.app.App;
import com.mb.library.utils.overtime.OvertimeLogStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DebugModeActivityTest {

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
     * Depth-first search for the first view that is an instance of type, checking the root before
     * its children in child order. Returns null when nothing matches. Dialog contents are searched
     * this way instead of by id.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the id dialog with a click, writes into its first EditText and clicks its first Button
     * in tree order. The assertions below treat that button as the confirm action.
     */
    private static void enterWechatId(Activity debug, String id) {
        debug.findViewById(R.id.layout_debug_mode_share_wechat_id).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText(id);
        find(input.getWindow().getDecorView(), Button.class).performClick();
    }

    @Test
    public void switchesFlipAndAreSaved() {
        Activity debug = Robolectric.buildActivity(DebugModeActivity.class).setup().get();
        TextView sysout = debug.findViewById(R.id.tv_app_debug_sysout_printf);
        // Sysout starts off, as shown by the status text suffix. After the click, the static flag
        // and the stored setting must both be on, and the suffix must change.
        assertTrue(sysout.getText().toString().endsWith("已关闭"));
        debug.findViewById(R.id.btn_app_debug_sysout).performClick();
        assertTrue(App.sysoutEnabled && LanguageSettings.isSysoutEnabled(app));
        assertTrue(sysout.getText().toString().endsWith("已开启"));
        debug.findViewById(R.id.btn_app_toast).performClick();
        assertTrue(App.toastEnabled);
        debug.findViewById(R.id.btn_set_min_program).performClick();
        // After one click on the mini-program button, the stored mode must be 2.
        assertEquals(2, LanguageSettings.getMiniProgramMode());
        ((CheckBox) debug.findViewById(R.id.chk_show_test_data)).setChecked(true);
        assertTrue(LanguageSettings.isShowTestData());

        // A value of the form gh=1234 is accepted and stored. A value containing a space is
        // refused with a toast, and the previously stored id stays unchanged.
        enterWechatId(debug, "gh=1234");
        assertEquals("gh=1234", LanguageSettings.getWechatId(app));
        enterWechatId(debug, "not valid");
        assertEquals("参数不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("gh=1234", LanguageSettings.getWechatId(app));
    }

    @Test
    public void toolsRegisterThePushTokenSubmitSlowLogsAndTurnDebugOff() throws Exception {
        // State is set before the activity is built: a logged-in session, a saved push token,
        // sysout on and the CUSTOM_URL environment. This gives the turn-off step below non-release
        // values to reset.
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        LanguageSettings.setPushToken("push-token-1");
        LanguageSettings.setSysoutEnabled(app, true);
        App.envType = ServerConfig.EnvType.CUSTOM_URL;
        Activity debug = Robolectric.buildActivity(DebugModeActivity.class).setup().get();

        // After the success toast, the first entry in the server's pushTokens list must hold the
        // saved token.
        debug.findViewById(R.id.txt_jpush).performClick();
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("push-token-1", ((JSONObject) server.list("pushTokens").get(0)).getString("token"));

        OvertimeLogStore.clear(); // a request slower than its threshold on a loaded machine is logged
        // With the store empty, the click only toasts that there is nothing to submit. After one
        // log for deal/list is added, the next click uploads it; the server then holds it and the
        // local store is empty.
        debug.findViewById(R.id.set_overtime_layout).performClick();
        assertEquals("暂无需要提交的数据", ShadowToast.getTextOfLatestToast());
        OvertimeLogStore.add(new OvertimeLog("deal/list", 4200, 1000L));
        debug.findViewById(R.id.set_overtime_layout).performClick();
        waitFor(() -> "慢日志数据提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("deal/list", ((JSONObject) server.list("ucOvertimeLogs").get(0)).getString("url"));
        assertTrue(OvertimeLogStore.getLogs().isEmpty());

        // Confirming with the AlertDialog's positive button and idling the main looper must leave
        // the activity finishing, the saved environment set to RELEASE and sysout off.
        debug.findViewById(R.id.app_turn_off_debug_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(debug.isFinishing());
        assertEquals(ServerConfig.EnvType.RELEASE, LanguageSettings.getEnvType(app));
        assertFalse(App.sysoutEnabled);
    }

    @Test
    public void cityPickerSavesTheTappedCityAndTheDebugScreenShowsIt() throws Exception {
        List<String> actions = new ArrayList<>();
        // A LocalBroadcastManager receiver records actions matching the city-add filter, so the
        // test can see the broadcast sent when a city is picked.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, new IntentFilter("HOME.CATEGORY.CITY.ADD"));
        ActivityController<DebugModeActivity> debug = Robolectric.buildActivity(DebugModeActivity.class).setup();
        debug.get().findViewById(R.id.cityName_Layout).performClick();
        // The city row starts AllCityListActivity, and the captured intent is reused to build that
        // picker.
        Intent next = shadowOf(debug.get()).getNextStartedActivity();
        assertEquals(AllCityListActivity.class.getName(), next.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(AllCityListActivity.class, next).setup().get();
        ListView list = find(picker.findViewById(R.id.pull_refresh_list), ListView.class);
        // The count excludes header and footer views; the picker must list three cities.
        waitFor(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertEquals(3, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first data row, Toronto. It must become both the
        // selected city and the home city.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Toronto", LanguageSettings.getSelectedCity(app).getName());
        assertEquals("Toronto", LanguageSettings.getHomeCity(app).getName());
        assertEquals("HOME.CATEGORY.CITY.ADD", actions.get(0));

        // The label is read after a pause and resume cycle of the debug activity.
        debug.pause().resume();
        assertEquals("Toronto", ((TextView) debug.get().findViewById(R.id.cityName)).getText().toString());

        // The picker's clear control must leave no selected city.
        picker.findViewById(R.id.city_clear).performClick();
        assertNull(LanguageSettings.getSelectedCity(app));
    }
}
