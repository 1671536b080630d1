/*
 * Plain record of a city, with a getter and a setter for each private field. The setters store
 * values without checking them.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.local;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;

import java.io.Serializable;

/** A city of the local section: id, name, url slug, status ("opened" when it has local deals) and position. */
public class LocalCity implements Serializable {

    private String id;
    private String name;
    private String url;
    /**
     * status is a free string with no enum behind it, so test it with equals against the expected
     * value.
     */
    private String status;
    /**
     * Stays null when no coordinates were set, so map or distance code must check it before use.
     */
    private Coordinates position;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Coordinates getPosition() {
        return position;
    }

    public void setPosition(Coordinates position) {
        this.position = position;
    }
}
