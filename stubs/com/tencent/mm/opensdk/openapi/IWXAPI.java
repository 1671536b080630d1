/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not served on Maven Central: the
 * members the app's WechatShareHelper calls. No WeChat client is reached: the client counts as not
 * installed and a request is not sent, so a share ends as if cancelled.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
