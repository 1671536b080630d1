package com.draleren.expressnews.album.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.util.Locale;

/** Which files are pictures, and whether the storage they are on can be read. */
public class ImageFilter {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A .jpg, .jpeg or .png file name. */
    public static boolean isImageFile(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
