package com.mb.library.app;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/** Data the app holds while it runs: the deal categories it knows. */
public class AppData {

    private final List<CategoryModel> categories = new ArrayList<>();

    public List<CategoryModel> getCategories() {
        return categories;
    }
}
