package com.mb.library.click;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;

/** Records a tap on an item's buy link (the item's id, kind and title) through the app's tracker. */
public class ClickRecorder {

    public static void recordBuy(Context context, String id, String type, String title) {
        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("buy-" + type).setAction(id).setLabel(title).build());
    }
}
