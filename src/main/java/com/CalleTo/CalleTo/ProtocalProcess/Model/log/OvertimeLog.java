package com.CalleTo.CalleTo.ProtocalProcess.Model.log;

/** A request that took too long: its path, how long it took (ms) and when it was sent. */
public class OvertimeLog {

    private String url;
    private long duration;
    private long time;

    public OvertimeLog() {
    }

    public OvertimeLog(String url, long duration, long time) {
        this.url = url;
        this.duration = duration;
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }
}
