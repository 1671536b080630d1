/*
 * Carries one photo post through loading, reading and editing: its text, its photos with their
 * tags, topic tags, location, author, the edit limits and analytics data. Only images starts as an
 * empty list, and every other object field is null until set. Each setter stores the given object
 * itself, not a copy, so a list passed in and later changed by the caller changes the post too.
 * deletePhotoList is an integer list kept apart from images.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A photo post as it is loaded for reading or editing, and as the editor saves it. */
public class MoonShow implements Serializable {

    private String id;
    private String title;
    private String description;
    /**
     * Starts empty so a new post's photos can be iterated at once; setImages(null) undoes that
     * guarantee.
     */
    private List<MoonShowImage> images = new ArrayList<>();
    /**
     * Null until set, unlike images, so callers must check before iterating.
     */
    private List<Tag> tags;
    private GeoAddressInfo geoAddressInfo;
    private Author author;
    /**
     * publishedTime and draftId are 0 until set, which is also what a post that never received a
     * value holds.
     */
    private long publishedTime;
    private long draftId;
    private List<Integer> deletePhotoList;
    private String publicTestId;
    private UgcEditConstraint ugcEditConstraintData;
    private GoogleAnalyticsInfo googleAnalyticsInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so adding, removing or reordering photos through it edits
     * the post directly.
     */
    public List<MoonShowImage> getImages() {
        return images;
    }

    public void setImages(List<MoonShowImage> images) {
        this.images = images;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public GeoAddressInfo getGeoAddressInfo() {
        return geoAddressInfo;
    }

    public void setGeoAddressInfo(GeoAddressInfo geoAddressInfo) {
        this.geoAddressInfo = geoAddressInfo;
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

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public List<Integer> getDeletePhotoList() {
        return deletePhotoList;
    }

    public void setDeletePhotoList(List<Integer> deletePhotoList) {
        this.deletePhotoList = deletePhotoList;
    }

    public String getPublicTestId() {
        return publicTestId;
    }

    public void setPublicTestId(String publicTestId) {
        this.publicTestId = publicTestId;
    }

    public UgcEditConstraint getUgcEditConstraintData() {
        return ugcEditConstraintData;
    }

    public void setUgcEditConstraintData(UgcEditConstraint ugcEditConstraintData) {
        this.ugcEditConstraintData = ugcEditConstraintData;
    }

    public GoogleAnalyticsInfo getGoogleAnalyticsInfo() {
        return googleAnalyticsInfo;
    }

    public void setGoogleAnalyticsInfo(GoogleAnalyticsInfo googleAnalyticsInfo) {
        this.googleAnalyticsInfo = googleAnalyticsInfo;
    }

    /** The category path analytics events of the post carry. */
    public static class GoogleAnalyticsInfo implements Serializable {
        /**
         * Null until set; GoogleAnalyticsInfo stores this one value and adds no behaviour.
         */
        private String categoryPath;

        public String getCategoryPath() {
            return categoryPath;
        }

        public void setCategoryPath(String categoryPath) {
            this.categoryPath = categoryPath;
        }
    }
}
