package com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;

import java.io.Serializable;

/** A disclosure (a deal a user reported): a deal with the store it was found in. */
public class DealItem extends DealDetail {

    public StoreObj storeObj;

    public StoreObj getStoreObj() {
        return storeObj;
    }

    public static class StoreObj implements Serializable {
        public String name;

        public String getName() {
            return name;
        }
    }
}
