/*
 * Keeps one category node of a tree. Each node has a string id, a name and a list of child nodes
 * of the same type.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A single-product category: its id, name and subcategories (up to three levels). */
public class SPCategory implements Serializable {

    private String id;
    private String name;
    private List<SPCategory> subcategories = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SPCategory> getSubcategories() {
        // Never returns null. When the field is null, for example after setSubcategories(null), a
        // new empty list comes back, so anything added to that list is not kept in the node.
        return subcategories == null ? new ArrayList<>() : subcategories;
    }

    public void setSubcategories(List<SPCategory> subcategories) {
        this.subcategories = subcategories;
    }
}
