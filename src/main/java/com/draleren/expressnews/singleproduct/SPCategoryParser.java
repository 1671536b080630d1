package com.draleren.expressnews.singleproduct;

import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.SPCategory;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** The cached single-product category tree (a JSON list of SPCategory); empty when there is none. */
public class SPCategoryParser {

    public static List<SPCategory> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return JSON.parseArray(json, SPCategory.class);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
