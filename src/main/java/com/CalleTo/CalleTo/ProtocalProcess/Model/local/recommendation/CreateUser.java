package com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation;

import java.io.Serializable;

/** Who posted a picture of a business: name and avatar. */
public class CreateUser implements Serializable {
    public String name;
    public String avatar;
}
