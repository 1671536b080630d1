/*
 * Creates or edits a push rule's keyword and category and saves it through AlertRequest. For the
 * edit action only, initViews fills the fields from the "data" bundle and keeps the rule, store
 * and category values in fields. The category row opens SelectTypeListActivity, and that screen's
 * reply replaces the category id and name. The save button checks the keyword, shows a progress
 * dialog and sends the save. onDataReceived closes the dialog and then either finishes with
 * RESULT_OK or shows the server's tips and stays open.
 */
package com.draleren.expressnews.push.rule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/**
 * Creates a push rule (ACTION_CREATE) or edits the one in the "data" extra (ACTION_EDIT: id, key,
 * store_id, store, type_id, type): its keyword and its category, picked in SelectTypeListActivity.
 * Saving returns RESULT_OK.
 */
public class EditRuleActivity extends SlideBackAppCompatActivity {

    /**
     * Intent actions that tell the screen to start blank or to load an existing rule from the
     * extras.
     */
    public static class Actions {
        public static final String ACTION_CREATE = "com.belvonor.push.rule.CREATE";
        public static final String ACTION_EDIT = "com.belvonor.push.rule.EDIT";
    }

    /**
     * Request code that onActivityResult matches against the category picker's reply.
     */
    private static final int REQUEST_TYPE = 2;

    private EditText keywordEdit;
    private TextView typeText;
    private TextView storeText;
    /**
     * These stay null when creating, since only the edit branch sets them; the picker can later
     * set typeId and typeName. All four are sent as they are when saving.
     */
    private String ruleId;
    private String storeId;
    private String typeId;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_push_rule_edit_layout);
        initPage(0);
    }

    @Override
    protected void initViews() {
        keywordEdit = findViewById(R.id.rule_keyword);
        typeText = findViewById(R.id.rule_type_text);
        storeText = findViewById(R.id.rule_store_text);
        // The activity is its own click listener, and onClick tells the views apart by id.
        findViewById(R.id.rule_type_layout).setOnClickListener(this);
        Bundle data = getIntent().getBundleExtra("data");
        // Both checks are needed: with the create action, or an edit intent without the bundle,
        // the keyword is blank and every id stays null.
        if (Actions.ACTION_EDIT.equals(getIntent().getAction()) && data != null) {
            ruleId = data.getString("id");
            storeId = data.getString("store_id");
            typeId = data.getString("type_id");
            typeName = data.getString("type");
            // The keyword and store go straight into their views. Only the ids and the category
            // name are kept in fields for the save.
            keywordEdit.setText(data.getString("key"));
            storeText.setText(data.getString("store"));
            typeText.setText(typeName);
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        boolean chinese = LanguageSettings.isChinese(this);
        titleBar.setCenterText(chinese ? R.string.belvonor_title_push_rule : R.string.en_belvonor_title_push_rule);
        titleBar.setBtnText(chinese ? "保存" : "Save");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rule_type_layout) {
            Intent intent = new Intent(this, SelectTypeListActivity.class);
            // The current category id goes to the picker as its current choice; it is null when no
            // category is set yet.
            intent.putExtra("type_id", typeId);
            startActivityForResult(intent, REQUEST_TYPE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result keeps the previous category.
        if (requestCode == REQUEST_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            typeId = data.getStringExtra("id");
            typeName = data.getStringExtra("name");
            typeText.setText(typeName);
        }
    }

    /** The title bar's save button. */
    @Override
    public void onRightTitleClick(View v) {
        // Trimmed, so a keyword made only of spaces counts as empty. It gets an error on the field
        // and nothing is sent.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            keywordEdit.setError(LanguageSettings.isChinese(this) ? "请输入关键词" : "Enter a keyword");
            return;
        }
        // The dialog stays up until onDataReceived dismisses it.
        showProgressDialog();
        // Sends the rule id, the keyword and the kept store and category values; the activity is
        // the callback for the reply.
        new AlertRequest(this).saveSubscription(ruleId, keyword, storeId, typeId, typeName, this, null);
    }

    @Override
    public void onDataReceived(Object response, Object extra) {
        super.onDataReceived(response, extra);
        // Dismissed before the reply is read, so it closes on success and on failure alike.
        dismissProgressDialog();
        BaseResponse reply = (BaseResponse) response;
        if (reply.isSuccess()) {
            // Tells the screen that started this one for a result that the save went through.
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure the screen stays open with the typed values, so the user can save again.
            Toast.makeText(this, reply.getTips(), Toast.LENGTH_SHORT).show();
        }
    }
}
