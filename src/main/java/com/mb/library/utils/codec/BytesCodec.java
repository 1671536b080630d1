package com.mb.library.utils.codec;

import java.nio.charset.StandardCharsets;

/** Turns a cached reply's bytes back into its text. */
public class BytesCodec {

    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
