package com.mb.library.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Intents of screens that callers fill with their own extras: the tag search (the search screen,
 * named by class name; the caller puts the tag as "flagtagname").
 */
public class IntentUtils {

    public static Intent getTagSearchIntent(Context context) {
        return new Intent().setClassName(context, "com.draleren.expressnews.search.SearchMultiActivity");
    }

    public static Intent tagDetailIntent(Context context) {
        return getTagSearchIntent(context);
    }
}
