package com.mb.library.ui.adapter;

/** How a list adapter draws its rows: their background. */
public class ListAdapterOptions {
    public int backgroundRes;
}
