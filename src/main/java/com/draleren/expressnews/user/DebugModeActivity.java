/*
 * Debug settings screen with switches for console output, toasts and mini-program mode, plus links
 * to the server, scheme, config, city and app-info screens. Each switch writes through
 * LanguageSettings and then redraws its label from the matching App flag or field. The WeChat id
 * is edited in an InputDialog and checked in onInput before it is saved. Tapping the push token
 * copies it and re-registers it with the server. Slow ("overtime") logs are submitted through
 * AdRequest, and the reply comes back in onProtocolResult under the tag "extra.overtime". Turning
 * debug off forces the RELEASE environment, disables output and closes the screen.
 */
package com.draleren.expressnews.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.CalleTo.ProtocalProcess.Model.log.OvertimeLog;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ad.AdRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.ActivityListTask;
import com.CalleTo.core.ProtocolCallback;
import com.CalleTo.core.SimpleProtocolCallback;
import com.CalleTo.base.ServerConfig;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.dialog.InputDialog;
import com.mb.library.utils.ClipboardUtils;
import com.mb.library.utils.LogUtils;
import com.mb.library.utils.ToastUtil;
import com.mb.library.utils.overtime.OvertimeLogStore;
import com.draleren.expressnews.more.SchemeManagerActivity;
import com.draleren.expressnews.more.ServerManagerActivity;
import com.draleren.expressnews.more.SysConfigManagerActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.more.test.AppInfoTestActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugModeActivity extends SlideBackAppCompatActivity implements InputDialog.OnInputListener {

    private TextView sysoutStatusText;
    private Button sysoutButton;
    private TextView toastStatusText;
    private Button toastButton;
    private TextView miniProgramStatusText;
    private Button miniProgramButton;

    private RelativeLayout turnOffDebugLayout;
    private TextView cityNameText;
    private InputDialog shareDialog;
    private TextView packageNameText;
    private TextView wechatIdText;

    private String pushToken;
    private TextView jpushText;

    /**
     * Uses 0 for off and 2 for on. Toggling maps 0 to 2 and any other value to 0, so a stored 1
     * shows as off and turns into 0 when toggled.
     */
    private int miniProgramMode = 0;
    /**
     * Callback for the push-token registration. Success is shown only when the tag is
     * "request_fcm_token_register" and the response reports success; its onProtocolResult does
     * nothing.
     */
    private ProtocolCallback fcmTokenCallback = new SimpleProtocolCallback() {
        @Override
        public void onProtocolError(Object data, Object tag) {
            LogUtils.log("ID  注册失败");
            ToastUtil.show("注册失败");
        }

        @Override
        public void onProtocolResponse(Object data, Object tag) {
            super.onProtocolResponse(data, tag);
            if ("request_fcm_token_register".equals(tag) && data instanceof BaseResponse) {
                BaseResponse baseResultData = (BaseResponse) data;
                if (baseResultData.isSuccess()) {
                    LogUtils.log("ID  注册成功");
                    ToastUtil.show("注册成功");
                }
            }
        }

        @Override
        public void onProtocolResult(Object data, Object tag) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_mode_layout);
        initialize(0);
        updateSysoutState();
        updateToastState();
        // With (true, false) the stored mode is loaded and shown without being flipped.
        refreshMiniProgramState(true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Texts are reapplied on every resume, so a city picked in AllCityListActivity shows up
        // when the user returns.
        if (LanguageSettings.isChinese(DebugModeActivity.this)) {
            applyChineseText();
        } else {
            applyEnglishText();
        }
    }

    @Override
    protected void setupViews() {
        findViewById(R.id.cityName_Layout).setOnClickListener(this);
        cityNameText = (TextView) findViewById(R.id.cityName);

        turnOffDebugLayout = (RelativeLayout) findViewById(R.id.app_turn_off_debug_layout);
        turnOffDebugLayout.setOnClickListener(this);

        sysoutStatusText = (TextView) findViewById(R.id.tv_app_debug_sysout_printf);
        sysoutButton = (Button) findViewById(R.id.btn_app_debug_sysout);
        sysoutButton.setOnClickListener(this);

        miniProgramStatusText = (TextView) findViewById(R.id.tv_set_min_program);
        miniProgramButton = (Button) findViewById(R.id.btn_set_min_program);
        miniProgramButton.setOnClickListener(this);
        RelativeLayout serverModeRl = (RelativeLayout) findViewById(R.id.app_env_mode_select_layout);
        serverModeRl.setOnClickListener(this);
        TextView serverModeInfoTv = (TextView) serverModeRl.findViewById(R.id.tv_app_env_mode_info);
        // The label is fixed to "Server" and the right arrow is made visible to mark the entry as
        // tappable.
        serverModeInfoTv.setText("Server");
        serverModeRl.findViewById(R.id.item_iv_right).setVisibility(View.VISIBLE);//Server选择入口打开

        toastStatusText = (TextView) findViewById(R.id.tv_app_debug_toast);
        toastButton = (Button) findViewById(R.id.btn_app_toast);
        toastButton.setOnClickListener(this);

        findViewById(R.id.layout_debug_mode_share_wechat_id).setOnClickListener(this);
        wechatIdText = (TextView) findViewById(R.id.share_wechat_id);
        shareDialog = new InputDialog(this);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setOnInputListener(this);

        jpushText = (TextView) findViewById(R.id.txt_jpush);
        jpushText.setOnClickListener(this);
        // The token is read once here; the click handler copies and re-registers this cached
        // value.
        pushToken = LanguageSettings.getPushToken();
        jpushText.setText(pushToken);

        findViewById(R.id.app_scheme_manager_layout).setOnClickListener(this);
        findViewById(R.id.app_sysconfig_manager_layout).setOnClickListener(this);
        findViewById(R.id.set_overtime_layout).setOnClickListener(this);

        packageNameText = (TextView) findViewById(R.id.tv_set_pkg_name);

        // If the package lookup fails, the error is only printed and the package label stays
        // unchanged.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            if (pi != null) {
                packageNameText.setText(pi.packageName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        View moreTestView = findViewById(R.id.more_app_test_layout);
        moreTestView.setVisibility(View.VISIBLE);
        moreTestView.setOnClickListener(this);

        CheckBox checkBox = (CheckBox) findViewById(R.id.chk_show_test_data);
        checkBox.setChecked(LanguageSettings.isShowTestData());
        // Every change of the checkbox is written straight to settings, with no confirm step.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> saveShowTestData(compoundButton, isChecked));
    }

    private static void saveShowTestData(CompoundButton compoundButton, boolean isChecked) {
        LanguageSettings.setShowTestData(isChecked);
    }

    @Override
    protected void applyChineseText() {
        // Both language variants set the same texts. The city label falls back to "All City" when
        // no city is selected or its name is empty.
        titleBar.setCenterText("Debug Menu");
        cityNameText.setText("All City");
        LocalCity city = LanguageSettings.getSelectedCity(getApplicationContext());
        if (city != null) {
            String cityName = city.getName();
            if (!TextUtils.isEmpty(cityName)) {
                cityNameText.setText(cityName);
            }
        }
        wechatIdText.setText(LanguageSettings.getWechatId(this));
    }

    @Override
    protected void applyEnglishText() {
        titleBar.setCenterText("Debug Menu");
        cityNameText.setText("All City");
        LocalCity city = LanguageSettings.getSelectedCity(getApplicationContext());
        if (city != null) {
            String cityName = city.getName();
            if (!TextUtils.isEmpty(cityName)) {
                cityNameText.setText(cityName);
            }
        }
        wechatIdText.setText(LanguageSettings.getWechatId(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_turn_off_debug_layout: {
                // Only the positive button resets the debug settings; the negative one just closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Custom_AlertDialog_Light_Theme);
                builder.setMessage("确定关闭Debug模式？");
                builder.setPositiveButton("关闭", (dialogInterface, i) -> onTurnOffConfirmed(dialogInterface, i));
                builder.setNegativeButton("取消", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
                builder.create().show();
                break;
            }
            case R.id.app_env_mode_select_layout:
                startActivity(new Intent(this, ServerManagerActivity.class));
                break;
            case R.id.cityName_Layout:
                startActivity(new Intent(this, AllCityListActivity.class));
                break;
            case R.id.btn_app_debug_sysout:
                // Writes the opposite of the current App flag, then redraws from the flag. The
                // label is right only if the setter also updates App.sysoutEnabled.
                if (App.sysoutEnabled) {
                    LanguageSettings.setSysoutEnabled(this, false);
                } else {
                    LanguageSettings.setSysoutEnabled(this, true);
                }
                updateSysoutState();
                break;
            case R.id.btn_app_toast:
                if (App.toastEnabled) {
                    LanguageSettings.setToastEnabled(this, false);
                } else {
                    LanguageSettings.setToastEnabled(this, true);
                }
                updateToastState();
                break;
            case R.id.btn_set_min_program:
                // (false, true) flips the in-memory mode, saves it and redraws, without reloading
                // from settings first.
                refreshMiniProgramState(false, true);
                break;
            case R.id.set_overtime_layout:
                submitOvertimeLogs();
                break;
            case R.id.app_scheme_manager_layout:
                startActivity(new Intent(this, SchemeManagerActivity.class));
                break;
            case R.id.app_sysconfig_manager_layout:
                startActivity(new Intent(this, SysConfigManagerActivity.class));
                break;
            case R.id.layout_debug_mode_share_wechat_id:
                // Type 0 is the id that onInput receives for the WeChat-id case.
                shareDialog.setType(0);
                shareDialog.setText(wechatIdText.getText().toString().trim());
                shareDialog.show();
                break;
            case R.id.txt_jpush:
                ClipboardUtils.copy(this, pushToken, "复制成功");
                LanguageSettings.setPushToken(pushToken);

                // The token is copied and saved back in every case. It is sent to the server under
                // "jpush" only when it is non-empty and a user is logged in.
                if (!TextUtils.isEmpty(pushToken) && UserSession.isLoggedIn()) {
                    new ActivityListTask(App.getInstance()).registerPushToken("jpush", pushToken, fcmTokenCallback, "request_fcm_token_register");
                }

                break;
            case R.id.more_app_test_layout:
                startActivity(new Intent(this, AppInfoTestActivity.class));
                break;
        }
    }

    private void onTurnOffConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        resetDebugSettings();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void resetDebugSettings() {
        // App.envType is changed in memory first and then saved, so the running app and stored
        // settings both switch to RELEASE. Switches are disabled and their labels redrawn before
        // finish() closes the screen.
        App.envType = ServerConfig.EnvType.RELEASE;
        LanguageSettings.setEnvType(DebugModeActivity.this, App.envType);
        LanguageSettings.setDebugMode(DebugModeActivity.this, false);
        LanguageSettings.setSysoutEnabled(DebugModeActivity.this, false);
        updateSysoutState();
        LanguageSettings.setToastEnabled(DebugModeActivity.this, false);
        updateToastState();
        finish();
    }

    private void updateSysoutState() {
        if (App.sysoutEnabled) {
            sysoutStatusText.setText(getResources().getString(R.string.str_belvonor_settings_sysout_printf) + "  已开启");
            sysoutButton.setText("关闭");
        } else {
            sysoutStatusText.setText(getResources().getString(R.string.str_belvonor_settings_sysout_printf) + "  已关闭");
            sysoutButton.setText("开启");
        }
    }

    /**
     * init loads the stored mode, and toggle flips and saves it; with both false the label is only
     * redrawn. onCreate passes (true, false), and the button passes (false, true).
     */
    private void refreshMiniProgramState(boolean init, boolean toggle) {
        if (init) {
            miniProgramMode = LanguageSettings.getMiniProgramMode();
        }
        if (toggle) {
            miniProgramMode = miniProgramMode == 0 ? 2 : 0;
            LanguageSettings.setMiniProgramMode(this, miniProgramMode);
        }
        if (miniProgramMode == 2) {
            miniProgramStatusText.setText(getResources().getString(R.string.str_belvonor_settings_mini_program_mode) + "  已开启");
            miniProgramButton.setText("关闭");
        } else {
            miniProgramStatusText.setText(getResources().getString(R.string.str_belvonor_settings_mini_program_mode) + "  已关闭");
            miniProgramButton.setText("开启");
        }
    }

    @Override
    public void onInput(int id, String txt) {
        // Empty input becomes the literal "null". That matches the plain alphanumeric pattern, so
        // it is saved as the id.
        if (TextUtils.isEmpty(txt)) {
            txt = "null";
        }
        switch (id) {
            case 0: //微信id
                try {
                    // The whole text must match. "ab1=x9" passes the key=value form and "abc123"
                    // passes the plain form, while "a-b" or "1=x" fail and show a toast.
                    Pattern pattern1 = Pattern.compile("[A-Za-z][A-Za-z\\d]*=[A-Za-z\\d]+");
                    Matcher matcher1 = pattern1.matcher(txt);
                    Pattern pattern2 = Pattern.compile("[A-Za-z\\d]+");
                    Matcher matcher2 = pattern2.matcher(txt);
                    if (matcher1.matches() || matcher2.matches()) {
                        wechatIdText.setText(txt);
                        LanguageSettings.saveWechatId(this, txt);
                    } else {
                        Toast.makeText(getApplicationContext(), "参数不合法", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void updateToastState() {
        if (App.toastEnabled) {
            toastStatusText.setText(getResources().getString(R.string.str_belvonor_settings_toast) + "  已开启");
            toastButton.setText("关闭");
        } else {
            toastStatusText.setText(getResources().getString(R.string.str_belvonor_settings_toast) + "  已关闭");
            toastButton.setText("开启");
        }
    }

    @Override
    protected void setupTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    private void submitOvertimeLogs() {
        // Stops a second submission while one is still in flight.
        if (isProgressShowing()) {
            return;
        }
        showProgress();
        ArrayList<OvertimeLog> logs = OvertimeLogStore.getLogs();
        // A null or empty store hides the progress again at once and sends no request.
        if (logs != null && logs.size() > 0) {
            AdRequest task = new AdRequest(getApplicationContext());
            task.submitOvertimeLogs(logs, this, "extra.overtime");
        } else {
            hideProgress();
            Toast.makeText(getApplicationContext(), "暂无需要提交的数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProtocolResult(Object data, Object tag) {
        if ("extra.overtime".equals(tag)) {
            //慢日志提交完成
            hideProgress();
            if (data instanceof BaseResponse) {
                BaseResponse bRes = (BaseResponse) data;
                // Only result code 0 counts as success. The submit time is then recorded and the
                // store cleared, so the same logs are not sent twice.
                if (bRes != null && bRes.getResultCode() == 0) {
                    LanguageSettings.setOvertimeSubmitTime(getApplicationContext(), System.currentTimeMillis());
                    OvertimeLogStore.clear();
                    Toast.makeText(getApplicationContext(), "慢日志数据提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), bRes.getTips(), Toast.LENGTH_SHORT).show();
                }
            }
        } else if ("UPDATA_FCM_TOKEN".equals(tag)) {
            if (data instanceof BaseResponse) {
                BaseResponse bRes = (BaseResponse) data;
                if (bRes != null && bRes.getResultCode() == 0) {
                    Toast.makeText(getApplicationContext(), "更新成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onProtocolError(Object data, Object tag) {
        // On error the progress is hidden so the user can retry. The stored logs stay, because
        // they are cleared only on success.
        if ("extra.overtime".equals(tag)) {
            //慢日志提交完成
            hideProgress();
        }
    }
}
