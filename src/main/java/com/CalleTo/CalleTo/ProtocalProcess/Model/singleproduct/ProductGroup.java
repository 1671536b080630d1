/*
 * Holds one ranking group: its category title, total product count and a list of its products. The
 * list's element type is the SingleProduct of this same package, not the one in the product
 * package. spCount is stored on its own and is not derived from the list's size.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A group of the hot ranking: a category's title, its product count and first products, its share link. */
public class ProductGroup implements Serializable {

    private String id;
    private String title;
    private int spCount;
    private String referUrl;
    private String aggregateInfo;
    private List<SingleProduct> spList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpCount() {
        return spCount;
    }

    public void setSpCount(int spCount) {
        this.spCount = spCount;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public String getAggregateInfo() {
        return aggregateInfo;
    }

    public void setAggregateInfo(String aggregateInfo) {
        this.aggregateInfo = aggregateInfo;
    }

    public List<SingleProduct> getSpList() {
        // When spList is null, for example after setSpList(null), a new empty list is returned, so
        // items added to it are dropped. Otherwise the stored list itself comes back and changes
        // to it stick.
        return spList == null ? new ArrayList<>() : spList;
    }

    public void setSpList(List<SingleProduct> spList) {
        this.spList = spList;
    }
}
