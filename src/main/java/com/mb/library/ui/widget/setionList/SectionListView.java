package com.mb.library.ui.widget.setionList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list that shows a SectionListAdapter: items under their section headers. */
public class SectionListView extends ListView {

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
