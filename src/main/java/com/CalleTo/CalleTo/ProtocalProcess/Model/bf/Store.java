package com.CalleTo.CalleTo.ProtocalProcess.Model.bf;

/** A featured store of the Black Friday hub; it opens as a store. */
public class Store extends BFStore {
}
