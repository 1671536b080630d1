package com.draleren.expressnews.album.util;

import android.app.Activity;

import com.mb.library.utils.cache.CacheFiles;

/** Readies the picker: the folders its photos, crops and compressed copies go to. */
public class AlbumInitializer {

    public static void init(Activity activity) {
        CacheFiles.initDirs();
    }
}
