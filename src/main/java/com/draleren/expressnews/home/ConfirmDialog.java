/*
 * A dialog asking whether to send a failed comment again, its texts in Chinese or English by the
 * language setting. Confirm calls the listener given to setListener, while cancel only dismisses.
 */
package com.draleren.expressnews.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/** Asks the user to confirm sending again; the confirm button tells the listener. */
public class ConfirmDialog extends Dialog {

    public interface Listener {
        void onConfirm();
    }

    private Listener listener;

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_layout);
        // The language is read once, when the dialog is created, so its texts do not follow a
        // later change of the setting.
        boolean chinese = LanguageSettings.isChinese(getContext());
        ((TextView) findViewById(R.id.confirm_message)).setText(chinese ? "评论发送失败，是否重新发送？" : "The comment was not sent. Send it again?");
        TextView ok = findViewById(R.id.confirm_ok);
        ok.setText(chinese ? "重新发送" : "Send again");
        // The confirm button does not dismiss the dialog itself; with no listener set, a tap does
        // nothing.
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        TextView cancel = findViewById(R.id.confirm_cancel);
        cancel.setText(chinese ? "取消" : "Cancel");
        cancel.setOnClickListener(v -> dismiss());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
