/*
 * Holds a post or guide as a list row: title and cover, text, author, counters, like and share
 * state, share data, location and match tag. The content type and id come from MoonShowContent,
 * and isPost reads that inherited type. title, image, local, state and platform are public fields
 * that may be read directly; title and image also have accessors, while the rest go through
 * accessors only. Counters and flags are 0 or false until set, and object fields are null until
 * set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.content.ImageInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.MatchTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A post or a guide as the community lists return it. */
public class MoonShowInfo extends MoonShowContent {

    public String title;
    /**
     * A single cover image, kept apart from the images list below; either may be null.
     */
    public ImageInfo image;
    /** The local part of a local guide (its local title). */
    public LocalInfo local;
    /** Review state of a user's own article (-1 when the list gives none) and where it was written. */
    public int state = -1;
    /**
     * 0 until set, unlike state, which starts at -1.
     */
    public int platform;
    private String description;
    /**
     * Declared as ArrayList rather than List, so setImages only accepts an ArrayList.
     */
    private ArrayList<ImageInfo> images;
    private Author author;
    private long publishedTime;
    private int likeNum;
    private int commentNum;
    private int favoriteNum;
    private int viewNum;
    private int shareUserCount;
    /**
     * Its accessors are named getIsLike and setIsLike, which JavaBeans naming reads as a property
     * called isLike, not like.
     */
    private boolean like;
    private boolean canShare;
    private String url;
    private Share share;
    private GeoAddressInfo geoAddressInfo;
    /**
     * Elements are plain Objects, so callers must cast each one to the type they expect.
     */
    private List<Object> sp;
    private MatchTag matchTag;
    private boolean userClicked;
    private String ugcFixPosition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfo getImage() {
        return image;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageInfo> images) {
        this.images = images;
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

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getShareUserCount() {
        return shareUserCount;
    }

    public void setShareUserCount(int shareUserCount) {
        this.shareUserCount = shareUserCount;
    }

    /**
     * Compares with the constant first, so a null contentType gives false instead of throwing. Any
     * other value, such as "guide" or "Post", also gives false.
     */
    public boolean isPost() {
        return "post".equals(contentType);
    }

    public boolean getIsLike() {
        return like;
    }

    public void setIsLike(boolean like) {
        this.like = like;
    }

    public boolean getCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public GeoAddressInfo getGeoAddressInfo() {
        return geoAddressInfo;
    }

    public void setGeoAddressInfo(GeoAddressInfo geoAddressInfo) {
        this.geoAddressInfo = geoAddressInfo;
    }

    public List<Object> getSp() {
        return sp;
    }

    public void setSp(List<Object> sp) {
        this.sp = sp;
    }

    public MatchTag getMatchTag() {
        return matchTag;
    }

    public void setMatchTag(MatchTag matchTag) {
        this.matchTag = matchTag;
    }

    public boolean isUserClicked() {
        return userClicked;
    }

    public void setUserClicked(boolean userClicked) {
        this.userClicked = userClicked;
    }

    public String getUgcFixPosition() {
        return ugcFixPosition;
    }

    public void setUgcFixPosition(String ugcFixPosition) {
        this.ugcFixPosition = ugcFixPosition;
    }

    /** What a share of the post shows: its title and the WeChat mini-program it opens. */
    public static class Share implements Serializable {
        /**
         * Public and without accessors, unlike miniprogram.
         */
        public String title;
        /**
         * Typed as Object, so whoever reads it must cast it to the form the share code needs;
         * nothing here checks its shape.
         */
        private Object miniprogram;

        public Object getMiniprogram() {
            return miniprogram;
        }

        public void setMiniprogram(Object miniprogram) {
            this.miniprogram = miniprogram;
        }
    }
}
