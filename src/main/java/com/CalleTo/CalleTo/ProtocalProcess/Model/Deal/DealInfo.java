package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

import java.io.Serializable;

/** The deal a comment is about, as its share card shows it. isExpired is "true" once expired. */
public class DealInfo implements Serializable {
    public String dealId;
    public String title;
    public String titleEx;
    public String price;
    public String imgUrl;
    public String referUrl;
    public String isExpired;
    public String nComment;
}
