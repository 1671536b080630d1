package com.mb.library.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How long ago a moment was, as a list shows it. */
public class TimeFormatter {

    /** "just now", "n minutes ago", "n hours ago", "n days ago" (within a week), else the date. */
    public static String formatTime(long timeMs, boolean chinese) {
        long minutes = Math.max(0, (System.currentTimeMillis() - timeMs) / 60000);
        if (minutes < 1) {
            return chinese ? "刚刚" : "just now";
        }
        if (minutes < 60) {
            return chinese ? minutes + "分钟前" : minutes + " min ago";
        }
        if (minutes < 24 * 60) {
            return chinese ? minutes / 60 + "小时前" : minutes / 60 + " h ago";
        }
        if (minutes < 7 * 24 * 60) {
            return chinese ? minutes / (24 * 60) + "天前" : minutes / (24 * 60) + " d ago";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMs));
    }
}
