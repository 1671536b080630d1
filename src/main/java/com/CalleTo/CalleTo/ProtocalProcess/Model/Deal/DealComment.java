package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

import java.io.Serializable;

/** A comment as a deal's older comment list held it: author name and avatar, text, id and time. */
public class DealComment implements Serializable {

    private String user;
    private String avatar;
    private String msg;
    private String cid;
    private String time;

    public void setUser(String user) {
        this.user = user;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
