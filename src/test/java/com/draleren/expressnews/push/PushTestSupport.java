package com.draleren.expressnews.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.CalleTo.CalleTo.ProtocalProcess.api.user.LoginRequest;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.ProtocolListener;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/** Waiting for the request threads (the main looper's clock goes on meanwhile), and a session opened through the user API as LoginActivity does. */
public final class PushTestSupport {

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void logIn(String email, String password) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        LoginRequest.Response[] reply = new LoginRequest.Response[1];
        new LoginRequest(app).login(email, password, new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                reply[0] = (LoginRequest.Response) response;
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
            }
        }, null);
        waitFor(() -> reply[0] != null);
        assertTrue(reply[0].isSuccess());
        LanguageSettings.setLoggedIn(app, true);
        UserSession.setUserKey(app, reply[0].getResponseData().getToken());
        UserSession.saveUserInfo(reply[0].getResponseData().getUserInfo(), app);
    }
}
