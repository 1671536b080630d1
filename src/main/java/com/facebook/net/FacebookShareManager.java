package com.facebook.net;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares links through Facebook's share dialog. One callback manager serves every screen: a screen
 * passes its activity results here so the dialog's outcome reaches the callback it gave to share().
 */
public class FacebookShareManager {

    private static FacebookShareManager instance;

    private CallbackManager callbackManager = CallbackManager.Factory.create();

    public static synchronized FacebookShareManager getInstance() {
        if (instance == null) {
            instance = new FacebookShareManager();
        }
        return instance;
    }

    public void share(Activity activity, ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, callback);
        dialog.show(content);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = callbackManager.onActivityResult(requestCode, resultCode, data);
        if (handled) {
            callbackManager = CallbackManager.Factory.create();
        }
        return handled;
    }
}
