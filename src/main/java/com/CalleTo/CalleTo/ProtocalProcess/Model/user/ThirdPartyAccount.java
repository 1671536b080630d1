package com.CalleTo.CalleTo.ProtocalProcess.Model.user;

import java.io.Serializable;

/**
 * A sign-in account bound to the user (QQ, Weibo, WeChat, Facebook or a mobile number). For a
 * mobile number openId holds the number and unionid the country code.
 */
public class ThirdPartyAccount implements Serializable {

    public static class ThirdPartyType {
        public static final String TYPE_MOBILE = "mobile";
        public static final String TYPE_QQ = "qq";
        public static final String TYPE_SINA = "sina";
        public static final String TYPE_FACEBOOK = "facebook";
        public static final String TYPE_WECHAT = "wechat";
    }

    private String type;
    private String nickname;
    private String openId;
    private String unionid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
