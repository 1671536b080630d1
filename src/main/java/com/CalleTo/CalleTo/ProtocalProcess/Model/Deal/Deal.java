package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

import java.io.Serializable;

/** A deal of the lists: time is its publish time in ms, as text. */
public class Deal implements Serializable {
    public String dealId;
    public String title;
    /** The highlighted part after the title, usually the price. */
    public String titleEx;
    public String shortDesc;
    public String imgUrl;
    public String store;
    public String time;
    public String buyUrl;
}
