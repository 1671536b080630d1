package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The number of items in the user's local shopping cart, as the server last told it. Screens that
 * show the cart badge register a listener under their own key and are told when the count changes.
 */
public class ShoppingCartManager implements ProtocolListener {

    /** A fetched count is fresh this long; refreshCount(false) does not ask again meanwhile. */
    private static final long FRESH_MS = 60 * 1000L;

    private static ShoppingCartManager instance;

    private final Map<String, CountListener> listeners = new LinkedHashMap<>();
    private int count;
    private long fetchedAt;

    public interface CountListener {
        void onCountChanged();
    }

    public static synchronized ShoppingCartManager getInstance() {
        if (instance == null) {
            instance = new ShoppingCartManager();
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public void addListener(String key, CountListener listener) {
        listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    /** Asks the server for the count; without force, only when the last count is no longer fresh. */
    public void refreshCount(boolean force) {
        if (!force && fetchedAt > 0 && System.currentTimeMillis() - fetchedAt < FRESH_MS) {
            return;
        }
        new CartRequest(App.getAppContext()).requestCount(this);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        if (response instanceof CountResponse && ((CountResponse) response).isSuccess()
                && ((CountResponse) response).getResponseData() != null) {
            fetchedAt = System.currentTimeMillis();
            count = ((CountResponse) response).getResponseData().getCount();
            for (CountListener listener : listeners.values()) {
                listener.onCountChanged();
            }
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
    }

    static class CartRequest extends ProtocolRequest {
        CartRequest(Context context) {
            super(context);
        }

        void requestCount(ProtocolListener listener) {
            get("local/cart/count", null, CountResponse.class, listener, null);
        }
    }

    public static class CountResponse extends BaseResponse {
        private Count responseData;

        public Count getResponseData() {
            return responseData;
        }

        public void setResponseData(Count responseData) {
            this.responseData = responseData;
        }
    }

    public static class Count {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
