/*
 * Builds a popup from level_up_popup with a prefix in the user's language before the level name,
 * and shows it centered on root's window. show and display do the same thing. A tap on the
 * content, or a call to dismiss, closes it.
 */
package com.mb.library.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * Congratulates the user on reaching a new level, in the middle of the screen of root; a tap
 * closes it.
 */
public class LevelUpPopup {

    private final View root;
    private final PopupWindow popup;

    public LevelUpPopup(View root, String levelName) {
        this.root = root;
        View content = LayoutInflater.from(root.getContext()).inflate(R.layout.level_up_popup, null);
        TextView text = content.findViewById(R.id.level_up_text);
        text.setText((LanguageSettings.isChinese(root.getContext()) ? "恭喜升级为 " : "Level up: ") + levelName);
        // Wrap-content sizes keep the popup as small as its content.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        content.setOnClickListener(v -> popup.dismiss());
    }

    public void show() {
        // root must be attached to a window here, since showAtLocation uses its window token.
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public void display() {
        show();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
