package com.draleren.expressnews.moonshow.main;

import android.content.Context;

/** The link below an explore page's sections to more of the community. */
public class MoreSection extends ExploreSection {

    public MoreSection(Context context) {
        super(context);
        onLanguage();
    }

    @Override
    protected void onLanguage() {
        setTitle(chinese ? "更多" : "More");
    }
}
