package com.CalleTo.CalleTo.ProtocalProcess.Model.search;

import java.io.Serializable;

/** A row that can be switched on or off (the expired-deals switch), or a section title with its icon. */
public class CheckableItem implements Serializable {
    public boolean isChecked;
    public int resId;
    public String text;
}
