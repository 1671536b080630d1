package com.CalleTo.CalleTo.ProtocalProcess.Model.forum;

import java.io.Serializable;

/** A hot thread of the community hub; link opens it. */
public class HotThread implements Serializable {
    public String tid;
    public String title;
    public String author;
    public String forumName;
    public int replies;
    public String link;
}
