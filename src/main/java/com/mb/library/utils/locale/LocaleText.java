package com.mb.library.utils.locale;

import android.content.Context;

import com.draleren.expressnews.more.set.LanguageSettings;

/** Picks the Chinese or the English text by the app's language setting. */
public final class LocaleText {
    private LocaleText() {
    }

    public static String pick(Context context, String chinese, String english) {
        return LanguageSettings.isChinese(context) ? chinese : english;
    }
}
