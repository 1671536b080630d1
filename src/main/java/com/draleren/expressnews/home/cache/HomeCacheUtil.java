/*
 * Caches the home header's banners and ads as JSON text files in CacheFiles.cacheDir, one file per
 * kind and category. Callers save the raw JSON text, and the read methods parse it back into a
 * list, giving null when the file is missing or does not parse.
 */
package com.draleren.expressnews.home.cache;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerItem;
import com.alibaba.fastjson.JSON;
import com.mb.library.utils.cache.CacheFiles;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The home list's cached header banners and ads, one file each per category under cacheDir. */
public class HomeCacheUtil {

    /**
     * For category "12" this names the file "home_banners_12"; ads use the "home_ads_" prefix
     * instead.
     */
    public static String getBannerCacheName(String categoryId) {
        return "home_banners_" + categoryId;
    }

    public static String getAdCacheName(String categoryId) {
        return "home_ads_" + categoryId;
    }

    public static void saveBanners(Context context, String categoryId, String json) {
        // The JSON is written as UTF-8 bytes, the same charset read uses to decode it.
        CacheFiles.writeBytes(CacheFiles.cacheDir, getBannerCacheName(categoryId), json.getBytes(StandardCharsets.UTF_8));
    }

    public static List<BannerItem> readBanners(String categoryId) {
        return read(getBannerCacheName(categoryId), BannerItem.class);
    }

    public static void clearBanners(String categoryId) {
        CacheFiles.clear(getBannerCacheName(categoryId));
    }

    public static void saveAds(Context context, String categoryId, String json) {
        CacheFiles.writeBytes(CacheFiles.cacheDir, getAdCacheName(categoryId), json.getBytes(StandardCharsets.UTF_8));
    }

    public static List<AdItem> readAds(String categoryId) {
        return read(getAdCacheName(categoryId), AdItem.class);
    }

    public static void clearAds(String categoryId) {
        CacheFiles.clear(getAdCacheName(categoryId));
    }

    /** The cached list, or null when there is none or it does not parse. */
    private static <T> List<T> read(String name, Class<T> type) {
        // The path is cacheDir joined directly to the file name.
        byte[] bytes = CacheFiles.readBytes(CacheFiles.cacheDir + name);
        if (bytes == null) {
            return null;
        }
        try {
            return JSON.parseArray(new String(bytes, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            return null;
        }
    }
}
