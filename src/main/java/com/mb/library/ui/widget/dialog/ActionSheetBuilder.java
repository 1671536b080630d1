/*
 * Collects a message, which of the two buttons to show, their labels and their click listeners;
 * show() then builds and displays an AlertDialog from them. The buttons are added with no dialog
 * listener, and the given View listeners are attached only after the dialog is shown, because the
 * button views exist only from then on.
 */
package com.mb.library.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** A question with a cancel and a confirm button, built in steps; each button tells its listener. */
public class ActionSheetBuilder {
    private final Activity activity;
    private boolean cancelButton;
    private boolean confirmButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private String message;
    private String cancelText;
    private String confirmText;
    /**
     * Null until show(), so calling dismiss() before it does nothing.
     */
    private AlertDialog dialog;

    public ActionSheetBuilder(Activity activity) {
        this.activity = activity;
    }

    public ActionSheetBuilder withCancelButton() {
        cancelButton = true;
        return this;
    }

    public ActionSheetBuilder withConfirmButton() {
        confirmButton = true;
        return this;
    }

    public ActionSheetBuilder setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ActionSheetBuilder setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public ActionSheetBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionSheetBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public ActionSheetBuilder setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (cancelButton) {
            // With a null dialog listener the AlertDialog still closes itself on a tap, unless
            // bind later replaces the button's click listener.
            builder.setNegativeButton(cancelText, null);
        }
        if (confirmButton) {
            builder.setPositiveButton(confirmText, null);
        }
        // The buttons can only be looked up after this call, which is why binding follows it.
        dialog = builder.show();
        bind(DialogInterface.BUTTON_NEGATIVE, cancelListener);
        bind(DialogInterface.BUTTON_POSITIVE, confirmListener);
    }

    private void bind(int which, View.OnClickListener listener) {
        if (dialog.getButton(which) != null && listener != null) {
            // This replaces the AlertDialog's own handler, so the dialog no longer closes on this
            // tap; the listener must call dismiss() itself.
            dialog.getButton(which).setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
