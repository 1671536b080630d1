/*
 * Holds one subject as a serializable bean with private fields and one getter and setter pair
 * each, except displayCommentCount, which is public. The five list fields start as empty
 * ArrayLists, so a new Subject returns empty lists rather than null until a setter replaces one.
 * hotSubjects holds further Subject objects, so one subject can nest others, each with its own
 * lists.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.subject;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A subject (a curated guide): name, cover image, description and web address, its items and
 * tags, its comment, favourite and share counts with the users who favourited or shared it,
 * whether the viewer favourited it, related hot subjects, and how many comments the detail shows
 * (displayCommentCount, as text).
 */
public class Subject implements Serializable {

    private String id;
    private String name;
    private String image;
    private String description;
    private String url;
    /**
     * Counts default to 0 when never set, and nothing here keeps commentNum or favNum in step with
     * the size of any list.
     */
    private int commentNum;
    private int favNum;
    private boolean isFav;
    /**
     * Stored apart from shareUsers; no code ties this count to that list's size.
     */
    private int shareUserCount;
    /**
     * Each list starts empty so a getter on a new object never returns null; a setter may still
     * store null in its place.
     */
    private ArrayList<Author> favUsers = new ArrayList<>();
    private ArrayList<Author> shareUsers = new ArrayList<>();
    private ArrayList<SubjectItem> subjectItems = new ArrayList<>();
    private ArrayList<Tag> tags = new ArrayList<>();
    private ArrayList<Subject> hotSubjects = new ArrayList<>();
    /**
     * Text rather than a number, and public with no accessors, unlike every other field here.
     */
    public String displayCommentCount;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFavNum() {
        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    /**
     * Named getIsFav rather than isFav, so JavaBeans-style tools see a property called isFav.
     */
    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public int getShareUserCount() {
        return shareUserCount;
    }

    public void setShareUserCount(int shareUserCount) {
        this.shareUserCount = shareUserCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this subject.
     */
    public ArrayList<Author> getFavUsers() {
        return favUsers;
    }

    public void setFavUsers(ArrayList<Author> favUsers) {
        this.favUsers = favUsers;
    }

    public ArrayList<Author> getShareUsers() {
        return shareUsers;
    }

    public void setShareUsers(ArrayList<Author> shareUsers) {
        this.shareUsers = shareUsers;
    }

    public ArrayList<SubjectItem> getSubjectItems() {
        return subjectItems;
    }

    public void setSubjectItems(ArrayList<SubjectItem> subjectItems) {
        this.subjectItems = subjectItems;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public ArrayList<Subject> getHotSubjects() {
        return hotSubjects;
    }

    public void setHotSubjects(ArrayList<Subject> hotSubjects) {
        this.hotSubjects = hotSubjects;
    }
}
