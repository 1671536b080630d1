/*
 * Shows a single-line text field and an OK button, both built in code. OK closes the dialog, gives
 * the trimmed text and the number set by setType to the input listener, and then calls the send
 * listener; either listener may be absent. setText fills in the field in advance for editing.
 */
package com.mb.library.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * Asks for one line of text; OK hands it to the listener with the dialog's type, and tells the
 * send listener (a screen that sends what its own input holds) to send.
 */
public class InputDialog extends Dialog {

    public interface OnInputListener {
        void onInput(int id, String txt);
    }

    public interface OnSendListener {
        void dismissAndSend();
    }

    private final EditText editText;
    private OnInputListener listener;
    private OnSendListener sendListener;
    /**
     * Zero unless setType is called; it is passed back unchanged as the id argument of onInput.
     */
    private int type;

    public InputDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These are raw pixels, not scaled by screen density.
        layout.setPadding(32, 32, 32, 32);
        editText = new EditText(context);
        editText.setSingleLine(true);
        layout.addView(editText);
        Button ok = new Button(context);
        ok.setText(LanguageSettings.isChinese(context) ? "确定" : "OK");
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Leading and trailing spaces are dropped: " hi " arrives as "hi".
                listener.onInput(type, editText.getText().toString().trim());
            }
            if (sendListener != null) {
                sendListener.dismissAndSend();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the given text.
        editText.setSelection(editText.getText().length());
    }
}
