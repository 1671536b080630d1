/*
 * Orders photos by their time field, newest first, for sorting a photo list.
 */
package com.draleren.expressnews.album.util;

import com.draleren.expressnews.album.model.PhotoItem;

import java.util.Comparator;

/** Newest pictures first. */
public class PhotoTimeComparator implements Comparator<PhotoItem> {

    @Override
    public int compare(PhotoItem a, PhotoItem b) {
        // Arguments are swapped for descending order, so times 200 and 100 sort 200 first. Using
        // Long.compare also avoids subtraction overflow.
        return Long.compare(b.getTime(), a.getTime());
    }
}
