/*
 * Holds one hot topic as private fields with getters and setters: an id, a keyword, a list of
 * image URLs and a DeepLinkModel scheme.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;

import java.io.Serializable;
import java.util.List;

/** A hot topic or activity: keyword, pictures and the scheme it opens. */
public class HotTopic implements Serializable {

    private String id;
    private String keyword;
    private List<String> images;
    private DeepLinkModel scheme;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this topic. It is null when
     * never set.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public DeepLinkModel getScheme() {
        return scheme;
    }

    public void setScheme(DeepLinkModel scheme) {
        this.scheme = scheme;
    }
}
