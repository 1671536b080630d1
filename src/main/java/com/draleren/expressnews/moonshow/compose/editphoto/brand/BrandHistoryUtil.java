/*
 * Keeps a JSON array of BrandModel in a private preferences file. getHistory parses the array, and
 * saveHistory merges new brands in front of the stored ones and writes the result back with apply,
 * which does not block.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.brand;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** The brands picked for photo tags, newest first, kept in the app's preferences. */
public final class BrandHistoryUtil {
    private static final String PREFS = "moonshow_brand_history";
    private static final String KEY = "brands";
    /**
     * Limits only the older entries carried over, since every new brand is kept: saving 12 brands
     * stores 12, and saving 3 keeps up to 7 old ones.
     */
    private static final int MAX = 10;

    private BrandHistoryUtil() {
    }

    public static List<BrandModel> getHistory(Context context) {
        String json = prefs(context).getString(KEY, null);
        // When nothing has been saved yet, or the stored value is empty, the result is a new,
        // changeable empty list.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, BrandModel.class);
    }

    /** Puts brands at the front; an older entry of the same names goes. */
    public static void saveHistory(Context context, List<BrandModel> brands) {
        List<BrandModel> history = new ArrayList<>(brands);
        for (BrandModel old : getHistory(context)) {
            boolean same = false;
            for (BrandModel b : brands) {
                // A stored entry counts as a duplicate when both titles match a new brand's, and
                // TextUtils.equals treats two nulls as equal. Example: stored [X, Y] saved with
                // new [Y] gives [Y, X].
                same |= TextUtils.equals(b.getTitleEn(), old.getTitleEn()) && TextUtils.equals(b.getTitleCn(), old.getTitleCn());
            }
            // Only stored entries are compared, so duplicates inside the new list itself are all
            // kept.
            if (!same && history.size() < MAX) {
                history.add(old);
            }
        }
        prefs(context).edit().putString(KEY, JSON.toJSONString(history)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
