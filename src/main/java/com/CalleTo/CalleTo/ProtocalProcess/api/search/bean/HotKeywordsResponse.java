/*
 * Wraps the keyword list in a nested Data object under responseData. SearchKeywordsResponse
 * extends this class, so suggestions have this exact shape.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.search.bean;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.KeywordItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** The hot search keywords. */
public class HotKeywordsResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    /**
     * Serializable, so a Data can go into a Bundle or Intent extra, provided its list and the
     * KeywordItem elements serialize too.
     */
    public static class Data implements Serializable {
        private List<KeywordItem> keywords;

        public List<KeywordItem> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<KeywordItem> keywords) {
            this.keywords = keywords;
        }
    }
}
