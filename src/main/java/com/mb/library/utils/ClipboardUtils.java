/*
 * Copies plain text to the system clipboard under the label "text", then shows the caller's
 * message as a short toast.
 */
package com.mb.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardUtils {

    /** Puts text on the clipboard and shows the given confirmation. */
    public static void copy(Context context, String text, String toast) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
}
