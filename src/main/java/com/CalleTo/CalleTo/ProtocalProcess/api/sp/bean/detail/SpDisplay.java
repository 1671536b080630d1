package com.CalleTo.CalleTo.ProtocalProcess.api.sp.bean.detail;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.product.SingleProduct;

import java.util.ArrayList;

/** A single product as its detail page shows it, with the first hot and newest comment groups. */
public class SpDisplay extends SingleProduct {

    public ArrayList<CommentGroup> hotCommentGroups;
    public ArrayList<CommentGroup> commentGroups;
    public int hotGroupNum;
    public String nComment;
}
