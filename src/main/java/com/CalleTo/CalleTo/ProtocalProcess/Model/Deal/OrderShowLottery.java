package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

import java.io.Serializable;

/** A deal's order-show lottery: buyers who show their order in a comment take part. */
public class OrderShowLottery implements Serializable {

    public String title;
    public String rule;
}
