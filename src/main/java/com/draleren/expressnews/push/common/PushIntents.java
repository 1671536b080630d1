package com.draleren.expressnews.push.common;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.draleren.expressnews.main.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a push opens: the app's main screen, which opens the push's scheme from the
 * "dmNotifyScheme" extra; each notification gets its own id so they stack.
 */
public class PushIntents {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static int getNotificationId() {
        return NEXT_ID.getAndIncrement();
    }

    /** Whether the user lets the app post notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
