package com.mb.library.utils.time;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** How long ago a time (ms) was: minutes, hours, days within a week, else the date. */
    public static String formatTime(long timeMillis, boolean chinese) {
        long ago = System.currentTimeMillis() - timeMillis;
        if (ago < MINUTE) {
            return chinese ? "刚刚" : "Just now";
        }
        if (ago < HOUR) {
            return ago / MINUTE + (chinese ? "分钟前" : " min ago");
        }
        if (ago < DAY) {
            return ago / HOUR + (chinese ? "小时前" : " h ago");
        }
        if (ago < 7 * DAY) {
            return ago / DAY + (chinese ? "天前" : " d ago");
        }
        return new SimpleDateFormat(chinese ? "yyyy-MM-dd" : "MM/dd/yyyy", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Whole days left until an expiry time (epoch seconds, as text), counting a started day; null
     * when there is no expiry or it has passed.
     */
    public static String getDaysLeft(String expirationTime) {
        if (TextUtils.isEmpty(expirationTime)) {
            return null;
        }
        long left;
        try {
            left = Long.parseLong(expirationTime.trim()) * 1000L - System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return null;
        }
        if (left <= 0) {
            return null;
        }
        return String.valueOf((left + DAY - 1) / DAY);
    }
}
