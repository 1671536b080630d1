package com.ns.developer.tagview.entity;

/**
 * Stand-in for tagview's Tag entity, not served on Maven Central: one tag of a TagCloudLinkView,
 * an id and its text.
 */
public class Tag {
    private final int id;
    private final String text;

    public Tag(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
