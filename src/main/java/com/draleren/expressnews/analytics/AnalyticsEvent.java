package com.draleren.expressnews.analytics;

/** What an analytics event says about its item: kind, id, store, editor, channel, source, category, name, label. */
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
    public String site;
    public String contentType;
    public String pageId;
}
