package com.CalleTo.CalleTo.ProtocalProcess.Model.brand;

import android.content.Context;
import android.text.TextUtils;

import com.draleren.expressnews.more.set.LanguageSettings;

import java.io.Serializable;

/** A brand: its id and its Chinese and English names. */
public class BrandModel implements Serializable {
    private boolean historylist;

    private String id;
    private String titleCn;
    private String titleEn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    /** The name in the app's language, else the other one. */
    public String getShowNameByLan(Context context) {
        String first = LanguageSettings.isChinese(context) ? titleCn : titleEn;
        return TextUtils.isEmpty(first) ? (TextUtils.isEmpty(titleCn) ? titleEn : titleCn) : first;
    }

    /** Whether the brand comes from the photo tag's brand history. */
    public boolean isHistorylist() {
        return historylist;
    }

    public void setHistorylist(boolean historylist) {
        this.historylist = historylist;
    }
}
