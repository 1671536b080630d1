package com.CalleTo.CalleTo.ProtocalProcess.Api.User;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Api.ApiResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.draleren.expressnews.user.BindInfo;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.ThirdPartyAccount;

/** The user API of the account screens: the account, its profile, bindings, e-mail and session. */
public class UserApi extends ProtocolRequest {

    public UserApi(Context context) {
        super(context);
    }

    public void requestUserInfo(ProtocolListener listener, Object extra) {
        get("user/info", null, BindResponse.class, listener, extra);
    }

    /** Changes the profile fields that are not null; the avatar is a Base64 PNG. */
    public void updateAvatar(String name, String avatar, String gender, String signature, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("gender", gender);
        params.put("signature", signature);
        post("user/update", params, BindResponse.class, listener, extra);
    }

    public void logout(ProtocolListener listener, Object extra) {
        post("user/logout", null, ApiResponse.class, listener, extra);
    }

    /** Mails the account's address a link to confirm it or to set a new password. */
    public void sendActivationEmail(String email, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        post("user/email/send", params, ApiResponse.class, listener, extra);
    }

    /** A new account for a third-party sign-in (register tab of the bind screen). */
    public void register(BindParams params, ProtocolListener listener, Object extra) {
        post("user/bind/register", params.toMap(), LoginResponse.class, listener, extra);
    }

    /** Logs in to an existing account to bind a third-party sign-in to it (login tab). */
    public void login(BindParams params, ProtocolListener listener, Object extra) {
        post("user/bind/login", params.toMap(), LoginResponse.class, listener, extra);
    }

    /** Binds the third-party sign-in to the logged-in account. */
    public void bindThirdParty(BindInfo info, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", info.mType);
        params.put("openId", info.mId);
        params.put("nickname", info.mNickname);
        post("user/bind", params, BindResponse.class, listener, extra);
    }

    public void unbindThirdParty(String type, String openId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("openId", openId);
        post("user/unbind", params, BindResponse.class, listener, extra);
    }

    /** Removes the account for good. */
    public void removeAccount(ProtocolListener listener, Object extra) {
        post("user/remove", null, ApiResponse.class, listener, extra);
    }

    /** Binds a mobile number (with its country code) to the logged-in account. */
    public void bindMobile(String countryCode, String number, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", ThirdPartyAccount.ThirdPartyType.TYPE_MOBILE);
        params.put("openId", number);
        params.put("unionid", countryCode);
        post("user/bind", params, BindResponse.class, listener, extra);
    }

    /** The account's saved payment cards. */
    public void requestCards(ProtocolListener listener, Object extra) {
        get("payment/cards", null, CardsResponse.class, listener, extra);
    }

    public void removeCard(String id, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        post("payment/cards/remove", params, ApiResponse.class, listener, extra);
    }

    public static class CardsResponse extends BaseResponse {
        private Cards responseData;

        public Cards getResponseData() {
            return responseData;
        }

        public void setResponseData(Cards responseData) {
            this.responseData = responseData;
        }
    }

    public static class Cards {
        private List<Card> cards;

        public List<Card> getCards() {
            return cards;
        }

        public void setCards(List<Card> cards) {
            this.cards = cards;
        }
    }

    /** A saved card: its brand and the last four digits. */
    public static class Card {
        private String id;
        private String brand;
        private String last4;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getLast4() {
            return last4;
        }

        public void setLast4(String last4) {
            this.last4 = last4;
        }
    }

    /** The fields of a bind screen's login or registration; name, e-mail and password encrypted. */
    public static class BindParams {
        private final Map<String, String> fields = new HashMap<String, String>();

        public void setBindUser(String bindUser) {
            fields.put("bindUser", bindUser);
        }

        public void setEmail(String email) {
            fields.put("email", email);
        }

        public void setPassword(String password) {
            fields.put("password", password);
        }

        public void setLoginType(String loginType) {
            fields.put("loginType", loginType);
        }

        public void setName(String name) {
            fields.put("name", name);
        }

        public void setNewsletter(String newsletter) {
            fields.put("newsletter", newsletter);
        }

        Map<String, String> toMap() {
            return new HashMap<String, String>(fields);
        }
    }
}
