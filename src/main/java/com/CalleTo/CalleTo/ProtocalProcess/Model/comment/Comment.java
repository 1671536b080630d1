/*
 * Carries one comment or reply. Its fields are public and can also be reached through getters and
 * setters. Several accessors share one field: getMessage and setMessage read and write msg, getCid
 * returns id, and setLike and setIsLike both write isLike. A change made under one name is
 * therefore seen under the others. A reply points to what it answers through replyTo and
 * replyComment, and both stay null until they are set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.reply.CommentSnapshot;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment or reply: its text (msg), author, like count and whether the current user likes
 * it, the time it was published, its images, and for a reply the comment it answers.
 */
public class Comment implements Serializable {

    public String id;
    public String msg;
    public Author author;
    public int likeNum;
    public boolean isLike;
    public long publishedTime;
    /**
     * Starts as null, not an empty list, so check it before iterating or counting images.
     */
    public ArrayList<String> images;
    public String replyTo;
    public CommentSnapshot replyComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The id under the name the deal write reply uses. */
    public String getCid() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * Writes the same isLike field as setIsLike, so after calling both, the one called last
     * decides the value.
     */
    public void setLike(boolean like) {
        this.isLike = like;
    }

    public long getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(long publishedTime) {
        this.publishedTime = publishedTime;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public CommentSnapshot getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(CommentSnapshot replyComment) {
        this.replyComment = replyComment;
    }
}
