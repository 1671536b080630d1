/*
 * Wraps one feed row, which holds either an article in articleInfo or users to follow in userList,
 * and isKolList tells which from the row's own contentType. That contentType is a separate field
 * from the contentType the article inherits from MoonShowContent, so the two may differ.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;
import java.util.ArrayList;

/** A row of a community feed: a post or guide (articleInfo), or for contentType "recommend_kol" a strip of users to follow. */
public class MoonShowListItem implements Serializable {

    private String contentType;
    private MoonShowInfo articleInfo;
    private ArrayList<Author> userList;
    private String displayPage;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public MoonShowInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(MoonShowInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public ArrayList<Author> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<Author> userList) {
        this.userList = userList;
    }

    public String getDisplayPage() {
        return displayPage;
    }

    public void setDisplayPage(String displayPage) {
        this.displayPage = displayPage;
    }

    /**
     * Compares with the constant first, so a null contentType gives false rather than throwing.
     */
    public boolean isKolList() {
        return "recommend_kol".equals(contentType);
    }
}
