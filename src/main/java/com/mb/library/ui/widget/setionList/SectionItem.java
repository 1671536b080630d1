package com.mb.library.ui.widget.setionList;

/** One row of a sectioned list: its data and the section (e.g. a letter) it is listed under. */
public class SectionItem {
    public final Object data;
    public final String section;
    /** The same as section, under the name some screens read. */
    public final String sectionName;

    public SectionItem(Object data, String section) {
        this.data = data;
        this.section = section;
        this.sectionName = section;
    }
}
