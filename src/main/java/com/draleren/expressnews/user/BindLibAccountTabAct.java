/*
 * Hosts a two-page screen that links an external account, described by a BindInfo passed in the
 * launching intent, to a user account, either by registering a new account or by logging into an
 * existing one. A ViewPager holds the register page (index 0) and the login page (index 1), and a
 * TabPageIndicator drives it. Both paths fill one shared UserApi.BindParams and send it through
 * UserApi with this activity as the callback. Results come back through onResult. A successful
 * LoginResponse is stored as the session and then followed by a bindThirdParty call, and the
 * BindResponse from that call decides whether the screen closes with RESULT_OK or the session is
 * cleared again.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.mb.library.utils.ToastUtil;

import com.CalleTo.CalleTo.ProtocalProcess.Api.User.BindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.LoginResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.EditTextWithDeleteButton;
import com.mb.library.ui.widget.EmailAutoCompleteEditText;
import com.mb.library.ui.widget.TabPageIndicator;
import com.draleren.expressnews.more.set.LanguageSettings;

import crypto.StringEncryptor;

import fr.com.belvonor.android.R;

import event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

import org.bouncycastle.util.encoders.Base64;

import com.mb.library.utils.DisplayUtils;
import utils.RsaEncryptor;

import message.MessageCountEvent;

import event.MessageCountEventWrapper;

/**
 * Activity that implements the pager and tab callbacks itself, so page selection can switch
 * slide-back on or off.
 */
public class BindLibAccountTabAct extends SlideBackAppCompatActivity
        implements ViewPager.OnPageChangeListener, TabPageIndicator.OnTabReselectedListener {

    private static final String TAG = BindLibAccountTabAct.class.getSimpleName();
    private View registerView;
    private View loginView;
    /**
     * Page order is fixed by setupViews: register view at index 0, login view at index 1. The tab
     * names from getBindTabNames and the position check in onPageSelected follow this same order.
     */
    private final ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Read from the "bind_info" intent extra in onCreate, and the activity finishes when it is
     * null. The title and the prefilled user name come from its mNickname and mId fields, and
     * fetchUserInfo sends it to the server.
     */
    private BindInfo bindInfo;

    private Button showPasswordButton;
    /**
     * True while the register password is masked. togglePasswordVisibility reads it before
     * flipping it, so during a click it still describes the state before that click.
     */
    private boolean passwordHidden = true;
    private TextView pushMessageText;
    private EmailAutoCompleteEditText registerEmailEdit;
    private EditTextWithDeleteButton registerPasswordEdit;
    private EditTextWithDeleteButton registerUserNameEdit;
    private Button registerButton;
    private ImageView registerEmailClearIcon;
    private ImageView registerUserIcon;
    private ImageView registerEmailIcon;
    private ImageView registerPasswordIcon;
    private CheckBox newsletterCheckBox;

    private EmailAutoCompleteEditText loginEmailEdit;
    private EditTextWithDeleteButton loginPasswordEdit;
    private Button loginButton;
    private ImageView loginEmailIcon;
    private ImageView loginPasswordIcon;
    private ImageView loginEmailClearIcon;
    /**
     * One instance is shared by loginBind and register and is never reset. Any field set by one
     * path, such as bindUser "0" from a login attempt, stays set when the other path sends it
     * later.
     */
    private final UserApi.BindParams bindParams = new UserApi.BindParams();
    /**
     * Last login result, kept so handleLoginResponse can read it after onResult stores it.
     */
    private LoginResponse loginResponse;

    /**
     * Last bind result, set by onResult just before onBindResult reads it.
     */
    private BindResponse bindResponse;

    /**
     * Ends the bind step started by fetchUserInfo. It always dismisses the loading indicator that
     * loginBind or register opened, and a null response changes nothing else.
     */
    private void onBindResult(){
        dismissLoading();
        if(bindResponse != null){
            if(bindResponse.isSuccess()){
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.show(bindResponse.getTips());
                // On failure the account was already saved by handleLoginResponse, so it is
                // cleared here, and the "loginstatechange" broadcast below tells listeners the
                // login state changed back.
                UserSession.clear(this);
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("loginstatechange"));
            }
        }

    }

    /**
     * Sends bindInfo to UserApi.bindThirdParty with this activity as the result callback. The
     * answer arrives in onResult as a BindResponse, which is then handled by onBindResult.
     */
    private void fetchUserInfo(){
        new UserApi(this).bindThirdParty(bindInfo, this, null);
    }

    /**
     * Login-then-bind path. Email and password are checked first, and either check failing returns
     * before the loading indicator is shown. The encrypted credentials are then stored in
     * bindParams and sent to UserApi.login. Any exception is printed and the method returns.
     */
    private void loginBind() {
        try {
            if (!UserSession.checkEmail(loginEmailEdit.getText().toString(), BindLibAccountTabAct.this)) {
                return;
            }
            if (!UserSession.checkPassword(loginPasswordEdit.getEditText().getText().toString(), BindLibAccountTabAct.this)) {
                return;
            }
            showLoading();
            // The login path marks the request with bindUser "0" and loginType "0". register uses
            // loginType "1" and leaves bindUser as it is.
            bindParams.setBindUser("0");
            bindParams.setEmail(StringEncryptor.encrypt(loginEmailEdit.getText().toString()));
            String inputPassword = loginPasswordEdit.getEditText().getText().toString();
            // The login password goes only through RsaEncryptor.encryptPassword, while register
            // first applies StringEncryptor and then an RSA key of its own.
            String encryptPassword = RsaEncryptor.encryptPassword(inputPassword);
            bindParams.setPassword(encryptPassword);
            bindParams.setLoginType("0");
            new UserApi(this).login(bindParams, this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a LoginResponse, whichever request produced it. On success it stores the session and
     * goes on to the bind call while loading stays visible. On failure it hides loading and shows
     * the server tips.
     */
    private void handleLoginResponse(){
        if(loginResponse!= null){
            if (loginResponse.isSuccess()) {
                // When the name, the avatar or both are under review, one of three review toasts
                // is shown, checked in the order both, name only, avatar only.
                if(loginResponse.getResponseData().getUserInfo().isNameReviewing() || loginResponse.getResponseData().getUserInfo().isAvatarReviewing()){

                    if(loginResponse.getResponseData().getUserInfo().isNameReviewing() && loginResponse.getResponseData().getUserInfo().isAvatarReviewing()){
                        ToastUtil.show("用户名和头像正在审核中");
                    }else if(loginResponse.getResponseData().getUserInfo().isNameReviewing()){
                        ToastUtil.show("用户名正在审核中");
                    }else if(loginResponse.getResponseData().getUserInfo().isAvatarReviewing()){
                        ToastUtil.show("用户头像正在审核中");
                    }

                    // A review state posts a message-count event with a count of 1 on the shared
                    // EventBus, so other screens can show a new-message marker.
                    MessageCountEvent event = new MessageCountEvent();
                    event.setNewMessageCount(1);
                    EventBus.getInstance().post(new MessageCountEventWrapper(event));

                }
                // The order is: save user info, save the token, broadcast the login change, and
                // only then start the bind. The bind request therefore runs with the new session
                // already stored.
                UserSession.saveUserInfo(loginResponse.getResponseData().getUserInfo());
                loginResponse.saveTokenIfValid(this);
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("loginstatechange"));
                fetchUserInfo();
            } else {
                // Only the failure branch hides loading here. On success it stays up until
                // onBindResult.
                dismissLoading();
                ToastUtil.show(loginResponse.getTips());
            }
        }
    }

    /**
     * Register-then-bind path. validateRegisterInput must pass before loading is shown. The name,
     * email and password are each encrypted with StringEncryptor, the password is then also
     * RSA-encrypted, and everything is sent through UserApi.register. Any exception is printed and
     * the method returns.
     */
    private void register() {
        try {
            if(!validateRegisterInput()){
                return;
            }
            showLoading();
            String name = registerUserNameEdit.getEditText().getText().toString();
            String email = registerEmailEdit.getText().toString();
            String password = registerPasswordEdit.getEditText().getText().toString();
            String nameEnc = StringEncryptor.encrypt(name);
            String emailEnc = StringEncryptor.encrypt(email);
            String pwdEnc = StringEncryptor.encrypt(password);
            // The password is protected twice: the StringEncryptor output is turned into bytes
            // with the platform default charset, encrypted with the embedded RSA public key, and
            // Base64-encoded into a String for the request.
            RsaEncryptor rsa = new RsaEncryptor();
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/ucgTqTXbHwGQHl5k+jImN48L\rq/meEm9GIZ/BRWeE7OgavWTVVc/EAe4bJ8DGHdSeIazG8LmsUohuedHx6Q2eYdwa\rMEQWS/G0GKL5U+85GMv4QHK20e6bDy+BdqmNGNNBQUNBnFTca/GqOYMPEhKGuRdj\rYK18MuZzDsk1XU9PhQIDAQAB\r";
            rsa.loadPublicKey(publicKey);
            byte[] enc = rsa.encryptBytes(rsa.getPublicKey(), pwdEnc.getBytes());
            String nwPassword = new String(Base64.encode(enc));
            // The newsletter flag is sent as the string "1" when the box is checked and "0" when
            // it is not.
            String newsletter = newsletterCheckBox.isChecked() ? "1" : "0";
            UserApi api = new UserApi(BindLibAccountTabAct.this);
            bindParams.setName(nameEnc);
            bindParams.setEmail(emailEnc);
            bindParams.setPassword(nwPassword);
            bindParams.setNewsletter(newsletter);
            bindParams.setLoginType("1");
            api.register(bindParams, BindLibAccountTabAct.this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the register password between masked and plain text. The label and input type are
     * chosen from the current flag and the flag is flipped last. Starting masked (true), a click
     * shows the "hide" label, switches to plain text and leaves the flag false. The next click
     * shows the "show" label, masks the field and sets the flag back to true.
     */
    private void togglePasswordVisibility() {
        showPasswordButton.setText(getPasswordToggleTextRes());
        updatePasswordInputType();
        // Changing the input type can move the cursor, so the selection is placed back at the end
        // of the current text.
        registerPasswordEdit.getEditText().setSelection(registerPasswordEdit.getEditText().getText().length());
        passwordHidden = !passwordHidden;
    }

    /**
     * Picks the toggle label by language and by the pre-flip flag: true gives the "hide" string
     * and false gives the "show" string, in the Chinese or English set.
     */
    private int getPasswordToggleTextRes() {
        if (LanguageSettings.isChinese(this)) {
            return passwordHidden ? R.string.user_hide_password_str : R.string.user_show_password_str;
        }
        return passwordHidden ? R.string.en_user_hide_password_str : R.string.en_user_show_password_str;
    }

    /**
     * Loads the tab titles from the Chinese or English string array. Their order must match the
     * register-then-login page order in pageViews.
     */
    private ArrayList<String> getBindTabNames() {
        String[] tabs = getResources().getStringArray(LanguageSettings.isChinese(this)
                ? R.array.list_bind_tab_name
                : R.array.en_list_bind_tab_name);
        return new ArrayList<>(Arrays.asList(tabs));
    }

    /**
     * Binds the login page widgets and their listeners. It must run after setupViews inflates
     * loginView, and before setChineseText or setEnglishText, which touch these fields.
     */
    private void initLoginView() {
        loginEmailEdit = loginView.findViewById(R.id.login_email);
        loginPasswordEdit = loginView.findViewById(R.id.login_password);
        loginButton = loginView.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this::onLoginClick);

        // Both inputs get 17sp text, a light hint color and explicit email or masked-password
        // input types, matching the register page.
        loginEmailEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        loginEmailEdit.setHintTextColor(getResources().getColor(R.color.color_d5d5d5));
        loginEmailEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        loginPasswordEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        loginPasswordEdit.getEditText().setHintTextColor(getResources().getColor(R.color.color_d5d5d5));
        loginPasswordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        loginEmailIcon = loginView.findViewById(R.id.icon_email);
        loginPasswordIcon = loginView.findViewById(R.id.icon_password);
        loginEmailClearIcon = loginView.findViewById(R.id.close_icon_login);
        loginEmailClearIcon.setOnClickListener(this::onLoginClearClick);

        loginEmailEdit.setOnFocusChangeListener(this::onLoginEmailFocusChanged);
        loginEmailEdit.setOnItemClickListener(this::onLoginEmailItemClick);

        // Shows the clear icon and the pressed email icon only while the login email has text. The
        // focus listener below hides the clear icon again when focus leaves.
        loginEmailEdit.addTextChangedListener(new EditTextWithDeleteButton.TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    loginEmailClearIcon.setVisibility(View.VISIBLE);
                    loginEmailIcon.setImageResource(R.drawable.belvonor_user_icon_email_press);
                } else {
                    loginEmailClearIcon.setVisibility(View.GONE);
                    loginEmailIcon.setImageResource(R.drawable.belvonor_user_icon_email_normal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Only switches the lock icon between pressed and normal states, depending on whether the
        // password is empty.
        loginPasswordEdit.addTextWatcher(new EditTextWithDeleteButton.TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    loginPasswordIcon.setImageResource(R.drawable.belvonor_user_icon_lock_press);
                } else {
                    loginPasswordIcon.setImageResource(R.drawable.belvonor_user_icon_lock_normal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Binds the register page widgets, prefills the user name and attaches listeners. It needs
     * bindInfo to be set, because mNickname is read here.
     */
    private void initRegisterView() {
        registerEmailEdit = registerView.findViewById(R.id.login_email);
        registerPasswordEdit = registerView.findViewById(R.id.login_password);
        registerUserNameEdit = registerView.findViewById(R.id.login_user_name);
        registerButton = registerView.findViewById(R.id.register_btn);

        registerButton.setOnClickListener(this::onRegisterClick);
        registerEmailClearIcon = registerView.findViewById(R.id.close_icon);
        registerEmailClearIcon.setOnClickListener(this::onRegisterClearClick);

        // The external account's nickname becomes the suggested user name, and the user can still
        // edit it.
        registerUserNameEdit.getEditText().setText(bindInfo.mNickname);
        registerEmailIcon = registerView.findViewById(R.id.icon_email);
        registerPasswordIcon = registerView.findViewById(R.id.icon_password);
        registerUserIcon = registerView.findViewById(R.id.icon_user);
        newsletterCheckBox = registerView.findViewById(R.id.check_btn);
        showPasswordButton = registerView.findViewById(R.id.show_password_btn);
        showPasswordButton.setOnClickListener(this::onShowPasswordClick);

        registerUserNameEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        registerUserNameEdit.getEditText().setHintTextColor(getResources().getColor(R.color.color_d5d5d5));

        registerEmailEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        registerEmailEdit.setHintTextColor(getResources().getColor(R.color.color_d5d5d5));
        registerEmailEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        registerPasswordEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        registerPasswordEdit.getEditText().setHintTextColor(getResources().getColor(R.color.color_d5d5d5));
        registerPasswordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        pushMessageText = registerView.findViewById(R.id.push_mesg_text);
        // Focus is placed on the register email so the soft keyboard requested in onCreate has a
        // target field.
        registerEmailEdit.requestFocus();

        registerEmailEdit.setOnFocusChangeListener(this::onRegisterEmailFocusChanged);
        registerEmailEdit.setOnItemClickListener(this::onRegisterEmailItemClick);

        // Switches the user icon between pressed and normal states depending on whether the name
        // field has text.
        registerUserNameEdit.addTextWatcher(new EditTextWithDeleteButton.TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    registerUserIcon.setImageResource(R.drawable.belvonor_user_icon_user_press);
                } else {
                    registerUserIcon.setImageResource(R.drawable.belvonor_user_icon_user_normal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Same clear-icon and email-icon behaviour as the login email watcher, applied to the
        // register widgets.
        registerEmailEdit.addTextChangedListener(new EditTextWithDeleteButton.TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    registerEmailClearIcon.setVisibility(View.VISIBLE);
                    registerEmailIcon.setImageResource(R.drawable.belvonor_user_icon_email_press);
                } else {
                    registerEmailClearIcon.setVisibility(View.GONE);
                    registerEmailIcon.setImageResource(R.drawable.belvonor_user_icon_email_normal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        registerPasswordEdit.addTextWatcher(new EditTextWithDeleteButton.TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    registerPasswordIcon.setImageResource(R.drawable.belvonor_user_icon_lock_press);
                } else {
                    registerPasswordIcon.setImageResource(R.drawable.belvonor_user_icon_lock_normal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Checks email, then user name, then password. The && chain stops at the first failed check,
     * so only that field's check runs its own feedback, and the later checks are skipped.
     */
    private boolean validateRegisterInput() {
        String username = registerUserNameEdit.getEditText().getText().toString();
        String email = registerEmailEdit.getText().toString();
        String password = registerPasswordEdit.getEditText().getText().toString();
        return UserSession.checkEmail(email, this)
                && UserSession.checkUserName(username, this)
                && UserSession.checkPassword(password, this);
    }

    /**
     * The clear icon is shown only while the field has focus and is not empty. Losing focus always
     * hides it, even if text remains.
     */
    private void onLoginEmailFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (loginEmailEdit.getText().length() > 0) {
                loginEmailClearIcon.setVisibility(View.VISIBLE);
            } else {
                loginEmailClearIcon.setVisibility(View.GONE);
            }
        } else {
            loginEmailClearIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard is hidden before registration starts so the loading indicator is not covered.
     */
    private void onRegisterClick(View v) {
        hideSoftInput();
        register();
    }

    /**
     * Same focus rule as onLoginEmailFocusChanged, for the register email clear icon.
     */
    private void onRegisterEmailFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (registerEmailEdit.getText().length() > 0) {
                registerEmailClearIcon.setVisibility(View.VISIBLE);
            } else {
                registerEmailClearIcon.setVisibility(View.GONE);
            }
        } else {
            registerEmailClearIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the pre-flip flag: false (currently visible) masks the field, and true (currently
     * masked) shows plain text.
     */
    private void updatePasswordInputType() {
        if (!passwordHidden) {
            registerPasswordEdit.getEditText().setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            registerPasswordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Builds a title of the Chinese bind word, followed by the nickname, or by the id when the
     * nickname is empty, or by nothing when both are empty. The hints and button labels for both
     * pages then use the Chinese string resources.
     */
    @Override
    protected void setChineseText() {
        String title = "绑定";
        if (!TextUtils.isEmpty(bindInfo.mNickname)) {
            title += " " + bindInfo.mNickname;
        } else if (!TextUtils.isEmpty(bindInfo.mId)) {
            title += " " + bindInfo.mId;
        }
        mTitleBar.setCenterText(title);

        registerUserNameEdit.getEditText().setHint(R.string.user_login_username_str);
        registerEmailEdit.setHint(R.string.user_login_email_str);
        registerPasswordEdit.getEditText().setHint(R.string.user_login_password_str);
        registerButton.setText(R.string.user_register_bind_btn_str);
        pushMessageText.setText(R.string.user_reg_push_msg_str);
        showPasswordButton.setText(R.string.user_show_password_str);

        loginEmailEdit.setHint(R.string.user_login_email_str);
        loginPasswordEdit.getEditText().setHint(R.string.user_login_password_str);
        loginButton.setText(R.string.user_login_bind_btn_str);
    }

    /**
     * The English counterpart of setChineseText. For example, the nickname "Ann" gives the title
     * "Connect Ann", and with an empty nickname and the id "42" it gives "Connect 42".
     */
    @Override
    protected void setEnglishText() {
        String title = "Connect";
        if (!TextUtils.isEmpty(bindInfo.mNickname)) {
            title += " " + bindInfo.mNickname;
        } else if (!TextUtils.isEmpty(bindInfo.mId)) {
            title += " " + bindInfo.mId;
        }
        mTitleBar.setCenterText(title);

        registerUserNameEdit.getEditText().setHint(R.string.en_user_login_username_str);
        registerEmailEdit.setHint(R.string.en_user_login_email_str);
        registerPasswordEdit.getEditText().setHint(R.string.en_user_login_password_str);
        registerButton.setText(R.string.en_user_register_bind_btn_str);
        pushMessageText.setText(R.string.en_user_reg_push_msg_str);
        showPasswordButton.setText(R.string.en_user_show_password_str);

        loginEmailEdit.setHint(R.string.en_user_login_email_str);
        loginPasswordEdit.getEditText().setHint(R.string.en_user_login_password_str);
        loginButton.setText(R.string.en_user_login_bind_btn_str);
    }


    /**
     * Inflates both pages without a parent, initialises their widgets, and connects the pager,
     * adapter and tab indicator. Register is listed first, so page 0 is the register form.
     */
    @Override
    protected void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        registerView = inflater.inflate(R.layout.belvonor_user_register_bind_layout, null);
        loginView = inflater.inflate(R.layout.belvonor_user_login_bind_layout, null);
        initRegisterView();
        initLoginView();

        final ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);

        // The list is cleared before filling so it holds exactly two pages, even if setupViews
        // runs again.
        pageViews.clear();
        pageViews.add(registerView);
        pageViews.add(loginView);
        viewPager.setAdapter(new BindLibPageAdapter(pageViews, getBindTabNames()));

        final TabPageIndicator mIndicator = findViewById(R.id.indicator);
        // The indicator receives this activity as its page listener as well as the pager, so
        // onPageSelected still runs after setViewPager takes over the pager.
        mIndicator.setIsNeedLast(false);
        mIndicator.setOnPageChangeListener(this);
        mIndicator.setOnTabReselectedListener(this);
        mIndicator.setViewPager(viewPager);

        // Opens on the register page, which is also the only page where slide-back is enabled.
        viewPager.setCurrentItem(0);
    }

    /**
     * Sets the keyboard mode and layout, sizes the title area for immersive mode, then requires
     * the "bind_info" extra. Without it the activity finishes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the keyboard to be visible and for the window to pan, not resize, so the pager
        // pages keep their size when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.belvonor_user_bind_lib_layout);

        // In immersive mode the title wrapper grows by the status bar height, and the same amount
        // is added as top padding. With a 24px status bar and a 48px title bar, for example, the
        // wrapper becomes 72px tall with its content starting 24px down.
        if (DisplayUtils.isImmersiveEnabled(this)) {
            final View topLayoutWrapper = findViewById(R.id.top_title_layout);
            topLayoutWrapper.getLayoutParams().height = getStatusBarHeight() +
                    getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            topLayoutWrapper.setPadding(0, getStatusBarHeight(), 0, 0);
            setImmersiveTitle(true);
        }

        bindInfo = (BindInfo) getIntent().getSerializableExtra("bind_info");
        if (bindInfo != null) {
            init(0);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is forced open only when an input method service and a focused view
            // both exist, which is normally the register email focused in initRegisterView.
            if (inputManager != null && getCurrentFocus() != null) {
                inputManager.showSoftInput(getCurrentFocus(),
                        InputMethodManager.SHOW_FORCED);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    private void onLoginClick(View v) {
        loginBind();
    }

    private void onLoginClearClick(View v) {
        loginEmailEdit.setText("");
    }

    private void onLoginEmailItemClick(AdapterView<?> parent, View view, int position, long id) {
        loginPasswordEdit.requestFocus();
    }

    private void onRegisterClearClick(View v) {
        registerEmailEdit.setText("");
    }

    private void onShowPasswordClick(View v) {
        togglePasswordVisibility();
    }

    private void onRegisterEmailItemClick(AdapterView<?> parent, View view, int position, long id) {
        registerPasswordEdit.requestFocus();
    }

    @Override
    protected void setupTitleBar() {
        mTitleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Slide-back is allowed only on page 0, so on the login page a horizontal swipe moves the
     * pager instead of closing the screen.
     */
    @Override
    public void onPageSelected(int position) {
        setSlideBackEnabled(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Single callback for all UserApi requests made here. A LoginResponse leads to the bind step,
     * a BindResponse ends the flow, and any other result type is ignored.
     */
    @Override
    public void onResult(Object result, Object tag) {
        if (result instanceof LoginResponse) {
            loginResponse = (LoginResponse) result;
            handleLoginResponse();
        } else if(result instanceof BindResponse) {
            bindResponse = (BindResponse) result;
            onBindResult();
        }
    }
}
