package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

import java.io.Serializable;

/** The venue a dish menu belongs to: its name and region (city). */
public class BusinessInfo implements Serializable {

    private String name;
    private String regionName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
