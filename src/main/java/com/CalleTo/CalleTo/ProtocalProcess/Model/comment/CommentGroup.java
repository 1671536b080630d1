package com.CalleTo.CalleTo.ProtocalProcess.Model.comment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A top-level comment with its replies. related holds the reply pages loaded so far (page
 * currentPageNum is the next one to ask for) out of relatedTotal; inreplyComment is the reply
 * shown before any page is loaded; nativeComments are replies written here since the list came.
 */
public class CommentGroup implements Serializable {

    public String id;
    public Comment topComment;
    public ArrayList<Comment> related;
    public ArrayList<Comment> nativeComments;
    public Comment inreplyComment;
    public int relatedTotal;
    public int currentPageNum = 1;
}
