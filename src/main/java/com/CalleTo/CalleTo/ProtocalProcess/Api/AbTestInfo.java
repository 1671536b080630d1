package com.CalleTo.CalleTo.ProtocalProcess.Api;

import java.io.Serializable;

/** The A/B test a reader of a list is in; analytics events carry its fields. */
public class AbTestInfo implements Serializable {
    public String testId;
    public String group;
}
