/* Stand-in for the Weibo SDK's ImageObject; see WbShareHandler. */
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;
}
