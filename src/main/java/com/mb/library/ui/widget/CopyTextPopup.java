/*
 * A wrap-content popup inflated from copy_text_popup. Its single button copies the text last given
 * to setText to the clipboard, with a confirmation message in the current language, then dismisses
 * the popup. Call setText before show, since the button reads the field at tap time.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.utils.ClipboardUtils;

/**
 * A small popup beside a comment with one button that copies the comment's text.
 */
public class CopyTextPopup extends PopupWindow {

    private final Context context;
    private String text = "";

    public CopyTextPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.copy_text_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Taps outside the popup dismiss it.
        setOutsideTouchable(true);
        TextView copy = getContentView().findViewById(R.id.copy_text_btn);
        copy.setText(LanguageSettings.isChinese(context) ? "复制" : "Copy");
        copy.setOnClickListener(v -> {
            // The language is checked again at tap time, so the message follows the setting in
            // force at that moment.
            ClipboardUtils.copy(this.context, text, LanguageSettings.isChinese(this.context) ? "已经复制到粘贴板" : "Copy success");
            dismiss();
        });
    }

    public void setText(String text) {
        // Null becomes the empty string, so the copy button never passes null to ClipboardUtils.
        this.text = text == null ? "" : text;
    }

    /** Shows the popup below anchor, moved by x and y pixels. */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }
}
