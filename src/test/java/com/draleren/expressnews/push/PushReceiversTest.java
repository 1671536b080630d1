package com.draleren.expressnews.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draleren.expressnews.push.jpush.PushEventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @Test
    public void notificationEventsAreForwardedInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("event") + ":" + intent.getStringExtra("msgId"));
            }
        }, new IntentFilter(PushEventDispatcher.ACTION));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", "m7"));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_DISMISSED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", "m8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[opened:m7, dismissed:m8]", events.toString());
    }
}
