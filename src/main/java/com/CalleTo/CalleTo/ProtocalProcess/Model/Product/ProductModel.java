/*
 * Holds only an id and a name behind getters and setters, both null until set; it is Serializable,
 * so a picked product can be written out whole.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.Product;

import java.io.Serializable;

/** A product picked for a photo tag. */
public class ProductModel implements Serializable {

    private String id;
    private String name;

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
}
