/*
 * Forwards each JPush notification callback (opened, dismissed, arrived, shown) to the shared
 * PushEventDispatcher instance and then to the JPushMessageReceiver superclass.
 */
package com.draleren.expressnews.push.jpush;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送的消息接收器
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // The dispatcher runs before super, so it sees the tapped notification before any default
        // handling in JPushMessageReceiver.
        PushEventDispatcher.getInstance().onNotifyMessageOpened(context, message);
        super.onNotifyMessageOpened(context, message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        PushEventDispatcher.getInstance().onNotifyMessageDismiss(context, message);
        super.onNotifyMessageDismiss(context, message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // The same order is kept for every event: dispatcher first, then the superclass.
        PushEventDispatcher.getInstance().onNotifyMessageArrived(context, message);
        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public void onNotifyMessageShow(Context context, NotificationMessage message) {
        PushEventDispatcher.getInstance().onNotifyMessageShow(context, message);
        super.onNotifyMessageShow(context, message);
    }

}
