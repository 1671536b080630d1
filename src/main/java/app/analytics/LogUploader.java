/*
 * Sends a batch of impression records as one JSON body to the impression endpoint through a lazily
 * created single instance. uploadLogs wraps the array with an id, posts it on an IO thread and
 * delivers the response on the main thread to handleResponse.
 */
package app.analytics;

import com.mb.library.app.App;
import com.CalleTo.CalleTo.ProtocalProcess.Api.LogResponse;

import com.mb.library.utils.device.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.BaseRetrofitService;

public class LogUploader extends BaseRetrofitService {

    /**
     * volatile, so a thread that sees a non-null instance also sees it fully constructed.
     */
    private static volatile LogUploader instance;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LogApi api;

    private LogUploader() {
        api = getRetrofit(true).create(LogApi.class);
    }

    /**
     * Checks twice so that only the first callers take the lock and only one instance is ever
     * created.
     */
    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    public void uploadLogs(JSONArray data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", data);
            // The id is i, then the current Unix time in whole seconds, then the device id; at
            // 5999 ms it would begin i5.
            jsonObject.put("uuid", "i" + System.currentTimeMillis() / 1000 + DeviceUtils.getDeviceId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put failed, the body is still sent with whatever was added before it.
        String s = jsonObject.toString();
        // Given the container, the subscription leaves it once the upload ends.
        api.postImpression(BaseRetrofitService.toRequestBody(s)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Upload errors are only printed; nothing retries.
                    handleResponse(response);
                }, Throwable::printStackTrace, () -> { }, disposables);
    }

    private static void handleResponse(LogResponse response) throws Throwable {
    }
}
