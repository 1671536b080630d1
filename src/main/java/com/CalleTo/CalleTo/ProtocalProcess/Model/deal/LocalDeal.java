package com.CalleTo.CalleTo.ProtocalProcess.Model.deal;

import java.io.Serializable;

/** A pushed alert: a deal ("deal") or a local offer ("local", opened by scheme or id). */
public class LocalDeal implements Serializable {
    public String id;
    public String type;
    public String title;
    public String scheme;
    public String time;
}
