/*
 * Exercises ProtocolRequest's post against the StandInServer. A small subclass sends an email and
 * password to a path and parses the reply into LoginResponse, and a blocking helper waits for the
 * listener. The test shows that a parsed reply reaches onResponse even when its result code
 * signals an error, while an unknown path reaches onProtocolFailed with the HTTP status.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.alibaba.fastjson.JSONObject;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProtocolRequestTest {

    /**
     * Public and static, with a setter, so the JSON parser can create and fill it. responseData
     * stays a raw JSONObject, so the test can read any field in it.
     */
    public static class LoginResponse extends BaseResponse {
        private JSONObject responseData;

        public JSONObject getResponseData() {
            return responseData;
        }

        public void setResponseData(JSONObject responseData) {
            this.responseData = responseData;
        }
    }

    static class UserRequest extends ProtocolRequest {
        UserRequest(Context context) {
            super(context);
        }

        void call(String path, String email, String password, ProtocolListener listener, Object extra) {
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("password", password);
            // The extra object is passed through unchanged and comes back as the listener's second
            // argument.
            post(path, params, LoginResponse.class, listener, extra);
        }
    }

    private StandInServer server;
    private Object[] result;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object[] call(String path, String email, String password) throws InterruptedException {
        // result is reset so that an earlier call's answer is never mistaken for this one.
        result = null;
        new UserRequest(RuntimeEnvironment.getApplication()).call(path, email, password, new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                result = new Object[]{"response", response, extra};
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
                result = new Object[]{"failed", error, extra};
            }
        }, "req.key");
        // Runs up to 1000 rounds of 20 ms, with the main looper's tasks run each time, until
        // either callback fills result. If neither does, result stays null and the next line
        // throws a NullPointerException.
        for (int i = 0; i < 1000 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every outcome, success or failure, must carry the extra that was passed in.
        assertEquals("req.key", result[2]);
        return result;
    }

    @Test
    public void replyCodesReachTheListenerAndFailuresGiveTheirError() throws Exception {
        Object[] ok = call("user/login", "alice@example.com", "alice-pass");
        LoginResponse login = (LoginResponse) ok[1];
        assertTrue(login.isSuccess());
        assertEquals("Alice Chen", login.getResponseData().getJSONObject("userInfo").getString("name"));

        // A wrong password still counts as a response, because the body parses. The error lives in
        // resultCode 1001 and in tips.
        Object[] wrong = call("user/login", "alice@example.com", "nope");
        assertEquals("response", wrong[0]);
        assertEquals(1001, ((LoginResponse) wrong[1]).getResultCode());
        assertTrue(((LoginResponse) wrong[1]).getTips().contains("Wrong email or password"));

        Object[] missing = call("user/no-such-path", "", "");
        assertEquals("failed", missing[0]);
        // The status arrives as the Integer 404, and ErrorMessages turns it into text that
        // contains the code.
        assertEquals(404, missing[1]);
        assertTrue(ErrorMessages.getMessage(missing[1]).contains("404"));
    }
}
