package com.CalleTo.CalleTo.ProtocalProcess.Model.forum;

import java.io.Serializable;

/** A post of a forum list; link opens it. */
public class NewsItem implements Serializable {
    public String tid;
    public String title;
    public String author;
    public String time;
    public int replies;
    public String link;
}
