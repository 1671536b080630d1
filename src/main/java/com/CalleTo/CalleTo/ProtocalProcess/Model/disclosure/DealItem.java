package com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;

import java.io.Serializable;

/** A disclosure (a deal a user reported): a deal with the store it was found in. */
public class DealItem extends DealDetail {

    public StoreObj storeObj;
    /** A user's disclosure: its id, review state ("published" ...), collection, expiry (days left), counts and labels. */
    public String id;
    public String cnState;
    public int collectionId;
    public String expirationTime;
    public String favNums;
    public String hot;
    public String isExclusive;
    public AppOnly appOnly;
    public String time;

    /** Whether the deal has a price to show (else its subtitle shows in the price's place). */
    public boolean isHavePriceInfo() {
        return price != null && !price.isEmpty();
    }

    public StoreObj getStoreObj() {
        return storeObj;
    }

    public static class StoreObj implements Serializable {
        public String name;

        public String getName() {
            return name;
        }
    }

    /** An app-only deal. */
    public static class AppOnly implements Serializable {
        public boolean isEnabled;
    }
}
