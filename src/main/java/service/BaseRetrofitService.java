package service;

import android.text.TextUtils;

import com.CalleTo.base.ServerConfig;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.app.App;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Base of the services that call the app's API through Retrofit interfaces: Retrofit on
 * ServerConfig's base URL, fastjson for bodies, RxJava 3 for the calls.
 */
public class BaseRetrofitService {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    /** signedIn: requests carry the session token and language headers, as the app's API wants. */
    protected Retrofit getRetrofit(boolean signedIn) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (signedIn) {
            client.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder().header("lang", LanguageSettings.getLanguageCode());
                String token = UserSession.getUserKey(App.getAppContext());
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                }
                return chain.proceed(request.build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(client.build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static RequestBody toRequestBody(String json) {
        return RequestBody.create(json, JSON_TYPE);
    }
}
