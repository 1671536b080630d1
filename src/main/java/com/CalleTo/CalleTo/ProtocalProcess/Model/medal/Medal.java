package com.CalleTo.CalleTo.ProtocalProcess.Model.medal;

import java.io.Serializable;

/** A medal of a user; miniIconUrl3x is its small icon. */
public class Medal implements Serializable {

    public String id;
    public String name;
    public String miniIconUrl3x;
}
