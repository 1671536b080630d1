/*
 * Holds a user's profile as a serializable bean: identity strings, the e-mail and its status, the
 * bound sign-in accounts, and two review flags, each with a plain getter and setter.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.user;

import java.io.Serializable;
import java.util.ArrayList;

/** A user as the user API returns it. */
public class UserInfo implements Serializable {

    private String id;
    private String name;
    private String avatar;
    private String email;
    /** "active" once the e-mail is confirmed, "N-band" while no e-mail is bound. */
    private String status;
    /**
     * Starts as an empty list so a new UserInfo has no accounts rather than null;
     * setThirdPartyAccounts replaces it with whatever is passed, null included.
     */
    private ArrayList<ThirdPartyAccount> thirdPartyAccounts = new ArrayList<ThirdPartyAccount>();
    /**
     * Both review flags default to false and use is- getters, unlike the get- prefix of Author's
     * booleans.
     */
    private boolean nameReviewing;
    private boolean avatarReviewing;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding to it changes this user.
     */
    public ArrayList<ThirdPartyAccount> getThirdPartyAccounts() {
        return thirdPartyAccounts;
    }

    public void setThirdPartyAccounts(ArrayList<ThirdPartyAccount> thirdPartyAccounts) {
        this.thirdPartyAccounts = thirdPartyAccounts;
    }

    public boolean isNameReviewing() {
        return nameReviewing;
    }

    public void setNameReviewing(boolean nameReviewing) {
        this.nameReviewing = nameReviewing;
    }

    public boolean isAvatarReviewing() {
        return avatarReviewing;
    }

    public void setAvatarReviewing(boolean avatarReviewing) {
        this.avatarReviewing = avatarReviewing;
    }
}
