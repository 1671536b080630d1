package com.mb.library.utils;

import android.app.Activity;
import android.view.View;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.share.ShareRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.share.ShareResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

/**
 * Reports a finished share (the item and platform of a ShareInfo) to the server and hands the
 * item's new share count to the screen's ShareCallback. A share started with start() is reported
 * by onShareSuccess() once its platform says it is done; execute() (also show()/perform())
 * reports at once.
 */
public class ShareAction implements ProtocolListener {

    /** Told the shared item's share count after a share is reported. */
    public interface ShareCallback {
        void responseShareResult(int shareNum);
    }

    private final Activity activity;
    private final ShareInfo shareInfo;
    private ShareCallback callback;
    private boolean started;

    /** anchorView is the view the share was started from. */
    public ShareAction(Activity activity, View anchorView, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /** Marks the share as under way; onShareSuccess then reports it once. */
    public void start() {
        started = true;
    }

    public void onShareSuccess() {
        if (started) {
            started = false;
            execute();
        }
    }

    public void execute() {
        if (shareInfo == null || shareInfo.getSharePlatform() == null) {
            return;
        }
        new ShareRequest(activity).report(shareInfo.getSharePlatform(), this, null);
    }

    public void show() {
        execute();
    }

    public void perform() {
        execute();
    }

    @Override
    public void onResponse(Object response, Object extra) {
        if (response instanceof ShareResponse && ((ShareResponse) response).isSuccess()
                && ((ShareResponse) response).getResponseData() != null && callback != null) {
            callback.responseShareResult(((ShareResponse) response).getResponseData().getShareNum());
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        LogUtils.log("ShareAction", "share not reported: " + ErrorMessages.getMessage(error));
    }
}
