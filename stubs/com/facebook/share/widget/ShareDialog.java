/*
 * Stand-in for the Facebook SDK's ShareDialog; see com.facebook.FacebookCallback. No Facebook app
 * or web dialog is reached: show() reports "cancelled" to the registered callback.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
