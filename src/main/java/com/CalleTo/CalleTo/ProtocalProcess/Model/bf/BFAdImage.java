package com.CalleTo.CalleTo.ProtocalProcess.Model.bf;

import java.io.Serializable;

/** An advertising picture of a store, shown full screen. */
public class BFAdImage implements Serializable {
    public String bigImg;
}
