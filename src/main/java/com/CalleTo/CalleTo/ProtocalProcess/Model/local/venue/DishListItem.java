package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

import java.io.Serializable;

/** One tile of the dish grid: a dish image (type 0) or a menu image (type 1) of a venue. */
public class DishListItem implements Serializable {

    public String businessId;
    public BusinessInfo businessInfo;
    public DishInfo dishInfo;
    public int type;
}
