/*
 * Inflates the confirm layout into a dialog without a title bar and keeps its title, message and
 * two buttons. Titles and messages show as soon as they are set. Button texts are only stored
 * until setupButtons copies them onto the buttons and hides any button whose text is null, so
 * callers call setupButtons after the setters and before show.
 */
package com.mb.library.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvonor.android.R;

/**
 * A confirm dialog whose buttons (ids ok_btn and cancel_btn) report to the caller's click
 * listeners; the caller sets the texts, then setupButtons() and show().
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button okButton;
    private final Button cancelButton;
    private String okText;
    private String cancelText;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because the window throws if a feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_confirm_dialog);
        titleView = findViewById(R.id.confirm_dialog_title);
        messageView = findViewById(R.id.confirm_dialog_message);
        okButton = findViewById(R.id.ok_btn);
        cancelButton = findViewById(R.id.cancel_btn);
    }

    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Only stored; the button changes when setupButtons runs.
     */
    public void setOkText(String text) {
        okText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    /** Shows the button texts set; a button without text is hidden. */
    public void setupButtons() {
        okButton.setText(okText);
        // Only null hides a button; any non-null text keeps it visible.
        okButton.setVisibility(okText == null ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
    }
}
