/* Stand-in for the Weibo SDK's WebpageObject; see WbShareHandler. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String title;
    public String actionUrl;
}
