package com.draleren.expressnews.dealdetail;

import android.app.Activity;

import com.mb.library.db.CacheDb;

/**
 * The head of a detail page above its comments: a presenter builds it once the item is loaded
 * (initialized) and tells its screen (the Callback) of the taps on the item.
 */
public class DetailPresenter {

    /** The taps of the head: a buy link (its type: 1 title, 5 direct buy, 6 picture) and the comment bar. */
    public interface Callback {
        void onBuyItemClick(int type);

        void onCommentBarClick();
    }

    public boolean initialized;
    protected final Activity activity;
    protected final Callback callback;
    protected CacheDb cacheDb;

    public DetailPresenter(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setCacheDb(CacheDb cacheDb) {
        this.cacheDb = cacheDb;
    }

    /** The item is shown no more: the head lets go of it. */
    public void clear() {
        initialized = false;
    }

    /** The head's text while the item is not loaded (empty: the default failed text). */
    public void setErrorText(String text) {
    }
}
