/*
 * Sends one asynchronous JSON POST through a shared OkHttp client and reports back on the main
 * thread. The constructor fixes the URL, body and tag. send adds the language header, and the
 * token header when the session has one, then enqueues the call. Transport errors, non-2xx codes
 * and parse exceptions all go to onProtocolFailed; a 2xx body parsed into responseType goes to
 * onResponse. Each callback receives the tag.
 */
package request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.ProtocolListener;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import service.BaseRetrofitService;

/**
 * A POST of a JSON body to baseUrl + path, with the session token and language headers; the
 * reply is parsed with fastjson and handed to the listener on the main thread with the tag.
 */
public class JsonRequest {

    /**
     * A single client serves every request, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String url;
    private final JSONObject body;
    private final Object tag;

    public JsonRequest(Context context, String baseUrl, String path, JSONObject body, Object tag) {
        // The application context is kept so that an in-flight call does not hold an activity.
        this.context = context.getApplicationContext();
        this.url = baseUrl + path;
        this.body = body;
        this.tag = tag;
    }

    public void send(Class<?> responseType, ProtocolListener listener) {
        Request.Builder request = new Request.Builder().url(url)
                .header("lang", LanguageSettings.getLanguageCode())
                .post(BaseRetrofitService.toRequestBody(body.toString()));
        String token = UserSession.getUserKey(context);
        if (!TextUtils.isEmpty(token)) {
            // The token header is left out when the session token is null or empty.
            request.header("token", token);
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onProtocolFailed(e, tag));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply gives the listener the HTTP status as an Integer, for
                        // example 404, not an exception.
                        MAIN.post(() -> listener.onProtocolFailed(response.code(), tag));
                        return;
                    }
                    // The body is read and parsed on OkHttp's thread; only the parsed object is
                    // posted to the main thread.
                    Object reply = JSON.parseObject(response.body().string(), responseType);
                    MAIN.post(() -> listener.onResponse(reply, tag));
                } catch (Exception e) {
                    MAIN.post(() -> listener.onProtocolFailed(e, tag));
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // return above.
                    response.close();
                }
            }
        });
    }
}
