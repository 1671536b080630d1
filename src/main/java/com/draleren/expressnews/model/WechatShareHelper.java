package com.draleren.expressnews.model;

import android.content.Context;
import android.util.Patterns;

import com.mb.library.app.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Matcher;

/**
 * Shares a web page to a WeChat chat or to Moments. The request carries App.wxShareTransaction, so
 * the success broadcast WeChat's answer leads to can be matched to the screen that shared.
 */
public class WechatShareHelper {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WechatShareHelper instance;

    private final IWXAPI api;

    private WechatShareHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WechatShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareHelper(context);
        }
        return instance;
    }

    /** Shares text with the link it holds (or text that is itself the link). */
    public boolean share(String text, String title, String imageUrl, boolean moments) {
        Matcher link = Patterns.WEB_URL.matcher(text == null ? "" : text);
        String url = link.find() ? link.group() : text;
        return send(url, title, text, moments);
    }

    public boolean shareWebPage(String url, String title, String imageUrl, boolean moments) {
        return send(url, title, title, moments);
    }

    private boolean send(String url, String title, String description, boolean moments) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = App.wxShareTransaction;
        req.message = message;
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
