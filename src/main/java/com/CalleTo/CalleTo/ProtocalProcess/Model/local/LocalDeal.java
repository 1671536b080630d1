package com.CalleTo.CalleTo.ProtocalProcess.Model.local;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;

import java.io.Serializable;
import java.util.ArrayList;

/** A local deal, event, activity or guide; counts are text as the server sends them, time in epoch seconds. */
public class LocalDeal implements Serializable {

    public String dealId;
    public String title;
    public String subTitle;
    public String fullTitle;
    public String titleEx;
    public String shortDesc;
    public String imgUrl;
    public String time;
    public String isTop;
    public String isExpired;
    public String favNums;
    public String viewNums;
    public int shareUserCount;
    public String nComment;
    /** The first hot and newest comment groups, shown by the comment screen without a request. */
    public ArrayList<CommentGroup> hotCommentGroups;
    public ArrayList<CommentGroup> commentGroups;
    public int hotGroupNum;
    public String buyUrl;
    public String referUrl;
    public LocalInfo local;
}
