package com.mb.library.ui.adapter;

/** A tap on a row of a list, reported AdapterView-style. */
public interface ItemClickListener extends com.mb.library.ui.core.internal.ItemClickListener {
}
