package com.mb.library.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog that shows while a page waits for the server. */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
