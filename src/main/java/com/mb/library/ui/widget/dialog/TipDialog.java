package com.mb.library.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * A notice dialog: the confirm dialog (title, message, ok and cancel buttons) under the two sets
 * of names its callers use. The buttons report to the listeners given; prepare/reset start a new
 * notice with both buttons; setSingleButton/hideCancel leave only the ok button.
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context) {
        super(context);
        reset();
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOkClickListener(View.OnClickListener listener) {
        setOkListener(listener);
    }

    public void setOnOkListener(View.OnClickListener listener) {
        setOkListener(listener);
    }

    /** One listener for both buttons. */
    public void setClickListener(View.OnClickListener listener) {
        setOkListener(listener);
        setCancelListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void reset() {
        setTitle("");
        setMessage("");
        boolean chinese = LanguageSettings.isChinese(getContext());
        setOkText(chinese ? "确定" : "OK");
        setCancelText(chinese ? "取消" : "Cancel");
    }

    public void prepare() {
        reset();
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void hideCancel() {
        setCancelText(null);
    }

    public void setSingleButton() {
        hideCancel();
    }

    @Override
    public void show() {
        setupButtons();
        super.show();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
