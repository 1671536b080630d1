package com.draleren.expressnews.rank;

import android.content.Context;

/** The time span of the charts. */
public class RankTimeHelper {

    /** A chart opened without a time covers the last day (in hours). */
    public static final int DEFAULT_HOURS = 24;

    public static int getDefaultTime(Context context) {
        return DEFAULT_HOURS;
    }
}
