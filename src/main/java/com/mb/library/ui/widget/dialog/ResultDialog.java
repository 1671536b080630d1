/*
 * Inflates the result layout and exposes its title, message, OK, cancel and close views through
 * setters. Each button does only what the listener given to it does. reset clears the texts and
 * shows cancel again after hideCancel, so one instance can be reused for another notice.
 */
package com.mb.library.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;

/** A result notice: title, message, an OK button and a cancel button that can be hidden, a close cross. */
public class ResultDialog extends Dialog {

    private final TextView titleText;
    private final TextView messageText;
    /**
     * A TextView so that its label can be changed; the cancel and close views only take clicks.
     */
    private final TextView okButton;
    private final View cancelButton;
    private final View closeButton;

    public ResultDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.result_dialog_layout);
        titleText = findViewById(R.id.result_title);
        messageText = findViewById(R.id.result_message);
        okButton = findViewById(R.id.ok_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        closeButton = findViewById(R.id.close_btn);
    }

    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /** Back to an empty notice with both buttons. */
    public void reset() {
        // The OK label and all listeners are kept; only the texts and the visibility of cancel go
        // back to their defaults.
        titleText.setText("");
        messageText.setText("");
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void hideCancel() {
        // Stays hidden until reset is called.
        cancelButton.setVisibility(View.GONE);
    }
}
