package com.CalleTo.CalleTo.ProtocalProcess.Model.bf;

import java.io.Serializable;

/** A Black Friday store: name, picture, opening time, links to its shop and forum, flyer count. */
public class BFStore implements Serializable {
    public String id;
    public String storeName;
    public String storeUrl;
    public String imageUrl;
    public String openTime;
    public String bbsCount;
    public String forumUrl;
    public String link;
    public String flyerCount;
}
