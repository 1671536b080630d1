/*
 * The outbox is read afresh before each post, so posts enqueued while one is sending are picked up
 * by the same run. Photos upload one at a time: each response calls upload with the next index,
 * and only after the last photo does the publish request go out. The request extra tells the
 * responses apart: an Integer index marks an upload, and the string "publish" marks the post.
 */
package com.draleren.expressnews.moonshow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowImage;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.UploadResponse;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.moonshow.compose.draft.DraftStore;
import com.draleren.expressnews.shoppingguide.editarticle.MoonShowDraft;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.cache.CacheFiles;

import java.util.List;

/**
 * Sends the outbox ("belvonor_outbox"), oldest post first: uploads each photo that is a local
 * file, then publishes the post with the photos' urls and takes it out of the outbox. A post that
 * cannot be sent goes to the draft box, to be resumed later. Stops when the outbox is empty.
 */
public class ArticlePostSendService extends Service implements ProtocolListener {
    private static final String OUTBOX = "belvonor_outbox";
    /**
     * The post in flight; it stays non-null while a chain of requests runs, which keeps a second
     * start from beginning another chain.
     */
    private MoonShowDraft sending;

    public static void enqueueWork(Context context, Intent work) {
        context.startService(new Intent(work).setClass(context, ArticlePostSendService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (sending == null) {
            sendNext();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void sendNext() {
        List<MoonShowDraft> outbox = DraftStore.getDrafts(this, OUTBOX);
        if (outbox.isEmpty()) {
            sending = null;
            stopSelf();
            return;
        }
        // The box is newest first, so the last entry is the oldest post.
        sending = outbox.get(outbox.size() - 1);
        upload(0);
    }

    /** Uploads the first local photo from index on; publishes when none is left. */
    private void upload(int index) {
        List<MoonShowImage> images = sending.getMoonshow().getImages();
        // Photos already at an http url are skipped, so a post resumed from the draft box does not
        // upload them again.
        while (index < images.size() && images.get(index).getUrl().startsWith("http")) {
            index++;
        }
        if (index == images.size()) {
            new MoonShowListRequest(this).publish(JSON.toJSONString(sending.getMoonshow()), this, "publish");
            return;
        }
        byte[] bytes = CacheFiles.readBytes(images.get(index).getUrl());
        if (bytes == null) {
            failed();
            return;
        }
        new MoonShowListRequest(this).uploadImage(Base64.encodeToString(bytes, Base64.NO_WRAP), this, index);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        if (!(response instanceof BaseResponse) || !((BaseResponse) response).isSuccess()) {
            failed();
        } else if (extra instanceof Integer) {
            int index = (Integer) extra;
            // The uploaded url replaces the local path in the post itself, so the published JSON
            // holds it, and so does any draft saved after a later failure.
            sending.getMoonshow().getImages().get(index).setUrl(((UploadResponse) response).getResponseData().getUrl());
            upload(index + 1);
        } else {
            DraftStore.deleteDraft(this, sending.getMoonshow().getDraftId(), OUTBOX);
            sendNext();
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        failed();
    }

    /**
     * Moves the post from the outbox to the front of the draft box (onlyIfKept is false, so it is
     * added even if new), then goes on with the next post so the queue keeps moving.
     */
    private void failed() {
        DraftStore.deleteDraft(this, sending.getMoonshow().getDraftId(), OUTBOX);
        DraftStore.saveDraft(this, sending, "belvonor_draft", false);
        sendNext();
    }
}
