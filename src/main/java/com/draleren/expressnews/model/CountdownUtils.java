package com.draleren.expressnews.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Time left until a day begins. */
public class CountdownUtils {

    /** {days, hours, minutes} left until date (yyyy-MM-dd, local time), or null once it has come. */
    public static String[] getCountdown(String date) {
        long target;
        try {
            target = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
        long minutes = (target - System.currentTimeMillis()) / 60000;
        if (minutes <= 0) {
            return null;
        }
        return new String[]{String.valueOf(minutes / (24 * 60)), String.valueOf(minutes / 60 % 24), String.valueOf(minutes % 60)};
    }
}
