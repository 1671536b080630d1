package com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation;

import java.io.Serializable;

/**
 * A picture of a business and what it shows: type is local_business_dish_image, _dish_menu, _post,
 * _comment or _other, with the id of the dish, post or comment it belongs to.
 */
public class BusinessImageBean implements Serializable {
    public int id;
    public String type;
    public String title;
    public String description;
    public String imageUrl;
    public String mediaType;
    public int businessDishId;
    public int businessPostId;
    public int businessCommentId;
    public CreateUser createUser;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getBusinessDishId() {
        return businessDishId;
    }

    public int getBusinessPostId() {
        return businessPostId;
    }

    public int getBusinessCommentId() {
        return businessCommentId;
    }

    public CreateUser getCreateUser() {
        return createUser;
    }
}
