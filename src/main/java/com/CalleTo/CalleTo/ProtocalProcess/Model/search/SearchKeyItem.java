package com.CalleTo.CalleTo.ProtocalProcess.Model.search;

import java.io.Serializable;

/** A search keyword row: its text and whether it comes from the user's search history. */
public class SearchKeyItem implements Serializable {
    private String str;
    private boolean historylist;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean getHistorylist() {
        return historylist;
    }

    public void setHistorylist(boolean historylist) {
        this.historylist = historylist;
    }
}
