/* Stand-in for the Weibo SDK's WbShareCallback; see WbShareHandler. */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
