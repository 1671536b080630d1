package com.CalleTo.CalleTo.ProtocalProcess.Model.bf;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;

import java.util.ArrayList;

/** A store with its flyers and its deals. */
public class BFStoreDetail extends BFStore {
    public ArrayList<BFFlyer> flyers;
    public ArrayList<Deal> deals;
}
