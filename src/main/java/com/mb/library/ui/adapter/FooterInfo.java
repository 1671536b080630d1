package com.mb.library.ui.adapter;

/** What a list's footer shows: its text (none hides it), text colour, background and mode. */
public class FooterInfo {
    public String footerInfo;
    public int textColorRes;
    public int backgroundRes;
    /** 0 the list goes on (loading text), 1 the list has ended. */
    public int mode;
}
