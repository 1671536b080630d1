package com.social.weibo;

import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.model.sina.SinaUser;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Weibo's users/show API: the profile of a signed-in Weibo user. Call it off the main thread. */
public class WeiboUserApi {

    private static final WeiboUserApi INSTANCE = new WeiboUserApi();
    private final OkHttpClient client = new OkHttpClient();

    public static WeiboUserApi getInstance() {
        return INSTANCE;
    }

    /** The user uid, read with the access token; null when the call fails. */
    public SinaUser fetchUser(String uid, String accessToken) {
        HttpUrl url = HttpUrl.get("https://api.weibo.com/2/users/show.json").newBuilder()
                .addQueryParameter("uid", uid)
                .addQueryParameter("access_token", accessToken)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? JSON.parseObject(response.body().string(), SinaUser.class) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
