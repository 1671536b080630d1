package com.mb.library.ui.core.internal;

/** A tap on the item at a position of a list or strip. */
public interface OnDmItemClickListener {
    void onDmItemClick(int position);
}
