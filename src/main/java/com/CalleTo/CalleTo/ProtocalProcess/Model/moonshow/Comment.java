/*
 * Holds one comment on a post as private fields with paired getters and setters. A reply carries
 * the name and text it answers inline, in replyName and replyMessage, rather than a link to
 * another Comment object.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;

/** A comment on a post. */
public class Comment implements Serializable {

    private String id;
    private String message;
    private Author author;
    /**
     * A primitive long, so an unset time reads as 0, not null.
     */
    private long publishedTime;
    /**
     * Both reply fields stay null unless they are set, so display code should check them before
     * showing reply text.
     */
    private String replyName;
    private String replyMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public long getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(long publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }
}
