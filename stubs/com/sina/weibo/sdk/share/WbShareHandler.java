/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), not served on Maven Central: the members
 * the app calls. A share is handed to the Weibo client by an Intent, as the SDK does; the result
 * that comes back to the activity's onNewIntent is read by doResultIntent, and without a result
 * code from a client (none is installed here) the share counts as cancelled.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String EXTRA_TEXT = "_weibo_message_text";
    public static final String EXTRA_IMAGE = "_weibo_message_image";
    public static final String EXTRA_URL = "_weibo_message_url";
    public static final String EXTRA_RESULT = "_weibo_resp_errcode";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** The SDK registers the app key here; the stand-in has nothing to register. */
    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.textObject != null) {
            intent.putExtra(EXTRA_TEXT, message.textObject.text);
        }
        if (message.imageObject != null) {
            intent.putExtra(EXTRA_IMAGE, message.imageObject.imagePath);
        }
        if (message.mediaObject != null) {
            intent.putExtra(EXTRA_URL, message.mediaObject.actionUrl);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Reports the client's result: 0 success, 2 failure, anything else (or none) cancelled. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int code = intent == null ? 1 : intent.getIntExtra(EXTRA_RESULT, 1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 2) {
            callback.onWbShareFail();
        } else {
            callback.onWbShareCancel();
        }
    }
}
