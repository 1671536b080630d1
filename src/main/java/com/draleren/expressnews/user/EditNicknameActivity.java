/*
 * Prefills the current nickname, sends a changed valid name to the server, and saves the user info
 * the server returns to the session before closing. A failure keeps the screen open with a toast.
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

/** Changes the user's nickname through the user API; the saved session takes the new name. */
public class EditNicknameActivity extends AppCompatActivity implements ProtocolListener {

    private EditText nicknameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_nickname);
        boolean chinese = LanguageSettings.isChinese(this);
        setTitle(chinese ? "修改昵称" : "Nickname");
        nicknameEdit = findViewById(R.id.nickname_edit);
        nicknameEdit.setText(UserSession.getUserName(this));
        Button save = findViewById(R.id.nickname_save);
        save.setText(chinese ? "保存" : "Save");
        save.setOnClickListener(v -> {
            String name = nicknameEdit.getText().toString().trim();
            // No request is sent when checkUserName rejects the name or it equals the stored one,
            // so an unchanged name does nothing.
            if (UserSession.checkUserName(name, this) && !TextUtils.equals(name, UserSession.getUserName(this))) {
                // Only the name is passed; the other profile fields are sent as null.
                new UserApi(this).updateAvatar(name, null, null, null, this, null);
            }
        });
    }

    @Override
    public void onResponse(Object response, Object extra) {
        BindResponse reply = (BindResponse) response;
        if (reply.isSuccess() && reply.getResponseData() != null) {
            // The session takes the server's copy of the user, not the name typed in.
            UserSession.saveUserInfo(reply.getResponseData().getUserInfo(), this);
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
