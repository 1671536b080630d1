package com.draleren.expressnews.model.data;

/** A forum tag (a tab of a forum's posts): its id, as the server filters by, and its name. */
public class TagItem {
    public String id;
    public String name;
}
