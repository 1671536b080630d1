/*
 * Builds a warning text from the stored account and the optional status and bound sign-ins passed
 * in the intent, then asks for confirmation before sending the remove request. On success the
 * local session is wiped, listeners of "loginstatechange" are told, and the screen closes with
 * RESULT_OK. A refused request shows the server's tip, and a failed one shows an error message.
 */
package com.draleren.expressnews.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.CalleTo.CalleTo.ProtocalProcess.Api.ApiResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.ConfirmDialog;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Removes the account after a confirmation, naming the account's state ("key_account_status") and
 * the sign-ins bound to it ("key_bound_third_account"); the session ends with it.
 */
public class RemoveAccountActivity extends AppCompatActivity implements ProtocolListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_remove_account);
        boolean chinese = LanguageSettings.isChinese(this);
        setTitle(chinese ? "注销账号" : "Remove account");
        StringBuilder info = new StringBuilder(chinese ? "注销后账号 " : "Removing the account ")
                .append(UserSession.getAccount(this))
                .append(chinese ? " 的数据将被删除，无法恢复。" : " deletes its data for good.");
        // Status and bound list are optional extras, and a missing or empty one just leaves its
        // line out of the text.
        String status = getIntent().getStringExtra("key_account_status");
        if (!TextUtils.isEmpty(status)) {
            info.append(chinese ? "\n账号状态：" : "\nAccount status: ").append(status);
        }
        ArrayList<String> bound = getIntent().getStringArrayListExtra("key_bound_third_account");
        if (bound != null && !bound.isEmpty()) {
            // A list of two entries is shown as "first, second" on its own line.
            info.append(chinese ? "\n已绑定：" : "\nBound sign-ins: ").append(TextUtils.join(", ", bound));
        }
        ((TextView) findViewById(R.id.remove_account_info)).setText(info);
        Button remove = findViewById(R.id.remove_account_btn);
        remove.setText(chinese ? "注销账号" : "Remove account");
        remove.setOnClickListener(v -> confirmRemove());
    }

    private void confirmRemove() {
        ConfirmDialog dialog = new ConfirmDialog(this) {
            @Override
            public void onConfirm() {
                // The request is sent only after the user confirms, and cancelling does nothing
                // and leaves the screen open.
                new UserApi(RemoveAccountActivity.this).removeAccount(RemoveAccountActivity.this, null);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.setMessage(LanguageSettings.isChinese(this) ? "确定注销账号吗？" : "Remove the account?");
        dialog.show();
    }

    @Override
    public void onResponse(Object response, Object extra) {
        ApiResponse reply = (ApiResponse) response;
        if (reply.isSuccess()) {
            // The session is cleared before the broadcast, so any receiver that reads UserSession
            // already finds the user logged out.
            UserSession.clear(this);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("loginstatechange"));
            setResult(RESULT_OK);
            finish();
        } else {
            // The account stays and the screen stays open, so the user can read the tip and try
            // again.
            ToastUtil.show(reply.getTips());
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
