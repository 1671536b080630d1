/*
 * Stores a place as an id, a name to show, an address line, and latitude and longitude as doubles,
 * each with a getter and a setter.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import java.io.Serializable;

/** A place a post was made at. */
public class GeoAddressInfo implements Serializable {

    private String id;
    /**
     * Either of displayName and address may be null, and neither is filled in from the other.
     */
    private String displayName;
    private String address;
    /**
     * Latitude and longitude are primitives that default to 0.0. An unset place therefore reads as
     * the point 0,0, and a caller cannot tell it apart from a real position there.
     */
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
