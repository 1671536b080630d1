/*
 * Stores the last category JSON in a private preferences file and reads it back as a list of
 * CategoryInfo. The static save can be called with any Context. The instance reader uses the
 * context given when the store was built, and both go through the application context to reach the
 * same file.
 */
package com.draleren.expressnews.shoppingguide;

import android.content.Context;
import android.content.SharedPreferences;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.CategoryInfo;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** The shopping-guide categories last received, kept as JSON in the app's preferences. */
public class CategoryStore {

    private static final String PREFS = "guide_categories";
    private final Context context;

    public CategoryStore(Context context) {
        this.context = context;
    }

    /**
     * The string is stored as given without being parsed, so any problem with it only shows when
     * getCategories reads it back. The write goes through apply, which does not block the caller.
     */
    public static void saveCategories(Context context, String json) {
        prefs(context).edit().putString("categories", json).apply();
    }

    /** The stored categories; empty when there are none or they do not parse. */
    public ArrayList<CategoryInfo> getCategories() {
        // The result is always a new list, so callers may change it without touching what is
        // stored.
        ArrayList<CategoryInfo> categories = new ArrayList<>();
        String json = prefs(context).getString("categories", null);
        if (json != null) {
            try {
                // Malformed JSON throws, which is caught below, so a bad stored value gives an
                // empty list instead of a crash.
                List<CategoryInfo> stored = JSON.parseArray(json, CategoryInfo.class);
                if (stored != null) {
                    categories.addAll(stored);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return categories;
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means every caller reaches the same preferences file,
        // whatever Context it passes in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
