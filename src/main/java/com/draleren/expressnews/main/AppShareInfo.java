package com.draleren.expressnews.main;

import android.content.Context;

import com.draleren.expressnews.more.set.LanguageSettings;

/** The app's own lines added to what is shared, such as the download line at the end of a mail. */
public class AppShareInfo {

    private static AppShareInfo instance;
    private final Context context;

    private AppShareInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppShareInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppShareInfo(context);
        }
        return instance;
    }

    public String getDownloadText() {
        return LanguageSettings.isChinese(context) ? "Android客户端下载地址: http://short.example/app1" : "Get the Android app: http://short.example/app1";
    }
}
