package com.mb.library.utils.time;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates of events as the lists show them. */
public class DateFormatter {

    /**
     * "MM/dd HH:mm - MM/dd HH:mm" of two epoch-second times, in the event's time zone (the
     * device's when it names none); one side is left out when it is empty.
     */
    public static String formatTimeRange(String start, String end, String timezone) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.US);
        format.setTimeZone(TextUtils.isEmpty(timezone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timezone));
        StringBuilder range = new StringBuilder();
        if (!TextUtils.isEmpty(start)) {
            range.append(format.format(new Date(Long.parseLong(start) * 1000)));
        }
        if (!TextUtils.isEmpty(end)) {
            range.append(range.length() > 0 ? " - " : "").append(format.format(new Date(Long.parseLong(end) * 1000)));
        }
        return range.toString();
    }
}
