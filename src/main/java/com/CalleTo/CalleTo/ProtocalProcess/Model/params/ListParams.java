package com.CalleTo.CalleTo.ProtocalProcess.Model.params;

import java.io.Serializable;

/** Where an item was opened from in a list: its index, the search keyword and store; -1 / null when none. */
public class ListParams implements Serializable {

    private int index = -1;
    private String keyword;
    private String storeId;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
