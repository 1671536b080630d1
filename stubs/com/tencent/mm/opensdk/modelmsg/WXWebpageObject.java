/* Stand-in for the WeChat open SDK's WXWebpageObject; see IWXAPI. */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
