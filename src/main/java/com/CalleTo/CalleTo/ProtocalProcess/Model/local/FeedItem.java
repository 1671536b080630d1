package com.CalleTo.CalleTo.ProtocalProcess.Model.local;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;

import java.io.Serializable;

/**
 * One row of a city's local feed. Its type tells which part it carries: "deal", "local",
 * "local_activity", "local_event" and "local_guide" a local deal, "post" and "guide" an article,
 * "local_business" a venue. The scheme is the link a tap opens; isTop "true" pins the row.
 */
public class FeedItem implements Serializable {

    private String type;
    private DeepLinkModel scheme;
    public String isTop;
    private LocalDeal localDeal;
    private MoonShowInfo article;
    private DealVenue business;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DeepLinkModel getScheme() {
        return scheme;
    }

    public void setScheme(DeepLinkModel scheme) {
        this.scheme = scheme;
    }

    public LocalDeal getLocalDeal() {
        return localDeal;
    }

    public void setLocalDeal(LocalDeal localDeal) {
        this.localDeal = localDeal;
    }

    public MoonShowInfo getArticle() {
        return article;
    }

    public void setArticle(MoonShowInfo article) {
        this.article = article;
    }

    public DealVenue getBusiness() {
        return business;
    }

    public void setBusiness(DealVenue business) {
        this.business = business;
    }
}
