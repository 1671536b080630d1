/*
 * A dish with its id, its name and a nested static class for the image it is shown with. That
 * class also carries the image's text and the user who posted it.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation;

import java.io.Serializable;

/** A recommended dish and the picture it is shown with. */
public class DishInfo implements Serializable {
    public int id;
    public String name;
    public UseImageBean useImageBean;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UseImageBean getUseImageBean() {
        return useImageBean;
    }

    /**
     * imageUrl has no getter here, unlike text and createUser, so it is read straight from the
     * public field.
     */
    public static class UseImageBean implements Serializable {
        public String imageUrl;
        public String text;
        public CreateUser createUser;

        public String getText() {
            return text;
        }

        public CreateUser getCreateUser() {
            return createUser;
        }
    }
}
