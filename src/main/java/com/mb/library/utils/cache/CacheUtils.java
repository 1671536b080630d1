package com.mb.library.utils.cache;

import java.io.File;

/**
 * Replies cached under their request URL (a prefix naming the API plus the path), as files in
 * CacheFiles.cacheDir.
 */
public class CacheUtils {

    public static String defaultUrlPrefix = "api/";
    public static String caUrlPrefix = "api-ca/";

    /** The cached reply for url, or null. */
    public static byte[] readBytes(String url) {
        return CacheFiles.readBytes(CacheFiles.cacheDir + fileName(url));
    }

    /** Drops every cached reply (the files directly in the cache folder). */
    public static void clearCache() {
        File[] files = new File(CacheFiles.cacheDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    private static String fileName(String url) {
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
