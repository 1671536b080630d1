package com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation;

import java.io.Serializable;

/** What a business share card shows: the business and either one of its pictures or a dish. */
public class DishShareData implements Serializable {
    public BusinessInfo businessInfo;
    public BusinessImageBean imageBean;
    public DishInfo dishInfo;

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public BusinessImageBean getImageBean() {
        return imageBean;
    }

    public DishInfo getDishInfo() {
        return dishInfo;
    }
}
