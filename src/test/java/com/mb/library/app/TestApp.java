package com.mb.library.app;

import org.robolectric.TestLifecycleApplication;

import com.mb.library.utils.TaskExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app under Robolectric (robolectric.properties): App itself, plus a reset of the static state
 * that outlives a test in the shared sandbox. ButterKnife's click debounce is switched off by a
 * click and on again by a main-looper message; Robolectric drops that message when a test ends, so
 * every later click would be ignored. Requests a test leaves running are waited for, so that
 * their replies don't land in the next test.
 */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cityChanged = false;
        needRefresh = false;
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        awaitRequests();
    }

    /** Waits (10 s at most) until the request threads have nothing running or queued. */
    public static void awaitRequests() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getInstance();
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
