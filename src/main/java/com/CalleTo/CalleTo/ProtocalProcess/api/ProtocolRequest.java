/*
 * Subclasses call get or post; send moves the work to the pool, request builds the connection and
 * returns the body text, and the outcome is routed through the listener. A parsed reply can reach
 * the listener twice, first through onCacheResponse on the worker thread, then through onResponse
 * on the main thread; a failure reaches only onProtocolFailed, also on the main thread.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.log.OvertimeLog;
import com.CalleTo.base.ServerConfig;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.overtime.OvertimeLogStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The transport that the request classes extend: a call runs on the background pool, sends the
 * parameters to ServerConfig's base URL + path (GET as a query, POST as a form) with the session
 * token and language as headers, parses the JSON reply into the response class with fastjson and
 * hands it to the listener on the main thread, together with the caller's extra. A request that
 * takes OvertimeLogStore.THRESHOLD_MS or longer is kept in the slow-request log.
 */
public abstract class ProtocolRequest {

    /**
     * Bound to the main looper; onResponse and onProtocolFailed are posted through it, while
     * onCacheResponse is not.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;

    protected ProtocolRequest(Context context) {
        // Keeps the application context rather than the caller's, so a pending request does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    protected void get(String path, Map<String, String> params, Class<?> responseType, ProtocolListener listener, Object extra) {
        send("GET", path, params, responseType, listener, extra);
    }

    protected void post(String path, Map<String, String> params, Class<?> responseType, ProtocolListener listener, Object extra) {
        send("POST", path, params, responseType, listener, extra);
    }

    private void send(String method, String path, Map<String, String> params, Class<?> responseType,
                      ProtocolListener listener, Object extra) {
        TaskExecutor.getInstance().execute(() -> {
            Object response;
            // Timing spans the network call and the parse; a failed request is never logged as
            // slow because both catch blocks return first.
            long start = System.currentTimeMillis();
            try {
                response = JSON.parseObject(request(method, path, params), responseType);
                long took = System.currentTimeMillis() - start;
                // If THRESHOLD_MS were 3000, a call taking 3000 ms would be logged with its path,
                // duration and start time, and one taking 2999 ms would not.
                if (took >= OvertimeLogStore.THRESHOLD_MS) {
                    OvertimeLogStore.add(new OvertimeLog(path, took, start));
                }
            } catch (HttpStatusException e) {
                deliverFailure(listener, e.status, extra);
                return;
            } catch (Exception e) {
                deliverFailure(listener, e, extra);
                return;
            }
            if (listener == null) {
                return;
            }
            // Runs on the worker thread, only for a non-BaseResponse type or a reply whose code is
            // 0; a null parse result also passes, because null instanceof anything is false.
            if (!(response instanceof BaseResponse) || ((BaseResponse) response).isSuccess()) {
                listener.onCacheResponse(response, extra);
            }
            // Every parsed reply gets here, failed result codes included, so the listener must
            // check isSuccess itself.
            MAIN.post(() -> listener.onResponse(response, extra));
        });
    }

    private String request(String method, String path, Map<String, String> params) throws IOException {
        String query = encode(params);
        // One leading slash is dropped, so "/ad/list" and "ad/list" build the same URL.
        String url = ServerConfig.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
        // Uses & when the path already has a query: path "a?x=1" with params {y=2} gives the base
        // URL plus "a?x=1&y=2".
        if ("GET".equals(method) && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            // Fifteen seconds each for connecting and reading; a timeout surfaces as an
            // IOException and reaches the listener as that exception.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("lang", LanguageSettings.getLanguageCode());
            String token = UserSession.getUserKey(context);
            if (!TextUtils.isEmpty(token)) {
                conn.setRequestProperty("token", token);
            }
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            // Anything but exactly 200, including other 2xx codes such as 204, counts as a
            // failure.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with null values are dropped, not sent: {a=1, b=null} encodes as "a=1".
            if (e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        // getEncodedQuery can return null, as when every value was null, so that case also becomes
        // "".
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    private static void deliverFailure(ProtocolListener listener, Object error, Object extra) {
        if (listener != null) {
            MAIN.post(() -> listener.onProtocolFailed(error, extra));
        }
    }

    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
