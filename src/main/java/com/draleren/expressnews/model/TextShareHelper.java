/*
 * Builds one WeiboMultiMessage per call and passes it to the handler given at construction; the
 * two shorter overloads call the four-argument one with nulls. The text is always set, a picture
 * only when imageUrl is non-empty, and a link card only when url is non-empty.
 */
package com.draleren.expressnews.model;

import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Posts to Weibo through the screen's WbShareHandler: a text, optionally with a picture and a
 * link. The result comes back to the screen's WbShareCallback.
 */
public class TextShareHelper {

    private final WbShareHandler shareHandler;

    public TextShareHelper(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    public void share(String text) {
        share(text, null, null, null);
    }

    public void share(String text, String imageUrl) {
        share(text, null, null, imageUrl);
    }

    public void share(String text, String title, String url, String imageUrl) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        message.textObject.text = text;
        if (!TextUtils.isEmpty(imageUrl)) {
            message.imageObject = new ImageObject();
            message.imageObject.imagePath = imageUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            message.mediaObject = new WebpageObject();
            // title is used only here, so it is dropped when url is empty; share(text, imageUrl)
            // therefore never adds a link.
            message.mediaObject.title = title;
            message.mediaObject.actionUrl = url;
        }
        shareHandler.shareMessage(message, false);
    }
}
