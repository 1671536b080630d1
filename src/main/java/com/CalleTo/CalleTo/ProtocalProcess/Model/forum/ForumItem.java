package com.CalleTo.CalleTo.ProtocalProcess.Model.forum;

import java.io.Serializable;

/** A forum of the community hub with its post counts. */
public class ForumItem implements Serializable {
    public String fid;
    public String name;
    public int threads;
    public int todayPosts;
}
