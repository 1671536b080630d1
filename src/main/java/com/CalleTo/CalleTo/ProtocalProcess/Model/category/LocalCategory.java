/*
 * Holds one entry of a city's local list: an id, a name, an icon and a DeepLinkModel, all private
 * behind getters and setters and null until set. It is Serializable, and writing it out also
 * requires a non-null scheme to be Serializable.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.category;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;

import java.io.Serializable;

/** A local category or entrance of a city: its name, icon and the scheme it opens. */
public class LocalCategory implements Serializable {

    private String id;
    private String name;
    private String icon;
    private DeepLinkModel scheme;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public DeepLinkModel getScheme() {
        return scheme;
    }

    public void setScheme(DeepLinkModel scheme) {
        this.scheme = scheme;
    }
}
