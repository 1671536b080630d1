package com.draleren.expressnews.moonshow.share;

import android.app.Activity;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.draleren.expressnews.model.TextShareHelper;
import com.draleren.expressnews.model.WechatShareHelper;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Shares a post or subject's web page to WeChat (a chat or Moments) or Weibo. The WeChat request
 * carries App.wxShareTransaction; Weibo's result comes back to resultActivity's onNewIntent. A
 * share that is not sent (no client) says it was cancelled.
 */
public class MoonShowSharer {

    private final ShareInfo shareInfo;
    private final Activity activity;
    private final Activity resultActivity;

    public MoonShowSharer(ShareInfo shareInfo, Activity activity, Activity resultActivity) {
        this.shareInfo = shareInfo;
        this.activity = activity;
        this.resultActivity = resultActivity;
    }

    public void shareToWechat(boolean moments) {
        if (!WechatShareHelper.getInstance(activity).shareWebPage(shareInfo.getWapUrl(), shareInfo.getTitle(),
                shareInfo.getImgUrl(), moments)) {
            Toast.makeText(activity, LanguageSettings.isChinese(activity) ? "分享已取消" : "Share cancelled",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToWeibo() {
        new TextShareHelper(new WbShareHandler(resultActivity)).share(shareInfo.getTabTitle(), shareInfo.getTitle(),
                shareInfo.getWapUrl(), shareInfo.getImgUrl());
    }
}
