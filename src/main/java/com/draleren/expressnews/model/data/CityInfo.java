package com.draleren.expressnews.model.data;

import java.io.Serializable;

/** A city of the forum's city list: its id (as the server filters posts by), name and centre. */
public class CityInfo implements Serializable {
    public String id;
    public String city;
    public String lat;
    public String lng;
}
