/*
 * Returns the Chinese or the English text by LanguageSettings.isChinese, with or without a
 * Context.
 */
package com.mb.library.utils.language;

import android.content.Context;

import com.draleren.expressnews.more.set.LanguageSettings;

/** Picks the text of the app's current language. */
public class LanguageUtils {

    public static String pick(Context context, String chinese, String english) {
        return LanguageSettings.isChinese(context) ? chinese : english;
    }

    /**
     * Uses the LanguageSettings check that takes no Context.
     */
    public static String select(String chinese, String english) {
        return LanguageSettings.isChinese() ? chinese : english;
    }
}
