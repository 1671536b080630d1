package com.draleren.expressnews.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Search keywords typed before, newest first, one list per search type (2: posts). At most
 * {@link #MAX} are kept; searching a keyword again moves it to the front. clearHistory empties a
 * type's list.
 */
public class SearchHistoryStore {
    private static final String PREFS = "search_history";
    private static final String SEP = "\n";
    static final int MAX = 10;

    public static ArrayList<String> getHistory(Context context, int type) {
        String saved = prefs(context).getString("type_" + type, "");
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            list.addAll(Arrays.asList(saved.split(SEP)));
        }
        return list;
    }

    public static void saveKeyword(String keyword, Context context, int type) {
        keyword = keyword.replace(SEP, " ").trim();
        if (keyword.isEmpty()) {
            return;
        }
        ArrayList<String> list = getHistory(context, type);
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        prefs(context).edit().putString("type_" + type, TextUtils.join(SEP, list)).apply();
    }

    public static void clearHistory(Context context, int type) {
        prefs(context).edit().remove("type_" + type).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
