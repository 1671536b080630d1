package com.CalleTo.CalleTo.ProtocalProcess.Model.push;

import java.io.Serializable;

/** A push rule: alerts for deals matching a keyword, a store and a category (ids and names). */
public class RuleItem implements Serializable {
    public String id;
    public String keyword;
    public String store;
    public String category;
    public String store_name;
    public String category_name;
}
