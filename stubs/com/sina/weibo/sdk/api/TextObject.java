/* Stand-in for the Weibo SDK's TextObject; see WbShareHandler. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
