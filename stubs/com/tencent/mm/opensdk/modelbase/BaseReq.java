/* Stand-in for the WeChat open SDK's BaseReq, the type IWXAPI.sendReq takes; see IWXAPI. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
