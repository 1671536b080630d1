package com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct;

import java.io.Serializable;

/**
 * A store a single product is sold in, as the filter lists receive it.
 */
public class Store implements Serializable {
    public String id;
    public String name;
}
