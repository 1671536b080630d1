/*
 * Read-only business record with public fields and getters only; there are no setters.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation;

import java.io.Serializable;

/** A local business as its share card shows it. */
public class BusinessInfo implements Serializable {
    public int id;
    public String name;
    /**
     * nameEn is kept beside name as a separate field. Either may be null, and nothing here falls
     * back from one to the other.
     */
    public String nameEn;
    public String logo;
    public String phone;
    public String address;
    public String shareUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
