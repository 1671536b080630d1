package com.CalleTo.CalleTo.ProtocalProcess.Model.message;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;

/**
 * A message to the user: its type ("comment", "reply", "like", "fan"), who sent it, its text and
 * time, and the post it is about (none for a new fan).
 */
public class MessageItem implements Serializable {
    private String id;
    private String type;
    private Author user;
    private String content;
    private String time;
    private MoonShowInfo post;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Author getUser() {
        return user;
    }

    public void setUser(Author user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MoonShowInfo getPost() {
        return post;
    }

    public void setPost(MoonShowInfo post) {
        this.post = post;
    }
}
