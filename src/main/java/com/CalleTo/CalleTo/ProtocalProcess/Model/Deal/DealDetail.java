package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A deal as its detail page holds it: titles, prices, links, who published it, whether comments
 * are closed ("true"/"false"), its order-show lottery, and its first hot and newest comment groups
 * with the number of hot groups and of comments (nComment).
 */
public class DealDetail implements Serializable {

    public String dealId;
    public String title;
    public String fullTitle;
    public String subTitle;
    public String titleEx;
    public String imgUrl;
    public String price;
    public String listPrice;
    public String isExpired;
    public String buyUrl;
    public String referUrl;
    public String store;
    public String editorId;
    public String channelId;
    public String categoryId;
    public String commentDisabled;
    public OrderShowLottery orderShowLottery;
    public ArrayList<CommentGroup> hotCommentGroups;
    public ArrayList<CommentGroup> commentGroups;
    public int hotGroupNum;
    public String nComment;

    public String getStore() {
        return store;
    }

    public String getEditorId() {
        return editorId;
    }

    public String getChannelId() {
        return channelId;
    }
}
