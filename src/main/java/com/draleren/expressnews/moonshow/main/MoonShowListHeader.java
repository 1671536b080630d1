package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/** The header of a favourites list: what the list holds, in the app's language. */
public class MoonShowListHeader {

    private final View view;
    private final TextView titleText;

    public MoonShowListHeader(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.moonshow_list_header, null);
        titleText = view.findViewById(R.id.header_title);
        setLanguage(LanguageSettings.getLanguageCode());
    }

    public View getView() {
        return view;
    }

    /** The language code ("cn" for Chinese, as LanguageSettings gives it). */
    public void setLanguage(String language) {
        titleText.setText("en".equals(language) ? R.string.moonshow_fav_header_en : R.string.moonshow_fav_header);
    }

    /** The list's page came into view: the header follows the current language. */
    public void setUserVisible(boolean visible) {
        if (visible) {
            setLanguage(LanguageSettings.getLanguageCode());
        }
    }
}
