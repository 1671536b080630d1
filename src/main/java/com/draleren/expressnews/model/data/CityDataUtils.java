package com.draleren.expressnews.model.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mb.library.ui.widget.setionList.SectionItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Reads the forum's bundled lists (tags, cities) from raw resources. */
public class CityDataUtils {

    /** The letters of the side bar, in the order the picker's sections follow. */
    public static final String[] INDEX_LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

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

    /** A raw JSON array of cities ({"id","city","lat","lng"}). */
    public static ArrayList<CityInfo> readCityList(Context context, int resId) {
        String text = readRawFile(context, resId);
        ArrayList<CityInfo> list = new ArrayList<CityInfo>();
        if (text.length() > 0) {
            list.addAll(JSON.parseArray(text, CityInfo.class));
        }
        return list;
    }

    /** A JSON array of cities as picker rows, A to Z, each under its initial ("#" for others). */
    public static ArrayList<SectionItem> parseCityList(String text) {
        ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
        if (text != null && text.length() > 0) {
            cities.addAll(JSON.parseArray(text, CityInfo.class));
        }
        Collections.sort(cities, (a, b) -> {
            int bySection = sectionOf(a.city).compareTo(sectionOf(b.city));
            return bySection != 0 ? bySection : a.city.compareToIgnoreCase(b.city);
        });
        ArrayList<SectionItem> items = new ArrayList<SectionItem>();
        for (CityInfo city : cities) {
            items.add(new SectionItem(city, sectionOf(city.city)));
        }
        return items;
    }

    /** The side bar letter a city name is listed under. */
    private static String sectionOf(String name) {
        char initial = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return initial >= 'A' && initial <= 'Z' ? String.valueOf(initial) : "#";
    }
}
