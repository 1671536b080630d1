package com.draleren.expressnews.analytics;

/**
 * What an analytics event says about its item: kind, id, store, editor, channel, source, category,
 * name, label; for a post's buy link also the platform, module, product, store name, post,
 * author and category path.
 */
public class AnalyticsEvent {

    public String type;
    public String dealId;
    public String store;
    public String editorId;
    public String channelId;
    public String source;
    public String category;
    public String itemName;
    public String label;
    public String platform;
    public String module;
    public String product;
    public String storeName;
    public String postId;
    public String author;
    public String categoryPath;
    public String site;
    public String content;
    public String contentType;
    public String pageId;
}
