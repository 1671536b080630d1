package com.CalleTo.CalleTo.ProtocalProcess.Model.user;

import java.io.Serializable;

/**
 * The author of a comment or a post: id, display name and avatar URL.
 */
public class Author implements Serializable {

    public String id;
    public String name;
    public String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
