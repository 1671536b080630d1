package com.CalleTo.CalleTo.ProtocalProcess.Model.product;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A single product: its ids (a product that is also a deal, isSpDeal, is known by dealId), title,
 * image, prices with their currency signs, store and links.
 */
public class SingleProduct implements Serializable {

    public String id;
    public int spId;
    public int dealId;
    public boolean isSpDeal;
    public String titleCn;
    public String titleEn;
    public String imgUrl;
    public String discountPrice;
    public String discountCurrencyType;
    public String originalPrice;
    public String originalCurrencyType;
    public String storeName;
    public String referUrl;
    public String convertedProductUrl;
    public GoogleAnalyticsInfo googleAnalyticsInfo;

    /** The Chinese title, or the English one when there is none. */
    public String getDisplayTitle() {
        return TextUtils.isEmpty(titleCn) ? titleEn : titleCn;
    }

    public GoogleAnalyticsInfo getGoogleAnalyticsInfo() {
        return googleAnalyticsInfo;
    }

    public void setGoogleAnalyticsInfo(GoogleAnalyticsInfo googleAnalyticsInfo) {
        this.googleAnalyticsInfo = googleAnalyticsInfo;
    }

    /** Where the product sits in the category tree, for analytics. */
    public static class GoogleAnalyticsInfo implements Serializable {
        private String categoryPath;

        public String getCategoryPath() {
            return categoryPath;
        }

        public void setCategoryPath(String categoryPath) {
            this.categoryPath = categoryPath;
        }
    }
}
