package com.draleren.expressnews.moonshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draleren.expressnews.more.set.TestActivity;

/** Opens the community (its explore page, the community's home in this build) at a tab, sub-tab and source, handed on as extras. */
public class MoonShowRouter {

    public static void open(Context context, int tab, int subTab, int source) {
        Intent intent = new Intent(context, TestActivity.class)
                .putExtra("tab", tab).putExtra("subTab", subTab).putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
