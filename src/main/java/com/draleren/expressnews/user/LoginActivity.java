/*
 * Disables the button while a request is running and enables it again in both callbacks, so only
 * one login is in flight at a time. The result starts as RESULT_CANCELED and changes only once a
 * login succeeds.
 */
package com.draleren.expressnews.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.CalleTo.CalleTo.ProtocalProcess.api.user.LoginRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;

/**
 * Logs in with email and password through the user API. On success the session (logged-in flag,
 * token, user) is stored, "loginstatechange" and "loginok" are broadcast locally and the screen
 * returns RESULT_OK to its caller; a refused login shows the server's message.
 */
public class LoginActivity extends AppCompatActivity implements ProtocolListener {

    private EditText emailEdit;
    private EditText passwordEdit;
    private TextView errorText;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_login_layout);
        emailEdit = findViewById(R.id.login_email);
        passwordEdit = findViewById(R.id.login_password);
        errorText = findViewById(R.id.login_error);
        loginButton = findViewById(R.id.login_button);
        boolean chinese = LanguageSettings.isChinese(this);
        ((TextView) findViewById(R.id.login_title)).setText(chinese ? R.string.base_login_title : R.string.en_base_login_title);
        emailEdit.setHint(chinese ? R.string.base_login_email : R.string.en_base_login_email);
        passwordEdit.setHint(chinese ? R.string.base_login_password : R.string.en_base_login_password);
        loginButton.setText(chinese ? R.string.base_login_title : R.string.en_base_login_title);
        loginButton.setOnClickListener(this::onLoginClick);
        // Leaving the screen by any other way reports a cancel to the caller.
        setResult(RESULT_CANCELED);
    }

    private void onLoginClick(View v) {
        String email = emailEdit.getText().toString().trim();
        // The password is sent untrimmed; only the email is trimmed.
        String password = passwordEdit.getText().toString();
        // An empty field gives no message; the tap is simply ignored.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return;
        }
        // Any earlier error is hidden while the new attempt runs.
        errorText.setVisibility(View.GONE);
        loginButton.setEnabled(false);
        new LoginRequest(this).login(email, password, this, null);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        loginButton.setEnabled(true);
        LoginRequest.Response login = (LoginRequest.Response) response;
        if (!login.isSuccess() || login.getResponseData() == null) {
            showError(login.getTips());
            return;
        }
        // The flag, token and user are saved before the broadcasts go out, so receivers that read
        // the session already see the new login.
        LanguageSettings.setLoggedIn(this, true);
        UserSession.setUserKey(this, login.getResponseData().getToken());
        UserSession.saveUserInfo(login.getResponseData().getUserInfo(), this);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(new Intent("loginstatechange"));
        manager.sendBroadcast(new Intent("loginok"));
        // The result is set before finish, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        loginButton.setEnabled(true);
        showError(ErrorMessages.getMessage(error));
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }
}
