/*
 * Carries one buy link through Android's Parcelable mechanism, so it can be put in an Intent or
 * Bundle. writeToParcel writes the seven string fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The rest of the class
 * is plain getters and setters.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.Product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A buy link of a post or guide: a deal (type "2") or a product (type "4"), with its store, a
 * short price line (dealSummary), picture and buy address.
 */
public class SimpleProduct implements Parcelable {

    private String id;
    private String type;
    private String title;
    private String storeName;
    private String dealSummary;
    private String image;
    private String buyUrl;

    public SimpleProduct() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected SimpleProduct(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        storeName = in.readString();
        dealSummary = in.readString();
        image = in.readString();
        buyUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(storeName);
        dest.writeString(dealSummary);
        dest.writeString(image);
        dest.writeString(buyUrl);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<SimpleProduct> CREATOR = new Creator<SimpleProduct>() {
        @Override
        public SimpleProduct createFromParcel(Parcel in) {
            return new SimpleProduct(in);
        }

        @Override
        public SimpleProduct[] newArray(int size) {
            return new SimpleProduct[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDealSummary() {
        return dealSummary;
    }

    public void setDealSummary(String dealSummary) {
        this.dealSummary = dealSummary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }
}
