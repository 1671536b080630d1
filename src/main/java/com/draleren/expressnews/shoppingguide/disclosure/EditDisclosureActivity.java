/*
 * Collects a title and a link, requires a non-blank title, and sends both through
 * ProfileDataService with this activity as the listener. The reply comes back to onResponse, which
 * either shows the server's tips or hands the new deal id to the caller and closes. Labels and
 * hints are picked in Chinese or English from LanguageSettings when the screen is created.
 */
package com.draleren.expressnews.shoppingguide.disclosure;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.api.profile.ProfileDataService;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.DisclosureResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/**
 * Writes a new disclosure (a deal's title and link) and sends it for review; the screen closes
 * with RESULT_OK and the new disclosure's "id".
 */
public class EditDisclosureActivity extends AppCompatActivity implements ProtocolListener {

    private EditText titleEdit;
    private EditText linkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_disclosure_layout);
        boolean chinese = LanguageSettings.isChinese(this);
        setTitle(chinese ? "爆料" : "Disclose a deal");
        titleEdit = findViewById(R.id.edit_disclosure_title);
        titleEdit.setHint(chinese ? "标题" : "Title");
        linkEdit = findViewById(R.id.edit_disclosure_link);
        linkEdit.setHint(chinese ? "商品链接" : "Link");
        Button submit = findViewById(R.id.edit_disclosure_submit);
        submit.setText(chinese ? "提交" : "Submit");
        submit.setOnClickListener(v -> submit());
    }

    /**
     * Only the title is checked; the link is trimmed and sent even when it is empty.
     */
    private void submit() {
        String title = titleEdit.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtil.show(LanguageSettings.isChinese(this) ? "请输入标题" : "Please enter a title");
            return;
        }
        new ProfileDataService(this).submitDisclosure(title, linkEdit.getText().toString().trim(), this, null);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        // The cast expects every reply passed here to be a DisclosureResponse. A failed reply, or
        // one without data, leaves the screen open with the typed text so the user can resend.
        DisclosureResponse reply = (DisclosureResponse) response;
        if (!reply.isSuccess() || reply.getResponseData() == null) {
            ToastUtil.show(reply.getTips());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("id", reply.getResponseData().dealId));
        finish();
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
