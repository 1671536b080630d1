package com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A single product (one item sold in stores), as the single-product lists and details receive it.
 */
public class SingleProduct implements Serializable {
    public String id;
    public String spId;
    public String title;
    public String brand;
    public String store;
    public String price;
    public String imgUrl;
    public String buyUrl;
    public long publishedTime;
    public int viewNum;
    public int favoriteNum;
    public boolean favorite;

    /** The brand before the title when it has one, e.g. "Nike Air Max". */
    public String getDisplayTitle() {
        return TextUtils.isEmpty(brand) ? title : brand + " " + title;
    }
}
