package com.draleren.expressnews.push.jpush;

import android.content.Context;

import cn.jpush.android.api.e;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送的消息接收器
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Every callback forwards the message to PushEventDispatcher before calling the superclass
     * method, so dispatcher listeners always see the event before the inherited handling runs,
     * whatever that handling does.
     */
    @Override
    public void a(Context context, e message) {
        PushEventDispatcher.getInstance().onNotifyMessageOpened(context, message);
        super.a(context, message);
    }

    @Override
    public void b(Context context, e message) {
        PushEventDispatcher.getInstance().onNotifyMessageDismiss(context, message);
        super.b(context, message);
    }

    @Override
    public void c(Context context, e message) {
        PushEventDispatcher.getInstance().onNotifyMessageArrived(context, message);
        super.c(context, message);
    }

    @Override
    public void d(Context context, e message) {
        PushEventDispatcher.getInstance().onNotifyMessageShow(context, message);
        super.d(context, message);
    }

}
