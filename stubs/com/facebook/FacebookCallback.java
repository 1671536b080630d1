/*
 * Stand-in for the Facebook SDK 4.x (com.facebook:facebook-share), used here as a plain stand-in
 * like the other share SDKs: the members the app calls. No Facebook app or web dialog is reached,
 * so every share reports "cancelled" (see share.widget.ShareDialog).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
