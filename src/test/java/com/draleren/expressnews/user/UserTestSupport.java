/*
 * Shared helpers for the user tests. waitFor polls a condition while running the main looper.
 * settle lets late replies arrive. logIn builds a session directly through LoginRequest and
 * UserSession, without opening a screen. Tests call logIn before building any screen that needs a
 * user, and call waitFor or settle after each action whose effect comes back from the request
 * thread.
 */
package com.draleren.expressnews.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.CalleTo.CalleTo.ProtocalProcess.api.user.LoginRequest;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Waiting for the request thread, and a logged-in session made the way LoginActivity makes it. */
public final class UserTestSupport {

    /**
     * Polls up to 1000 times at 20 ms, about 20 seconds at most, and returns quietly on timeout.
     * The extra idle after the loop runs anything posted while the condition was being checked,
     * including when the condition held on the first check.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies still on their way arrive (a few rounds of the request thread and main looper). */
    public static void settle() throws InterruptedException {
        com.mb.library.app.TestApp.awaitRequests();
        // The counter is held in an array so that the lambda can change it. The condition first
        // holds on the eleventh check, so exactly ten 20 ms sleep-and-idle rounds run, plus the
        // final idle.
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 10);
    }

    /**
     * On success it stores the logged-in flag, the reply's token as the user key, and the user
     * info. On failure it only stops the wait, so the session stays as it was and no exception is
     * thrown.
     */
    public static void logIn(String email, String password) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // The flag is held in an array so that the anonymous listener can set it.
        boolean[] done = {false};
        new LoginRequest(app).login(email, password, new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                LoginRequest.Response login = (LoginRequest.Response) response;
                LanguageSettings.setLoggedIn(app, true);
                UserSession.setUserKey(app, login.getResponseData().getToken());
                UserSession.saveUserInfo(login.getResponseData().getUserInfo(), app);
                done[0] = true;
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
                done[0] = true;
            }
        }, null);
        waitFor(() -> done[0]);
    }
}
