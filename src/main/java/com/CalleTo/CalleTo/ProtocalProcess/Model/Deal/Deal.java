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
    public String fullTitle;
    public String subTitle;
    public String price;
    public String listPrice;
    public String isExpired;
    public String isTop;
    public String hot;
    public String isExclusive;
    /** Epoch seconds, as text; empty when the deal does not expire. */
    public String expirationTime;
    public String favNums;
    public int shareUserCount;

    /** Whether the deal names a price (the lists then show price and list price). */
    public boolean isHavePriceInfo() {
        return price != null && !price.isEmpty();
    }
}
