/*
 * Holds a comment or post author as a serializable bean: three public identity fields, then
 * private follow flags, a VIP flag, a level, medals, three counts and a description, each with a
 * getter and setter. Nothing is validated and no field has an initial value, so strings and medals
 * stay null, and counts and flags read 0 and false, until set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.user;

import com.CalleTo.CalleTo.ProtocalProcess.Model.medal.Medal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The author of a comment or a post: id, display name and avatar URL.
 */
public class Author implements Serializable {

    /**
     * Public yet also behind accessors, so code may read or write them either way; the fields
     * below are private.
     */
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

    private boolean isFollowed;
    private boolean isFollowingMe;
    private boolean vip;
    private String level;
    /**
     * Unlike Subject's lists, medals has no initial value, so getMedals returns null until it is
     * set.
     */
    private ArrayList<Medal> medals;
    private int postNum;
    private int guideNum;
    private int disclosureNum;
    private String description;

    /**
     * Boolean getters here use the get- prefix, as in getIsFollowed and getVip, not is-.
     */
    public boolean getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public boolean getIsFollowingMe() {
        return isFollowingMe;
    }

    public void setIsFollowingMe(boolean isFollowingMe) {
        this.isFollowingMe = isFollowingMe;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Medal> getMedals() {
        return medals;
    }

    public void setMedals(ArrayList<Medal> medals) {
        this.medals = medals;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public int getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(int guideNum) {
        this.guideNum = guideNum;
    }

    public int getDisclosureNum() {
        return disclosureNum;
    }

    public void setDisclosureNum(int disclosureNum) {
        this.disclosureNum = disclosureNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
