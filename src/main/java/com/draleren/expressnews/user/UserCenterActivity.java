/*
 * Shows the signed-in user's account settings and lets them change their avatar, link or unlink
 * external accounts, log out, start account removal, and reach email, address and card pages. The
 * first view comes from the locally cached session. Each later user-info response is stored in
 * userResponse and handed to the UI through handler messages (2 for user info, 5 for avatar
 * upload), then drawn by updateUserInfoViews. Most actions read that cached response and do
 * nothing, or show a toast, until one has arrived. Link and unlink work goes through
 * AccountBindPresenter, which reports back through onBindSuccess and onUnbindSuccess and also
 * receives every onActivityResult call.
 */
package com.draleren.expressnews.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mb.library.log.AppLog;

import com.mb.library.utils.ToastUtil;

import com.CalleTo.CalleTo.ProtocalProcess.Api.ApiResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.ActivityListTask;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.BindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CircleImageView;
import com.mb.library.ui.widget.ConfirmDialog;
import com.draleren.expressnews.local.payment.activity.ManageCardsActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.web.WebViewActivity;
import com.draleren.expressnews.push.PushChannelUtil;

import fr.com.belvonor.android.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.ThirdPartyAccount;

import org.bouncycastle.util.encoders.Base64;

import com.mb.library.utils.DisplayUtils;
import util.FeatureFlags;

import com.draleren.expressnews.model.DealNavigator;

import event.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.draleren.expressnews.image.ImageLoader;

public class UserCenterActivity extends SlideBackAppCompatActivity implements AccountBindPresenter.AccountBindListener {

    private static final String TAG = UserCenterActivity.class.getSimpleName();
    /**
     * Latest user-info or avatar response. It is seeded from the "key_user_info" extra in onCreate
     * and replaced by each "userinfo" or "updateImage" success. Link and unlink callbacks patch
     * its user info in place, so later lookups see the current list of linked accounts.
     */
    private BindResponse userResponse;
    private AccountBindPresenter accountPresenter;

    private View avatarLayout;
    private CircleImageView avatarImage;

    private TextView nicknameText;
    private TextView accountText;
    private TextView editPasswordText;
    private TextView accountCheckText;
    private TextView accountBindText;

    private ImageView mobileIcon;
    private ImageView sinaIcon;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView facebookIcon;

    private Button bindSinaButton;
    private Button bindMobileButton;
    private Button bindQqButton;
    private Button bindWechatButton;
    private Button bindFacebookButton;

    private TextView mobileText;
    private TextView sinaText;
    private TextView qqText;
    private TextView wechatText;
    private TextView facebookText;
    private Button loginOutButton;
    private Button removeAccountButton;
    private String storeUrl;

    /**
     * Starts true, so the first onLoadData call returns without a request. Later calls fetch fresh
     * user info.
     */
    private boolean skipNextResume = true;
    private String imagePath;
    /**
     * Controls whether a successful user-info save also broadcasts "loginstatechange". The first
     * save after a reset only sets this flag, and each later one broadcasts. The nickname and
     * avatar clicks clear it, so the save that follows returning from those screens stays quiet.
     */
    private boolean loginBroadcastSent = false;
    private AccountBroadcastReceiver accountReceiver = null;
    private Disposable eventSubscription;

    @Override
    protected void handleMessage(Message msg) {
        // Handler-thread side of the responses stored by onRequestSuccess. Whatever the message,
        // the loading indicator is dismissed afterwards.
        switch (msg.what) {
            case 2:
                // The try covers the whole save step, so an exception there, including one from a
                // null userResponse, is only printed and the view update below still runs.
                try {
                    if (userResponse.isSuccess()) {
                        if (userResponse.getResponseData() != null && userResponse.getResponseData().getUserInfo() != null) {
                            UserSession.saveUserInfo(userResponse.getResponseData().getUserInfo());
                            // Example: with the flag false, the first save sets it true and sends
                            // nothing. The next "userinfo" response saves again and broadcasts.
                            if (loginBroadcastSent) {
                                LocalBroadcastManager.getInstance(UserCenterActivity.this).sendBroadcast(new Intent("loginstatechange"));
                            } else {
                                loginBroadcastSent = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called whether or not the save above succeeded. It returns early on a null
                // response and handles the error and redirect cases itself.
                handleUserInfoResponse();
                break;
            case 5:
                if (userResponse != null) {
                    if (userResponse.isSuccess() && userResponse.getResponseData() != null && userResponse.getResponseData().getUserInfo() != null) {
                        UserSession.saveUserInfo(userResponse.getResponseData().getUserInfo());
                        // The new avatar URL comes from the upload response itself, so no separate
                        // user-info request is needed to show it.
                        ImageLoader.load(this, R.drawable.account_avatar, avatarImage, userResponse.getResponseData().getUserInfo().getAvatar());
                        ToastUtil.show(LanguageSettings.isChinese(this) ? "头像修改成功" : "Update Success");
                    } else {
                        ToastUtil.show(userResponse.getTips());
                    }
                }
                break;
        }

        dismissLoading();
    }

    @Override
    protected void onLoadData(int page) {
        // Consumes the one-shot skip flag. Only the second and later calls reach the request.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // The response comes back through onRequestSuccess or onRequestFailed with the tag
        // "userinfo".
        new UserApi(this).requestUserInfo(this, "userinfo");
    }

    @Override
    protected void applyChineseText() {
        titleBar.setCenterText("账号设置");
        // The activation row label depends on whether email management is enabled. The English
        // variant below uses a single label either way.
        if (FeatureFlags.isEmailManagementEnabled(this)) {
            accountCheckText.setText("注册邮箱管理");
        } else {
            accountCheckText.setText("账号激活");
        }
        accountBindText.setText(R.string.user_center_lib_bind_str);
        loginOutButton.setText(R.string.user_loginout_str);
        editPasswordText.setText(R.string.user_edit_password_title_str);
        // Puts every link button and row back in its unlinked state in the current language. Rows
        // that are linked keep that look until updateUserInfoViews runs again.
        resetThirdPartyViews();
    }

    @Override
    protected void applyEnglishText() {
        titleBar.setCenterText("Account Settings");
        accountCheckText.setText("ACTIVATION");
        accountBindText.setText(R.string.en_user_center_lib_bind_str);
        loginOutButton.setText(R.string.en_user_loginout_str);
        editPasswordText.setText(R.string.en_user_edit_password_title_str);
        resetThirdPartyViews();
    }

    @Override
    public void onRequestSuccess(Object obj, Object tag) {
        // Dispatches on the request tag. An unknown tag or a payload of the wrong type is ignored.
        if (tag == null) {
            return;
        }
        if (tag.equals("logout") && obj instanceof ApiResponse) {
            // Stored in a field because handleLogoutResult reads it from there. That method also
            // runs on failure, when nothing new has been stored.
            logoutResponse = (ApiResponse) obj;
            handleLogoutResult();
        } else if (tag.equals("userinfo") && obj instanceof BindResponse) {
            userResponse = (BindResponse) obj;
            // View work for these two tags is deferred to handleMessage through the base-class
            // handler rather than done here.
            handler.sendEmptyMessage(2);
        } else if (tag.equals("updateImage") && obj instanceof BindResponse) {
            userResponse = (BindResponse) obj;
            handler.sendEmptyMessage(5);
        } else if ("sendEmail".equals(tag)) {
            if (obj instanceof ApiResponse && ((ApiResponse) obj).isSuccess()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "one") {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                confirmDialog.setTitle("修改密码");
                confirmDialog.setMessage("系统已向您的注册邮箱发出一封验证邮件，通过验证邮件即可重新设置密码");
                confirmDialog.setPositiveText("确定");
                confirmDialog.show();
            } else {
                ToastUtil.show("发送邮件失败，请稍后再试");
            }
        }
    }

    @Override
    protected void initViews() {
        // Binds every view, wires the click handlers, and sets which rows are visible from feature
        // flags. All the link buttons and text views must be assigned here before
        // resetThirdPartyViews or updateUserInfoViews runs.
        accountBindText = findViewById(R.id.lib_account_bind_text);

        avatarLayout = findViewById(R.id.layout_user_avatar);
        avatarLayout.setOnClickListener(v -> onAvatarClick(v));
        findViewById(R.id.layout_user_nickname).setOnClickListener(v -> onNicknameClick(v));

        View scrollView = findViewById(R.id.scroll_view);
        View contentLayout = findViewById(R.id.layout_content);

        facebookText = findViewById(R.id.facebook_text);
        wechatText = findViewById(R.id.wechat_text);
        qqText = findViewById(R.id.qq_text);
        sinaText = findViewById(R.id.sina_text);
        mobileText = findViewById(R.id.mobile_text);
        loginOutButton = findViewById(R.id.login_out_btn);
        // The logout button and the four social link buttons share the activity's onClick switch.
        // The mobile button and the other rows use their own lambdas.
        loginOutButton.setOnClickListener(this);
        removeAccountButton = findViewById(R.id.btn_remove_account);
        removeAccountButton.setOnClickListener(v -> onRemoveAccountClick(v));

        // Runs after every layout pass. adjustRemoveButtonMargin only grows the margin while the
        // button sits above the bottom of the scroll viewport, so repeated passes stop changing
        // it.
        removeAccountButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustRemoveButtonMargin(contentLayout, scrollView));

        editPasswordText = findViewById(R.id.edit_text);
        nicknameText = findViewById(R.id.nickname_text);
        accountCheckText = findViewById(R.id.account_check_text);
        accountText = findViewById(R.id.account_text);

        mobileIcon = findViewById(R.id.icon_mobile);
        sinaIcon = findViewById(R.id.icon_weibo);
        qqIcon = findViewById(R.id.icon_qq);
        wechatIcon = findViewById(R.id.icon_wechat);
        facebookIcon = findViewById(R.id.icon_facebook);

        bindFacebookButton = findViewById(R.id.bind_facebook);
        bindWechatButton = findViewById(R.id.bind_wechat);
        bindQqButton = findViewById(R.id.bind_qq);
        bindSinaButton = findViewById(R.id.bind_sina);
        bindMobileButton = findViewById(R.id.bind_mobile);

        bindFacebookButton.setOnClickListener(this);
        bindWechatButton.setOnClickListener(this);
        bindQqButton.setOnClickListener(this);
        bindSinaButton.setOnClickListener(this);

        bindMobileButton.setOnClickListener(v -> onBindMobileClick(v));

        avatarImage = findViewById(R.id.user_icon);
        avatarImage.setImageResource((R.drawable.deal_placeholder));

        findViewById(R.id.layout_edit_password).setOnClickListener(v -> onEditPasswordClick(v));
        findViewById(R.id.layout_email_verification).setOnClickListener(v -> onEmailVerificationClick(v));

        try {
            // The qq_Layout and facebook_Layout rows show only when email management is enabled
            // and the build is not overseas. Every other combination hides both. A failing lookup
            // or flag check is only printed.
            if (FeatureFlags.isEmailManagementEnabled(this)) {
                if (FeatureFlags.isOverseas(this)) {
                    findViewById(R.id.qq_Layout).setVisibility(View.GONE);
                    findViewById(R.id.facebook_Layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.qq_Layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.facebook_Layout).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.qq_Layout).setVisibility(View.GONE);
                findViewById(R.id.facebook_Layout).setVisibility(View.GONE);
            }
            if (LanguageSettings.isWechatBindHidden()) {
                findViewById(R.id.layout_wechat_bind).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_wechat_bind).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View layoutAddressesAndCreditCard = findViewById(R.id.layout_addresses_and_credit_card);
        // Any of these five build flags hides the whole address and card section. Otherwise each
        // of the two rows inside it is shown on its own condition.
        if (FeatureFlags.isLocalVersion(this) || FeatureFlags.isDemoVersion(this) || FeatureFlags.isPartnerVersion(this) || FeatureFlags.isTestVersion(this) || FeatureFlags.isOverseas(this)) {
            layoutAddressesAndCreditCard.setVisibility(View.GONE);
        } else {
            layoutAddressesAndCreditCard.setVisibility(View.VISIBLE);

            // Kept in a field because onAddressesClick and the 268 result branch both build the
            // store URL from it.
            storeUrl = LanguageSettings.getStoreUrl(this);
            View layoutAddressesManagement = findViewById(R.id.layout_addresses_management);
            if (TextUtils.isEmpty(storeUrl)) {
                layoutAddressesManagement.setVisibility(View.GONE);
            } else {
                layoutAddressesManagement.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_addresses_management).setOnClickListener(v -> onAddressesClick(v));
            }

            View layoutCreditCardManagement = findViewById(R.id.layout_credit_card_management);
            if (FeatureFlags.isCreditCardEnabled(this)) {
                layoutCreditCardManagement.setVisibility(View.VISIBLE);
                layoutCreditCardManagement.setOnClickListener(v -> onCreditCardClick(v));
            } else {
                layoutCreditCardManagement.setVisibility(View.GONE);
            }
        }
    }

    private void onNicknameClick(View v) {
        loginBroadcastSent = false;
        startActivity(new Intent(this, EditNicknameActivity.class));
    }

    private void onAvatarClick(View v) {
        loginBroadcastSent = false;
        // Request code 100 is matched in onActivityResult, which reads the chosen file path and
        // uploads it.
        DealNavigator.openImagePicker(this, 100);
    }

    private void onBindMobileClick(View v) {
        toggleThirdPartyBinding(ThirdPartyAccount.ThirdPartyType.TYPE_MOBILE);
    }

    /**
     * Set only by a successful "logout" response. handleLogoutResult reads it on both the success
     * and the failure path.
     */
    private ApiResponse logoutResponse;

    /**
     * Handles the clicks registered with this activity as listener: the logout button and the four
     * social link buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_out_btn:
                showLogoutConfirm();
                break;
            case R.id.bind_qq:
                toggleThirdPartyBinding(ThirdPartyAccount.ThirdPartyType.TYPE_QQ);
                break;
            case R.id.bind_sina:
                toggleThirdPartyBinding(ThirdPartyAccount.ThirdPartyType.TYPE_SINA);
                break;
            case R.id.bind_facebook:
                toggleThirdPartyBinding(ThirdPartyAccount.ThirdPartyType.TYPE_FACEBOOK);
                break;
            case R.id.bind_wechat:
                toggleThirdPartyBinding(ThirdPartyAccount.ThirdPartyType.TYPE_WECHAT);
                break;
        }
    }

    private void showLogoutConfirm() {
        // Logs out only when the user confirms. Cancel does nothing.
        ConfirmDialog dialog = new ConfirmDialog(this) {
            @Override
            public void onConfirm() {
                logout();
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.setType(8);
        dialog.setMessage(LanguageSettings.isChinese(this) ? "确定要登出账号吗？" : "Are you sure you want to sign out?");
        dialog.setPositiveText(LanguageSettings.isChinese(this) ? "确认" : "OK");
        dialog.setNegativeText(LanguageSettings.isChinese(this) ? "取消" : "Cancel");
        dialog.show();
    }

    private void logout() {
        // The loading indicator is dismissed in handleLogoutResult, which runs on both the success
        // and the failure callbacks.
        showLoading();
        new UserApi(this).logout(this, "logout");
    }

    private void handleLogoutResult() {
        dismissLoading();
        if (logoutResponse != null) {
            // Server-confirmed logout. The push token is registered again before the session is
            // cleared, then the screen closes and listeners learn the login state changed.
            if (logoutResponse.isSuccess()) {
                registerPush();
                UserSession.clear(this);
                finish();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("loginstatechange"));
            } else {
                // Logout refused by the server. The session stays intact and the screen stays
                // open.
                ToastUtil.show(logoutResponse.getTips());
            }
        } else {
            // No stored response, as when the request fails before any logout succeeded. The
            // session is still cleared locally and the screen closed.
            UserSession.clear(this);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("loginstatechange"));
            ToastUtil.show(LanguageSettings.isChinese() ? "退出成功" : "Logout Success");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_user_center_layout);
        // In immersive mode the title bar grows by the status-bar height and pads its content down
        // by the same amount. Example: status bar 24 plus title bar 48 gives a height of 72 with a
        // top padding of 24.
        if (DisplayUtils.isImmersiveEnabled(this)) {
            View titleBarArea = findViewById(R.id.title_bar);
            titleBarArea.getLayoutParams().height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            titleBarArea.setPadding(0, getStatusBarHeight(), 0, 0);
            setStatusBarTranslucent(true);
        }

        Intent intent = getIntent();
        // An optional user response passed by the caller. Without one, link actions show the "not
        // initialised" toast until "userinfo" arrives.
        Serializable s = intent.getSerializableExtra("key_user_info");
        if (s instanceof BindResponse) {
            userResponse = (BindResponse) s;
        }

        setPageState(0);

        accountReceiver = new AccountBroadcastReceiver();
        // The receiver must exist before it is registered. onDestroy unregisters it when it is not
        // null.
        registerAccountReceiver();

        // The presenter calls this activity back through AccountBindListener, and it is also
        // handed every onActivityResult call.
        accountPresenter = new AccountBindPresenter(this, this);

        // Bus events are delivered on the main thread to onRxEvent, and errors are printed. The
        // subscription is disposed in onDestroy.
        eventSubscription = EventBus.getInstance().events()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRxEvent,
                        Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        if (accountReceiver != null) {
            unregisterReceiver(accountReceiver);
        }
        if (eventSubscription != null) {
            eventSubscription.dispose();
            eventSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached session values are drawn first so the screen is not blank. loadData(0) then leads
        // to onLoadData, which skips its first call.
        showLocalUserInfo();
        loadData(0);
    }

    @Override
    public void onRequestFailed(Object obj, Object tag) {
        if (tag == null) {
            return;
        }
        // Logout failure takes the same path as success. With no stored response,
        // handleLogoutResult logs out locally.
        if ("logout".equals(tag)) {
            handleLogoutResult();
        } else if ("sendEmail".equals(tag)) {
            ToastUtil.show("发送邮件失败，请稍后再试");
        } else if ("updateImage".equals(tag)) {
            dismissLoading();
            ToastUtil.show(LanguageSettings.isChinese(this) ? "头像修改失败" : "Update Failed");
        }
    }

    private void registerPush() {
        // Does nothing without a stored push token. Otherwise it picks the first available channel
        // in the order checked, with "jpush" as the fallback, and registers the token under that
        // type.
        final String token = LanguageSettings.getPushToken();
        if (!TextUtils.isEmpty(token)) {
            String type;
            if (PushChannelUtil.isFcmAvailable(this, true)) {
                type = "FCM";
            } else if (PushChannelUtil.isHcmAvailable(this)) {
                type = "HCM";
            } else if (PushChannelUtil.isXiaomiAvailable(this)) {
                type = "xiaomi";
            } else {
                type = "jpush";
            }
            new ActivityListTask(App.getInstance()).registerPushToken(type, token, this, null);
        }
    }

    private void onRxEvent(Object event) throws Throwable {
    }

    /**
     * Pushes the remove-account button down to the bottom of the visible scroll area when the
     * content is shorter than the viewport. The gap is the button's screen offset from the content
     * top, compared with the scroll view height.
     */
    private void adjustRemoveButtonMargin(View contentLayout, View scrollView) {
        int[] contentPos = new int[2];
        contentLayout.getLocationOnScreen(contentPos);
        int[] buttonPos = new int[2];
        removeAccountButton.getLocationOnScreen(buttonPos);

        if (removeAccountButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) removeAccountButton.getLayoutParams();
            // Example: viewport height 1200 and button offset 900 add 300 to topMargin. The next
            // pass measures an offset of 1200, which is not below 1200, so nothing more is added.
            if (buttonPos[1] - contentPos[1] < scrollView.getHeight()) {
                layoutParams.topMargin += scrollView.getHeight() - (buttonPos[1] - contentPos[1]);
                removeAccountButton.requestLayout();
            }
        }
    }

    private void onRemoveAccountClick(View view) {
        openRemoveAccount();
    }

    private void onEditPasswordClick(View view) {
        // The edit-password row starts the email flow in verifyEmail rather than a password form.
        verifyEmail();
    }

    private void onEmailVerificationClick(View view) {
        activateAccount();
    }

    /**
     * With email management enabled, opens the email management URL. Otherwise it uses the cached
     * status: "active" (any case) shows a toast, and any other value opens the activation screen
     * with type "active". A missing response or status does nothing.
     */
    private void activateAccount() {
        if (FeatureFlags.isEmailManagementEnabled(this)) {
            DealNavigator.openUrl("注册邮箱管理", LanguageSettings.getEmailManageUrl(this), this);
        } else {
            if (userResponse != null
                    && userResponse.getResponseData() != null
                    && userResponse.getResponseData().getUserInfo() != null && userResponse.getResponseData().getUserInfo().getStatus() != null) {
                if (userResponse.getResponseData().getUserInfo().getStatus().equalsIgnoreCase("active")) {
                    ToastUtil.show(LanguageSettings.isChinese(this) ? "您的账号已经激活" : "Your accounts is already activated");
                } else {
                    openActivateEmail("active");
                }
            }
        }
    }

    /**
     * Accounts with status exactly "N-band" are sent to activation or to the screen with type
     * "band". Any other status sends a verification email to the stored address, whose result
     * arrives under the tag "sendEmail". Nothing happens when the status or email is missing.
     */
    private void verifyEmail() {
        if (userResponse != null
                && userResponse.getResponseData() != null
                && userResponse.getResponseData().getUserInfo() != null && userResponse.getResponseData().getUserInfo().getStatus() != null) {
            String email = userResponse.getResponseData().getUserInfo().getEmail();
            if (TextUtils.equals(userResponse.getResponseData().getUserInfo().getStatus(), "N-band")) {
                if (FeatureFlags.isEmailManagementEnabled(this)) {
                    activateAccount();
                } else {
                    openActivateEmail("band");
                }
            } else {
                if (!TextUtils.isEmpty(email)) {
                    new UserApi(UserCenterActivity.this).sendActivationEmail(email, UserCenterActivity.this, "sendEmail");
                }
            }
        }
    }

    private void openRemoveAccount() {
        // The account status and the filtered linked types are passed only when user info is
        // cached. Without it the screen opens with no extras.
        Intent intent = new Intent(this, RemoveAccountActivity.class);
        if (userResponse != null
                && userResponse.getResponseData() != null
                && userResponse.getResponseData().getUserInfo() != null) {
            intent.putExtra("key_account_status", userResponse.getResponseData().getUserInfo().getStatus());

            if (userResponse.getResponseData().getUserInfo().getThirdPartyAccounts() != null) {
                ArrayList<ThirdPartyAccount> accounts = userResponse.getResponseData().getUserInfo().getThirdPartyAccounts();
                ArrayList<String> thirdTypes = new ArrayList<>();
                for (ThirdPartyAccount account : accounts) {
                    // && binds tighter than ||, so overseas builds drop TYPE_QQ and TYPE_FACEBOOK,
                    // and other builds drop only TYPE_MOBILE. Example: with links of TYPE_MOBILE
                    // and TYPE_SINA, a non-overseas build passes only TYPE_SINA.
                    if (FeatureFlags.isOverseas(this) && !TextUtils.equals(account.getType(), ThirdPartyAccount.ThirdPartyType.TYPE_QQ) && !TextUtils.equals(account.getType(), ThirdPartyAccount.ThirdPartyType.TYPE_FACEBOOK)
                            || !FeatureFlags.isOverseas(this) && !TextUtils.equals(account.getType(), ThirdPartyAccount.ThirdPartyType.TYPE_MOBILE)) {
                        thirdTypes.add(account.getType());
                    }
                }
                intent.putStringArrayListExtra("key_bound_third_account", thirdTypes);
            }
        }
        startActivity(intent);
    }

    /**
     * Appends " (not activated)", or the Chinese label, unless the status is missing or equals
     * "active" ignoring case.
     */
    private String formatEmailLabel(UserInfo author) {
        StringBuilder sb = new StringBuilder();
        sb.append(author.getEmail());
        if (author.getStatus() != null && !author.getStatus().equalsIgnoreCase("active")) {
            sb.append(LanguageSettings.isChinese(this) ? " (未激活)" : " (not activated)");
        }

        return sb.toString();
    }

    /**
     * Draws account, name and avatar from the local session only. The linked-account rows are left
     * as they are.
     */
    private void showLocalUserInfo() {
        accountText.setText(UserSession.getAccount(this));
        nicknameText.setText(UserSession.getUserName(this));
        String avatar = UserSession.getAvatar(this);
        ImageLoader.load(this, R.drawable.account_avatar, avatarImage, avatar);
    }

    /**
     * On failure the server tips are shown. Result code 1004 also opens the login screen, clears
     * the session and closes this screen.
     */
    private void handleUserInfoResponse() {
        if (userResponse == null) {
            return;
        }
        if (userResponse.isSuccess() && userResponse.getResponseData() != null
                && userResponse.getResponseData().getUserInfo() != null) {
            UserInfo info = userResponse.getResponseData().getUserInfo();
            updateUserInfoViews(info);
        } else {
            ToastUtil.show(userResponse.getTips());
            if (userResponse.getResultCode() == 1004) {
                startActivity(new Intent(UserCenterActivity.this, LoginActivity.class));
                UserSession.clear(this);
                finish();
            }
        }
    }

    /**
     * Rebuilds the profile rows and the linked-account rows from the given info. A null info
     * leaves every view unchanged.
     */
    private void updateUserInfoViews(UserInfo info) {
        if (info == null) {
            AppLog.debug(TAG, "updateUI , info == null");
            return;
        }
        accountText.setText(formatEmailLabel(info));
        nicknameText.setText(info.getName());
        ImageLoader.load(this, R.drawable.account_avatar, avatarImage, info.getAvatar());

        ArrayList<ThirdPartyAccount> thirdList = info.getThirdPartyAccounts();
        // Resetting first means any type missing from the list shows as unlinked. A null list
        // stops here with every row reset.
        resetThirdPartyViews();
        if (thirdList == null) {
            return;
        }
        // Each matched type gets a selected icon and button, grey button text, and the linked
        // label. Its row shows the account nickname, or the default label for that type when the
        // nickname is empty.
        final String disconnectText = LanguageSettings.isChinese(this) ? "已绑定" : "Disconnect";
        for (ThirdPartyAccount thirdPartyAccount : thirdList) {
            if (thirdPartyAccount.getType().equals(ThirdPartyAccount.ThirdPartyType.TYPE_QQ)) {
                qqIcon.setSelected(true);
                bindQqButton.setSelected(true);
                bindQqButton.setTextColor(getResources().getColor(R.color.text_color_99));
                bindQqButton.setText(disconnectText);
                if (!TextUtils.isEmpty(thirdPartyAccount.getNickname())) {
                    qqText.setText(thirdPartyAccount.getNickname());
                } else {
                    qqText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_qq_text : R.string.en_user_lib_account_qq_text);
                }
            } else if (thirdPartyAccount.getType().equals(ThirdPartyAccount.ThirdPartyType.TYPE_WECHAT)) {
                wechatIcon.setSelected(true);
                bindWechatButton.setSelected(true);
                bindWechatButton.setTextColor(getResources().getColor(R.color.text_color_99));
                bindWechatButton.setText(disconnectText);
                if (!TextUtils.isEmpty(thirdPartyAccount.getNickname())) {
                    wechatText.setText(thirdPartyAccount.getNickname());
                } else {
                    wechatText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_wechat_text : R.string.en_user_lib_account_wechat_text);
                }
            } else if (thirdPartyAccount.getType().equals(ThirdPartyAccount.ThirdPartyType.TYPE_SINA)) {
                sinaIcon.setSelected(true);
                bindSinaButton.setSelected(true);
                bindSinaButton.setTextColor(getResources().getColor(R.color.text_color_99));
                bindSinaButton.setText(disconnectText);
                if (!TextUtils.isEmpty(thirdPartyAccount.getNickname())) {
                    sinaText.setText(thirdPartyAccount.getNickname());
                } else {
                    sinaText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_sina_text : R.string.en_user_lib_account_sina_text);
                }
            } else if (thirdPartyAccount.getType().equals(ThirdPartyAccount.ThirdPartyType.TYPE_FACEBOOK)) {
                facebookIcon.setSelected(true);
                bindFacebookButton.setSelected(true);
                bindFacebookButton.setTextColor(getResources().getColor(R.color.text_color_99));
                bindFacebookButton.setText(disconnectText);
                if (!TextUtils.isEmpty(thirdPartyAccount.getNickname())) {
                    facebookText.setText(thirdPartyAccount.getNickname());
                } else {
                    facebookText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_facebook_text : R.string.en_user_lib_account_facebook_text);
                }
            } else if (thirdPartyAccount.getType().equals(ThirdPartyAccount.ThirdPartyType.TYPE_MOBILE)) {
                mobileIcon.setSelected(true);
                bindMobileButton.setSelected(true);
                bindMobileButton.setTextColor(getResources().getColor(R.color.text_color_99));
                bindMobileButton.setText(disconnectText);
                // For mobile, the open id holds the number and the union id the country code. With
                // a code, the text becomes "+code number", grouped only for codes 1 and 86.
                String mobileNumber = thirdPartyAccount.getOpenId();
                if (!TextUtils.isEmpty(mobileNumber)) {
                    String countryCode = thirdPartyAccount.getUnionid();
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(countryCode)) {
                        sb.append("+");
                        sb.append(countryCode);
                        sb.append(" ");
                        sb.append(mobileNumber);
                        // Example: code "1" and "5551234567" give "+1 5551234567". A space 7 from
                        // the end gives "+1 555 1234567", and one 4 from the end gives "+1 555 123
                        // 4567".
                        if (TextUtils.equals(countryCode, "1")) {
                            if (sb.length() > 7) {
                                sb.insert(sb.length() - 7, " ");
                            }
                            if (sb.length() > 4) {
                                sb.insert(sb.length() - 4, " ");
                            }
                        } else if (TextUtils.equals(countryCode, "86")) {
                            if (sb.length() > 8) {
                                sb.insert(sb.length() - 8, " ");
                            }
                            if (sb.length() > 4) {
                                sb.insert(sb.length() - 4, " ");
                            }
                        }
                    } else {
                        sb.append(mobileNumber);
                    }
                    mobileText.setText(sb);
                } else {
                    mobileText.setText(R.string.mobile_number);
                }
            }
        }
    }

    /**
     * Returns the first cached linked account whose type equals the given one, or null when none
     * matches or no user info is cached.
     */
    private ThirdPartyAccount findThirdPartyAccount(String type) {
        if (userResponse != null
                && userResponse.getResponseData() != null
                && userResponse.getResponseData().getUserInfo() != null
                && userResponse.getResponseData().getUserInfo().getThirdPartyAccounts() != null) {
            for (ThirdPartyAccount account : userResponse.getResponseData().getUserInfo().getThirdPartyAccounts()) {
                if (account.getType().equals(type)) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Puts all five icons and buttons in the unselected, white-text, link-label state and restores
     * each row's default label in the current language.
     */
    private void resetThirdPartyViews() {
        final String connectText = LanguageSettings.isChinese(this) ? "绑定" : "Connect";
        mobileIcon.setSelected(false);
        sinaIcon.setSelected(false);
        qqIcon.setSelected(false);
        wechatIcon.setSelected(false);
        facebookIcon.setSelected(false);
        bindFacebookButton.setSelected(false);
        bindWechatButton.setSelected(false);
        bindQqButton.setSelected(false);
        bindSinaButton.setSelected(false);
        bindMobileButton.setSelected(false);
        bindFacebookButton.setTextColor(getResources().getColor(R.color.white));
        bindWechatButton.setTextColor(getResources().getColor(R.color.white));
        bindQqButton.setTextColor(getResources().getColor(R.color.white));
        bindSinaButton.setTextColor(getResources().getColor(R.color.white));
        bindMobileButton.setTextColor(getResources().getColor(R.color.white));
        bindFacebookButton.setText(connectText);
        bindWechatButton.setText(connectText);
        bindQqButton.setText(connectText);
        bindSinaButton.setText(connectText);
        sinaText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_sina_text : R.string.en_user_lib_account_sina_text);
        qqText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_qq_text : R.string.en_user_lib_account_qq_text);
        wechatText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_wechat_text : R.string.en_user_lib_account_wechat_text);
        facebookText.setText(LanguageSettings.isChinese(this) ? R.string.user_lib_account_facebook_text : R.string.en_user_lib_account_facebook_text);
        mobileText.setText(getString(R.string.mobile_number));
        bindMobileButton.setText(connectText);
    }

    /**
     * A type already linked asks for confirmation and then unlinks through the presenter. An
     * unlinked mobile type opens the mobile binding screen with request code 1. Any other unlinked
     * type is linked through the presenter after logging an event.
     */
    private void toggleThirdPartyBinding(final String type) {
        if (userResponse != null) {
            final ThirdPartyAccount account = findThirdPartyAccount(type);
            if (account != null) {
                ConfirmDialog dialog = new ConfirmDialog(this) {
                    @Override
                    public void onConfirm() {
                        accountPresenter.unbind(account);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                dialog.setType(8);
                dialog.setMessage("确定解除账号绑定？");
                dialog.setPositiveText(LanguageSettings.isChinese(this) ? "确认" : "OK");
                dialog.setNegativeText(LanguageSettings.isChinese(this) ? "取消" : "Cancel");
                dialog.show();
            } else {
                if (TextUtils.equals(type, ThirdPartyAccount.ThirdPartyType.TYPE_MOBILE)) {
                    Intent intent = new Intent(this, LoginOrBindByMobileActivity.class);
                    intent.putExtra("bind_mobile", true);
                    // The result for code 1 goes to accountPresenter.onActivityResult, since that
                    // call sees every request code.
                    startActivityForResult(intent, 1);
                } else {
                    accountPresenter.logEvent("wechat_sdk_user_account_center");
                    accountPresenter.bindThirdParty(type);
                }

            }
        } else {
            ToastUtil.show("数据还没初始化成功");
        }
    }

    /**
     * Not logged in: login opens with request code 268, and onActivityResult later opens the same
     * store page. Logged in: the store URL gets the user key appended as the token query value.
     */
    private void onAddressesClick(View view) {
        if (!UserSession.isLoggedIn()) {
            startActivityForResult(new Intent(UserCenterActivity.this, LoginActivity.class), 268);
        } else {
            if (!TextUtils.isEmpty(storeUrl)) {
                String url = storeUrl + "?token=" + UserSession.getUserKey(this);
                Intent intent = new Intent(UserCenterActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Uses the same login-then-continue pattern as addresses, with request code 272.
     */
    private void onCreditCardClick(View view) {
        if (UserSession.isLoggedIn()) {
            ManageCardsActivity.start(this, true);
        } else {
            startActivityForResult(new Intent(UserCenterActivity.this, LoginActivity.class), 272);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers the local follow-ups. The presenter below receives every result
        // whatever its code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    String path = data.getStringExtra("imagepath");
                    if (!TextUtils.isEmpty(path)) {
                        imagePath = path;
                        File f = new File(imagePath);
                        // The stream is closed by try-with-resources. A file that cannot be
                        // decoded gives a null bitmap and no upload, and a missing file is only
                        // printed.
                        try (FileInputStream fis = new FileInputStream(f)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            if (bitmap != null) {
                                uploadAvatar(bitmap);
                                // Safe to recycle here because uploadAvatar has already encoded
                                // the pixels into a string before it returns.
                                bitmap.recycle();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 268) {
                if (UserSession.isLoggedIn() && !TextUtils.isEmpty(storeUrl)) {
                    String url = storeUrl + "?token=" + UserSession.getUserKey(this);
                    Intent intent = new Intent(UserCenterActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            } else if (requestCode == 272) {
                if (UserSession.isLoggedIn()) {
                    ManageCardsActivity.start(this, true);
                }
            }
        }
        // Forwarded for every request code and result, including codes this activity already
        // handled above.
        accountPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality value, then as Base64 text, and sends
     * it as the new avatar. The reply arrives under the tag "updateImage".
     */
    private void uploadAvatar(Bitmap bitmap) {
        showLoading();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        String avatarBase64 = new String(Base64.encode(out.toByteArray()));
        new UserApi(UserCenterActivity.this).updateAvatar(null, avatarBase64, null,
                null, UserCenterActivity.this, "updateImage");
    }

    /**
     * Passes the authorisation code from a matching broadcast to the presenter, and ignores every
     * other action. Exceptions from the presenter are only printed.
     */
    class AccountBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "belvonor.fr.wechat.data.action.from.user.account.center")) {
                try {
                    String code = intent.getStringExtra("code");
                    accountPresenter.handleWechatCode(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerAccountReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("belvonor.fr.wechat.data.action.from.user.account.center");
        // Registered as not exported, so only broadcasts from inside this app reach it.
        ContextCompat.registerReceiver(this, accountReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onBindSuccess(UserInfo info) {
        if (userResponse != null && userResponse.getResponseData() != null) {
            userResponse.getResponseData().setUserInfo(info);
        }
        updateUserInfoViews(info);
        ToastUtil.show(LanguageSettings.isChinese(this) ? "绑定成功" : "Connected");
    }

    @Override
    public void onUnbindSuccess(UserInfo info) {
        if (userResponse != null && userResponse.getResponseData() != null) {
            userResponse.getResponseData().setUserInfo(info);
        }
        updateUserInfoViews(info);
        ToastUtil.show(LanguageSettings.isChinese(this) ? "解除绑定成功" : "Disconnected");
    }

    @Override
    protected void setupTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    /**
     * The "type" extra is "active" from activateAccount or "band" from verifyEmail.
     */
    private void openActivateEmail(String band) {
        Intent intent = new Intent(UserCenterActivity.this, ActivateEmailActivity.class);
        intent.putExtra("type", band);
        startActivity(intent);
    }
}
