package com.CalleTo.CalleTo.ProtocalProcess.Model.comment;

/**
 * The name the single-product preview list gives a comment row; the same row as CommentItem, so
 * a row handed on to the comment screen reads back as a CommentItem.
 */
public class CommentRow extends CommentItem {
}
