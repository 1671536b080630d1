/*
 * Read-only node of a category tree, with public fields and getters only.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.guide;

import java.io.Serializable;
import java.util.List;

/** A shopping-guide category (level 1 or 2) and its subcategories. */
public class CategoryInfo implements Serializable {
    public int id;
    public String name;
    public int level;
    public List<CategoryInfo> subCategories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns null when the field was never set; no empty list is put in its place.
     */
    public List<CategoryInfo> getSubCategories() {
        return subCategories;
    }
}
