/*
 * Holds an event's state, start and end times and time zone name as text, just as they are set.
 * Nothing here parses or checks them.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.feed;

import java.io.Serializable;

/** An event's state ("sold_out", "active", "not_started", "dead") and its times (epoch seconds) in its time zone. */
public class LocalEvent implements Serializable {

    private String state;
    /**
     * Start and end times are Strings, so a caller must parse them into numbers before comparing.
     * A time that was never set stays null.
     */
    private String startTime;
    private String endTime;
    private String timezone;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
