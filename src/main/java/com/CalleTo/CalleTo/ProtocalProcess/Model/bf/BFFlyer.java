package com.CalleTo.CalleTo.ProtocalProcess.Model.bf;

/** One page of a store's flyer: its thumbnail, and the full picture of an ad image. */
public class BFFlyer extends BFAdImage {
    public String smallImg;
}
