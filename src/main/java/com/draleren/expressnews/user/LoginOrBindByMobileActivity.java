/*
 * Shows the bind screen in Chinese or English, checks the typed country code and number, and sends
 * them to the bind request with this activity as the listener. The reply comes back to onResponse.
 * On success it closes the screen with RESULT_OK, and otherwise it shows the server's tip. A
 * request that fails outright shows an error message instead.
 */
package com.draleren.expressnews.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Api.User.BindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/** Binds a mobile number (country code and number) to the account ("bind_mobile"); RESULT_OK. */
public class LoginOrBindByMobileActivity extends AppCompatActivity implements ProtocolListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_bind_mobile);
        boolean chinese = LanguageSettings.isChinese(this);
        setTitle(chinese ? "绑定手机号" : "Mobile number");
        EditText code = findViewById(R.id.mobile_country_code);
        EditText number = findViewById(R.id.mobile_number_edit);
        number.setHint(chinese ? "手机号" : "Mobile number");
        Button bind = findViewById(R.id.mobile_bind_btn);
        bind.setText(chinese ? "绑定" : "Connect");
        bind.setOnClickListener(v -> {
            // Keeps only the digits, so "138-0013 8000" becomes "13800138000" and no spaces or
            // separators reach the server.
            String digits = number.getText().toString().replaceAll("\\D", "");
            // The country code only has to be non-empty. The number needs at least six digits, so
            // "12345" is refused with a toast and no request is sent.
            if (TextUtils.isEmpty(code.getText()) || digits.length() < 6) {
                ToastUtil.show(chinese ? "请输入正确的手机号" : "Please enter a valid number");
                return;
            }
            new UserApi(this).bindMobile(code.getText().toString().trim(), digits, this, null);
        });
    }

    @Override
    public void onResponse(Object response, Object extra) {
        BindResponse reply = (BindResponse) response;
        if (reply.isSuccess()) {
            // RESULT_OK tells the opening screen that the number is now bound.
            setResult(RESULT_OK);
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
