/*
 * Shows one screen in two modes chosen by the "type" extra. Both modes send the address typed in
 * through the same activation-mail call. A successful reply closes the screen, and any failure
 * leaves it open with a toast.
 */
package com.draleren.expressnews.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Api.ApiResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/**
 * Sends the account's activation mail ("type" "active") or binds an e-mail to an account that has
 * none ("band"): the mail goes to the address entered.
 */
public class ActivateEmailActivity extends AppCompatActivity implements ProtocolListener {

    private EditText emailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activate_email);
        boolean chinese = LanguageSettings.isChinese(this);
        // Only "band" selects bind mode; a missing or different type gives activation mode.
        boolean bind = "band".equals(getIntent().getStringExtra("type"));
        setTitle(bind ? (chinese ? "绑定邮箱" : "Connect e-mail") : (chinese ? "账号激活" : "Activation"));
        ((TextView) findViewById(R.id.activate_email_hint)).setText(bind
                ? (chinese ? "请输入要绑定的邮箱，我们将发送验证邮件" : "Enter the e-mail to connect; we will send it a confirmation mail")
                : (chinese ? "我们将向您的注册邮箱发送激活邮件" : "We will send an activation mail to your e-mail"));
        emailEdit = findViewById(R.id.activate_email_edit);
        if (!bind) {
            // Activation mode pre-fills the account's own address; bind mode starts empty.
            emailEdit.setText(UserSession.getAccount(this));
        }
        Button send = findViewById(R.id.activate_email_send);
        send.setText(chinese ? "发送邮件" : "Send");
        send.setOnClickListener(v -> {
            String email = emailEdit.getText().toString().trim();
            // The request is sent only when checkEmail accepts the trimmed address.
            if (UserSession.checkEmail(email, this)) {
                // No extra is needed, because this screen makes only one kind of request.
                new UserApi(this).sendActivationEmail(email, this, null);
            }
        });
    }

    @Override
    public void onResponse(Object response, Object extra) {
        ApiResponse reply = (ApiResponse) response;
        if (reply.isSuccess()) {
            ToastUtil.show(LanguageSettings.isChinese(this) ? "邮件已发送" : "Mail sent");
            // The screen closes only after the server confirms the mail was sent.
            finish();
        } else {
            ToastUtil.show(reply.getTips());
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
