package com.CalleTo.CalleTo.ProtocalProcess.Model.article;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article being written: title, cover (a remote URL or a file on the device), its items (text
 * and images), its tags and the place it is about.
 */
public class Article implements Serializable {
    public String title;
    public String coverImageUrl;
    public String coverImageSDCardUrl;
    private ArrayList<ArticleItem> items = new ArrayList<>();
    private ArrayList<Tag> tags;
    private GeoAddressInfo geoAddressInfo;

    public ArrayList<ArticleItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ArticleItem> items) {
        this.items = items;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public GeoAddressInfo getGeoAddressInfo() {
        return geoAddressInfo;
    }

    public void setGeoAddressInfo(GeoAddressInfo geoAddressInfo) {
        this.geoAddressInfo = geoAddressInfo;
    }
}
