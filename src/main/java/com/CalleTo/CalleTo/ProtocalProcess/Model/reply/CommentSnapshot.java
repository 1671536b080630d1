package com.CalleTo.CalleTo.ProtocalProcess.Model.reply;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;

/**
 * A copy of the comment a reply answers, kept with the reply: id, author and text.
 */
public class CommentSnapshot implements Serializable {

    private String id;
    private Author author;
    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
