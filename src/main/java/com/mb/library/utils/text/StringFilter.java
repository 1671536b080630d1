package com.mb.library.utils.text;

import java.util.regex.Pattern;

/** Cleans typed search text: drops the characters that have no place in a name. */
public final class StringFilter {
    private static final Pattern UNWANTED = Pattern.compile("[/\\\\:*?<>|\"\\r\\n\\t]");

    private StringFilter() {
    }

    public static String filter(String text) {
        return UNWANTED.matcher(text).replaceAll("");
    }
}
