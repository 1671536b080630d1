package com.CalleTo.CalleTo.ProtocalProcess.Model.local;

import java.io.Serializable;

/** A scene (topic) of a city's local section. */
public class LocalScene implements Serializable {

    public String id;
    public String title;
    public String imgUrl;
    public String scheme;
}
