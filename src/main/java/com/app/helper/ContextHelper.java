package com.app.helper;

import android.content.Context;

/** Keeps the application context for code that has no screen at hand. */
public class ContextHelper {

    private static ContextHelper instance;
    private final Context context;

    private ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ContextHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHelper(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
