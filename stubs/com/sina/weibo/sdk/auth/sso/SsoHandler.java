/*
 * Stand-in for the Weibo SDK's SsoHandler (sign-in), not served on Maven Central: no Weibo client
 * or web sign-in is reached, so every sign-in reports "cancelled".
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
    }

    public void authorizeClientSso(WbAuthListener listener) {
        authorize(listener);
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        listener.cancel();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.cancel();
            listener = null;
        }
    }
}
