/*
 * Stand-in server area (see StandInServer): the app's user API. user/login checks the email and
 * password against the stored users and opens a session whose token later requests send.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class UserArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("user/login", this::login);
    }

    /** email + password -> {"userInfo": the user without password, "token": session token}. */
    private Object login(StandInServer.Call call) throws StandInServer.ApiError {
        String email = call.param("email", "");
        String password = call.param("password", "");
        for (Object o : server.list("users")) {
            JSONObject user = (JSONObject) o;
            if (email.equalsIgnoreCase(user.getString("email")) && password.equals(user.getString("password"))) {
                String token = UUID.randomUUID().toString();
                server.sessions.put(token, user.getString("id"));
                JSONObject info = (JSONObject) user.clone();
                info.remove("password");
                JSONObject data = new JSONObject();
                data.put("userInfo", info);
                data.put("token", token);
                return data;
            }
        }
        throw new StandInServer.ApiError(1001, "邮箱或密码错误 / Wrong email or password");
    }
}
