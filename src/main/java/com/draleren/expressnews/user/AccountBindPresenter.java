/*
 * Runs the bind flow in two asynchronous steps: a platform SDK sign-in that yields an id, then a
 * user API bind or unbind call whose reply comes back through onResponse. The fields hold the
 * pending SDK callbacks so onActivityResult can route the sign-in screen's result to the SDK that
 * started it. The extra string passed with each API call tells onResponse which success callback
 * to use.
 */
package com.draleren.expressnews.user;

import android.app.Activity;
import android.content.Intent;

import com.CalleTo.CalleTo.ProtocalProcess.Api.User.BindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.Collections;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.ThirdPartyAccount;

/**
 * Binds and unbinds the account's third-party sign-ins: a bind signs in with the platform's SDK
 * (WeChat answers later with a code, see handleWechatCode), then the user API binds that id to the
 * account; the account as the API returns it goes to the listener.
 */
public class AccountBindPresenter implements ProtocolListener {

    public interface AccountBindListener {
        void onBindSuccess(UserInfo info);

        void onUnbindSuccess(UserInfo info);
    }

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Passed as the extra of each API call and checked in onResponse.
     */
    private static final String BIND = "bind";
    private static final String UNBIND = "unbind";

    private final Activity activity;
    private final AccountBindListener listener;
    /**
     * Set by a Weibo or QQ bind and cleared once onActivityResult has passed one result on.
     */
    private SsoHandler weiboHandler;
    /**
     * Kept after use, so each later activity result also reaches it.
     */
    private CallbackManager facebookCallbacks;
    private IUiListener qqListener;

    public AccountBindPresenter(Activity activity, AccountBindListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void logEvent(String event) {
        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("user_account_center").setAction(event).build());
    }

    /** Starts the sign-in of the platform of the type (ThirdPartyAccount.ThirdPartyType). */
    public void bindThirdParty(final String type) {
        if (ThirdPartyAccount.ThirdPartyType.TYPE_QQ.equals(type)) {
            qqListener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    // The QQ reply is read as JSON; a missing openid gives an empty id, and the
                    // bind is still sent.
                    bind(type, ((JSONObject) response).optString("openid"), null);
                }

                @Override
                public void onError(UiError error) {
                    showCancelled();
                }

                @Override
                public void onCancel() {
                    showCancelled();
                }
            };
            // The QQ result arrives through onActivityResult, which passes it to qqListener.
            Tencent.createInstance(QQ_APP_ID, activity).login(activity, "all", qqListener);
        } else if (ThirdPartyAccount.ThirdPartyType.TYPE_SINA.equals(type)) {
            weiboHandler = new SsoHandler(activity);
            weiboHandler.authorize(new WbAuthListener() {
                @Override
                public void onSuccess(Oauth2AccessToken token) {
                    // The Weibo uid becomes the bound id.
                    bind(type, token.getUid(), null);
                }

                @Override
                public void cancel() {
                    showCancelled();
                }

                @Override
                public void onFailure(WbConnectErrorMessage message) {
                    showCancelled();
                }
            });
        } else if (ThirdPartyAccount.ThirdPartyType.TYPE_WECHAT.equals(type)) {
            // Registers this app with WeChat before the auth request. The answer does not come
            // back here; the screen must call handleWechatCode with the returned code.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
            api.registerApp(WECHAT_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "user_account_center";
            // sendReq returning false means no request went out, which is reported to the user the
            // same way as a cancel.
            if (!api.sendReq(req)) {
                showCancelled();
            }
        } else if (ThirdPartyAccount.ThirdPartyType.TYPE_FACEBOOK.equals(type)) {
            facebookCallbacks = CallbackManager.Factory.create();
            // The callback is registered with the shared LoginManager on each Facebook bind,
            // before the login starts, so the result has somewhere to go.
            LoginManager.getInstance().registerCallback(facebookCallbacks, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    bind(type, result.getAccessToken().getUserId(), null);
                }

                @Override
                public void onCancel() {
                    showCancelled();
                }

                @Override
                public void onError(FacebookException error) {
                    showCancelled();
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
        }
    }

    /** The code WeChat hands back after its sign-in (sent to the account screen by broadcast). */
    public void handleWechatCode(String code) {
        // For WeChat the authorization code itself is sent as the id, not a user id.
        bind(ThirdPartyAccount.ThirdPartyType.TYPE_WECHAT, code, null);
    }

    public void unbind(ThirdPartyAccount account) {
        // The UNBIND extra sends the reply to onUnbindSuccess.
        new UserApi(activity).unbindThirdParty(account.getType(), account.getOpenId(), this, UNBIND);
    }

    /** Hands the result of a platform's sign-in screen to its SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboHandler != null) {
            weiboHandler.authorizeCallBack(requestCode, resultCode, data);
            // Cleared so that a later, unrelated result is not passed to Weibo again.
            weiboHandler = null;
        }
        if (facebookCallbacks != null) {
            facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        }
        // QQ gets the result only when there is an intent; one without data leaves the listener
        // waiting for the next result.
        if (qqListener != null && data != null) {
            Tencent.handleResultData(data, qqListener);
            qqListener = null;
        }
    }

    /**
     * Each call in this class passes a null nickname.
     */
    private void bind(String type, String id, String nickname) {
        BindInfo info = new BindInfo();
        info.mType = type;
        info.mId = id;
        info.mNickname = nickname;
        new UserApi(activity).bindThirdParty(info, this, BIND);
    }

    private void showCancelled() {
        ToastUtil.show(LanguageSettings.isChinese(activity) ? "已取消" : "Cancelled");
    }

    @Override
    public void onResponse(Object response, Object extra) {
        BindResponse reply = (BindResponse) response;
        // A refused reply, or one without data, shows the server's tips and calls neither listener
        // method.
        if (!reply.isSuccess() || reply.getResponseData() == null) {
            ToastUtil.show(reply.getTips());
        } else if (BIND.equals(extra)) {
            listener.onBindSuccess(reply.getResponseData().getUserInfo());
        } else {
            listener.onUnbindSuccess(reply.getResponseData().getUserInfo());
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
