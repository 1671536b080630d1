package com.draleren.expressnews.moonshow.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.ClipboardUtils;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Shares a post, guide or subject from the share menu (the menu's item listener). Copy link puts
 * its web address on the clipboard; mail and SMS hand its title and address to the system's send
 * screen. A share that went through is reported (MoonShowListRequest.share) when report is on,
 * and the reply, with the reward the share earned, goes to the reward listener tagged 9. The
 * app channels (WeChat, Weibo, QQ, Facebook) need their SDKs, which report the share cancelled.
 */
public class MoonShowShareHandler implements AdapterView.OnItemClickListener {

    /** The reply tag of a reported share, which the pages' reward dialogs answer. */
    public static final int TAG_SHARE_REWARD = 9;

    private final ShareInfo shareInfo;
    private final Activity activity;
    private final SharePopup popup;
    private final Context context;
    private final boolean report;
    private final ProtocolListener rewardListener;
    private WbShareHandler wbShareHandler;
    private View anchorView;

    public MoonShowShareHandler(ShareInfo shareInfo, Activity activity, SharePopup popup, Context context,
                                boolean report, ProtocolListener rewardListener) {
        this.shareInfo = shareInfo;
        this.activity = activity;
        this.popup = popup;
        this.context = context;
        this.report = report;
        this.rewardListener = rewardListener;
    }

    public MoonShowShareHandler(ShareInfo shareInfo, Activity activity, SharePopup popup, Context context,
                                ProtocolListener rewardListener) {
        this(shareInfo, activity, popup, context, true, rewardListener);
    }

    public MoonShowShareHandler(ShareInfo shareInfo, Activity activity, SharePopup popup, Context context) {
        this(shareInfo, activity, popup, context, true, null);
    }

    public void setWbShareHandler(WbShareHandler wbShareHandler) {
        this.wbShareHandler = wbShareHandler;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /** The list the share was started from; it anchors the menu. */
    public void setListView(View listView) {
        setAnchorView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (shareInfo == null) {
            return;
        }
        boolean chinese = LanguageSettings.isChinese(context);
        String text = shareInfo.getTitle() + " " + shareInfo.getWapUrl();
        switch (popup.getItemType(position)) {
            case 7:
                ClipboardUtils.copy(context, shareInfo.getWapUrl(), chinese ? "链接已复制" : "Link copied");
                break;
            case 6:
                send(new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                        .putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle()).putExtra(Intent.EXTRA_TEXT, text));
                break;
            case 8:
                send(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
                break;
            default:
                Toast.makeText(context, chinese ? "分享已取消" : "Share cancelled", Toast.LENGTH_SHORT).show();
                return;
        }
        if (report && shareInfo.getSharePlatform() != null) {
            new MoonShowListRequest(context).share(shareInfo.getSharePlatform(), rewardListener, TAG_SHARE_REWARD);
        }
    }

    private void send(Intent intent) {
        try {
            activity.startActivity(Intent.createChooser(intent, shareInfo.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
