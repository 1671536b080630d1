/*
 * Turns the four JPush notification callbacks into one in-process broadcast that differs only by
 * its event word. A single shared instance is used. Each callback builds an Intent for ACTION and
 * sends it through LocalBroadcastManager, so only receivers registered there see it.
 */
package com.draleren.expressnews.push.jpush;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.NotificationMessage;

/**
 * Hands JPush notification events on to the app as the local broadcast {@value #ACTION}: extra
 * "event" (opened, dismissed, arrived, shown), "msgId" and "extras" (the push's JSON extras).
 */
public class PushEventDispatcher {

    public static final String ACTION = "com.belvonor.push.notify_event";

    private static final PushEventDispatcher INSTANCE = new PushEventDispatcher();

    public static PushEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        dispatch(context, "opened", message);
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        dispatch(context, "dismissed", message);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        dispatch(context, "arrived", message);
    }

    public void onNotifyMessageShow(Context context, NotificationMessage message) {
        dispatch(context, "shown", message);
    }

    /**
     * Every event goes through here, so the extras' keys are the same for all four.
     */
    private void dispatch(Context context, String event, NotificationMessage message) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("event", event);
        // A null message still broadcasts, carrying only the event, so receivers must allow msgId
        // and extras to be absent.
        if (message != null) {
            intent.putExtra("msgId", message.msgId);
            intent.putExtra("extras", message.notificationExtras);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
