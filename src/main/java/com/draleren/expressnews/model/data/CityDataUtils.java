package com.draleren.expressnews.model.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Reads the forum's bundled lists (tags, cities) from raw resources. */
public class CityDataUtils {

    /** The whole raw resource as UTF-8 text, or "" when it can't be read. */
    public static String readRawFile(Context context, int resId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** A raw JSON array of {"id","name"} tags. */
    public static ArrayList<TagItem> readTagList(Context context, int resId) {
        String text = readRawFile(context, resId);
        ArrayList<TagItem> list = new ArrayList<TagItem>();
        if (text.length() > 0) {
            list.addAll(JSON.parseArray(text, TagItem.class));
        }
        return list;
    }
}
