package com.CalleTo.CalleTo.ProtocalProcess.Model.bf;

import java.io.Serializable;

/** A Black Friday shopping guide: its title and the page it opens. */
public class Guide implements Serializable {
    public String title;
    public String url;
}
