package com.CalleTo.CalleTo.ProtocalProcess.Model.article;

import java.io.Serializable;

/** One part of an article: an image (its URL, or its file on the device) and/or text. */
public class ArticleItem implements Serializable {
    public String url;
    public String sdcardUrl;
    public String content;
}
