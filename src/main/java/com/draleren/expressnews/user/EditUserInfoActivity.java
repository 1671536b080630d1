/*
 * Profile editing screen that shows the stored nickname and avatar, uploads a new avatar, and
 * opens the nickname editor. Tapping the icon starts PhotoWallActivity with request code 100.
 * onActivityResult decodes the returned image file, and uploadAvatar sends it PNG-encoded and
 * Base64-wrapped through UserApi. The reply is stored in userInfoResponse by onProtocolResult, and
 * onMessage handles it on the handler. On success onMessage saves the new user info to UserSession
 * and reloads the avatar. onResume rereads UserSession, so a nickname changed in the other screen
 * shows on return.
 */
package com.draleren.expressnews.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Api.User.BindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CircleImageView;
import com.mb.library.utils.ErrorMessages;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.album.PhotoWallActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class EditUserInfoActivity extends SlideBackAppCompatActivity {

    private View iconInfoLayout;
    private CircleImageView avatarView;
    private TextView iconTitleText;
    private TextView nicknameText;
    private TextView nicknameTitleText;

    private String imagePath;

    /**
     * Latest upload reply, written in onProtocolResult and read later in onMessage.
     */
    private BindResponse userInfoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_user_edit_userinfo_layout);
        initialize(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after returning from the photo picker or the nickname editor.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        String nickName = UserSession.getUserName(this);
        nicknameText.setText(nickName);
        String userIconUrl = UserSession.getAvatar(this);
        ImageLoader.load(this, R.drawable.account_avatar, avatarView, userIconUrl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_info_layout) {
            Intent intent = new Intent(this, PhotoWallActivity.class);
            intent.putExtra("album", "avatar");//选择相片，用于头像
            // Code 100 is the only request code onActivityResult handles.
            startActivityForResult(intent, 100);
        } else if (id == R.id.nickname_info_layout) {
            openEditNickname();
        }
    }

    private void openEditNickname() {
        Intent intent = new Intent(this, EditNicknameActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onProtocolResult(Object data, Object tag) {
        if (data instanceof BindResponse) {
            userInfoResponse = (BindResponse) data;
            // onMessage does not check msg.what; it acts on whatever userInfoResponse holds.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onErrorMessage(Message msg) {
        super.onErrorMessage(msg);
        // The loading dialog is dismissed so the screen is not left blocked after a failed upload.
        Toast.makeText(this, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    @Override
    protected void applyChineseText() {
        titleBar.setCenterText(R.string.user_edit_userinfo_title_str);
        iconTitleText.setText(R.string.user_header_icon_title);
        nicknameTitleText.setText(R.string.user_nickname_title);
    }

    @Override
    protected void applyEnglishText() {
        titleBar.setCenterText(R.string.en_user_edit_userinfo_title_str);
        iconTitleText.setText(R.string.en_user_header_icon_title);
        nicknameTitleText.setText(R.string.en_user_nickname_title);
    }

    @Override
    protected void setupViews() {

        nicknameTitleText = (TextView) findViewById(R.id.nickname_text);
        iconTitleText = (TextView) findViewById(R.id.user_icon_text);
        avatarView = (CircleImageView) findViewById(R.id.user_icon);
        nicknameText = (TextView) findViewById(R.id.user_nickename);

        iconInfoLayout = findViewById(R.id.icon_info_layout);
        iconInfoLayout.setOnClickListener(this);
        findViewById(R.id.nickname_info_layout).setOnClickListener(this);
    }

    @Override
    protected void onMessage(Message msg) {
        dismissLoadingDialog();
        if (userInfoResponse != null) {
            // Success needs the success flag plus non-null response data and user info; otherwise
            // the server's tips are shown.
            if (userInfoResponse.isSuccess() && userInfoResponse.getResponseData() != null && userInfoResponse.getResponseData().getUserInfo() != null) {

                // Saving to UserSession keeps refreshUserInfo on later resumes in step with the
                // new avatar.
                UserSession.saveUserInfo(userInfoResponse.getResponseData().getUserInfo());

                final int resImageId = R.drawable.account_avatar;
                ImageLoader.load(this, resImageId, avatarView, userInfoResponse.getResponseData().getUserInfo().getAvatar());

                String tips = LanguageSettings.isChinese(this) ? "头像修改成功" : "Update Success";
                Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, userInfoResponse.getTips(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void setupTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes, a null intent or an empty "imagepath" are all
        // ignored without feedback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                //选择用户头像
                if(data!=null) {
                    imagePath = data.getStringExtra("imagepath");
                    if (!TextUtils.isEmpty(imagePath)) {
                        try {
                            File file = new File(imagePath);
                            FileInputStream in = new FileInputStream(file);
                            Bitmap bitmap;
                            // The stream is closed in finally even if decoding throws, and a
                            // failure on close is ignored.
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                try {
                                    in.close();
                                } catch (IOException ignored) {
                                }
                            }
                            //上传图片
                            if (bitmap != null) {
                                uploadAvatar(bitmap);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void uploadAvatar(Bitmap bitmap) {
        showLoadingDialog();

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // Base64 output is plain ASCII, so building the String with the default charset keeps it
        // intact.
        String mars = new String(org.bouncycastle.util.encoders.Base64.encode(bytes));

        //只修改头像，其他字段传null
        new UserApi(this).updateAvatar(null, mars, null, null, this, null);
    }
}
