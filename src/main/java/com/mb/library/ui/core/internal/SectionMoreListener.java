package com.mb.library.ui.core.internal;

/** The "more" button of a list section, by section type. */
public interface SectionMoreListener {
    void onSectionMoreClick(int type);
}
