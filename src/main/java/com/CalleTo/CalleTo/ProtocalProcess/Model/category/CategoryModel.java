package com.CalleTo.CalleTo.ProtocalProcess.Model.category;

import java.io.Serializable;
import java.util.List;

/** A deal category and its subcategories. */
public class CategoryModel implements Serializable {
    public String category_id;
    public String name;
    public List<CategoryModel> subcategories;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryModel> getSubcategories() {
        return subcategories;
    }

    /** The Chinese and English names, where the category has both. */
    public String name_ch;
    public String name_en;

    public String getName_ch() {
        return name_ch;
    }

    public String getName_en() {
        return name_en;
    }
}
