package com.CalleTo.CalleTo.ProtocalProcess.Model.entrance;

import java.io.Serializable;

/** An entrance cell: icon, text and what it opens (extra, e.g. an Intent). */
public class CheckableItem implements Serializable {

    public int resId;
    public String text;
    public Object extra;
}
