package com.draleren.expressnews.image;

import android.text.TextUtils;

/**
 * Asks the image server for a scaled copy: the image URL plus "?imageView2/mode/w/width[/h/height]".
 * A URL that already carries a query, or no URL, is left as it is.
 */
public class ImageUrlBuilder {

    public static String buildUrl(String url, int width, int mode) {
        return buildUrl(url, width, 0, mode);
    }

    public static String buildUrl(String url, int width, int height, int mode) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append("?imageView2/").append(mode).append("/w/").append(width);
        if (height > 0) {
            sb.append("/h/").append(height);
        }
        return sb.toString();
    }
}
