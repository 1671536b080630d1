/*
 * Holds one tag of a photo. Brand, product and price start as empty instances, while affiliate,
 * hashtag and activity tag stay null until set. Callers can therefore read brand, product and
 * price without a null check unless a setter has stored null. getDisplayBrandName builds the tag's
 * label from the brand. The x and y values are 0 until set, and nothing here checks their range.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.affiliate.AffiliateModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.price.PriceModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ActTagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HashtagModel;

import java.io.Serializable;

/**
 * A tag placed on a photo: what it names (brand, product, store, hashtag or activity, price) and
 * where it sits on the photo (x, y as fractions of its width and height).
 */
public class ImageTag implements Serializable {

    private BrandModel brand = new BrandModel();
    private ProductModel product = new ProductModel();
    /**
     * Affiliate is null by default, unlike brand, product and price, so readers of this field,
     * hashtag and actTag must check for null before use.
     */
    private AffiliateModel affiliate;
    private HashtagModel hashtag;
    private ActTagModel actTag;
    private PriceModel price = new PriceModel();
    private float x;
    private float y;

    /** The brand's English name, else its Chinese name. */
    public String getDisplayBrandName() {
        // setBrand accepts null, so this guard keeps the name lookup from throwing; a tag with no
        // brand yields null rather than an empty string.
        if (brand == null) {
            return null;
        }
        // TextUtils.isEmpty treats null and "" alike, so titleEn "" with titleCn "X" gives "X". If
        // both are empty, the Chinese value is returned as is, null or "".
        return TextUtils.isEmpty(brand.getTitleEn()) ? brand.getTitleCn() : brand.getTitleEn();
    }

    public BrandModel getBrand() {
        return brand;
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public AffiliateModel getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(AffiliateModel affiliate) {
        this.affiliate = affiliate;
    }

    public HashtagModel getHashtag() {
        return hashtag;
    }

    public void setHashtag(HashtagModel hashtag) {
        this.hashtag = hashtag;
    }

    public ActTagModel getActTag() {
        return actTag;
    }

    public void setActTag(ActTagModel actTag) {
        this.actTag = actTag;
    }

    public PriceModel getPrice() {
        return price;
    }

    public void setPrice(PriceModel price) {
        this.price = price;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
