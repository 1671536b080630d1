package com.draleren.expressnews.model.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.request.notice.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.response.MessageCountResponse;
import com.CalleTo.listener.ResponseListener;
import com.mb.library.app.App;
import com.mb.library.utils.net.NetworkUtils;
import com.mb.library.utils.prefs.PreferenceUtils;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.push.common.PushIntents;
import com.draleren.expressnews.user.UserSession;

/**
 * Polls the notice counts and rebroadcasts them through LocalBroadcastManager. Polling only starts
 * when message notifications are enabled at creation.
 */
public class NoticeService extends Service implements ResponseListener {
    private Handler handler;
    private CountDownTimer pollTimer;
    private MessageCountResponse noticeResponse = null;
    private LocalBinder binder = null;
    private Context context = null;
    private Boolean shouldStop;

    public class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }

    public NoticeService() {
        // The Handler binds to the thread that constructs the service, which is the main thread.
        // Fetches and response handling are posted there.
        this.handler = new Handler();
    }

    @Override // android.app.Service
    public IBinder onBind(Intent arg0) {
        if (this.binder == null) {
            this.binder = new LocalBinder();
        }
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.context = this;
        // Read once at creation. Turning the setting on or off later has no effect until the
        // service is created again.
        this.shouldStop = Boolean.valueOf(!LanguageSettings.isMessageNotifyEnabled(getApplicationContext()));
        startPolling();
    }

    // Polls for new notices once a minute while the network is available
    private void startPolling() {
        if (!this.shouldStop.booleanValue()) {
            // Runs for 31536000000 ms (365 days), ticking every 60000 ms (one minute). The first
            // tick fires right after start. onFinish does nothing, so polling ends after a year.
            this.pollTimer = new CountDownTimer(31536000000L, 60000L) {
                @Override // android.os.CountDownTimer
                public void onTick(long l) {
                    // A tick while offline is simply skipped and is not retried before the next
                    // minute.
                    if (NetworkUtils.isNetworkAvailable(NoticeService.this.getApplicationContext())) {
                        NoticeService.this.postFetchNotices();
                    }
                }

                @Override // android.os.CountDownTimer
                public void onFinish() {
                }
            };
            this.pollTimer.start();
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With notifications disabled, each start request stops the service. Polling was never
        // started in onCreate.
        if (this.shouldStop.booleanValue()) {
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void postFetchNotices() {
        this.handler.post(() -> fetchNotices());
    }

    private void fetchNotices() {
        App app = (App) getApplication();
        // Nothing is requested without a user token or with system notifications off. The skip is
        // silent.
        if (TextUtils.isEmpty(UserSession.getUserKey(app))) {
            return;
        }
        if (!PushIntents.isNotificationEnabled(this.context)) {
            return;
        }
        String sptimes = PreferenceUtils.getString(this.context, "isFirst.Show.sp.time");
        new DealListRequest(this).requestMessageCount(UserSession.getUserKey(app), sptimes, this, null);
    }

    private void broadcastNoticeCounts() {
        MessageCountResponse messageCountResponse = this.noticeResponse;
        // Broadcasts only after a response with data. An exception partway through skips every
        // broadcast after it, so the order below matters.
        if (messageCountResponse != null && messageCountResponse.getResponseData() != null) {
            try {
                MessageCountResponse response = this.noticeResponse;
                MessageCountResponse.ResponseData data = response.getResponseData();
                String belvoNorPush = data.getAlertCount();
                String dealActivity = data.getNewActivityCount();
                int allCount = parseCount(data.getCount());
                int dealNotice = parseCount(data.getNewMessageCount());
                int alertNotice = parseCount(belvoNorPush);
                int activityNotice = parseCount(dealActivity);
                broadcastCounts(allCount, dealNotice, alertNotice, activityNotice);
                Intent broadcastIntent = new Intent("moonshow.is_have_msg");
                broadcastIntent.putExtra("newFollowed", data.getNewFollowed());
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                broadcastManager.sendBroadcast(broadcastIntent);
                Intent intent = new Intent("com.belvonor.sp.action");
                intent.putExtra("com.belvonor.sp_new_msg", data.isHasRedDot());
                // The red-dot flag is stored before its broadcast, so receivers can read the
                // preference.
                PreferenceUtils.putBoolean("isFirst.Show.sp.list.Red.TipsInfo", data.isHasRedDot());
                broadcastManager.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int parseCount(String count) {
        try {
            // A null or empty count becomes 0. Unparseable text also gives 0, so "12" becomes 12
            // and "abc" becomes 0.
            if (TextUtils.isEmpty(count)) {
                count = "0";
            }
            return Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void broadcastCounts(int allCount, int dealNotice, int alertNotice, int activityNotice) {
        Intent noticeIntent = new Intent("com.belvonor.new_msg");
        // Only the total is sent as both a flag and a number. The deal-notice count travels only
        // as a flag.
        noticeIntent.putExtra("com.belvonor.ishave_new_msg", allCount > 0);
        noticeIntent.putExtra("com.belvonor.new_msg.count", allCount);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.sendBroadcast(noticeIntent);
        Intent intent = new Intent("com.belvonor.push.action");
        intent.putExtra("com.belvonor.push.rulecount", alertNotice);
        intent.putExtra("com.belvonor.push.activitycount", activityNotice);
        intent.putExtra("com.belvonor.push.is_have_msg", dealNotice > 0);
        broadcastManager.sendBroadcast(intent);
    }

    @Override // android.app.Service
    public void onDestroy() {
        // Cancelling the timer stops ticks after destroy. A fetch already posted to the handler
        // can still run.
        this.shouldStop = true;
        CountDownTimer countDownTimer = this.pollTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override // com.CalleTo.listener.ResponseListener
    public void handleResponse(Object responseObj, Object errObj) {
        // Other response types are ignored. Failures and errors arrive through onFailure and
        // onError, which do nothing.
        if (responseObj instanceof MessageCountResponse) {
            this.noticeResponse = (MessageCountResponse) responseObj;
            broadcastNoticeCounts();
        }
    }

    private void handleCallback(Object response, Object error) {
        handleResponse(response, error);
    }

    @Override // com.CalleTo.listener.ResponseListener
    public void onResponse(Object transferObj, Object errorObj) {
        // The callback is posted to the handler thread, so noticeResponse is written and broadcast
        // on the same thread as fetches.
        this.handler.post(() -> handleCallback(transferObj, errorObj));
    }

    @Override // com.CalleTo.listener.ResponseListener
    public void onFailure(Object transferObj, Object errorObj) {
    }

    @Override // com.CalleTo.listener.ResponseListener
    public void onError(Object errorObj) {
    }
}
