/*
 * Holds a venue's display data and is Serializable, so a venue can be written out together with
 * its coupon and lists. The names, logo, tags and the single coupon are private behind getters and
 * setters. The voucher and package lists are public fields that callers read and assign directly.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

import java.io.Serializable;
import java.util.ArrayList;

/** A local business (venue) with its coupon, vouchers and packages. */
public class DealVenue implements Serializable {

    private String id;
    private String logo;
    private String name;
    private String nameEn;
    private String featureTags;
    private String regionName;
    /**
     * The venue's single coupon, kept apart from the voucher and package lists; it is null until
     * set.
     */
    private VenueCoupon coupon;
    /**
     * Public and null until assigned, so callers must check it before iterating.
     */
    public ArrayList<VenueCoupon> voucherList;
    public ArrayList<VenueCoupon> packageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getFeatureTags() {
        return featureTags;
    }

    public void setFeatureTags(String featureTags) {
        this.featureTags = featureTags;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public VenueCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(VenueCoupon coupon) {
        this.coupon = coupon;
    }
}
