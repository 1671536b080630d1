package com.draleren.expressnews.shoppingguide.editarticle;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;

import java.io.Serializable;

/**
 * A post kept on the device: in the draft box until it is resumed, or in the outbox until it is
 * sent. type "moon" is a photo post; reedit marks an edit of a published post; state 0 is waiting.
 */
public class MoonShowDraft implements Serializable {
    private MoonShow moonshow;
    private String type;
    private boolean reedit;
    private int state;
    private String uuid;

    public MoonShow getMoonshow() {
        return moonshow;
    }

    public void setMoonshow(MoonShow moonshow) {
        this.moonshow = moonshow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isReedit() {
        return reedit;
    }

    public void setReedit(boolean reedit) {
        this.reedit = reedit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
