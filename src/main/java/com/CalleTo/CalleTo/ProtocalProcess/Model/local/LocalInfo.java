package com.CalleTo.CalleTo.ProtocalProcess.Model.local;

import com.CalleTo.CalleTo.ProtocalProcess.Model.feed.LocalEvent;

import java.io.Serializable;

/** The local part of a deal: its city, local title, distance text and, for events, the event. */
public class LocalInfo implements Serializable {

    public String title;
    public String distance;
    public LocalCity city;
    private LocalEvent localEvent;

    public LocalEvent getLocalEvent() {
        return localEvent;
    }

    public void setLocalEvent(LocalEvent localEvent) {
        this.localEvent = localEvent;
    }
}
