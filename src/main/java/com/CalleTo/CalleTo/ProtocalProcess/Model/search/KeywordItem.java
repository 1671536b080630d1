package com.CalleTo.CalleTo.ProtocalProcess.Model.search;

import java.io.Serializable;

/** A suggested search keyword; isHot is "true" for a hot one. */
public class KeywordItem implements Serializable {
    private String keyword;
    private String isHot;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }
}
