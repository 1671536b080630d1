package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

import java.io.Serializable;
import java.util.ArrayList;

/** All dishes of a venue (each with its images) and its menu images. */
public class DishMenuData implements Serializable {

    public BusinessInfo businessInfo;
    public ArrayList<DishInfo> dishList;
    public ArrayList<MenuInfo> menuList;
}
