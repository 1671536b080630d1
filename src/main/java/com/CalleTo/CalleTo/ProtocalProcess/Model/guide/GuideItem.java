package com.CalleTo.CalleTo.ProtocalProcess.Model.guide;

import java.io.Serializable;

/** A shopping guide of a guide list; url: its web page. */
public class GuideItem implements Serializable {
    public String id;
    public String title;
    public String author;
    public int viewNum;
    public String url;
}
