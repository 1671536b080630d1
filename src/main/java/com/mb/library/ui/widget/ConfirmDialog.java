/*
 * An abstract dialog whose subclass supplies onConfirm and onCancel. The constructor inflates the
 * layout, sets button labels in the language LanguageSettings reports, and hides the title until
 * setTitle gives a non-empty one. Each button dismisses the dialog before it calls its callback,
 * so the dialog is already gone when the callback runs. The setters only change texts.
 */
package com.mb.library.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * A dialog asking the user to confirm: the caller gives title, message and button texts and gets
 * onConfirm or onCancel. Built with the style "one" it has the confirm button only; type 8 is the
 * untitled question.
 */
public abstract class ConfirmDialog extends Dialog {

    public static final int TYPE_UNTITLED = 8;

    private final TextView titleView;
    private final TextView messageView;
    private final Button okButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    public ConfirmDialog(Context context, String style) {
        super(context);
        // No window title is requested, so the layout's own title view is the only title shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_confirm_dialog);
        titleView = findViewById(R.id.confirm_dialog_title);
        messageView = findViewById(R.id.confirm_dialog_message);
        okButton = findViewById(R.id.ok_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        boolean chinese = LanguageSettings.isChinese(context);
        okButton.setText(chinese ? "确定" : "OK");
        cancelButton.setText(chinese ? "取消" : "Cancel");
        titleView.setVisibility(View.GONE);
        // With style "one" the cancel button is hidden; any other value, null included, keeps both
        // buttons.
        if ("one".equals(style)) {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            onCancel();
        });
    }

    public abstract void onConfirm();

    public abstract void onCancel();

    public void setType(int type) {
        // The title is already hidden from construction, so this matters only after setTitle has
        // shown one; other types change nothing.
        if (type == TYPE_UNTITLED) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the view again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveText(String text) {
        okButton.setText(text);
    }

    /**
     * setConfirmText and setCancelText are aliases of the positive and negative setters.
     */
    public void setConfirmText(String text) {
        setPositiveText(text);
    }

    public void setNegativeText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelText(String text) {
        setNegativeText(text);
    }

    public void showDialog() {
        show();
    }
}
