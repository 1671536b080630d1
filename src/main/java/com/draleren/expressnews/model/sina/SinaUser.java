package com.draleren.expressnews.model.sina;

/** A Weibo user as Weibo's users/show API returns it (the fields the app keeps). */
public class SinaUser {
    public String id;
    public String screen_name;
    public String profile_image_url;
}
