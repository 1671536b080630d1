package com.mb.library.utils.text;

/** Length of a text as a post counts it: a full-width (e.g. Chinese) character 1, any other 0.5. */
public class TextLengthUtils {

    public static double getLength(String text) {
        double length = 0;
        if (text == null) {
            return 0;
        }
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 1 : 0.5;
        }
        return length;
    }
}
