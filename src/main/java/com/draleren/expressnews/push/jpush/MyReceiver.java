/*
 * Handles JPush broadcasts by action. It stores the registration id and, for a logged-in user,
 * registers it with the server. It turns custom messages into local notifications and opens the
 * app when a JPush notification is tapped. For custom messages, showMessageNotification parses the
 * extras JSON into a PushMessage, buildNotification prepares a builder whose tap intent carries
 * the scheme, and postNotification picks an Android 8+ channel, applies sound and vibration
 * defaults and posts. Sound and vibration are limited to one full alert per minute through a
 * timestamp kept in LanguageSettings.
 */
package com.draleren.expressnews.push.jpush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.CalleTo.CalleTo.ProtocalProcess.api.push.ActivityListTask;
import com.CalleTo.CalleTo.ProtocalProcess.base.ProcessResult;
import com.CalleTo.callback.ProtocalCallback;
import com.CalleTo.callback.ProtocalCallbackAdapter;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.utils.LogUtils;
import com.mb.library.utils.url.UrlUtils;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.push.common.PushIntents;
import com.draleren.expressnews.push.common.PushMessage;
import com.draleren.expressnews.user.UserSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {


    @Override
    @SuppressLint("NewApi")
    public void onReceive(final Context context, Intent intent) {

        // Every exception from the branches below is caught and printed, so a bad broadcast only
        // loses that message. This includes JSON errors from malformed extras and a null bundle
        // when the intent has no extras.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.log("[MyReceiver] 接收Registration Id : " + regId);
                // The token is saved even when it is empty or no user is logged in; only the
                // server registration depends on those checks.
                LanguageSettings.setPushToken(regId);

                // send the Registration Id to the server
                if (!TextUtils.isEmpty(regId) && UserSession.isLoggedIn()) {
                    // The request carries the tag "request_fcm_token_register", which
                    // registerCallback compares against before logging success.
                    ActivityListTask process4 = new ActivityListTask(App.getInstance());
                    process4.registerPushToken("jpush", regId, registerCallback, "request_fcm_token_register");

                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                // Custom messages become notifications only while the user's push setting is on;
                // otherwise they are dropped silently.
                if (LanguageSettings.isPushEnabled(context)) {
                    showMessageNotification(App.getInstance(), bundle);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.log("[MyReceiver] 接收到推送下来的通知：" + bundle.getString("cn.jpush.android.ALERT"));

                // getInt returns 0 when the id extra is absent; this branch only logs and posts
                // nothing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.log("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // A tapped JPush notification opens the app through openNotification, using the
                // scheme from its extras.
                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.log("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.log("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.log("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showMessageNotification(Context context, Bundle bundle) throws JSONException {

        LogUtils.log("[MyReceiver] 接收到推送下来的自定义消息: \ntitle：" + bundle.getString("cn.jpush.android.TITLE") + "\nmessage：" + bundle.getString("cn.jpush.android.MESSAGE") + "\ncontent_type：" + bundle.getString("cn.jpush.android.CONTENT_TYPE") + "\nextra：" + bundle.getString("cn.jpush.android.EXTRA"));

        PushMessage pushMessage = new PushMessage();
        // The extras string must be valid JSON; if it is missing or malformed, this throws,
        // onReceive's catch takes over and no notification is shown.
        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

        pushMessage.title = bundle.getString("cn.jpush.android.TITLE");
        pushMessage.message = bundle.getString("cn.jpush.android.MESSAGE");
        // Absent keys fall back to "0" for badge and "" for scheme and image. Ring and vibrate are
        // true only for the text "true" in any case, so "TRUE" gives true and "yes" or "1" give
        // false.
        pushMessage.badge = json.has("badge") ? json.getString("badge") : "0";
        pushMessage.scheme = json.has("scheme") ? json.getString("scheme") : "";
        pushMessage.ring = json.has("ring") && "true".equalsIgnoreCase(json.getString("ring"));
        pushMessage.vibrate = json.has("vibrate") && "true".equalsIgnoreCase(json.getString("vibrate"));
        pushMessage.image = json.has("image") ? json.getString("image") : "";
        pushMessage.setImpressionResource(json.has("impressionResource") ? json.getString("impressionResource") : "");

        // The builder is fully prepared before any image work, so the image path only has to add a
        // large icon before posting.
        final NotificationCompat.Builder builder = buildNotification(context, pushMessage);

        // With an image, the decode runs on an IO thread and the post happens back on the main
        // thread; without one, the notification is posted right away on the receiver's thread.
        if (!TextUtils.isEmpty(pushMessage.image)) {

            // load the image off the main thread, then post the notification with it as large icon
            Observable.just(pushMessage.image)
                    .map(image -> loadBitmap(context, image))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<Bitmap>) bitmap -> MyReceiver.this.setLargeIconAndPost(builder, context, pushMessage, bitmap));
        } else {
            postNotification(context, pushMessage, builder);
        }
    }

    private static Bitmap loadBitmap(Context context, String image) {
        // Decodes the image at a 300 by 300 target size through ImageLoader.
        return ImageLoader.decodeBitmap(context, 300, 300, 1, image);
    }

    private void setLargeIconAndPost(NotificationCompat.Builder builder, Context context, PushMessage pushMessage, Bitmap bitmap) {
        // A failed decode that yields null still posts the notification, just without a large
        // icon.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        postNotification(context, pushMessage, builder);
    }

    private NotificationCompat.Builder buildNotification(Context context, PushMessage pushMessage) {

        // The tap intent comes from PushIntents. A non-empty scheme is attached as the
        // "dmNotifyScheme" extra with an impressionResource query parameter added.
        Intent mAlarmSender = PushIntents.createIntent(context.getApplicationContext());
        if (!TextUtils.isEmpty(pushMessage.scheme)) {
            HashMap<String, String> appended = new HashMap<>();
            // impressionResource is "" when the JSON lacked it, and it is still appended as a
            // parameter.
            appended.put("impressionResource", pushMessage.getImpressionResource());

            mAlarmSender.putExtra("dmNotifyScheme", UrlUtils.appendParams(pushMessage.scheme, appended));
        }

        // The request code comes from PushIntents.getNotificationId(), the same call
        // postNotification uses for the notify id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, PushIntents.getNotificationId(),
                mAlarmSender, PendingIntent.FLAG_IMMUTABLE);

        String app_name = null;
        // A null or empty title falls back to the Chinese or English app name, depending on the
        // language setting.
        if (TextUtils.isEmpty(pushMessage.title)) {
            if (LanguageSettings.isChinese(context)) {
                app_name = context.getResources().getString(R.string.app_name_CN);
            } else {
                app_name = context.getResources().getString(R.string.app_name_EN);
            }
        } else {
            app_name = pushMessage.title;
        }

        SpannableString appName = new SpannableString(app_name);
        // The whole title, from index 0 to its length, is set in bold.
        appName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, app_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // No channel id is given here; on Android 8+ postNotification sets it, so the builder must
        // go through postNotification before it is shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder
                .setContentTitle(appName)
                .setContentText(pushMessage.message)
                .setContentIntent(pendingIntent)
                .setTicker(pushMessage.message)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(0)
                .setSmallIcon(R.drawable.belvonor_notify_push_icon)
                .setColor(context.getResources().getColor(R.color.colorAccent))
                .setPriority(Notification.PRIORITY_MAX);

        return mBuilder;
    }

    public void postNotification(Context context, PushMessage pushMessage, NotificationCompat.Builder builder) {
        try {

            //NotificationManager是一个系统Service，必须通过getSystemService()方法来获取。getSystemService()接收一个字符串参数用于确定获取系统的哪个Service，该方法返回一个Object对象，需要强转成相应的对象类型。
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a notification service the message is dropped.
            if (manager == null) {
                return;
            }
            // The vibration pattern starts with no delay, then gives three one-second pulses, each
            // followed by a 600 ms pause.
            long[] pattern = {0, 1000, 600, 1000, 600, 1000, 600};

            //获取 android 8.0 的通知
            String soundChannel;
            // On Android 8+ sound and vibration come from the channel, and a channel's behaviour
            // is fixed once created. Each combination therefore gets its own id: dm_01 rings and
            // vibrates, dm_02 only rings, dm_03 is silent at low importance.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                //设置提示音
                NotificationChannelGroup nGroup = new NotificationChannelGroup("dm", "BelvoNor");
                manager.createNotificationChannelGroup(nGroup);

                NotificationChannel notificationChannel;
                // The message flag and the user's sound setting must both be true. For example, a
                // message asking only to vibrate lands on the silent dm_03 channel.
                if (pushMessage.ring && LanguageSettings.isSoundEnabled(context)) {

                    if (pushMessage.vibrate && LanguageSettings.isVibrationEnabled(context)) {
                        soundChannel = "dm_01";
                        notificationChannel = new NotificationChannel(soundChannel, "BelvoNor", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setGroup("dm");
                        notificationChannel.setShowBadge(true);
                        notificationChannel.enableVibration(true);//有震动设置
                        notificationChannel.setVibrationPattern(pattern);
                    } else {
                        soundChannel = "dm_02";
                        notificationChannel = new NotificationChannel(soundChannel, "BelvoNorR", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setGroup("dm");
                        notificationChannel.setShowBadge(true);
                        notificationChannel.enableVibration(false);//无震动设置
                    }
                } else {
                    soundChannel = "dm_03";
                    notificationChannel = new NotificationChannel(soundChannel, "BelvoNorS", NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setGroup("dm");
                    notificationChannel.setShowBadge(false);
                    notificationChannel.enableVibration(false);//无震动设置
                }
                // This is called on every post; creating a channel whose id already exists is
                // allowed and keeps the existing behaviour.
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId(soundChannel);
            }

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            style.bigText(pushMessage.message);

            // BigTextStyle shows the full message text when the notification is expanded.
            builder.setStyle(style);

            long now = System.currentTimeMillis();
            // The alert is throttled. If more than 60000 ms have passed since the last full alert,
            // the defaults follow the message flags; otherwise only lights are used. For example,
            // a message 30 s after the previous alert gets DEFAULT_LIGHTS.
            if (now - LanguageSettings.getLastNotifyTime(context) > 60000L) {
                if (pushMessage.ring && pushMessage.vibrate) {
                    builder.setDefaults(Notification.DEFAULT_ALL);
                } else if (pushMessage.ring) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                } else if (pushMessage.vibrate) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                } else {
                    builder.setDefaults(0);
                }
            } else {
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
            }

            // After building, the same 60 s check runs again on the Notification itself, now also
            // weighing the user's sound and vibration settings. Inside that branch the stored time
            // is set to now, so the next minute is throttled.
            Notification notification = builder.build();

            // 结束时间在开始时间的 1 分钟以上时有通知效果;
            if (now - LanguageSettings.getLastNotifyTime(context) > 60000L) {

                // 设置好后就记住启动通知的时间 ，注意这个设置只能在通知将要启动的时候设定
                LanguageSettings.setLastNotifyTime(context, now);

                // Both flags are requested, so user settings decide the result. With sound on and
                // vibration off it gets DEFAULT_SOUND; with both off it gets 0. The custom pattern
                // is set wherever vibration is kept.
                if (pushMessage.ring && pushMessage.vibrate) {
                    if (LanguageSettings.isSoundEnabled(context) && LanguageSettings.isVibrationEnabled(context)) {
                        notification.defaults = Notification.DEFAULT_ALL;
                        notification.vibrate = pattern;
                    } else if (LanguageSettings.isSoundEnabled(context)) {
                        if (pushMessage.ring) {
                            notification.defaults = Notification.DEFAULT_SOUND;
                        }
                    } else if (LanguageSettings.isVibrationEnabled(context)) {
                        if (pushMessage.vibrate) {
                            notification.defaults = Notification.DEFAULT_VIBRATE;
                            notification.vibrate = pattern;
                        }
                    } else {
                        notification.defaults = 0;
                    }
                } else if (pushMessage.ring) {
                    // Only ring was requested, so sound plays only while the user's sound setting
                    // is on.
                    if (LanguageSettings.isSoundEnabled(context) && pushMessage.ring) {
                        notification.defaults = Notification.DEFAULT_SOUND;
                    } else {
                        notification.defaults = 0;
                    }
                } else if (pushMessage.vibrate) {
                    // Only vibrate was requested, so it vibrates with the custom pattern only
                    // while the user's vibration setting is on.
                    if (LanguageSettings.isVibrationEnabled(context) && pushMessage.vibrate) {
                        notification.defaults = Notification.DEFAULT_VIBRATE;
                        notification.vibrate = pattern;
                    } else {
                        notification.defaults = 0;
                    }
                } else {
                    notification.defaults = 0;
                }

            } else {
                // Within the minute the builder already set DEFAULT_LIGHTS, so lights remain the
                // only effect here.
                if (LanguageSettings.isSoundEnabled(context)) {
                    notification.defaults = Notification.DEFAULT_LIGHTS;
                }
            }

            // The id comes from PushIntents.getNotificationId(), so whether a new message replaces
            // an earlier one depends on the value it returns.
            manager.notify(PushIntents.getNotificationId(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openNotification(Context context, Bundle bundle) throws JSONException {
        LogUtils.log("[MyReceiver] 接收到推送下来的自定义消息: \ntitle：" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") + "\nmessage：" + bundle.getString("cn.jpush.android.ALERT") + "\ncontent_type：" + bundle.getString("cn.jpush.android.CONTENT_TYPE") + "\nextra：" + bundle.getString("cn.jpush.android.EXTRA"));
        // The same extras JSON is parsed as for custom messages. The scheme is passed on as-is,
        // without the impressionResource parameter that buildNotification adds.
        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

        String scheme = json.has("scheme") ? json.getString("scheme") : "";
        Intent mAlarmSender = PushIntents.createIntent(context.getApplicationContext());

        if (!TextUtils.isEmpty(scheme)) {
            mAlarmSender.putExtra("dmNotifyScheme", scheme);
        }
        // The app intent is started even when no scheme was supplied.
        context.startActivity(mAlarmSender);
    }


    /**
     * Shared by every registration this receiver instance starts; it only logs the outcome.
     */
    private ProtocalCallback registerCallback = new ProtocalCallbackAdapter() {


        @Override
        public void onFailure(Object process, Object tag) {

            LogUtils.log("ID  注册失败");
        }

        @Override
        public void onSuccess(Object process, Object tag) {
            super.onSuccess(process, tag);
            // Success is logged only for the registration tag and only when the returned process
            // reports success.
            if ("request_fcm_token_register".equals(tag)) {
                if (process instanceof com.CalleTo.CalleTo.ProtocalProcess.base.ProcessResult) {
                    com.CalleTo.CalleTo.ProtocalProcess.base.ProcessResult result = (com.CalleTo.CalleTo.ProtocalProcess.base.ProcessResult) process;
                    if (result.isSuccess()) {
                        LogUtils.log("ID  注册成功");
                    }
                }
            }
        }

        // Errors are ignored without logging, unlike failures.
        @Override
        public void onError(Object process, Object tag) {
        }
    };
}
