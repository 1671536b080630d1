package com.mb.library.ui.core.internal;

/** A category picked in a category list: its index and id, and whether a click picked it. */
public interface CategorySelectListener {
    void onCategorySelected(int index, String id, boolean clicked);
}
