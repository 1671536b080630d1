/*
 * Turns one list entry into the deal model a screen needs. toDeal builds a new Deal from the
 * shared fields and leaves out local. toLocalDeal builds a new local LocalDeal that keeps local
 * but drops store, price, listPrice, hot, isExclusive and expirationTime. Each call makes a new
 * object.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.favorite;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalInfo;

import java.io.Serializable;

/**
 * A deal as the favourite and local deal lists send it: a plain deal, or a local deal when it
 * carries its local part.
 */
public class FavoriteDealItem implements Serializable {

    public String dealId;
    public String title;
    public String fullTitle;
    public String subTitle;
    public String store;
    public String time;
    public String imgUrl;
    public String price;
    public String listPrice;
    public String isExpired;
    public String isTop;
    public String hot;
    public String isExclusive;
    public String expirationTime;
    public String favNums;
    public int shareUserCount;
    public LocalInfo local;

    /**
     * Only assigns fields and checks nothing, so any null field stays null in the Deal.
     */
    public Deal toDeal() {
        Deal deal = new Deal();
        deal.dealId = dealId;
        deal.title = title;
        deal.fullTitle = fullTitle;
        deal.subTitle = subTitle;
        deal.store = store;
        deal.time = time;
        deal.imgUrl = imgUrl;
        deal.price = price;
        deal.listPrice = listPrice;
        deal.isExpired = isExpired;
        deal.isTop = isTop;
        deal.hot = hot;
        deal.isExclusive = isExclusive;
        deal.expirationTime = expirationTime;
        deal.favNums = favNums;
        deal.shareUserCount = shareUserCount;
        return deal;
    }

    public LocalDeal toLocalDeal() {
        LocalDeal deal = new LocalDeal();
        deal.dealId = dealId;
        deal.title = title;
        deal.fullTitle = fullTitle;
        deal.subTitle = subTitle;
        deal.time = time;
        deal.imgUrl = imgUrl;
        deal.isExpired = isExpired;
        deal.isTop = isTop;
        deal.favNums = favNums;
        deal.shareUserCount = shareUserCount;
        // Passes the same LocalInfo object on rather than copying it, so a change made through the
        // LocalDeal also shows here.
        deal.local = local;
        return deal;
    }
}
