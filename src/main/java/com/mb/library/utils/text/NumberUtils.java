package com.mb.library.utils.text;

public class NumberUtils {

    /** True for a whole number in decimal digits, with an optional leading minus. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
